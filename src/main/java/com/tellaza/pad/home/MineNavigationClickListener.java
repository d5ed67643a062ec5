/*
 * Stateless click listener that navigates to the mine activity's ARouter route and then reports
 * the click to the Sensors Data auto-track helper, so one instance can serve several views.
 */
package com.tellaza.pad.home;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 首页"我的"导航点击监听器，导航到MineActivity
 */
public final class MineNavigationClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        // 导航到MineActivity
        ARouter.getInstance().build("/DHDeviceModule/activity/MineActivity").navigation();
        // 追踪点击事件用于分析
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
