/*
 * Wheel selection listener that writes the chosen index into a TimeChooseYearMonthDayDialog. The
 * type given at construction decides which field is updated. Type 0 logs the index and sets
 * hourIndex.
 */
package playback.listeners;

import com.tellaza.pad.playback.ui.TimeChooseYearMonthDayDialog;

import ui.loopview.fling.ItemSelectListener;

public final class WheelChangeListener implements ItemSelectListener {
    public final int type;
    public final TimeChooseYearMonthDayDialog dialog;

    public WheelChangeListener(TimeChooseYearMonthDayDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onItemSelected(int index) {
        switch (type) {
            case 0:
                android.support.v4.media.OneLineHelpers.logDebug(index, "hour_wheel,index ==", "TimeChooseYearMonthDayDialog");
                dialog.hourIndex = index;
                break;
            // Every type other than 0 lands here, so types 1 and 2 alike set minuteIndex.
            default:
                dialog.minuteIndex = index;
        }
    }
}
