/*
 * Deferred action that enables the listener and broadcasts a FileTimeEvent with the stored start
 * and end times.
 */
package app.player4;

import kotlin.jvm.functions.Function0;
import app.event.FileTimeEvent;
import kotlin.Unit;

public final class LongPairAction implements Function0 {
    public final PlayListener listener;
    public final long startTime;
    public final long endTime;

    /**
     * Both times are passed on unchecked, so an end earlier than the start reaches listeners as
     * given.
     */
    public LongPairAction(PlayListener playListener, long startTime, long endTime) {

        this.listener = playListener;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final Object invoke() {

        listener.enable();
        listener.notifyListeners(new FileTimeEvent(this.startTime, this.endTime));
        return Unit.INSTANCE;
    }
}
