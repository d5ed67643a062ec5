/*
 * Abstract Toolbar base that inflates the layout from getRootLayoutId into itself during
 * construction. It then calls afterViewBind, the one binding hook subclasses can override. An id
 * of -1 skips inflation.
 */
package com.lc.lib.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import ui.binding.ViewBindingHost;

public abstract class LfToolbar extends Toolbar implements ViewBindingHost {

    public boolean inflated = false;

    /**
     * The one- and two-argument constructors delegate down to the three-argument one, which
     * inflates first; their own inflateRoot calls then find inflated set and do nothing.
     */
    public LfToolbar(Context context) {
        this(context, null);
        inflateRoot(context, true);
    }

    public LfToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        inflateRoot(context, true);
    }

    public LfToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateRoot(context, true);
    }

    @Override
    public void afterViewBind(View view, Bundle savedInstanceState) {
    }

    @Override
    public final void beforeViewBind(View view) {
    }

    @Override
    public final void bindView(View view) {
    }


    public final void inflateRoot(Context context, boolean force) {
        if (!inflated && force) {
            if (getRootLayoutId() != -1) {
                View.inflate(context, getRootLayoutId(), this);
                afterViewBind(this, null);
                // Set only after a real layout is inflated, so with -1 each chained constructor
                // repeats the check without effect.
                inflated = true;
            }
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
        inflateRoot(getContext(), false);
    }

}
