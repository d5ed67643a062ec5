/*
 * Forwards an animator's lifecycle to a callback object, calling a() when the animation starts and
 * b() when it ends.
 */
package reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.c_2;

/**
 * 水波扩散效果的监听
 */
public final class RevealAnimatorListener extends AnimatorListenerAdapter {

    public final c_2 revealCallback;

    public RevealAnimatorListener(c_2 revealCallback) {
        this.revealCallback = revealCallback;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        revealCallback.a();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Android also calls onAnimationEnd after a cancel, so b() runs then too.
        revealCallback.b();
    }
}
