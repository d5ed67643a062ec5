/*
 * Accessibility delegate for a bottom-sheet dialog. It advertises action 1048576 and marks the
 * node dismissable only while the dialog's h flag is set, and it answers that action by cancelling
 * the dialog. Both methods read the same flag, so the advertised action and its effect stay in
 * step.
 */
package ui.bottomsheet;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final BottomSheetDialog dialog;

    public BottomSheetAccessibilityDelegate(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, @NonNull AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // h is read each time the node info is built, so a change to it shows up the next time
        // accessibility services query this node.
        if (this.dialog.h) {
            info.addAction(1048576);
            info.setDismissable(true);
        } else {
            // Dismissable is set explicitly in both branches, so a node that was dismissable
            // before loses the mark once h turns false.
            info.setDismissable(false);
        }
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (action == 1048576 && this.dialog.h) {
            this.dialog.cancel();
            return true;
        } else {
            // Any other action, and 1048576 while h is false, falls through to the default
            // handling.
            return super.performAccessibilityAction(host, action, args);
        }
    }
}
