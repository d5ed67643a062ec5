/*
 * Deferred action that enables the listener and broadcasts an IVSRawInfoEvent with the stored
 * string and three long values.
 */
package app.player4;

import kotlin.jvm.functions.Function0;
import app.event.IVSRawInfoEvent;
import kotlin.Unit;

public final class PlayRecordAction implements Function0 {
    public final PlayListener listener;
    public final String info;
    public final long first;
    public final long second;
    public final long third;

    /**
     * first, second and third reach the event in this same order, so a reordering here changes
     * what listeners receive.
     */
    public PlayRecordAction(PlayListener playListener, String info, long first, long second, long third) {

        this.listener = playListener;
        this.info = info;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {

        listener.enable();
        listener.notifyListeners(new IVSRawInfoEvent(this.info, this.first, this.second, this.third));
        return Unit.INSTANCE;
    }
}
