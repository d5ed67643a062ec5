/*
 * Puts playback into the loading phase. It restarts the dispatcher's timer with the stored timeout
 * and onTimeout callback, sets the state to LOADING, and broadcasts PlayLoadingEvent(0).
 */
package app.player4;

import kotlin.jvm.functions.Function0;
import com.lorreno.common.log.LCLogger;

import app.event.PlayLoadingEvent;
import kotlin.Unit;

public final class LoadingAction implements Function0 {
    public final PlayListener listener;
    public final long timeout;
    public final Function0 onTimeout;

    public LoadingAction(PlayListener playListener, long timeout, Function0 onTimeout) {

        this.listener = playListener;
        this.timeout = timeout;
        this.onTimeout = onTimeout;
    }

    @Override
    public final Object invoke() {

        // The existing timer task is cancelled before the new one starts, so the countdown runs
        // from this call.
        listener.getDispatcher().cancelTimerTask();
        listener.getDispatcher().startTimer(this.timeout, this.onTimeout);
        LCLogger.d("BasePlayListener---------", "onPlayLoading----");
        listener.setState("LOADING");
        listener.enable();
        listener.notifyListeners(new PlayLoadingEvent(0));
        return Unit.INSTANCE;
    }
}
