/*
 * An image view that always measures as a square. Whatever width the parent offers becomes an
 * exact width and an equal exact height, so the image fills a width-by-width box regardless of the
 * height spec it receives.
 */
package com.tellaza.pad.playback.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class RatioImageViewNew extends AppCompatImageView {

    public RatioImageViewNew(Context context) {
        super(context);
    }

    public RatioImageViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImageViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        // The ratio width*1.0f/1.0f is 1:1, so a 300px width yields a 300px height.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.round(width * 1.0f / 1.0f), View.MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
