/*
 * Supplies the content view of MVP fragments. createContentView is final and routes through
 * initView, whose default asks ViewBinder to inflate with this fragment as host, and it keeps the
 * result in rootView. onViewCreated later hands that stored view to afterViewBind, so subclasses
 * override initView or the hooks rather than createContentView.
 */
package com.lc.btl.lf.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lc.stl.mvp.MvpFragment;

import ui.binding.ViewBinder;
import ui.binding.ViewBindingHost;

/**
 * Fragment 基类，使用MVP: its view comes from ViewBinder (the view binding's root or the root
 * layout id) with beforeViewBind and bindView; afterViewBind follows once the view is created.
 */
public abstract class LfFragment extends MvpFragment implements ViewBindingHost {

    public View rootView = null;

    @Override
    public ViewBinding getViewBinding() {
        return null;
    }

    @Override
    public final View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView must be assigned here, because onViewCreated reads the field rather than its
        // view argument.
        rootView = initView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Nullable
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is passed as the parent, and savedInstanceState goes through to the
        // binding hooks.
        return ViewBinder.inflate2(getContext(), container, this, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        afterViewBind(rootView, savedInstanceState);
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
