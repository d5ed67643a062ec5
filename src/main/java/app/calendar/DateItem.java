/*
 * Holds one calendar cell's date and view type, with equality based only on year, month and day,
 * so cells for the same day match whatever their time.
 */
package app.calendar;

import androidx.annotation.Nullable;

import java.util.Calendar;

public final class DateItem {
    public Calendar date;
    public int viewType;

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (obj != null && (obj instanceof DateItem)) {
            Calendar otherDate = ((DateItem) obj).date;
            Calendar ownDate = this.date;
            if (otherDate != null && ownDate != null && otherDate.get(Calendar.YEAR) == ownDate.get(Calendar.YEAR) && otherDate.get(Calendar.MONTH) == ownDate.get(Calendar.MONTH) && otherDate.get(Calendar.DAY_OF_MONTH) == ownDate.get(Calendar.DAY_OF_MONTH)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Calendar calendar = this.date;
        if (calendar == null) {
            return 0;
        }
        // Built from the same three fields as equals, so equal items hash alike; a null date
        // hashes to 0.
        return (((calendar.get(Calendar.YEAR) * 31) + calendar.get(Calendar.MONTH)) * 31) + calendar.get(Calendar.DAY_OF_MONTH);
    }
}
