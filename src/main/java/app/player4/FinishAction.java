/*
 * Two-mode deferred action chosen by type. Type 0 treats the notifier as a PlayListener and
 * broadcasts ReceiveDataEvent with value. Any other type treats it as a PlayerSession, cancels its
 * timer, marks it STOPPED and broadcasts TalkFailureEvent with value.
 */
package app.player4;

import kotlin.jvm.functions.Function0;
import app.event.ReceiveDataEvent;
import app.event.TalkFailureEvent;
import app.events.EventNotifier;
import app.talk2.PlayerSession;
import kotlin.Unit;

public final class FinishAction implements Function0 {
    public final int type;
    public final EventNotifier notifier;
    public final int value;

    /**
     * The argument order is notifier, value, type.
     */
    public FinishAction(EventNotifier eventNotifier, int value, int type) {

        this.type = type;
        this.notifier = eventNotifier;
        this.value = value;
    }

    @Override
    public final Object invoke() {

        switch (this.type) {

            case 0:

                // For type 0 the notifier must be a PlayListener, or a ClassCastException is
                // thrown.
                PlayListener playListener = (PlayListener) this.notifier;
                playListener.enable();
                playListener.notifyListeners(new ReceiveDataEvent(this.value));
                return Unit.INSTANCE;

            default:

                // For any non-zero type the notifier must be a PlayerSession.
                PlayerSession playerSession = (PlayerSession) this.notifier;
                // The timer is cancelled before the state changes and before listeners hear of the
                // failure.
                playerSession.getDispatcher().cancelTimerTask();
                playerSession.setState("STOPPED");
                playerSession.enable();
                playerSession.notifyListeners(new TalkFailureEvent(this.value));
                return Unit.INSTANCE;
        }
    }
}
