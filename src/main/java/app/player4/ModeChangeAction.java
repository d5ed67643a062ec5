/*
 * Deferred action that enables the listener and broadcasts a ResolutionChangedEvent with the
 * stored width and height.
 */
package app.player4;

import kotlin.jvm.functions.Function0;
import app.event.ResolutionChangedEvent;
import kotlin.Unit;

public final class ModeChangeAction implements Function0 {
    public final PlayListener listener;
    public final int width;
    public final int height;

    /**
     * Width comes before height here and in the event, and neither value is checked.
     */
    public ModeChangeAction(PlayListener playListener, int width, int height) {

        this.listener = playListener;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke() {

        listener.enable();
        listener.notifyListeners(new ResolutionChangedEvent(this.width, this.height));
        return Unit.INSTANCE;
    }
}
