/*
 * Keeps a NestedScrollView's drags from being taken over by scrolling ancestors. Every dispatched
 * event first asks the parent not to intercept. onTouchEvent renews that request on each move and
 * lifts it when the gesture ends or is cancelled.
 */
package com.tellaza.pad.home.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * 防止NestedScrollView嵌套滑动时上下冲突
 *
 */
public class DisInterceptNestedScrollView extends NestedScrollView {

    public DisInterceptNestedScrollView(Context context) {
        super(context);
        // There is no parent during construction, so this only sets the view's own disallow flag.
        this.requestDisallowInterceptTouchEvent(true);
    }


    public DisInterceptNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.requestDisallowInterceptTouchEvent(true);
    }


    public DisInterceptNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.requestDisallowInterceptTouchEvent(true);
    }


    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Runs for every event, down included, so ancestors are told not to intercept from the
        // start of each gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // This view's own requestDisallowInterceptTouchEvent passes the request up to every
        // ancestor: move renews it, and up or cancel release it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                requestDisallowInterceptTouchEvent(true);
                break;
        }
        return super.onTouchEvent(event);
    }
}
