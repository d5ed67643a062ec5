/*
 * Animates a RippleView: each frame, the animator's current value becomes the view's radius and
 * the view is redrawn.
 */
package ui.animation;

import android.animation.ValueAnimator;

import com.scwang.smartrefresh.layout.header.bezierradar.RippleView;

public final class RippleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RippleView rippleView;
    public RippleUpdateListener(RippleView rippleView) {
        this.rippleView = rippleView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Needs an Integer-valued animator, e.g. ValueAnimator.ofInt.
        rippleView.mRadius = (Integer) valueAnimator.getAnimatedValue();
        rippleView.invalidate();
    }
};
