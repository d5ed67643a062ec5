/*
 * A dialog fragment with a calendar picker limited to dates from the epoch up to now, opening on
 * selectedDate. getRootLayoutId names the layout, and afterViewBind configures the bound root.
 * Date changes go to a DateChangeListener built with this dialog. Callers set selectedDate, and
 * can set pickerListener, before the views are bound. Outside touches cancel the dialog, and the
 * window is given a fixed height of 290dp and centered.
 */
package com.common.view.view.common_view.dialog;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.CalendarView;

import androidx.annotation.Nullable;

import com.tellaza.base.R;
import com.lc.base.BaseDialogFragment;

import playback2.DatePickerListener;

import calendar.DateChangeListener;

import app.util.Logger;

public class DatePickerDialog extends com.lc.base.BaseDialogFragment {
    public DatePickerListener pickerListener;
    public long selectedDate;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.mobile_common_checks_dialog);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cancel on outside touch is also set in afterViewBind. This call re-applies it once the
        // activity exists.
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public final int getRootLayoutId() {
        return R.layout.dialog_date_picker;
    }

    @Override
    public final void afterViewBind(View rootView, Bundle savedInstanceState) {
        CalendarView calendarView = rootView.findViewById(R.id.calendar_view);
        // The minimum is 0 ms, the 1970 epoch, and the maximum is the current time, so future
        // dates cannot be picked.
        calendarView.setMinDate(0L);
        calendarView.setMaxDate(System.currentTimeMillis());
        calendarView.setDate(selectedDate);
        calendarView.setOnDateChangeListener(new DateChangeListener(this));
        Logger.debug("TimeChooseYearMonthDayDialog", "onViewCreated");
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
        if (getDialog().getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // Converts 290dp to pixels using the system display metrics. At a density of 2.0 this
        // gives 580px.
        lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 290, Resources
                .getSystem().getDisplayMetrics());
        // 17 is Gravity.CENTER (0x11), which centers the window on screen.
        lp.gravity = 17;
        getDialog().getWindow().setAttributes(lp);
    }

}
