/*
 * Sends type code 1 to the TitleListener given at construction when its view is clicked, then
 * records the click through Sensors Data auto-tracking.
 */
package com.common.view.view.common_view.widget;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class TitleRight1ClickListener implements View.OnClickListener {
    public final WebTitleView.TitleListener listener;

    public TitleRight1ClickListener(WebTitleView.TitleListener listener) {this.listener = listener;}

    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        // Runs before tracking, so the click is recorded only after the listener returns normally.
        listener.handleNavigationAction(1);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
