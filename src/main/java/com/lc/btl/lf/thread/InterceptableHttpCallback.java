/*
 * Extends the base callback so that a second callback, the interceptor, can take over the
 * before/after, cancel, error, failure and success hooks: each override forwards to the
 * interceptor when one is set and otherwise falls back to the base behaviour. The interceptor
 * comes from the constructor or from setInterceptor. doFailure lets doGlobalFailHandler consume a
 * failure before onFailure runs, and both run on the main thread. postProgressInfo likewise moves
 * progress reports to the main thread.
 */
package com.lc.btl.lf.thread;

import control.TaskActionView;

import androidx.annotation.CallSuper;

import app.core.JsonUtil;
import app.log2.LogCategories;
import app.tasks2.AppThreads;
import app.threads.ThreadNames;

import com.lc.btl.lf.http.LfResult;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.exception.NetworkNotAvailableException;
import com.lc.stl.http.IApiCost;
import com.lc.stl.http.ResultResponse;

import task.BackgroundJob;

/**
 * 可以把回调转交给拦截器(interceptor)处理的实现类, 未设置拦截器时由自身处理
 */
public abstract class InterceptableHttpCallback<T> extends BaseHttpCallback<T> implements BackgroundJob<ResultResponse<T>> {
    /**
     * Null means this object handles its own hooks; when set, it receives them instead, and
     * getShowInfoControl returns its controller rather than this object's.
     */
    private BaseHttpCallback<T> interceptor;

    public InterceptableHttpCallback() {
        super();
    }

    public InterceptableHttpCallback(BaseHttpCallback<T> interceptor) {
        super();
        this.interceptor = interceptor;
    }

    /**
     * doGlobalFailHandler runs first and onFailure only when it returns false; off the main thread
     * the pair is posted together, so that order holds.
     */
    public final void doFailure(ResultResponse<?> response) {
        ThreadNames.task.debug("doFailure()" + (response == null ? "" : response.toString()));
        if (AppThreads.isMainThread()) {
            if (!doGlobalFailHandler(response)) {
                onFailure(response);
            }
        } else {
            AppThreads.runOnMainThread(() -> {
                if (!doGlobalFailHandler(response)) {
                    onFailure(response);
                }
            });
        }
    }

    /**
     * Returns whichever callback actually handles the hooks: the interceptor when set, else this
     * object.
     */
    public BaseHttpCallback<T> getInterceptor() {
        if (interceptor != null) {
            return interceptor;
        }
        return this;
    }

    @Override
    public final TaskActionView getShowInfoControl() {
        if (interceptor != null) {
            return interceptor.getShowInfoControl();
        }
        return super.getShowInfoControl();
    }

    @Override
    @CallSuper
    public void onAfterCall() {
        ThreadNames.lfCallback.debug("onAfterCall()");
        if (interceptor != null) {
            interceptor.onAfterCall();
            return;
        }
        super.onAfterCall();
    }

    @Override
    @CallSuper
    public void onBeforeCall() {
        ThreadNames.task.debug("onBeforeCall()");
        if (interceptor != null) {
            interceptor.onBeforeCall();
            return;
        }
        super.onBeforeCall();
    }

    @Override
    public final void onCancelled() {
        ThreadNames.task.debug("onCancelled()");
        if (interceptor != null) {
            interceptor.onCancelled();
            return;
        }
        super.onCancelled();
    }

    /**
     * e must not be null, since its message is logged first. The failure result is built as in the
     * base class but sent through doFailure so the global handler sees it; afterwards the
     * exception still goes on to the interceptor's onException or the base one, which runs its own
     * failure and error-hook dispatch.
     */
    @Override
    public void onException(Throwable e) {
        ThreadNames.task.debug("onException()->" + e.getMessage());
        if (e instanceof BusinessException) {
            BusinessException bizException = (BusinessException) e;
            LfResult errorResult = LfResult.failureWithMessage(bizException.errorCode,
                bizException.errorDescription, bizException.errorReminder);
            errorResult.requestType = bizException.requestType;
            if (bizException.extParam instanceof IApiCost) {
                errorResult.cost = (IApiCost) bizException.extParam;
            }
            doFailure(errorResult);
        } else if (e instanceof NetworkNotAvailableException) {
            doFailure(LfResult.failureWithCode(11));
        } else {
            doFailure(LfResult.failureWithCode(-88888));
        }

        if (interceptor != null) {
            interceptor.onException(e);
            return;
        }
        super.onException(e);
    }

    @Override
    public boolean onFailure(ResultResponse response) {
        ThreadNames.task.debug("onFailure()" + (response == null ? "" : response.toString()));
        if (interceptor != null) {
            return interceptor.onFailure(response);
        }
        return super.onFailure(response);
    }

    @Override
    public final void onNetworkError(Throwable json) {
        if (interceptor != null) {
            interceptor.onNetworkError(json);
            return;
        }
        super.onNetworkError(json);
    }

    @Override
    public final void onNoNetwork(Throwable e) {
        if (interceptor != null) {
            interceptor.onNoNetwork(e);
            return;
        }
        super.onNoNetwork(e);
    }

    @Override
    public final void onOtherError(Throwable throwable) {
        if (interceptor != null) {
            interceptor.onOtherError(throwable);
            return;
        }
        super.onOtherError(throwable);
    }

    @Override
    public void onSuccess(ResultResponse<T> response) {
        ThreadNames.lfCallback.debug("onSuccess()" + JsonUtil.toJson(response));
        if (interceptor != null) {
            interceptor.onSuccess(response);
            return;
        }
        super.onSuccess(response);
    }

    /**
     * Posts even when already on the main thread, and any throwable from onProgressInfo is caught
     * and only logged.
     */
    public final void postProgressInfo(Object info) {
        AppThreads.runOnMainThread(() -> {
            try {
                onProgressInfo(info);
            } catch (Throwable e) {
                LogCategories.taskLog.logThrowable(e);
            }
        });
    }

    public InterceptableHttpCallback<T> setInterceptor(BaseHttpCallback<T> interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /**
     * 返回true标识不再处理
     */
    public boolean doGlobalFailHandler(ResultResponse<?> resultResponse) {
        // The default false lets every failure reach onFailure; override to handle failures before
        // it.
        return false;
    }
}
