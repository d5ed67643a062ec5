/*
 * Turns the outcome of a background task into UI feedback: onBeforeCall and onAfterCall show and
 * dismiss a loading indicator, onComplete routes results to onSuccess or onFailure, and
 * onException turns a throwable into a failure result plus one error hook. All UI work goes to
 * three optional controller fields, filled by the chained setters or by setControl, and each hook
 * skips its controller when that field is null. Failures from onException go through _doFailure,
 * which moves onFailure onto the main thread. Cancellation is only a volatile flag, read through
 * isCancel.
 */
package com.lc.btl.lf.thread;

import loading.LoadingController;
import control.TaskActionView;
import control.TaskControl;
import control.TaskSuccessControl;

import app.threads.ThreadNames;
import app.tasks2.AppThreads;
import app.cloud.pwd.CommonUtils;
import app.log2.LogCategories;

import com.lc.btl.lf.http.LfResult;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.exception.LfException;
import com.lc.stl.exception.NetworkNotAvailableException;
import com.lc.stl.exception.NetworkResultParserException;
import com.lc.stl.http.IApiCost;
import com.lc.stl.http.ResultResponse;

import task.TaskCallback;

import java.net.SocketException;
import java.net.UnknownHostException;

public abstract class BaseHttpCallback<T> implements TaskCallback<T> {
    /**
     * 任务的简单取消支持
     */
    private volatile boolean cancel = false;
    // 加载进度显示接口
    protected LoadingController iLoadingControl;
    // 显示任务信息处理接口
    protected TaskActionView showInfoControl;
    // 成功通知接口
    protected TaskSuccessControl showSuccessControl;

    public BaseHttpCallback<T> setLoading(LoadingController iLoadingControl) {
        this.iLoadingControl = iLoadingControl;
        return this;
    }

    public BaseHttpCallback<T> setShowInfoControl(TaskActionView showInfoControl) {
        this.showInfoControl = showInfoControl;
        return this;
    }

    public BaseHttpCallback<T> setShowSuccessControl(TaskSuccessControl showSuccessControl) {
        this.showSuccessControl = showSuccessControl;
        return this;
    }

