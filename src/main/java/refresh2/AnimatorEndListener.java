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
        // Starts a fresh animator from the layout's e at the moment the previous one ends, down to
        // 0, over duration ms with deceleration.
        layout.A0 = ValueAnimator.ofInt(new int[]{layout.e, 0});
        layout.A0.setDuration(duration);
        layout.A0.setInterpolator(new DecelerateInterpolator());
        // The layout's own C0 and B0 listeners are reused, and A0 is replaced, so it always refers
        // to the newest animator.
        layout.A0.addUpdateListener(layout.C0);
        layout.A0.addListener(layout.B0);
        layout.A0.start();
    }
}
