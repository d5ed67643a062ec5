/*
 * Click listener that runs one Action and then reports the click to the Sensors Data auto-track
 * helper.
 */
package com.lc.lib.ui.control;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.action.Action;

public final class MainBtnClickListener implements View.OnClickListener {
    public final Action action;

    public MainBtnClickListener(Action action) {
        this.action = action;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        // The action runs before tracking, so if the action throws, the click is not tracked.
        action.invoke();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
