/*
 * Drives OpenDoorView's progress from a ValueAnimator, writing a fraction and redrawing on every
 * frame.
 */
package app.ui.handlers;

import android.animation.ValueAnimator;

import com.tellaza.pad.ui.OpenDoorView;

public final class DoorAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final OpenDoorView doorView;

    public DoorAnimationListener(OpenDoorView openDoorView) {
        this.doorView = openDoorView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // An animated value of 2.75 gives progress 0.75, so a value running past 1 repeats the 0
        // to 1 cycle. The value must be a Float or the cast throws.
        double floor = ((Float) animator.getAnimatedValue()).floatValue();
        // keep only the fractional part of the animated value
        this.doorView.progress = (float) (floor - Math.floor(floor));
        this.doorView.invalidate();
    }
}
