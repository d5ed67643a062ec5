/*
 * Animates a fling on a LoopView, one step per scheduled 10 ms tick. The step moves totalScrollY
 * by the current velocity and asks the view's handler to redraw. The velocity then decays until it
 * is small enough to stop and hand off with message 2000.
 */
package ui.loopview.fling;

import com.tellaza.pad.playback.ui.loopview.LoopView;

public final class FlingTask implements Runnable {
    public final LoopView loopView;
    public final float initialVelocity;
    // Integer.MAX_VALUE marks the velocity as not yet taken from the fling
    public float velocity;

    public FlingTask(LoopView loopView, float velocity) {
        this.loopView = loopView;
        this.initialVelocity = velocity;
        this.velocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (velocity == Integer.MAX_VALUE) {
            // The first tick clamps the speed to ±2000. For example, 3500 becomes 2000 and -2500
            // becomes -2000.
            if (Math.abs(initialVelocity) > 2000F) {
                if (initialVelocity > 0.0F) {
                    velocity = 2000F;
                } else {
                    velocity = -2000F;
                }
            } else {
                velocity = initialVelocity;
            }
        }
        // A speed of 20 or less ends the fling.
        if (Math.abs(velocity) >= 0.0F && Math.abs(velocity) <= 20F) {
            loopView.cancelFuture();
            loopView.handler.sendEmptyMessage(2000);
            return;
        }
        // velocity × 10 / 1000 is the distance for one 10 ms tick. For example, 2000 moves 20 per
        // tick. It is subtracted, so a positive velocity lowers totalScrollY.
        int i = (int) ((velocity * 10F) / 1000F);
        loopView.totalScrollY = loopView.totalScrollY - i;
        // Without looping, the scroll is pinned to the first or last item. The velocity is reset
        // to ±40, which pushes back inside on later ticks.
        if (!loopView.isLoop) {
            float itemHeight = loopView.lineSpacingMultiplier * loopView.maxTextHeight;
            if (loopView.totalScrollY <= (int) ((float) (-loopView.initPosition) * itemHeight)) {
                velocity = 40F;
                loopView.totalScrollY = (int) ((float) (-loopView.initPosition) * itemHeight);
            } else if (loopView.totalScrollY >= (int) ((float) (loopView.items.size() - 1 - loopView.initPosition) * itemHeight)) {
                loopView.totalScrollY = (int) ((float) (loopView.items.size() - 1 - loopView.initPosition) * itemHeight);
                velocity = -40F;
            }
        }
        // The speed shrinks by 20 per tick toward zero, so 2000 needs about 99 ticks to reach the
        // stop range.
        if (velocity < 0.0F) {
            velocity = velocity + 20F;
        } else {
            velocity = velocity - 20F;
        }
        loopView.handler.sendEmptyMessage(1000);
    }
}
