/*
 * Two-mode deferred action chosen by type. Type 0 broadcasts a SoundChangedEvent carrying flag.
 * Any other type stops playback: it cancels the timer, logs flag as isCallback, sets STOPPED and
 * broadcasts PlayStoppedEvent(0).
 */
package app.player4;

import kotlin.jvm.functions.Function0;
import com.lorreno.common.log.LCLogger;

import app.event.PlayStoppedEvent;
import app.event.SoundChangedEvent;
import kotlin.Unit;

public final class PlayStopAction implements Function0 {
    public final int type;
    public final PlayListener listener;
    public final boolean flag;

    /**
     * The argument order is listener, flag, type.
     */
    public PlayStopAction(PlayListener playListener, boolean flag, int type) {

        this.type = type;
        this.listener = playListener;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {

        PlayListener playListener;
        boolean isCallback;
        switch (this.type) {

            case 0:

                playListener = this.listener;
                playListener.enable();
                playListener.notifyListeners(new SoundChangedEvent(this.flag));
                return Unit.INSTANCE;

            // Here flag is only logged; the stop event does not carry it.
            default:

                playListener = this.listener;
                // The timer is cancelled before the state becomes STOPPED.
                playListener.getDispatcher().cancelTimerTask();
                isCallback = this.flag;
                LCLogger.d("BasePlayListener---------", "onPlayStop----isCallback:" + isCallback);
                playListener.setState("STOPPED");
                playListener.enable();
                playListener.notifyListeners(new PlayStoppedEvent(0));
                return Unit.INSTANCE;
        }
    }
}
