package calendar;

import android.widget.CalendarView;

import com.common.view.view.common_view.dialog.DatePickerDialog;

import java.util.Calendar;

/**
 * The date dialog's calendar: the picked day (its start, local time) goes to the dialog's picker
 * listener, and the dialog closes.
 */
public final class DateChangeListener implements CalendarView.OnDateChangeListener {
    public final DatePickerDialog dialog;

    public DateChangeListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, dayOfMonth);
        long time = calendar.getTimeInMillis();
        dialog.selectedDate = time;
        if (dialog.pickerListener != null) {
            dialog.pickerListener.onDatePicked(time);
        }
        dialog.dismissAllowingStateLoss();
    }
}
