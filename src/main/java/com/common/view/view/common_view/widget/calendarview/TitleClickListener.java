package com.common.view.view.common_view.widget.calendarview;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Calendar;

/**
 * The calendar's month title: a tap goes back to the current month.
 */
public final class TitleClickListener implements View.OnClickListener {

    public final CalenderView calendarView;

    public TitleClickListener(CalenderView calenderView) {
        this.calendarView = calenderView;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        Calendar current = Calendar.getInstance();
        calendarView.adapter.setMonth(current.get(Calendar.YEAR), current.get(Calendar.MONTH));
        calendarView.titleView.setText(CalenderView.formatYearMonth(current));
        // The current month is the last one offered, so next is disabled again.
        calendarView.updateNextMonthEnabled(current);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
