/*
 * Replaces the parent's height limit with a very large AT_MOST spec, so the ListView measures its
 * height from its rows instead of being clipped to the space the parent offers.
 */
package com.lc.lib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewFit extends ListView {
    public ListViewFit(Context context) {
        super(context);
    }

    public ListViewFit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewFit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
