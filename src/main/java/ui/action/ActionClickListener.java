package ui.action;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.action.Action;

/**
 * 简单点击监听
 * </p>
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Action action;
    public ActionClickListener(Action action) {
        this.action = action;
    }
    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        // The action runs first; if it throws, trackViewOnClick is never reached and the click
        // goes unreported.
        action.invoke();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
