/*
 * Measures a GridView at the full height of all its rows instead of at the height limit given by
 * its parent.
 */
package com.lc.lib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class GridViewFit extends GridView {
    public GridViewFit(Context context) {
        super(context);
    }

    public GridViewFit(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public GridViewFit(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two
        // bits store the mode. AT_MOST with that size lets GridView add up the heights of all its
        // rows.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
