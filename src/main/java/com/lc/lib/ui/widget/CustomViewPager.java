/*
 * Lets paging be switched off and sizes its height to the tallest page. While noScroll is set,
 * scrollTo does nothing and no touch is intercepted, so swipes fall through to the page content.
 * onMeasure measures every current child with unbounded height and then fixes the pager height to
 * the largest result.
 */
package com.lc.lib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    public boolean noScroll = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public final void scrollTo(int x, int y) {
        // Every scrollTo is dropped while the flag is set, so the pages stay at their current
        // offset.
        if (noScroll)
            return;
        else
            super.scrollTo(x, y);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            //测量尺寸，子View中会调用setMeasuredDimension,完成measure过程
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) height = h;
        }
        // The tallest child wins, e.g. pages of 300 and 420 px give an exact 420; with no children
        // the height is 0.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
