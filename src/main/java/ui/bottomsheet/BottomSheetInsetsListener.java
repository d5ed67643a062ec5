/*
 * Window-insets callback for a bottom-sheet view. It records the top system inset on the behavior,
 * then rebuilds the bottom, left and right padding from the stored relative padding plus the
 * matching system inset, each side only when the behavior's n, o or p flag is set. Top padding is
 * kept as it is, and the insets are returned unchanged.
 */
package ui.bottomsheet;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.k_2;

public final class BottomSheetInsetsListener implements k_2.b_2 {
    public final BottomSheetBehavior behavior;
    public final boolean consumeBottom;

    public BottomSheetInsetsListener(BottomSheetBehavior behavior, boolean consumeBottom) {
        this.behavior = behavior;
        this.consumeBottom = consumeBottom;
    }

    @Override
    public WindowInsetsCompat a(View view, WindowInsetsCompat windowInsetsCompat, k_2.c_2 relativePadding) {
        this.behavior.s = windowInsetsCompat.getSystemWindowInsetTop();
        // isRtl picks which of relativePadding.a and .c feeds each side: left takes c when it is
        // true and a otherwise, and right takes the reverse.
        boolean isRtl = k_2.d(view);
        // Sides whose flag is off keep the view's current padding, which is read here.
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        if (this.behavior.n) {
            this.behavior.r = windowInsetsCompat.getSystemWindowInsetBottom();
            // Example: a stored d of 16 and a bottom system inset of 48 give paddingBottom 64. The
            // raw inset is also kept in behavior.r.
            paddingBottom = relativePadding.d + this.behavior.r;
        }

        if (this.behavior.o) {
            paddingLeft = (isRtl ? relativePadding.c : relativePadding.a) + windowInsetsCompat.getSystemWindowInsetLeft();
        }

        if (this.behavior.p) {
            paddingRight = (isRtl ? relativePadding.a : relativePadding.c) + windowInsetsCompat.getSystemWindowInsetRight();
        }

        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (this.consumeBottom) {
            // Only with consumeBottom is the bottom of the mandatory system gesture inset stored
            // in behavior.l.
            this.behavior.l = windowInsetsCompat.getMandatorySystemGestureInsets().bottom;
        }

        // behavior.s() runs only when r or l may have just been updated, that is, when n or
        // consumeBottom is set.
        if (this.behavior.n || this.consumeBottom) {
            this.behavior.s();
        }

        return windowInsetsCompat;
    }
}
