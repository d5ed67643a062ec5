/*
 * Reads interval, animation duration, text size, text colour and direction from XML attributes,
 * overriding the field defaults when present, and applies the interval to the ViewFlipper's
 * automatic flipping. The notice list is held by reference through setNotices and getNotices.
 * getPosition reports the displayed child's Integer tag.
 */
package com.lc.lib.ui.widget;

import com.lc.lib.ui.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ViewFlipper;


import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {

    /**
     * Milliseconds, passed to setFlipInterval at the end of the constructor.
     */
    public int interval = 2000;
    public int animDuration = 1000;
    public int textSize = 14;//sp
    /**
     * ARGB value for opaque white.
     */
    public int textColor = 0xffffffff;

    public int direction = DIRECTION_BOTTOM_TO_TOP;
    private static final int DIRECTION_BOTTOM_TO_TOP = 0;

    /**
     * setNotices stores the caller's list itself, so later changes to that list are visible here.
     */
    public List<? extends CharSequence> notices = new ArrayList<>();

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        @SuppressLint("CustomViewStyleable") TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, 0, 0);
        interval = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvInterval, interval);
        if (typedArray.hasValue(R.styleable.MarqueeViewStyle_mvAnimDuration)) {
            animDuration = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvAnimDuration, animDuration);
        }
        typedArray.getBoolean(R.styleable.MarqueeViewStyle_mvSingleLine, false);

        if (typedArray.hasValue(R.styleable.MarqueeViewStyle_mvTextSize)) {
            // getDimension returns pixels. Dividing by scaledDensity and adding 0.5 rounds the
            // value to sp; for example, 42px at scaledDensity 3 gives 14.
            textSize = (int) typedArray.getDimension(R.styleable.MarqueeViewStyle_mvTextSize, textSize);
            textSize = (int) (textSize / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
        }
        textColor = typedArray.getColor(R.styleable.MarqueeViewStyle_mvTextColor, textColor);
        typedArray.getInt(R.styleable.MarqueeViewStyle_mvGravity, 0);
        if (typedArray.hasValue(R.styleable.MarqueeViewStyle_mvDirection)) {
            direction = typedArray.getInt(R.styleable.MarqueeViewStyle_mvDirection, direction);
        }
        typedArray.recycle();
        // Of the values read above, only the interval is applied to the flipper here.
        setFlipInterval(interval);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    }

    public int getPosition() {
        // The displayed child must carry an Integer tag; a missing tag fails when the null is
        // unboxed.
        return (Integer) getCurrentView().getTag();
    }

    public List<? extends CharSequence> getNotices(){
        return notices;
    }

    public void setNotices(List<? extends CharSequence> notices) {
        this.notices = notices;
    }

    public interface OnItemClickListener {
    }
}