    /**
     * Calls onFailure at once when already on the main thread, otherwise posts it there, so
     * onFailure runs on the main thread whichever thread reports the failure.
     */
    public final void _doFailure(final ResultResponse response) {
        ThreadNames.lfCallback.debug("doFailure()" + (response == null ? "" : response.toString()));
        if (AppThreads.isMainThread()) {
            onFailure(response);
        } else {
            AppThreads.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    onFailure(response);
                }
            });
        }
    }

    public final void cancel() {
        cancel = true;
    }

    public TaskActionView getShowInfoControl() {
        return showInfoControl;
    }

    @Override
    public final boolean isCancel() {
        return cancel;
    }

    @Override
    public void onAfterCall() {
        ThreadNames.lfCallback.debug("onAfterCall()");
        if (iLoadingControl != null) {
            iLoadingControl.dismissLoading();
        }
    }

    @Override
    public void onBeforeCall() {
        ThreadNames.lfCallback.debug("onBeforeCall()");
        if (iLoadingControl != null) {
            iLoadingControl.showLoading();
        }
    }

    @Override
    public void onCancelled() {
        // The log line depends on CommonUtils.isDebuggable(), but showCancel is called whenever a
        // controller is set.
        if (CommonUtils.isDebuggable()) {
            LogCategories.taskLog.info("task is cancel");
        }
        if (showInfoControl != null) {
            showInfoControl.showCancel();
        }
    }

    @Override
    public void onComplete(T result) {
        ThreadNames.lfCallback.debug("onComplete()" + (result == null ? "" : result.toString()));
        // A ResultResponse is routed by its own isSuccess flag; any other value, null included, is
        // wrapped by LfResult.successWithData and treated as success. This calls onFailure on the
        // current thread, not through _doFailure.
        if (result instanceof ResultResponse) {
            ResultResponse response = (ResultResponse) result;
            if (response.isSuccess()) {
                onSuccess(response);
            } else {
                onFailure(response);
            }
        } else {
            onSuccess(LfResult.successWithData(result));
        }
    }

    @Override
    public void onException(Throwable e) {
        // e must not be null, since its message is read first.
        ThreadNames.lfCallback.debug("onException()->" + e.getMessage());
        // A BusinessException keeps its code, description, reminder and request type, plus the
        // cost when extParam is an IApiCost; no-network and all other throwables get bare results
        // with fixed codes 11 and -88888.
        if (e instanceof BusinessException) {
            BusinessException bizException = (BusinessException) e;
            LfResult errorResult = LfResult.failureWithMessage(bizException.errorCode,
                bizException.errorDescription, bizException.errorReminder);
            errorResult.requestType = bizException.requestType;
            if (bizException.extParam instanceof IApiCost) {
                errorResult.cost = (IApiCost) bizException.extParam;
            }
            _doFailure(errorResult);
        } else if (e instanceof NetworkNotAvailableException) {
            _doFailure(LfResult.failureWithCode(11));
        } else {
            _doFailure(LfResult.failureWithCode(-88888));
        }

        // Picks one error hook, checked in this order: no network first, then parser, socket or
        // unknown-host errors as network errors, then LfException with a short log, then anything
        // else with the full throwable logged.
        ThreadNames.lfCallback.debug("onException:" + e.getMessage());
        if (e instanceof NetworkNotAvailableException) {
            onNoNetwork(e);
        } else if (e instanceof NetworkResultParserException
            || e instanceof SocketException
            || e instanceof UnknownHostException) {
            onNetworkError(e);
        } else if (e instanceof LfException) {
            LogCategories.frameworkLog.error("on exception:%s", e.getMessage());
            onOtherError(e);
        } else {
            LogCategories.frameworkLog.logThrowableWithMessage(e, "on other exception");
            onOtherError(e);
        }
    }

    /**
     * 错误回调的父方法中应该是显示错误信息
     * 返回showInfoControl的处理结果, 未设置时返回false
     */
    public boolean onFailure(ResultResponse response) {
        ThreadNames.lfCallback.debug(
            "onFailure()" + (response == null ? "" : response.toString()));
        if (showInfoControl != null) {
            return showInfoControl.showRemoteError(response);
        }
        return false;
    }

    public void onNetworkError(Throwable e) {
        if (showInfoControl != null) {
            showInfoControl.showNetworkError(e);
        }
    }

    /**
     * Uses the same showNetworkError as onNetworkError, so unless overridden a missing network and
     * a failed connection look alike.
     */
    public void onNoNetwork(Throwable e) {
        if (showInfoControl != null) {
            showInfoControl.showNetworkError(e);
        }
    }

    public void onOtherError(Throwable throwable) {
        if (showInfoControl != null) {
            showInfoControl.showOtherError(throwable.getMessage(), throwable);
        }
    }

    public void onProgressInfo(Object progress) {
    }

    public void onSuccess(ResultResponse<T> response) {
        ThreadNames.lfCallback.debug(
            "onSuccess()" + (response == null ? "" : response.toString()));
        if (showSuccessControl != null) {
            showSuccessControl.showSuccess();
        }
    }

    /**
     * An object implementing several controller interfaces fills each matching field; fields for
     * interfaces it lacks keep their earlier value, and null changes nothing.
     */
    public BaseHttpCallback<T> setControl(TaskControl taskControl) {
        if (taskControl instanceof LoadingController) {
            this.iLoadingControl = (LoadingController) taskControl;
        }
        if (taskControl instanceof TaskActionView) {
            this.showInfoControl = (TaskActionView) taskControl;
        }
        if (taskControl instanceof TaskSuccessControl) {
            this.showSuccessControl = (TaskSuccessControl) taskControl;
        }
        return this;
    }

}
