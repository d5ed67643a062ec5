/*
 * Checks that DateUtil turns the compact server time form into month-day and time text, and that a
 * time in any other form gives empty text and zero millis.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    @Test
    public void compactServerTimeIsShownAsMonthDayAndTime() {
        // The year is dropped from the output, while month, day, hour, minute and second each keep
        // two digits.
        assertEquals("12-16 08:30:15", DateUtil.formatCompactDateTime("20261216T083015"));
    }

    @Test
    public void unreadableTimeGivesEmptyTextAndZeroMillis() {
        assertEquals("", DateUtil.formatCompactDateTime("16.12.2026"));
        assertEquals(0L, DateUtil.parseCompactTimeMillis("16.12.2026"));
    }
}
