/*
 * Deferred action that enables the listener and broadcasts an AutoTrackInfoEvent carrying the
 * stored info string and flag, returning Unit as Function0 requires.
 */
package app.player4;

import kotlin.jvm.functions.Function0;
import app.event.AutoTrackInfoEvent;
import kotlin.Unit;

public final class BooleanStringAction implements Function0 {
    public final PlayListener listener;
    public final String info;
    public final boolean enabled;

    /**
     * The argument order here is listener, info, enabled, which is also the order the event takes
     * them.
     */
    public BooleanStringAction(PlayListener playListener, String info, boolean enabled) {

        this.listener = playListener;
        this.enabled = enabled;
        this.info = info;
    }

    @Override
    public final Object invoke() {

        listener.enable();
        listener.notifyListeners(new AutoTrackInfoEvent(this.info, this.enabled));
        return Unit.INSTANCE;
    }
}
