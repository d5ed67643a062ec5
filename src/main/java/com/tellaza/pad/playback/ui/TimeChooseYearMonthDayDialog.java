package com.tellaza.pad.playback.ui;

import androidx.fragment.app.DialogFragment;

/**
 * Day / hour / minute picker. Its wheels report through WheelChangeListener (hour, minute) and
 * TypedCallback kind 12 (day), which store the chosen indexes here.
 */
public class TimeChooseYearMonthDayDialog extends DialogFragment {
    public int mDayListCurrentIndex;
    public int hourIndex;
    public int minuteIndex;
}
