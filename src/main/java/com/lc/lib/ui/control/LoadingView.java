/*
 * Frame layout shown while loading, holding one text view for a message. The message can be set
 * before or after binding: it is stored in loadingMsg and applied in afterViewBind, or set at once
 * if the view already exists. The view never intercepts and always consumes touches, which blocks
 * content underneath.
 */
package com.lc.lib.ui.control;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lc.lib.ui.R;
import com.lc.lib.ui.base.LfFrameLayout;

import app.loading2.LoadingView2;

public class LoadingView extends LfFrameLayout implements LoadingView2 {

    public TextView loadingTextView;
    /**
     * Holds the latest message so a text set before bindView is not lost.
     */
    public String loadingMsg;

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ViewBinding getViewBinding() {
        return null;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.widget_loading;
    }

    @Override
    public final void bindView(View rootView) {
        loadingTextView = rootView.findViewById(R.id.loadingText);
    }

    @Override
    public final void afterViewBind(View contentView, Bundle savedInstanceState) {
        if (loadingMsg != null) {
            // A null message keeps the text from the layout.
            loadingTextView.setText(loadingMsg);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch that reaches this view, so views behind it get none.
        return true;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setLoadingMsg(String text) {
        this.loadingMsg = text;
        // Before binding, only the stored message changes.
        if (loadingTextView != null) {
            loadingTextView.setText(text);
        }
    }

}
