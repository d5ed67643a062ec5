package com.lc.btl.lf.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lc.stl.mvp.MvpActivity;

import ui.binding.ViewBinder;
import ui.binding.ViewBindingHost;

/**
 * Activity 基类，使用MVP: once created, its content comes from ViewBinder (the view binding's
 * root or the root layout id), followed by the beforeViewBind, bindView and afterViewBind hooks.
 */
public abstract class LfActivity extends MvpActivity implements ViewBindingHost {

    public View rootView = null;

    @Override
    public ViewBinding getViewBinding() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = ViewBinder.inflate2(this, null, this, savedInstanceState);
    }

    @Override
    public void bindView(View rootView) {
    }

    @Override
    public void beforeViewBind(View rootView) {
    }

    @Override
    public void afterViewBind(View rootView, Bundle savedInstanceState) {
    }
}
