/*
 * Static helpers for view geometry and interpolation: finding an ancestor view by id, measuring a
 * view's on-screen rectangle, and mapping progress within a sub-window of 0 to 1 onto a value
 * range.
 */
package ui.view;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.FloatRange;
import androidx.annotation.IdRes;

import android.mobilecommon.jjevent.bean.ConcatHelpers;

/**
 * View utilities.
 */
public final class ViewUtils {
  public static final RectF tempRect = new RectF();

  public static View findAncestorById(@IdRes int viewId, View view) {
    // The id is resolved to a resource name first so the error message can name it; an unknown id
    // throws Resources.NotFoundException here.
    String viewIdResourceName = view.getResources().getResourceName(viewId);
    // The search starts with the view itself and stops at the first parent that is not a View.
    while (view != null) {
      if (view.getId() == viewId) {
        return view;
      }
      ViewParent parent = view.getParent();
      if (!(parent instanceof View)) {
        break;
      }

      view = (View) parent;
    }

    throw new IllegalArgumentException(
        ConcatHelpers.concat(viewIdResourceName, " is not a valid ancestor"));
  }

  public static RectF getScreenRect(View view) {
    int[] location = new int[2];
    view.getLocationOnScreen(location);

    // A location of (10, 20) with a size of 100 by 50 gives the rectangle 10, 20, 110, 70 in
    // screen pixels.
    return new RectF(
        location[0],
        location[1],
        location[0] + (int) view.getWidth(),
        location[1] + (int) view.getHeight());
  }

  public static float lerp(float startValue, float endValue, float fraction) {
    return ConcatHelpers.lerp(endValue, startValue, fraction, startValue);
  }

  public static float interpolateFloat(
      float startValue,
      float endValue,
      @FloatRange(from = 0f, to = 1f) float startFraction,
      @FloatRange(from = 0f, to = 1f) float endFraction,
      @FloatRange(from = 0f) float progress,
      boolean extrapolate) {
    // Extrapolation applies only outside 0 to 1 and uses the raw progress, ignoring both
    // fractions.
    if (extrapolate && (progress < 0 || progress > 1)) {
      return lerp(startValue, endValue, progress);
    }

    if (progress < startFraction) {
      return startValue;
    }

    if (progress > endFraction) {
      return endValue;
    }

    // Remaps the window to 0..1: fractions 0.2 and 0.6 with progress 0.4 pass 0.5 to lerp. Equal
    // fractions make this 0/0.
    return lerp(startValue, endValue, (progress - startFraction) / (endFraction - startFraction));
  }

  public static int interpolateInt(
      int startValue,
      @FloatRange(from = 0f, to = 1f) float startFraction,
      @FloatRange(from = 0f, to = 1f) float endFraction,
      int endValue,
      @FloatRange(from = 0f, to = 1f) float progress) {
    if (progress < startFraction) {
      return startValue;
    }

    if (progress > endFraction) {
      return endValue;
    }

    // The cast truncates toward zero.
    return (int)
        lerp(startValue, endValue, (progress - startFraction) / (endFraction - startFraction));
  }
}
