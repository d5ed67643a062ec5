/*
 * Deferred action that enables the listener and broadcasts a DevPasRetrievalEvent with the two
 * stored strings.
 */
package app.player4;

import kotlin.jvm.functions.Function0;
import app.event.DevPasRetrievalEvent;
import kotlin.Unit;

public final class StringPairAction implements Function0 {
    public final PlayListener listener;
    public final String first;
    public final String second;

    /**
     * first and second reach the event in this order, unchecked and possibly null.
     */
    public StringPairAction(PlayListener playListener, String first, String second) {

        this.listener = playListener;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {

        listener.enable();
        listener.notifyListeners(new DevPasRetrievalEvent(this.first, this.second));
        return Unit.INSTANCE;
    }
}
