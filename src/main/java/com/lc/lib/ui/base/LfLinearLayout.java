/*
 * Abstract LinearLayout base that inflates the layout from getRootLayoutId into itself from each
 * constructor. The inflated flag makes sure this happens at most once. Its ViewBindingHost hooks
 * are final no-ops, so subclasses cannot hook binding here.
 */
package com.lc.lib.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import ui.binding.ViewBindingHost;

public abstract class LfLinearLayout extends LinearLayout implements ViewBindingHost {

    public boolean inflated = false;


    public LfLinearLayout(Context context) {
        super(context);
        inflateRoot(context, true);
    }


    public LfLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateRoot(context, true);
    }

    public LfLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateRoot(context, true);
    }

    @Override
    public final void afterViewBind(View view, Bundle savedInstanceState) {
    }

    @Override
    public final void beforeViewBind(View view) {
    }

    @Override
    public final void bindView(View view) {
    }


    /**
     * There is no -1 check here, so getRootLayoutId must return a real layout id, and it is called
     * before subclass fields are initialised.
     */
    public final void inflateRoot(Context context, boolean force) {
        if (!inflated && force) {
            View.inflate(context, getRootLayoutId(), this);
            inflated = true;
        }
    }

    @Override
    public abstract int getRootLayoutId();

    @Override
    public ViewBinding getViewBinding() {
        return null;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Passing force false skips inflation, so XML-declared instances rely on the constructor
        // call.
        inflateRoot(getContext(), false);
    }

}
