/*
 * Click handler for the touch-outside area of a bottom-sheet dialog. It cancels the dialog when
 * its h flag is set, it is showing, and the theme's windowCloseOnTouchOutside attribute is true.
 * The attribute is read once and cached in the dialog's i field, with j marking it as read.
 */
package ui.bottomsheet;

import android.content.res.TypedArray;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogTouchOutsideListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DialogTouchOutsideListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (this.dialog.h && this.dialog.isShowing()) {
            
            // Checking j first means the theme is queried only on the first qualifying click, and
            // later clicks reuse i.
            if (!this.dialog.j) {
                TypedArray a = this.dialog.getContext()
                        .obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                // A theme without the attribute defaults to true, so outside taps then cancel the
                // dialog.
                this.dialog.i = a.getBoolean(0, true);
                a.recycle();
                this.dialog.j = true;
            }

            if (this.dialog.i) {
                this.dialog.cancel();
            }
        }
    }
}
