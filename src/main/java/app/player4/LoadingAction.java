package app.player4;

import com.lorreno.common.log.LCLogger;

import app.event.PlayLoadingEvent;
import app.function.ZeroArgFunction;
import kotlin.Unit;

public final class LoadingAction implements ZeroArgFunction {
    public final PlayListener listener;
    public final long timeout;
    public final ZeroArgFunction onTimeout;

    public LoadingAction(PlayListener playListener, long timeout, ZeroArgFunction onTimeout) {

        this.listener = playListener;
        this.timeout = timeout;
        this.onTimeout = onTimeout;
    }

    @Override
    public final Object invoke() {

        PlayListener playListener = this.listener;
        // Cancel before scheduling so only one timeout is pending. A repeated loading restarts the
        // full timeout.
        playListener.dispatcher.cancel();
        playListener.dispatcher.schedule(this.timeout, this.onTimeout);
        LCLogger.d("BasePlayListener---------", "onPlayLoading----");
        // LOADING is set before listeners are notified.
        playListener.state = "LOADING";
        playListener.enable();
        playListener.notifyListeners(new PlayLoadingEvent(0));
        return Unit.INSTANCE;
    }
}
