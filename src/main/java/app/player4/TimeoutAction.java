/*
 * Deferred action chosen by type. Type 0 broadcasts PlayRecoverEvent. Types 1 and 2 broadcast
 * IVSInfoEvent with second argument 3 and 0. Type 3 marks playback STOPPED and reports failure
 * code 100001 with message timeout. Any other type broadcasts PlayCheckEvent.
 */
package app.player4;

import kotlin.jvm.functions.Function0;
import app.event.IVSInfoEvent;
import app.event.PlayCheckEvent;
import app.event.PlayFailEvent;
import app.event.PlayRecoverEvent;
import kotlin.Unit;

public final class TimeoutAction implements Function0 {
    public final PlayListener listener;
    public final int type;

    public TimeoutAction(PlayListener playListener, int type) {
        this.listener = playListener;
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                listener.enable();
                listener.notifyListeners(new PlayRecoverEvent(0));
                return Unit.INSTANCE;
            case 1:
                listener.enable();
                listener.notifyListeners(new IVSInfoEvent(0, 3));
                return Unit.INSTANCE;
            case 2:
                listener.enable();
                listener.notifyListeners(new IVSInfoEvent(0, 0));
                return Unit.INSTANCE;
            // The timeout failure sets the state to STOPPED before enable() and the event, but
            // does not cancel the dispatcher's timer, unlike the stop and bad-file paths.
            case 3:
                listener.setState("STOPPED");
                listener.enable();
                listener.notifyListeners(new PlayFailEvent(0, 100001, "timeout"));
                return Unit.INSTANCE;
            // Types 4 and up, and negatives, all send PlayCheckEvent(0).
            default:
                listener.enable();
                listener.notifyListeners(new PlayCheckEvent(0));
                return Unit.INSTANCE;
        }
    }
}
