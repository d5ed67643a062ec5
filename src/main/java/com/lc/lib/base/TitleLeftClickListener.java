/*
 * Click handler for the left slot of a CommonTitle: it reports the ID_LEFT position to the title's
 * click listener and then records the click with the Sensors analytics tracker.
 */
package com.lc.lib.base;

import android.view.View;

import com.common.view.view.common_view.widget.CommonTitle;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class TitleLeftClickListener implements View.OnClickListener {
    public final CommonTitle title;

    public TitleLeftClickListener(CommonTitle title) {
        this.title = title;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        // The listener is read on each click, so one set after construction is used, and with none
        // the click is still tracked.
        CommonTitle.TitleClickListener listener = title.titleClickListener;
        if (listener != null) {
            listener.onTitleClick(CommonTitle.ID_LEFT);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
