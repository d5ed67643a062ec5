/*
 * Implements TaskActionView with no behaviour. The constructor discards the BaseHttpCallback,
 * every callback does nothing, and showRemoteError always returns false.
 */
package com.lc.lib.http.http;

import callback.ConfirmCallback;
import com.lc.btl.lf.thread.BaseHttpCallback;
import com.lc.stl.http.ResultResponse;
import task.TaskAction;
import control.TaskActionView;

public class ShowInfoControlImpl implements TaskActionView {

    public ShowInfoControlImpl(BaseHttpCallback baseHttpCallback) {

    }

    @Override
    public void setTaskAction(TaskAction action) {

    }

    @Override
    public void showCancel() {
    }

    @Override
    public void showNetworkError(Throwable e) {

    }

    @Override
    public boolean showRemoteError(ResultResponse result) {
        return false;
    }

    @Override
    public void showOtherError(String apiName, Object result) {

    }

    /**
     * Not overrides: these two extra public methods are also no-ops.
     */
    public void showNoData() {
    }

    public void showMessage(String caption, String msg, ConfirmCallback confirmCallback) {

    }
}
