/*
 * Twelve-bar spinner driven by a ValueAnimator. Each update snaps the animated value to a multiple
 * of 30 degrees and invalidates. draw rotates one cached bar path around the center twelve times
 * with rising alpha. start and stop attach and detach the drawable as the update listener.
 */
package widget.spinner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

/**
 * Android 旋转菊花控件
 */
public final class SpinnerDrawable extends SpinnerBaseDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public int lastWidth = 0, lastHeight = 0, rotation = 0;
    public final Path path = new Path();
    /**
     * The animator runs from 30 to 3600 over 10 s, linearly because a null interpolator means
     * linear interpolation, which gives ten turns per cycle, close to one turn per second.
     */
    public final ValueAnimator animator = ValueAnimator.ofInt(30, 3600);

    public SpinnerDrawable() {
        animator.setDuration(10000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public final void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();

        // Bar thickness scales with width. For example, width 220 gives radius 10 and a bar from x
        // 160 to 220 on the vertical center, rounded at both ends.
        float r_max = width / 22f; r_max = Math.max(1, r_max);

        // The path is rebuilt only when the size changes; a first draw with zero bounds matches
        // the initial 0 values and draws nothing.
        if(lastWidth != width || lastHeight != height) {
            path.reset();

            float cx = width - r_max;
            float cy = height / 2f;
            path.addCircle(cx, cy, r_max, Path.Direction.CW);

            float x1 = width - r_max * 5f;
            float y1 = cy - r_max;
            float x2 = width - r_max;
            float y2 = cy + r_max;

            path.addRect(x1, y1, x2, y2, Path.Direction.CW);
            path.addCircle(x1, cy, r_max, Path.Direction.CW);

            lastWidth = width;
            lastHeight = height;
        }

        canvas.save();
        canvas.rotate(rotation, width / 2f, height / 2f);
        for(int i = 0; i < 12; ++i) {
            // Alpha grows by 17 per bar starting at 68 and ending at 255, which gives the fading trail.
            paint.setAlpha((255 / 15) * (i + 4));
            canvas.rotate(30, width / 2f, height / 2f);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public final boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer)animation.getAnimatedValue();
        // Integer division snaps the value to steps of one bar, so 95 becomes 90.
        rotation = value / 30 * 30;
        invalidateSelf();
    }

    @Override
    public final void start() {
        if(!animator.isRunning()) {
            // The listener is added only when starting, so repeated start calls do not register it
            // twice.
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public final void stop() {
        if(animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
