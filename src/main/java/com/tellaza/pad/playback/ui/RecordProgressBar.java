/*
 * A seek bar for recording playback that maps play position to whole seconds of progress and
 * reports time text, end time, tracking start/stop and progress changes to one ProgressListener.
 * It works in absolute mode when both absolute start and end times (milliseconds) are non-zero:
 * progress is then seconds since the start, and the text is wall-clock HH:mm:ss. Otherwise it
 * works in relative mode, where the text comes from formatTime. Touch drags and D-pad left/right
 * both set tracking, which makes setCurrentTime do nothing. After a user move of more than 2,
 * seekProgress holds the target, and external updates far from it are dropped until one comes
 * within 2 of it.
 */
package com.tellaza.pad.playback.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.util.Logger;

import playback.listeners.ProgressBarHandler;
import playback.listeners.ProgressEvent;

public class RecordProgressBar extends AppCompatSeekBar implements ProgressEvent, SeekBar.OnSeekBarChangeListener {

    /**
     * True while the user drags or holds an arrow key; setCurrentTime ignores updates during that
     * time.
     */
    public boolean tracking = false;
    /**
     * Used only when no absolute times are set: true makes setCurrentTime take its value as
     * progress directly, false treats it as a fraction scaled by 100000.
     */
    public boolean hlsHeaderRecord = false;
    public int progress = 0;
    /**
     * Progress when the current gesture began; the gesture only counts as a seek if its end
     * differs from this by more than 2.
     */
    public int startProgress = 0;
    /**
     * Milliseconds since the epoch; zero on either absolute field means relative mode is used.
     */
    public long absoluteEndTime;
    public long absoluteStartTime;

    public ProgressListener listener;

    /**
     * In seconds; formatTime renders these as elapsed time.
     */
    public long relativeStartTime;
    public long relativeEndTime;

    public SimpleDateFormat timeFormat;
    public ProgressBarHandler progressHandler;
    /**
     * Target of the last user seek still awaiting playback; 0 means none, so a seek to position 0
     * is never guarded.
     */
    public int seekProgress;
    public boolean keyProgressChanging = false;


    /**
     * Stores the start and pushes it as non-user time text; unlike the end setter, it does not
     * touch max.
     */
    public void setRelativeStartTime(long relativeStartTime) {
        this.relativeStartTime = relativeStartTime;

        if (listener != null) {
            listener.onTimeTextChanged(this, formatTime(relativeStartTime), false);
        }
    }

    public void setRelativeEndTime(long relativeEndTimeTime) {
        this.relativeEndTime = relativeEndTimeTime;
        // The bar then spans 0 to the end in seconds; the long is narrowed to int.
        setMax((int) relativeEndTimeTime);

        if (listener != null) {
            listener.onEndTimeChanged(this, formatTime(relativeEndTimeTime));
        }
    }

    public RecordProgressBar(Context context) {
        super(context);
        initState();
    }

