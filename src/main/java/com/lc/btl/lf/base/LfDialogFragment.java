/*
 * Abstract MVP dialog fragment base that forwards its arguments to the MVP delegate and builds its
 * view through ViewBinder when the parent supplies none. onCreate passes the arguments, or an
 * empty Bundle when they are absent, first to handleArguments and then to the delegate's onCreate.
 * onCreateView stores the view in rootView, and the final onViewCreated hands that view to
 * afterViewBind. bindView, beforeViewBind and afterViewBind are empty hooks for subclasses, and
 * clicks are reported to Sensors analytics.
 */
package com.lc.btl.lf.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lc.stl.mvp.MvpDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import ui.binding.ViewBindingHost;
import ui.binding.ViewBinder;

/**
 * DialogFragment 基类，使用MVP
 *
 */

public abstract class LfDialogFragment extends MvpDialogFragment implements ViewBindingHost, View.OnClickListener {

    public View rootView = null;

    @Override
    public final ViewBinding getViewBinding() {
        // Final and always null, so subclasses cannot supply a ViewBinding object through this
        // method.
        return null;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Subclasses that override onClick must call super, or the analytics click event is not
        // recorded.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        getMvpDelegate().handleArguments(arguments == null ? new Bundle() : arguments);
        getMvpDelegate().onCreate(savedInstanceState, arguments == null ? new Bundle() : arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Falls back to inflating through ViewBinder, with this fragment as host, when the MVP
            // parent returns no view.
            rootView = ViewBinder.inflate2(getContext(), container, this, savedInstanceState);
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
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
    public void afterViewBind(View rootView, Bundle inState) {
    }
}
