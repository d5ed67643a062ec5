/*
 * Shows a duration as HH:MM:SS, with optional prefix and suffix text joined by single spaces. The
 * start time comes from the timeMilliSeconds XML attribute or from setTime, which creates and
 * starts a CountDownTask and renders the start value. updateText reads only the hours, minutes and
 * seconds fields, so updateFromMillis must fill them before the text is rebuilt.
 */
package com.lc.lib.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lc.lib.ui.R;

public class CountDownTimerView extends TextView {

    public static final int DEFAULT_FLAG = 0;

    public long hours = 0;
    public long minutes = 0;
    public long seconds = 0;
    public long timeMillis= 0L;

    public CountDownTask timer;
    public CharSequence prefixText;
    public CharSequence suffixText;

    public CountDownTimerView(Context context) {
        this(context, null);
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountDownTimerView, defStyleAttr, DEFAULT_FLAG);
        if (typedArray != null) {
            prefixText = typedArray.getString(R.styleable.CountDownTimerView_prefixText);
            suffixText = typedArray.getString(R.styleable.CountDownTimerView_suffixText);

            String timeString = typedArray.getString(R.styleable.CountDownTimerView_timeMilliSeconds);
            // The attribute is parsed only when it is non-empty and all digits, so values such as
            // "-5" or "1.5" leave the time at zero.
            if (!TextUtils.isEmpty(timeString) &&
                    TextUtils.isDigitsOnly(timeString)) {
                timeMillis = Long.parseLong(typedArray.getString(R.styleable.CountDownTimerView_timeMilliSeconds));

                setTime(timeMillis);

                // setTime has just created and started a task, and this cancels and restarts that
                // same instance.
                CountDownTimer countDownTimer = this.timer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.start();
                }
            }

            typedArray.recycle();
        }
        // Runs even without a time attribute, so the view then shows "00:00:00".
        updateText();
    }

    /**
     * Values 0 to 9 get a leading zero, so 5 becomes "05"; negatives and values of 10 or more,
     * such as 123, stay as they are.
     */
    public static String padTime(long time) {
        return time >= 0 && time < 10 ? "0"+ time : String.valueOf(time);
    }

    public final void updateFromMillis(long time) {
        // Integer division truncates, so 3,725,999 ms gives 3725 s and 62 min, which yields
        // seconds 5, minutes 2 and hours 1, shown as "01:02:05". Hours never wrap at 24.
        long totalSeconds = time / 1000;
        long totalMinutes = totalSeconds / 60;

        seconds = totalSeconds % 60;
        minutes = totalMinutes % 60;

        hours = totalMinutes / 60;

        updateText();
    }

    public final void updateText() {
        StringBuffer stringBuffer = new StringBuffer();

        // A null or empty prefix or suffix adds neither its text nor its separating space.
        if (!TextUtils.isEmpty(prefixText)) {
            stringBuffer.append(prefixText);
            stringBuffer.append(" ");
        }

        stringBuffer.append(padTime(hours));
        stringBuffer.append(":");
        stringBuffer.append(padTime(minutes));
        stringBuffer.append(":");
        stringBuffer.append(padTime(seconds));

        if (!TextUtils.isEmpty(suffixText)) {
            stringBuffer.append(" ");
            stringBuffer.append(suffixText);
        }

        setText(stringBuffer);
    }

    public void setPrefixText(CharSequence prefixText) {
        this.prefixText = prefixText;
        updateText();
    }

    public void setSuffixText(CharSequence suffixText) {
        this.suffixText = suffixText;
        updateText();
    }

    public void setTime(long timeMillis) {
        this.timeMillis = timeMillis;
        // Each call builds a new task and overwrites the timer field.
        timer = new CountDownTask(this, this.timeMillis);
        timer.start();
        updateFromMillis(timeMillis);
    }

    public interface OnTimerListener {
    }

    public void setOnTimerListener(OnTimerListener listener) {
    }
}
