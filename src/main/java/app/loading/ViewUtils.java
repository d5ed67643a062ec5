/*
 * Static view helpers: converting dp to pixels with the system display density and resolving a
 * color resource against the best available context. They also enable or disable views, either
 * dimming each given view or walking whole view trees without dimming.
 */
package app.loading;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import app.ActivityStack;
import app.AppContext;

public final class ViewUtils {
    /**
     * Read once from the system resources when the class loads, and shared by every dpToPx call.
     */
    public static final float density = Resources.getSystem().getDisplayMetrics().density;

    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. With
        // density 2.75, 10 dp gives 27.5 + 0.5 = 28 px.
        return (int) ((density * dp) + 0.5f);
    }

    @ColorInt
    public static int resolveColor(@ColorRes int colorRes) {
        if (AppContext.getAppContext() == null) {
            // With no application context there is nothing to resolve against, so 0 is returned.
            return 0;
        }
        // The top activity is preferred so the color resolves with that activity's theme. The
        // application context is the fallback.
        Context context = ActivityStack.getTopActivity();
        if (context == null) {
            context = AppContext.getAppContext();
        }
        return ContextCompat.getColor(context, colorRes);
    }

    public static void setViewsEnabled(boolean enabled, View... viewArr) {
        for (View v : viewArr) {
            if (enabled) {
                v.setEnabled(enabled);
                v.clearAnimation();
            } else {
                // A zero-duration alpha animation with fill-after holds the view at 50% opacity
                // until the animation is cleared, which the enable branch does.
                AlphaAnimation animation = new AlphaAnimation(1.0F, 0.5F);
                animation.setDuration(0);
                AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
                animation.setInterpolator(interpolator);
                animation.setFillEnabled(true);
                animation.setFillAfter(true);
                v.startAnimation(animation);
                v.setEnabled(enabled);
            }
        }
    }

    public static void setViewGroupsEnabled(boolean enabled, ViewGroup... viewGroups) {
        for (ViewGroup viewGroup : viewGroups) {
            viewGroup.setEnabled(enabled);
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof ViewGroup) {
                    // Nested groups recurse, so every descendant at any depth gets the same
                    // enabled state. No dimming is applied here.
                    setViewGroupsEnabled(enabled, (ViewGroup) child);
                } else {
                    child.setEnabled(enabled);
                }
            }
        }
    }
}
