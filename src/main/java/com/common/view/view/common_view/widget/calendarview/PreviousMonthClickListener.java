/*
 * Moves the calendar view back one month on click, updates the title, re-enables the next button
 * and reports the click to Sensors Data tracking.
 */
package com.common.view.view.common_view.widget.calendarview;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Calendar;

public final class PreviousMonthClickListener implements View.OnClickListener {

    public final CalenderView calendarView;

    public PreviousMonthClickListener(CalenderView calenderView) {
        this.calendarView = calenderView;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        // Works on a clone so the adapter's calendar is untouched. Subtracting a month from
        // January rolls back to December of the previous year.
        Calendar previous = (Calendar) calendarView.adapter.currentMonth.clone();
        previous.add(Calendar.MONTH, -1);
        previous.set(Calendar.HOUR_OF_DAY, 0);
        previous.set(Calendar.MINUTE, 0);
        previous.set(Calendar.SECOND, 0);
        previous.set(Calendar.MILLISECOND, 0);
        calendarView.adapter.setMonth(previous.get(Calendar.YEAR), previous.get(Calendar.MONTH));

        calendarView.titleView.setText(CalenderView.formatYearMonth(previous));
        // After stepping back there is always a later month to return to, so the button is enabled
        // directly instead of through updateNextMonthEnabled.
        if (calendarView.nextMonthButton != null && !calendarView.nextMonthButton.isEnabled()) {
            calendarView.nextMonthButton.setEnabled(true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
