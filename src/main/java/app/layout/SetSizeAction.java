/*
 * Kotlin no-argument action that enables the target handler first and then notifies its listeners
 * with a PlaySpeedChangEvent built from the stored width and height.
 */
package app.layout;

import kotlin.jvm.functions.Function0;
import app.event.PlaySpeedChangEvent;
import kotlin.Unit;

public final class SetSizeAction implements Function0 {
    public final PlayerResultHandler target;
    public final float width;
    public final float height;

    public SetSizeAction(PlayerResultHandler target,float width, float height) {
        this.target = target;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke() {
        target.enable();
        target.notifyListeners(new PlaySpeedChangEvent(width, height));
        return Unit.INSTANCE;
    }
}
