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

    public PlayerEventAction(PlayListener playListener, int type) {

        this.type = type;
        this.listener = playListener;
    }

    @Override
    public final Object invoke() {

        PlayListener playListener = this.listener;
        switch (this.type) {

            case 0:

                playListener.enable();
                playListener.notifyListeners(new PrepareSuccessEvent(0));
                return Unit.INSTANCE;
            case 1:

                // When ready is set, a begin is dropped entirely: no state change, no timer
                // cancel, no event.
                boolean ready = playListener.getReady();
                Unit unit = Unit.INSTANCE;
                if (ready) {

                    return unit;
                } else {

                    // State changes and the timer is cancelled before listeners hear of the start.
                    playListener.setState("PLAYING");
                    playListener.getDispatcher().cancelTimerTask();
                    LCLogger.d("BasePlayListener---------", "onPlayBegan----");
                    playListener.enable();
                    playListener.notifyListeners(new PlayBeganEvent(0));
                    return unit;
                }
            case 2:

                playListener.setState("PAUSE");
                playListener.enable();
                playListener.notifyListeners(new PlayPauseEvent(0));
                return Unit.INSTANCE;
            case 3:

                playListener.enable();
                playListener.notifyListeners(new NetworkDisconnectedEvent(0));
                return Unit.INSTANCE;
            case 4:

                playListener.enable();
                playListener.notifyListeners(new IVSInfoEvent(0, 2));
                return Unit.INSTANCE;
            case 5:

                playListener.enable();
                playListener.notifyListeners(new IVSInfoEvent(0, 1));
                return Unit.INSTANCE;
            case 6:

                // A bad file ends the pending task and reports failure code 2002, "badFile".
                playListener.getDispatcher().cancelTimerTask();
                LCLogger.d("BasePlayListener---------", "onBadFile----------");
                playListener.enable();
                playListener.notifyListeners(new PlayFailEvent(0, 2002, "badFile"));
                return Unit.INSTANCE;
            case 7:

                playListener.enable();
                playListener.notifyListeners(new PlayStartEvent(0));
                return Unit.INSTANCE;
            case 8:

                playListener.enable();
                playListener.notifyListeners(new PlayResumeEvent(0));
                return Unit.INSTANCE;
            case 9:

                playListener.enable();
                playListener.notifyListeners(new RecordSuccessEvent(0));
                return Unit.INSTANCE;
            case 10:

                // An error only cancels the task and records the state. No listener is notified
                // and enable() is not called.
                playListener.getDispatcher().cancelTimerTask();
                LCLogger.d("BasePlayListener---------", "onPlayError----");
                playListener.setState("PLAY_ERROR");
                return Unit.INSTANCE;
            // Type 11 and any unknown type count as finished and set STOPPED.
            default:

                playListener.setState("STOPPED");
                playListener.enable();
                playListener.notifyListeners(new PlayFinishedEvent(0));
                return Unit.INSTANCE;
        }
    }
}
