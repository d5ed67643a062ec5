/*
 * Deferred action that enables the listener and broadcasts a PlayerTimeEvent carrying the stored
 * time value.
 */
package app.player4;

import kotlin.jvm.functions.Function0;
import app.event.PlayerTimeEvent;
import kotlin.Unit;

public final class ProgressAction implements Function0 {
    public final PlayListener listener;
    public final long time;

    /**
     * The time is passed through unchanged, with no range check.
     */
    public ProgressAction(PlayListener playListener, long time) {

        this.listener = playListener;
        this.time = time;
    }

    @Override
    public final Object invoke() {

        listener.enable();
        listener.notifyListeners(new PlayerTimeEvent(this.time));
        return Unit.INSTANCE;
    }
}
