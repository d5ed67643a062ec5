/*
 * Moves the calendar view forward one month on click and updates the title. The view then decides
 * whether the next button stays enabled, and the click is reported to Sensors Data tracking.
 */
package com.common.view.view.common_view.widget.calendarview;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Calendar;

public final class NextMonthClickListener implements View.OnClickListener {

    public final CalenderView calendarView;

    public NextMonthClickListener(CalenderView calenderView) {
        this.calendarView = calenderView;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        // Works on a clone so the adapter's own calendar is not changed. Adding a month to
        // December rolls over to January of the next year.
        Calendar next = (Calendar) calendarView.adapter.currentMonth.clone();
        next.add(Calendar.MONTH, +1);
        // Clears the time fields before updateNextMonthEnabled runs its before-now check.
        next.set(Calendar.HOUR_OF_DAY, 0);
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        calendarView.adapter.setMonth(next.get(Calendar.YEAR), next.get(Calendar.MONTH));

        calendarView.titleView.setText(CalenderView.formatYearMonth(next));
        calendarView.updateNextMonthEnabled(next);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
