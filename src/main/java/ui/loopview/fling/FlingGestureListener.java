/*
 * Starts a fling animation on a LoopView. It cancels any running scroll task, then schedules a
 * FlingTask every 10 ms with the gesture's vertical velocity.
 */
package ui.loopview.fling;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tellaza.pad.playback.ui.loopview.LoopView;

import java.util.concurrent.TimeUnit;

public final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final LoopView loopView;

    public FlingGestureListener(LoopView loopView) {
        this.loopView = loopView;
    }

    @Override
    public final boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY) {
        loopView.cancelFuture();
        FlingTask flingtask = new FlingTask(loopView, velocityY);
        loopView.future = loopView.executor.scheduleWithFixedDelay(flingtask, 0L, 10L, TimeUnit.MILLISECONDS);
        // Returning true marks the fling as handled.
        return true;
    }
}
