package com.tellaza.pad.playback.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Playback tool bar: start time, the record progress bar and end time in one row. The bar reports
 * to the listener set with setMProgressBarListener, which writes the time texts.
 */
public class PlaybackVerticalProgressBar extends LinearLayout {
    public final TextView startTimeText;
    public final RecordProgressBar recordProgressBar;
    public final TextView endTimeText;

    public PlaybackVerticalProgressBar(Context context) {
        this(context, null);
    }

    public PlaybackVerticalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        startTimeText = new TextView(context);
        startTimeText.setTextColor(0xFFFFFFFF);
        startTimeText.setText("00:00:00");
        recordProgressBar = new RecordProgressBar(context);
        endTimeText = new TextView(context);
        endTimeText.setTextColor(0xFFFFFFFF);
        endTimeText.setText("00:00:00");
        addView(startTimeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(recordProgressBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(endTimeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMProgressBarListener(RecordProgressBar.ProgressListener listener) {
        recordProgressBar.setRecordProgressBarListener(listener);
    }

    /** A bar that is not touchable takes neither touches nor D-pad seeks. */
    public void setTouchable(boolean touchable) {
        recordProgressBar.setEnabled(touchable);
        recordProgressBar.setFocusable(touchable);
    }

    /** Back to the start: no progress and both times zero. */
    public void reset() {
        recordProgressBar.setProgress(0);
        startTimeText.setText("00:00:00");
        endTimeText.setText("00:00:00");
    }

    public void setRelativeStartTime(long time) {
        recordProgressBar.setRelativeStartTime(time);
    }

    public void setRelativeEndTime(long time) {
        recordProgressBar.setRelativeEndTime(time);
    }

    public void setRelativeEndTime(int time) {
        recordProgressBar.setRelativeEndTime(time);
    }

    public void setAbsoluteStartTime(long time) {
        recordProgressBar.setAbsoluteStartTime(time);
    }

    public void setAbsoluteEndTime(long time) {
        recordProgressBar.setAbsoluteEndTime(time);
    }

    public void setCurrentTime(long time) {
        recordProgressBar.setCurrentTime(time);
    }

    public void setProgress(int progress) {
        recordProgressBar.setProgress(progress);
    }

    /** Shows the current progress again, with its time text. */
    public void refresh() {
        recordProgressBar.notifyProgress(recordProgressBar.getProgress(), false);
        invalidate();
    }
}
