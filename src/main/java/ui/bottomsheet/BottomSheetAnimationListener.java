/*
 * Animator update listener that passes each animated float to the n method of the behavior's shape
 * drawable, held in field i. Updates are skipped while that drawable is null.
 */
package ui.bottomsheet;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class BottomSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    
    public final BottomSheetBehavior bottomSheetBehavior;
    
    public BottomSheetAnimationListener(BottomSheetBehavior bottomSheetBehavior) {
        this.bottomSheetBehavior = bottomSheetBehavior;
    }
    
    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // The cast assumes the animator produces Float values. Any other value type would throw
        // ClassCastException here on the first frame.
        float animatedValue = (Float) animation.getAnimatedValue();
        MaterialShapeDrawable shapeDrawable = bottomSheetBehavior.i;
        if (shapeDrawable != null) {
            shapeDrawable.n(animatedValue);
        }
    }
}
