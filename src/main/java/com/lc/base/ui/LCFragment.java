/*
 * Base fragment whose click handler only reports the clicked view to Sensors Data auto-tracking;
 * an override that skips super loses that report.
 */
package com.lc.base.ui;

import android.view.View;

import com.lc.base.BaseFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 框架基类Fragment
 */
public abstract class LCFragment extends BaseFragment<Object> {

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
