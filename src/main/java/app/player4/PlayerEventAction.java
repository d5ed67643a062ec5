/*
 * Maps an integer type code to one player lifecycle step. Types 0 to 10 each have their own
 * branch, and every other value, negatives included, falls to the finish branch. Most branches
 * call enable() and then broadcast a fixed event with id 0. The branches for begin, pause, error
 * and finish also set the listener's state string. The begin, bad-file and error branches cancel
 * the dispatcher's timer.
 */
package app.player4;

import kotlin.jvm.functions.Function0;
import com.lorreno.common.log.LCLogger;

import app.event.IVSInfoEvent;
import app.event.NetworkDisconnectedEvent;
import app.event.PlayBeganEvent;
import app.event.PlayFailEvent;
import app.event.PlayFinishedEvent;
import app.event.PlayPauseEvent;
import app.event.PlayResumeEvent;
import app.event.PlayStartEvent;
import app.event.PrepareSuccessEvent;
import app.event.RecordSuccessEvent;
import kotlin.Unit;

public final class PlayerEventAction implements Function0 {
    public final int type;
    public final PlayListener listener;

    /**
     * The argument order is listener, type.
     */
    public PlayerEventAction(PlayListener playListener, int type) {

        this.type = type;
        this.listener = playListener;
    }

    @Override
    public final Object invoke() {

        switch (this.type) {

            case 0:

                listener.enable();
                listener.notifyListeners(new PrepareSuccessEvent(0));
                return Unit.INSTANCE;
            case 1:

                // When getReady() is true, this branch does nothing at all: no state change, no
                // timer cancel and no event.
                boolean ready = listener.getReady();
                Unit unit = Unit.INSTANCE;
                if (ready) {

                    return unit;
                } else {

                    // The state is set to PLAYING before the timer is cancelled and before the
                    // begin event goes out.
                    listener.setState("PLAYING");
                    listener.getDispatcher().cancelTimerTask();
                    LCLogger.d("BasePlayListener---------", "onPlayBegan----");
                    listener.enable();
                    listener.notifyListeners(new PlayBeganEvent(0));
                    return unit;
                }
            case 2:

                // The state becomes PAUSE, but the timer is left running.
                listener.setState("PAUSE");
                listener.enable();
                listener.notifyListeners(new PlayPauseEvent(0));
                return Unit.INSTANCE;
            case 3:

                listener.enable();
                listener.notifyListeners(new NetworkDisconnectedEvent(0));
                return Unit.INSTANCE;
            case 4:

                listener.enable();
                // Types 4 and 5 differ only in the second IVSInfoEvent argument, 2 here and 1
                // below.
                listener.notifyListeners(new IVSInfoEvent(0, 2));
                return Unit.INSTANCE;
            case 5:

                listener.enable();
                listener.notifyListeners(new IVSInfoEvent(0, 1));
                return Unit.INSTANCE;
            case 6:

                // The bad-file branch fails with code 2002 and message badFile, but leaves the
                // state unchanged.
                listener.getDispatcher().cancelTimerTask();
                LCLogger.d("BasePlayListener---------", "onBadFile----------");
                listener.enable();
                listener.notifyListeners(new PlayFailEvent(0, 2002, "badFile"));
                return Unit.INSTANCE;
            case 7:

                listener.enable();
                listener.notifyListeners(new PlayStartEvent(0));
                return Unit.INSTANCE;
            case 8:

                listener.enable();
                listener.notifyListeners(new PlayResumeEvent(0));
                return Unit.INSTANCE;
            case 9:

                listener.enable();
                listener.notifyListeners(new RecordSuccessEvent(0));
                return Unit.INSTANCE;
            case 10:

                // Type 10 only cancels the timer, logs, and sets PLAY_ERROR. It neither enables
                // the listener nor sends any event.
                listener.getDispatcher().cancelTimerTask();
                LCLogger.d("BasePlayListener---------", "onPlayError----");
                listener.setState("PLAY_ERROR");
                return Unit.INSTANCE;
            default:

                // Any code above 10 or below 0 marks the player STOPPED and broadcasts
                // PlayFinishedEvent(0).
                listener.setState("STOPPED");
                listener.enable();
                listener.notifyListeners(new PlayFinishedEvent(0));
                return Unit.INSTANCE;
        }
    }
}
