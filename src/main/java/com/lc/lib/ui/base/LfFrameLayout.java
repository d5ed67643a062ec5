/*
 * Abstract FrameLayout base that inflates its own children from getRootLayoutId at construction
 * time. It runs the onPreInflate, bindView and afterViewBind hooks around that step and marks
 * itself inflated so it happens once. The default id of -1 means no layout and no hooks beyond
 * onPreInflate.
 */
package com.lc.lib.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ui.binding.ViewBindingHost;

public abstract class LfFrameLayout extends FrameLayout implements ViewBindingHost {


    /**
     * Stays false when getRootLayoutId returns -1, so a later call with force true tries again.
     */
    public boolean inflated = false;


    public LfFrameLayout(@NonNull Context context) {
        super(context);
        inflateRoot(context, null, true);
    }


    public LfFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateRoot(context, attrs, true);
    }

    public LfFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateRoot(context, attrs, true);
    }

    @Override
    public void afterViewBind(View view, Bundle savedInstanceState) {
    }

    @Override
    public final void beforeViewBind(View view) {
    }

    @Override
    public void bindView(View view) {
    }


    /**
     * getRootLayoutId runs inside the superclass constructor, before subclass field initialisers,
     * so its value cannot come from subclass fields.
     */
    public final void inflateRoot(Context context, AttributeSet attrs, boolean force) {
        if (!inflated && force) {
            onPreInflate();
            if (getRootLayoutId() != -1) {
                View.inflate(context, getRootLayoutId(), this);
                bindView(this);
                afterViewBind(this, null);
                inflated = true;
            }
        }
    }

    @Override
    public int getRootLayoutId() {
        return -1;
    }

    public void onPreInflate(){}

    @Override
    public ViewBinding getViewBinding() {
        return null;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // force is false here, so finishing XML inflation adds nothing; only the constructors
        // inflate the root layout.
        inflateRoot(getContext(), null, false);
    }

}
