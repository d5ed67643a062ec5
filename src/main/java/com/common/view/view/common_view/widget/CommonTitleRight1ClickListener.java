/*
 * Passes a click on its view to the CommonTitle's click listener with type code 1, then records
 * the click through Sensors Data auto-tracking.
 */
package com.common.view.view.common_view.widget;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class CommonTitleRight1ClickListener implements View.OnClickListener {
    public final CommonTitle title;

    public CommonTitleRight1ClickListener(CommonTitle tit) {this.title = tit;}

    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        // The listener is read at click time; with none set, the click is only tracked.
        if (title.titleClickListener != null) title.titleClickListener.onTitleClick(1);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
