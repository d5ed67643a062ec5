/*
 * Passes each animator value to its Spinner, rounded down to a multiple of 30 (95 becomes 90), and
 * asks the drawable to redraw.
 */
package ui.spinner;

import android.animation.ValueAnimator;

public final class SpinnerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  
  public final Spinner spinner;
  
  public SpinnerUpdateListener(Spinner spinner) {
    this.spinner = spinner;
  }
  
  @Override
  public final void onAnimationUpdate(ValueAnimator animator) {
    int animatedValue = (Integer) animator.getAnimatedValue();
    spinner.rotation = (animatedValue / 30) * 30;
    spinner.invalidateSelf();
  }
}
