/*
 * Moves a tab indicator drawable between the RectF values of two views. It eases the two
 * horizontal edges along sine and cosine curves of progress f, so the edges travel at different
 * rates. Only left and right change; top and bottom are kept from the drawable's current bounds.
 */
package tabindicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.a_2;

import anim.Interpolators;

public final class TabIndicatorAnimation extends a_2 {
    @Override
    public final void b(TabLayout tabLayout, View startView, View endView, float f, @NonNull Drawable drawable) {
        float leftFraction;
        float rightFraction;
        RectF startRect = a(tabLayout, startView);
        RectF endRect = a(tabLayout, endView);
        // The leading edge moves ahead of the trailing one, stretching the indicator.
        if (startRect.left < endRect.left) {
            // Example moving right, from left 0 and right 100 to left 200 and right 300, at f 0.5.
            // Here d is pi/4, leftFraction is 0.29 and rightFraction is 0.71, giving left 59 and
            // right 241. At f 0 the edges sit at the start values, and at f 1 at the end values.
            double d = (f * 3.141592653589793d) / 2.0d;
            leftFraction = (float) (1.0d - Math.cos(d));
            rightFraction = (float) Math.sin(d);
        } else {
            double d = (f * 3.141592653589793d) / 2.0d;
            leftFraction = (float) Math.sin(d);
            rightFraction = (float) (1.0d - Math.cos(d));
        }
        int startLeft = (int) startRect.left;
        int endLeft = (int) endRect.left;
        LinearInterpolator linearInterpolator = Interpolators.LINEAR_INTERPOLATOR;
        int left = Math.round((endLeft - startLeft) * leftFraction) + startLeft;
        int top = drawable.getBounds().top;
        int startRight = (int) startRect.right;
        int right = Math.round(rightFraction * ((int) endRect.right - startRight)) + startRight;
        drawable.setBounds(left, top, right, drawable.getBounds().bottom);
    }
}
