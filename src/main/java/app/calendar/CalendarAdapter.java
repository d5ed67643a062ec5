/*
 * Supplies the cells of a month grid to an Android adapter view. The first seven positions are
 * weekday header cells. The remaining positions map, by subtracting seven, onto a fixed list of 42
 * DateItem cells that starts on the Sunday on or before the 1st of the shown month. The
 * constructor and setMonth both rebuild that list from currentMonth and the first-day offset, and
 * countWeeks limits how many rows getCount exposes. getView draws each day from its date, today
 * and selectedItem, and tags it with its position. onClick turns that tag back into the selected
 * item and then refreshes the grid.
 */
package app.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.view.view.common_view.widget.calendarview.CalenderView;
import com.tellaza.base.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public final class CalendarAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Clicks do nothing while this is null; onClick also reaches the adapter through it.
     */
    public CalenderView calendarView;
    public final Context context;
    /**
     * Number of cells before the 1st of the month, computed as DAY_OF_WEEK minus one with Sunday
     * as 0; a month starting on a Wednesday gives 3.
     */
    public int firstDayOffset;
    public final LayoutInflater inflater;
    public final Calendar currentMonth;
    /**
     * Holds 42 DateItem entries after construction or setMonth, six rows of seven, which covers
     * the largest row count countWeeks can return.
     */
    public final ArrayList items = new ArrayList();
    public final Calendar today;
    public final String[] weekNames;
    public int weekCount;
    public final int[] markers = new int[42];
    /**
     * Last clicked day; drawing compares it with DateItem.equals, so only its year, month and day
     * matter.
     */
    public DateItem selectedItem;

    public CalendarAdapter(Context context, Calendar calendar) {
        this.context = context;
        this.weekNames = new String[]{context.getResources().getString(R.string.device_manager_sun), context.getResources().getString(R.string.device_manager_mon), context.getResources().getString(R.string.device_manager_tue), context.getResources().getString(R.string.device_manager_wed), context.getResources().getString(R.string.device_manager_thu), context.getResources().getString(R.string.device_manager_fri), context.getResources().getString(R.string.device_manager_sat)};
        this.inflater = LayoutInflater.from(context);
        // Cloning keeps the later set and add calls from changing the caller's Calendar; a null
        // argument falls back to the current date.
        Calendar calendar2 = calendar == null ? Calendar.getInstance() : (Calendar) calendar.clone();
        this.today = (Calendar) Calendar.getInstance().clone();
        this.currentMonth = (Calendar) calendar2.clone();
        this.weekCount = countWeeks(this.currentMonth);
        // Moves the copy to the 1st of the same month, keeping its time of day, so DAY_OF_WEEK
        // yields the offset of the first cell.
        calendar2.set(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), 1);
        this.firstDayOffset = calendar2.get(Calendar.DAY_OF_WEEK) - 1;
        for (int i = 0; i < 42; i++) {
            DateItem dateItem = new DateItem();
            dateItem.viewType = 2;
            Calendar cellDate = (Calendar) calendar2.clone();
            // Cell i lies i minus offset days from the 1st: with offset 3, cells 0 to 2 are the
            // last days of the previous month and cell 3 is the 1st.
            cellDate.add(Calendar.DAY_OF_MONTH, i - this.firstDayOffset);
            dateItem.date = cellDate;
            this.items.add(dateItem);
        }
    }

    /**
     * Adds the leading blank cells to the month's day count and rounds up to whole weeks. A 31-day
     * month starting on Saturday gives 6 + 31 = 37 cells, so 5 weeks plus one, 6. A 28-day
     * February starting on Sunday gives exactly 4.
     */
    public static int countWeeks(Calendar calendar) {
        Calendar firstOfMonth = calendar == null ? Calendar.getInstance() : (Calendar) calendar.clone();
        firstOfMonth.set(Calendar.DAY_OF_MONTH, 1);
        int offset = firstOfMonth.get(Calendar.DAY_OF_WEEK) - 1;
        int cellCount = firstOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH) + offset;
        if (cellCount % 7 == 0) {
            return cellCount / 7;
        }
        return (cellCount / 7) + 1;
    }

    public final void setMonth(int year, int month) {
        this.items.clear();
        Arrays.fill(this.markers, 0);
        // Month is zero-based as in Calendar, and day 1 makes currentMonth the 1st, which the
        // offset and cell dates rely on.
        this.currentMonth.set(year, month, 1);
        this.firstDayOffset = this.currentMonth.get(Calendar.DAY_OF_WEEK) - 1;
        for (int i = 0; i < 42; i++) {
            DateItem dateItem = new DateItem();
            dateItem.viewType = 2;
            Calendar cellDate = (Calendar) this.currentMonth.clone();
            cellDate.add(Calendar.DAY_OF_MONTH, i - this.firstDayOffset);
            dateItem.date = cellDate;
            this.items.add(dateItem);
        }
        this.weekCount = countWeeks(this.currentMonth);
        notifyDataSetChanged();
    }

    public final int getCount() {
        // One header row plus the month's rows: a 5-week month yields 42 positions, 7 headers and
        // 35 days, so the last 7 items go unshown.
        return (this.weekCount + 1) * 7;
    }

    public final Object getItem(int position) {
        ArrayList arrayList = this.items;
        if (arrayList != null) {
            if (arrayList.size() > 0) {
                // Positions 0 to 6 are headers and return null; day positions map to index
                // position minus 7.
                int index = position - 7;
                if (index >= 0 && index <= arrayList.size() - 1) {
                    return arrayList.get(index);
                }
            }
        }
        return null;
    }

    public final long getItemId(int position) {
        return position;
    }

    public final int getItemViewType(int position) {
        int index = position - 7;
        // Headers and positions outside the list get type 0; day positions take their item's type,
        // which every item built here sets to 2.
        if (index >= 0 || position < 0) {
            ArrayList arrayList = this.items;
            if (arrayList != null && arrayList.size() > 0 && index >= 0 && index <= arrayList.size() - 1) {
                return ((DateItem) arrayList.get(index)).viewType;
            }
        }
        return 0;
    }

    public final int getViewTypeCount() {
        // One count per type 0, 1 and 2, so a recycled view is only handed back for a cell of the
        // same type and its tag holds the matching ViewHolder.
        return 3;
    }

    public final View getView(int position, View view, ViewGroup viewGroup) {
        int itemViewType = getItemViewType(position);
        Context context = this.context;
        boolean isToday = false;
        ViewHolder viewHolder;
        if (view == null) {
            if (itemViewType == 0) {
                viewHolder = new ViewHolder();
                view = this.inflater.inflate(R.layout.item_layout_calendar_weekbar, null);
                // 50 dp converted to pixels and rounded: at density 2.0 this is 100.5, truncated
                // to 100.
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((context.getResources().getDisplayMetrics().density * 50.0f) + 0.5f)));
                viewHolder.textView = (TextView) view.findViewById(R.id.txt_weekName);
            } else {
                viewHolder = new ViewHolder();
                View inflate = this.inflater.inflate(R.layout.item_layout_calendar_day, null);
                inflate.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((50.0f * context.getResources().getDisplayMetrics().density) + 0.5f)));
                viewHolder.rootLayout = (RelativeLayout) inflate.findViewById(R.id.root_layout);
                viewHolder.textView = (TextView) inflate.findViewById(R.id.txt_dateName);
                viewHolder.imageView = (ImageView) inflate.findViewById(R.id.img_pic);
                view = inflate;
            }
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        if (itemViewType == 0) {
            // Position equals the index into weekNames, which runs Sunday to Saturday like the
            // cell columns.
            viewHolder.textView.setText(this.weekNames[position]);
        } else if (itemViewType == 1 || itemViewType == 2) {
            // A recycled view may still carry the selected background, so it is cleared first.
            viewHolder.rootLayout.setBackgroundResource(0);
            // onClick reads this position to find the clicked item.
            viewHolder.rootLayout.setTag(R.id.calendar_view_item_position, Integer.valueOf(position));
            viewHolder.rootLayout.setOnClickListener(this);
            ArrayList arrayList = this.items;
            int index = position - 7;
            Calendar calendar = ((DateItem) arrayList.get(index)).date;
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            Calendar now = Calendar.getInstance();
            if (now.get(Calendar.YEAR) != calendar.get(Calendar.YEAR) || now.get(Calendar.MONTH) + 1 != calendar.get(Calendar.MONTH) + 1 || now.get(Calendar.DAY_OF_MONTH) != calendar.get(Calendar.DAY_OF_MONTH)) {
                calendar.before(now);
            }
            // Days from neighbouring months stay in the grid but are invisible, keeping their
            // space so columns stay under their headers.
            if (calendar.get(Calendar.MONTH) != this.currentMonth.get(Calendar.MONTH)) {
                viewHolder.textView.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.textView.setVisibility(View.VISIBLE);
                // Colour, background and dot are reset before the checks below because a recycled
                // view may hold another day's values.
                viewHolder.textView.setTextColor(context.getResources().getColor(R.color.c43));
                viewHolder.textView.setBackgroundResource(0);
                viewHolder.imageView.setImageResource(0);
                // Type 1 marks a day with a record and draws a dot, white on the selected day and
                // red otherwise.
                boolean hasRecord = itemViewType == 1;
                boolean selected = ((DateItem) arrayList.get(index)).equals(this.selectedItem);
                if (dayOfMonth == this.today.get(Calendar.DAY_OF_MONTH) && calendar.get(Calendar.MONTH) == this.today.get(Calendar.MONTH) && calendar.get(Calendar.YEAR) == this.today.get(Calendar.YEAR)) {
                    isToday = true;
                }
                if (hasRecord) {
                    viewHolder.imageView.setImageResource(selected ? R.drawable.point_white : R.drawable.point_red);
                }
                if (isToday) {
                    viewHolder.textView.setTextColor(context.getResources().getColor(R.color.c10));
                }
                // Runs after the today colour, so a selected today shows the normal colour on the
                // selected background.
                if (selected) {
                    viewHolder.textView.setTextColor(context.getResources().getColor(R.color.c43));
                }
                if (selected) {
                    viewHolder.rootLayout.setBackgroundResource(R.drawable.calendarview_day_with_record_bg);
                }
            }
            viewHolder.textView.setText("" + dayOfMonth);
        }
        return view;
    }

    @SensorsDataInstrumented
    public final void onClick(View view) {
        // Clicks are dropped while calendarView is null or the view is disabled; the tracking call
        // at the end still runs for them.
        if (this.calendarView != null && view.isEnabled()) {
            int position = (Integer) view.getTag(R.id.calendar_view_item_position);
            int index = position - 7;
            if (index >= 0) {
                this.selectedItem = (DateItem) this.items.get(index);
                CalenderView calendarView = this.calendarView;
                // The item is fetched again through the adapter held by calendarView, and the
                // change below is made on that item's own Calendar.
                Object item = calendarView.adapter.getItem(position);
                if (item != null) {
                    Calendar date = ((DateItem) item).date;
                    if (date != null) {
                        CalendarAdapter adapter = calendarView.adapter;
                        // Clear the time of day for a date of the shown month
                        if (date.get(Calendar.MONTH) == adapter.currentMonth.get(Calendar.MONTH)) {
                            date.set(Calendar.HOUR_OF_DAY, 0);
                            date.set(Calendar.MINUTE, 0);
                            date.set(Calendar.SECOND, 0);
                            date.set(Calendar.MILLISECOND, 0);
                        }
                    }
                }
                // Redraws so the selected background and colour move to the new day.
                notifyDataSetChanged();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static final class ViewHolder {
        public ImageView imageView;
        public RelativeLayout rootLayout;
        public TextView textView;
    }
}
