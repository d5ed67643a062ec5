/*
 * Opens system Settings from the application context, then reports the click to Sensors analytics.
 */
package ui.action;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import app.AppContext;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 调用Android系统设置界面
 */
public final class SettingsClickListener implements View.OnClickListener {
    @SensorsDataInstrumented
    @Override
    public final void onClick(View v) {
        if (AppContext.getAppContext() != null) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            // This flag is needed because the activity is started from the application context,
            // not from an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getAppContext().startActivity(intent);
        }
        // The click is tracked even when there is no context.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
