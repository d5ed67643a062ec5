/*
 * Cancels the dialog of a MulGuideDialog when the bound view is clicked, then reports the click to
 * Sensors Data.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.tellaza.pad.ui.MulGuideDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class GuideDialogCancelListener implements View.OnClickListener {
    public final MulGuideDialog guideDialog;

    public GuideDialogCancelListener(MulGuideDialog guideDialog) {
        this.guideDialog = guideDialog;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        // A null dialog skips the cancel, but the click is still tracked. Unlike dismiss, cancel
        // also fires any cancel listener.
        Dialog dialog = this.guideDialog.getDialog();
        if (dialog != null) {
            dialog.cancel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
