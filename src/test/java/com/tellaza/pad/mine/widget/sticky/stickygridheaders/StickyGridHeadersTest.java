/*
 * Checks StickyGridHeadersBaseAdapterWrapper and StickyGridHeadersGridView with Files, a fixed
 * adapter of eight files in two header groups. The wrapper is asked directly how grid positions
 * map to headers, header fillers, files and row fillers at four columns. The grid view test checks
 * that a click on a file cell reaches the listener with the file's own adapter position. It also
 * checks that a click on a header cell reaches no listener.
 */
package com.tellaza.pad.mine.widget.sticky.stickygridheaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The local files' grid: each day starts a row with its header, the rest of that row and of the
 * day's last row stay empty, and a click reaches the page with the file's own position.
 */
@RunWith(RobolectricTestRunner.class)
public class StickyGridHeadersTest {

    /** Files 0-2 taken on one day, files 3-7 on the next. */
    static final class Files extends BaseAdapter implements StickyGridHeadersAdapter {
        @Override
        public long getHeaderId(int position) {
            // Files 0-2 get id 1 and files 3-7 get id 2; moving this cut-off or the count shifts
            // every expected position in the first test.
            return position < 3 ? 1 : 2;
        }

        @Override
        public View getHeaderView(int position, View convertView) {
            TextView header = new TextView(RuntimeEnvironment.getApplication());
            header.setText("day " + getHeaderId(position));
            return header;
        }

        @Override
        public int getCount() {
            return 8;
        }

        @Override
        public Object getItem(int position) {
            return "file" + position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return new TextView(parent.getContext());
        }
    }

    @Test
    public void eachDayStartsARowWithItsHeader() {
        StickyGridHeadersBaseAdapterWrapper grid = new StickyGridHeadersBaseAdapterWrapper(new Files());
        grid.setNumColumns(4);

        // header row + one row of 3 files, header row + two rows for 5 files
        assertEquals(20, grid.getCount());
        // With four columns: 0-3 are day one's header and three header fillers, 4-6 files 0-2, 7 a
        // filler, 8-11 day two's header row, 12-15 files 3-6, 16 file 7 and 17-19 fillers, making
        // 20.
        assertEquals(StickyGridHeadersBaseAdapterWrapper.POSITION_HEADER, grid.translatePosition(0).position);
        assertEquals(StickyGridHeadersBaseAdapterWrapper.POSITION_HEADER_FILLER, grid.translatePosition(3).position);
        assertEquals(2, grid.translatePosition(6).position);
        assertEquals(StickyGridHeadersBaseAdapterWrapper.POSITION_FILLER, grid.translatePosition(7).position);
        assertEquals(StickyGridHeadersBaseAdapterWrapper.POSITION_HEADER, grid.translatePosition(8).position);
        // header is the 0-based index of the day group, so the second day gives 1.
        assertEquals(1, grid.translatePosition(8).header);
        assertEquals(3, grid.translatePosition(12).position);
        assertEquals(7, grid.translatePosition(16).position);
        assertEquals("file7", grid.getItem(16));
        // Header cells are disabled, while file cells are enabled.
        assertFalse(grid.isEnabled(8));
        assertTrue(grid.isEnabled(12));
    }

    @Test
    public void clickOnAFileGivesItsOwnPositionAndHeadersAreNotPassedOn() {
        StickyGridHeadersGridView view = new StickyGridHeadersGridView(RuntimeEnvironment.getApplication());
        view.setNumColumns(4);
        view.setAdapter(new Files());
        // An array lets the lambda write the clicked position.
        int[] clicked = {-1};
        view.setOnItemClickListener((parent, v, position, id) -> clicked[0] = position);

        // Grid position 13 is file 4, one past file 3 at 12.
        view.performItemClick(null, 13, 13);
        assertEquals(4, clicked[0]);

        clicked[0] = -1;
        // Position 8 is day two's header, so the listener is not called and the value stays -1.
        view.performItemClick(null, 8, 8);
        assertEquals(-1, clicked[0]);
    }
}