    public RecordProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initState();
    }

    public RecordProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initState();
    }

    /**
     * Renders seconds as HH:mm:ss with hours taken modulo one day: 3725 gives 01:02:05, and 90000
     * gives 01:00:00 because 90000 % 86400 = 3600.
     */
    public static String formatTime(long seconds) {
        long hour = (seconds % (60 * 60 * 24)) / (60 * 60);
        long minute = (seconds % (60 * 60)) / 60;
        long second = seconds % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * Called by every constructor. It uses the default locale and time zone for wall-clock text,
     * and registers the bar as its own change listener so touch events come back through the
     * callbacks below.
     */
    public final void initState() {
        timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        progressHandler = new ProgressBarHandler(this);
        setOnSeekBarChangeListener(this);
    }

    public void setRecordProgressBarListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * setAbsoluteEndTime reads absoluteStartTime, so the start must be set first.
     */
    public void setAbsoluteStartTime(long time) {
        absoluteStartTime = time;
        String curentTime = timeFormat.format(new Date(time));
        if (listener != null) listener.onTimeTextChanged(this, curentTime, false);
    }

    public void setAbsoluteEndTime(long time) {
        absoluteEndTime = time;
        // Converts the millisecond span to seconds for max: a start of 10:00:00 and an end of
        // 10:30:00 give 1800.
        int relativeEndTime = (int) ((time - absoluteStartTime) / 1000);
        setMax(relativeEndTime);
        String endTimeText = timeFormat.format(new Date(time));
        if (listener != null) listener.onEndTimeChanged(this, endTimeText);
    }

    public void setSupportTouchable(boolean touchable) {
    }

    public void setCanTouchable(boolean touchable) {
    }

    public void setHlsHeaderRecord(boolean hlsHeaderRecord) {
        this.hlsHeaderRecord = hlsHeaderRecord;
    }

    /**
     * In absolute mode time is seconds since the epoch. In relative mode it is progress scaled by
     * 100000 or, for HLS, progress as is.
     */
    public void setCurrentTime(long time) {
        if (!tracking) {
            int progress = 0;
            if (absoluteStartTime != 0 && absoluteEndTime != 0) {
                // Example: a start of 1,000,000,000 ms is 1,000,000 s, so a time of 1,000,065
                // gives progress 65.
                time -= (absoluteStartTime / 1000);
                progress = (int) time;
            } else if (!hlsHeaderRecord) {
                // Example: time 50000 is a fraction of 0.5; with a relative span of 600 s,
                // progress becomes 300.
                double progressLen = time * 1.0 / 100000.0;
                long totalLen = relativeEndTime - relativeStartTime;
                progress = (int) ((progressLen) * totalLen);
            } else {
                progress = (int) time;
            }
            // While a seek is pending, updates more than 2 away are dropped. The first one within
            // 2 clears the guard and cancels delayed message 1. For a seek to 120, an update of 95
            // is dropped and 121 is accepted.
            if (seekProgress > 0) {
                if (Math.abs(progress - seekProgress) > 2) {
                    return;
                } else {
                    seekProgress = 0;
                    progressHandler.removeMessages(1);
                }
            }
            setProgress(progress);
            notifyProgress(progress, false);
        }
    }

    /**
     * The listener always gets time text for the current mode and then onProgressChanged2 with the
     * raw progress.
     */
    public final void notifyProgress(int progress, boolean fromUser) {
        Logger.debug("357112", "progress:" + progress + "，fromUser：" + fromUser + "，mAbsoluteStartTime：" + absoluteStartTime + "，mAbsoluteEndTime：" + absoluteEndTime
                + "，mProgress：" + this.progress + "，mSeekProgress：" + seekProgress + "，mStartProgress：" + startProgress);
        if (absoluteStartTime != 0 && absoluteEndTime != 0) {
            // Adds progress seconds to the start in seconds, then converts back to milliseconds
            // for the wall-clock format.
            long showTime = absoluteStartTime / 1000 + progress;
            String time = timeFormat.format(new Date(showTime * 1000));
            if (listener != null) {
                listener.onTimeTextChanged(this, time, fromUser);
            }
        } else if (listener != null) {
            listener.onTimeTextChanged(this, formatTime(progress), fromUser);
        }
        if (listener != null) listener.onProgressChanged2(this, progress, fromUser);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        final int keyCode = event.getKeyCode();
        // Set true for any arrow-key event and false for any other key; a handled release clears
        // it again.
        keyProgressChanging = (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT);
        Logger.debug("357112", "isChangeProgress1：" + (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT));
        Logger.debug("357112", "isChangeProgress2：" + event.isLongPress());
        Logger.debug("357112", "isChangeProgress：" + keyProgressChanging );
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // Only the first, non-repeated key-down records the start, so holding the key
                // keeps the original position.
                if (event.getRepeatCount() == 0) {
                    startProgress = getProgress();
                }
                // Arrow key-downs still fall through to super.dispatchKeyEvent, which moves the
                // bar by the key increment.
                tracking = true;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            // Arrow key-ups are consumed here and never reach super. The release mirrors a touch
            // gesture by firing onTrackingStart and onTrackingStop back to back.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                Logger.debug("seek", "onStopTrackingTouch: ");
                tracking = false;
                progress = getProgress();
                if(listener!=null) {
                    listener.onTrackingStart(this);
                    listener.onTrackingStop(this, progress);

                    // Same seek guard as onStopTrackingTouch; it is armed only when a listener is
                    // set.
                    if (Math.abs(progress - startProgress) > 2) {
                        seekProgress = progress;
                        progressHandler.removeMessages(1);
                        // progressHandler receives message 1 three seconds later; any earlier
                        // pending copy is removed first.
                        progressHandler.sendEmptyMessageDelayed(1, 3000);
                    }
                }
                keyProgressChanging = false;
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls arrive with fromUser false and are ignored here;
        // setCurrentTime notifies on its own.
        if (fromUser) {
            if (!tracking) {
                // Outside a gesture, the last committed progress serves as the start for the
                // seek-distance check.
                startProgress = this.progress;
            }
            this.progress = progress;
            notifyProgress(progress, fromUser);
        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        startProgress = seekBar.getProgress();
        tracking = true;

        if (listener != null) {
            listener.onTrackingStart(this);
        }
    }

    @Override
    @SensorsDataInstrumented
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Logger.debug("seek", "onStopTrackingTouch: ");
        tracking = false;
        progress = seekBar.getProgress();

        if (listener != null) {
            listener.onTrackingStop(this, progress);

            if (Math.abs(progress - startProgress) > 2) {
                seekProgress = progress;
                progressHandler.removeMessages(1);
                progressHandler.sendEmptyMessageDelayed(1, 3000);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    @Override
    public void setKeyProgressIncrement(int incrementVal) {
        // Any value becomes 8 or -8, and zero becomes 8, so each arrow press steps eight seconds
        // of progress.
        incrementVal = incrementVal < 0 ? -8 : 8;
        super.setKeyProgressIncrement(incrementVal);
    }

    /**
     * Callbacks receive this bar typed as ProgressEvent.
     */
    public interface ProgressListener {
        void onTimeTextChanged(ProgressEvent progressBar, String timeText, boolean fromUser);

        void onEndTimeChanged(ProgressEvent progressBar, String timeText);

        void onTrackingStart(ProgressEvent progressBar);

        void onTrackingStop(ProgressEvent progressBar, int newPosition);

        void onProgressChanged2(ProgressEvent progressBar, int newPosition, boolean fromUser);
    }
}
