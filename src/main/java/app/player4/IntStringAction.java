/*
 * Deferred action that enables the listener and broadcasts a StreamInfoEvent carrying the stored
 * code and info string.
 */
package app.player4;

import kotlin.jvm.functions.Function0;
import app.event.StreamInfoEvent;
import kotlin.Unit;

public final class IntStringAction implements Function0 {
    public final PlayListener listener;
    public final int code;
    public final String info;

    /**
     * The argument order is code, info, listener, and the event takes code before info.
     */
    public IntStringAction(int code, String info, PlayListener playListener) {

        this.listener = playListener;
        this.code = code;
        this.info = info;
    }

    @Override
    public final Object invoke() {

        listener.enable();
        listener.notifyListeners(new StreamInfoEvent(this.code, this.info));
        return Unit.INSTANCE;
    }
}
