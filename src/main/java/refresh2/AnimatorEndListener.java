package refresh2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class AnimatorEndListener extends AnimatorListenerAdapter {

    public final SmartRefreshLayout layout;
    public final int duration;

    public AnimatorEndListener(SmartRefreshLayout layout, int duration) {
        this.layout = layout;
        this.duration = duration;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Starts a fresh animator from the layout's mSpinner at the moment the previous one ends, down to
        // 0, over duration ms with deceleration.
        layout.reboundAnimator = ValueAnimator.ofInt(layout.mSpinner, 0);
        layout.reboundAnimator.setDuration(duration);
        layout.reboundAnimator.setInterpolator(new DecelerateInterpolator());
        // The layout's own update and end listeners are reused, and reboundAnimator is replaced, so it always refers
        // to the newest animator.
        layout.reboundAnimator.addUpdateListener(layout.reboundUpdateListener);
        layout.reboundAnimator.addListener(layout.reboundAnimatorEndListener);
        layout.reboundAnimator.start();
    }
}
