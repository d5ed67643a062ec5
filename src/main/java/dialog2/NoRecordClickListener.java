/*
 * Click listener that dismisses the given no-record help dialog and then reports the clicked view
 * to the Sensors Data auto-track helper.
 */
package dialog2;

import android.view.View;

import com.tellaza.pad.playback.dialog.NoRecordHelpDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 点击后关闭无录像帮助弹窗
 */
public final class NoRecordClickListener implements View.OnClickListener {

    /**
     * Set once in the constructor; every click dismisses this same dialog.
     */
    public final NoRecordHelpDialog dialog;

    public NoRecordClickListener(NoRecordHelpDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        this.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
