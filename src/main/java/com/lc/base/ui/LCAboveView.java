/*
 * A frame layout that serves as the loading and error overlay for its own children. Before
 * inflation it builds a LoadingViewConfig that points back at this view and at the child
 * LoadingView2 and ErrorView found by their class tags. The loading, network-error, other-error
 * and task-action calls are then passed to that config. The config only exists after onPreInflate,
 * so that hook has to run before any of these calls, or they fail on a null control.
 */
package com.lc.base.ui;

import loading.LoadingController;
import control.TaskActionView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewbinding.ViewBinding;

import com.lc.btl.R;
import com.lc.lib.ui.base.LfFrameLayout;
import com.lc.stl.http.ResultResponse;

import task.TaskAction;

import app.loading2.ErrorView;
import app.loading2.LoadingView2;

import loading.LoadingViewConfig;

public class LCAboveView extends LfFrameLayout implements LoadingController, TaskActionView {
    public LoadingViewConfig control;
    public LCAboveView(Context context) {
        super(context);
    }
    public LCAboveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LCAboveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ViewBinding getViewBinding() {
        return null;
    }

    @Override
    public final void onPreInflate() {
        LoadingViewConfig control = new LoadingViewConfig();
        control.emptyIcon = R.drawable.ic_no_datas;
        control.aboveView = this;
        // Children are looked up by tag, so the loading and error views must carry their class
        // object as their tag; otherwise findViewWithTag returns null and these fields stay null.
        control.loadingView = (LoadingView2) findViewWithTag(LoadingView2.class);
        control.errorView = (ErrorView) findViewWithTag(ErrorView.class);
        this.control = control;
    }

    public LoadingViewConfig getControl() {
        return control;
    }

    @Override
    public final void showLoading() {
        control.showLoading();
    }

    @Override
    public final void dismissLoading() {
        control.setState(0);
    }

    @Override
    public final void showCancel() {
        control.getClass();
    }

    @Override
    public final boolean showRemoteError(ResultResponse resultResponse) {
        // Remote errors are not passed to the config, and false is returned for every response.
        control.getClass();
        return false;
    }

    @Override
    public final void showNetworkError(Throwable th) {
        this.control.showNetworkError(th);
    }

    @Override
    public final void showOtherError(String message, Object flag) {
        control.showOtherError(message, flag);
    }


    @Override
    public void setTaskAction(TaskAction taskAction) {
        control.taskAction = taskAction;
    }
}
