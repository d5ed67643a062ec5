/*
 * Shows a month grid calendar inside a frame. The constructor inflates the layout, builds a
 * CalendarAdapter for the current month, and wires the title, previous and next buttons to
 * listener objects that keep a reference to this view. Each month change, whether from the buttons
 * or from setCurrentMonth, goes through adapter.setMonth and then refreshes the year-month title
 * and the next-button state. setMask and setSelectedDate write directly into the adapter's
 * markers, items and selectedItem, then ask it to redraw.
 */
package com.common.view.view.common_view.widget.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.calendar.CalendarAdapter;
import app.calendar.DateItem;

import com.tellaza.base.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CalenderView extends FrameLayout {

    public final View lastMonthButton;
    public final View nextMonthButton;
    public final TextView titleView;
    public final GridView gridView;

    public final CalendarAdapter adapter;

    public CalenderView(@NonNull Context context) {
        this(context, null);
    }

    public CalenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Uses the platform calendarViewStyle attribute as the default style when none is given.
        this(context, attrs, android.R.attr.calendarViewStyle);
    }

    public CalenderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_calendar_view, this, true);
        RelativeLayout contentView = findViewById(R.id.contentview);

        titleView = contentView.findViewById(R.id.date_title_center);
        titleView.setOnClickListener(new TitleClickListener(this));
        gridView = contentView.findViewById(R.id.grid_date);
        final Calendar currentCalendar = Calendar.getInstance();
        adapter = new CalendarAdapter(context, currentCalendar);
        if (currentCalendar!=null){
            int year = currentCalendar.get(Calendar.YEAR);
            int month = currentCalendar.get(Calendar.MONTH);
            adapter.setMonth(year, month);
            titleView.setText(formatYearMonth(currentCalendar));
            adapter.calendarView = this;
        }
        gridView.setAdapter(adapter);

        lastMonthButton = contentView.findViewById(R.id.iv_last_month);
        lastMonthButton.setOnClickListener(new PreviousMonthClickListener(this));

        nextMonthButton = contentView.findViewById(R.id.iv_next_month);
        nextMonthButton.setOnClickListener(new NextMonthClickListener(this));
        // Starts disabled because the view opens on the current month, and updateNextMonthEnabled
        // enables it only for earlier months.
        nextMonthButton.setEnabled(false);

        ProgressBar progressBar = contentView.findViewById(R.id.progressbar);

    }

    /**
     * Calendar.MONTH is zero based, so 1 is added and the result padded to two digits: index 0
     * becomes 01 and index 11 becomes 12. Locale.US keeps the digits ASCII on any device locale.
     */
    public static StringBuffer formatYearMonth(Calendar calendar){
        StringBuffer sb = new StringBuffer();
        sb.append(calendar.get(Calendar.YEAR))
                .append("-")
                .append(String.format(Locale.US, "%02d", calendar.get(Calendar.MONTH) + 1));
        return sb;
    }

    public final void updateNextMonthEnabled(Calendar calendar) {
        if (nextMonthButton != null) {
            Calendar currentCalendar = Calendar.getInstance();
            // This is the negation of (same year and month) OR (not before now), so it is true
            // only for months before the current one. With now in month 5, month 4 of the same
            // year gives true and month 5 gives false.
            boolean preEnable = !(currentCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                    && currentCalendar.get(Calendar.MONTH) + 1 == calendar.get(Calendar.MONTH) + 1
                    || !calendar.before(currentCalendar));
            if (nextMonthButton.isEnabled() != preEnable) {
                nextMonthButton.setEnabled(preEnable);
            }
        }
    }

    /**
     * 切换到当前月
     */
    public void setCurrentMonth(long millisecond) {
        if (adapter == null) {
            return;
        }
        Calendar currentMonth = adapter.currentMonth;
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(millisecond);
        // Returns early when the adapter already shows this year and month, so repeated times
        // within one month cost nothing.
        if (currentMonth != null && currentMonth.get(Calendar.YEAR) == current.get(Calendar.YEAR)
                && currentMonth.get(Calendar.MONTH) == current.get(Calendar.MONTH)) {
            return;
        }
        adapter.setMonth(current.get(Calendar.YEAR), current.get(Calendar.MONTH));
        titleView.setText(formatYearMonth(current));
        updateNextMonthEnabled(current);
    }

    /**
     * 更新遮罩
     */
    public void setMask(boolean[] mask){
        if (adapter == null || mask == null) {
            return;
        }
        // Counts the changed cells so the adapter redraws only when something changed.
        int change = 0;
        int[] oldMarkers = adapter.markers;

        int max = adapter.currentMonth.getActualMaximum(Calendar.DAY_OF_MONTH);

        for (int i =0; i < oldMarkers.length; i++){
            int newValue;
            // Day cells run from firstDayOffset for the month's day count, and all other cells are
            // cleared. With offset 3 and 30 days, cell 5 maps to realPosition 2 and reads mask[2].
            // Days past the end of a shorter mask get 0.
            if (i >= adapter.firstDayOffset && i < adapter.firstDayOffset + max) {
                int realPosition = i - adapter.firstDayOffset;
                newValue = mask.length - 1 >= realPosition && realPosition >= 0 ? (mask[realPosition] ? 1 : 0) : 0;
            } else {
                newValue = 0;
            }

            if (oldMarkers[i] != newValue) {
                change++;
                oldMarkers[i] = newValue;
                //如果数据有变化，则刷新该item的viewtype
                ArrayList dataList = adapter.items;
                if(dataList != null && i >= 0 && i <= dataList.size() - 1){
                    DateItem item = (DateItem) dataList.get(i);
                    // Marked days get view type 1 and unmarked days get view type 2.
                    item.viewType = oldMarkers[i] == 0 ? 2 : 1;
                }
            }
        }
        if (change > 0) {
            adapter.notifyDataSetChanged();
        }

    }

    public void setSelectedDate(long millisecond) {
        if (adapter == null) {
            return;
        }
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(millisecond);
        // Cloning the shown month keeps its time-of-day fields while the year, month and day come
        // from the given time. The result may lie outside the shown month.
        Calendar selected = (Calendar) adapter.currentMonth.clone();
        selected.set(current.get(Calendar.YEAR),
                current.get(Calendar.MONTH),
                current.get(Calendar.DAY_OF_MONTH));
        DateItem item = new DateItem();
        // A new item with view type 2 replaces any earlier selection; the grid's items list is
        // left untouched.
        item.viewType = 2;
        item.date = selected;
        adapter.selectedItem = item;
        adapter.notifyDataSetChanged();
    }


    public interface CalenderClickListener {

    }

    public void setClickLinstener(CalenderClickListener callback) {
        // The listener is not kept.
    }

}
