/*
 * HTTP callback base that routes every failure through one path. onException turns the throwable
 * into an LfResult and passes it to doFailure. doFailure first runs the shared handling in
 * doGlobalFailHandler, then calls onFailure only if that handling did not consume the result. Off
 * the main thread, this work is posted to the main thread. After that, onException calls one
 * type-specific hook: onNoNetwork, onNetworkError or onOtherError.
 */
package task2;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.UiStepRunnable;

import app.cloud.pwd.CommonUtils;
import app.log2.LogCategories;
import app.tasks2.AppThreads;
import app.threads.ThreadNames;

import com.lc.btl.lf.http.LfResult;
import com.lc.btl.lf.thread.BaseHttpCallback;
import com.lc.lib.dispatch.util.ActionHelper;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.exception.LfException;
import com.lc.stl.exception.NetworkNotAvailableException;
import com.lc.stl.exception.NetworkResultParserException;
import com.lc.stl.http.IApiCost;
import com.lc.stl.http.ResultResponse;

import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.URLEncoder;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;

import app.ActivityStack;

import service.codes.ErrorCodes;

/**
 * 任务执行回调
 */
public class NetworkTaskCallback<T> extends BaseHttpCallback<T> {

    /**
     * When true, onFailure shows the response message as a toast, as long as the message is
     * non-empty.
     */
    public boolean showFailureToast = true;

    @Override
    public boolean onFailure(ResultResponse networkResponse) {
        // If the base class handles the failure, the toast is skipped and true is returned.
        if (super.onFailure(networkResponse)) {
            return true;
        }
        if (null != networkResponse && showFailureToast && !TextUtils.isEmpty(networkResponse.message())) {
            toast.ToastUtil.show("" + networkResponse.message());
        }

        return false;
    }

    /**
     * The result must be an LfResult, because both branches cast it to one.
     */
    public final void doFailure(final ResultResponse<?> result) {
        ThreadNames.task.debug("doFailure()" + result.toString());
        //是否工作在主线程
        if (AppThreads.isMainThread()) {
            // onFailure runs only when the global handler returns false. Only codes that
            // ErrorCodes.isErrorCode accepts stop it.
            if (!doGlobalFailHandler(result)) {
                onFailure(result);
            }
        } else {
            // Posted work runs later on the main thread, so the caller's following steps in
            // onException can finish before it.
            AppThreads.runOnMainThread(new UiStepRunnable(6, this, (LfResult) result));
        }
    }

    /**
     * 是否通用失败处理
     */
    public final boolean doGlobalFailHandler(ResultResponse result) {
        LfResult dataResult = (LfResult) result;
        // Codes that ErrorCodes.isErrorCode accepts are handled by CommonUtils.postStringResource
        // alone. Returning true stops both the later steps here and onFailure.
        if (ErrorCodes.isErrorCode(dataResult.code)) {
            //需要统一处理的错误码
            CommonUtils.postStringResource(dataResult.code);
            return true;
        }

        int code = dataResult.code;
        // Codes 3068 and 3069 also post a new CommonUtils event on the EventBus, but processing
        // continues afterwards.
        if ((3068 == code) || (3069 == code)) {
            EventBus.getDefault().post(new CommonUtils());
        }

        if (!TextUtils.isEmpty(dataResult.errorReminder)) {
            //错误提示
            final Activity activity = ActivityStack.getTopActivity();
            final StringBuilder sb = new StringBuilder(
                    "lc://common/alertErrorDialog?errorReminder=");
            String toStr = dataResult.errorReminder;
            try {
                // Spaces are swapped for "-_-" before encoding and restored afterwards, so they
                // end up as literal spaces instead of "+". URLEncoder leaves '-' and '_' as they
                // are. Example: "Try again" becomes "Try-_-again", is encoded unchanged, then
                // turns back into "Try again". A reminder that already contains "-_-" also gets
                // spaces there.
                toStr = URLEncoder.encode(toStr.replaceAll(" ", "-_-"), "utf-8");
                toStr = toStr.replaceAll("-_-", " ");
            } catch (UnsupportedEncodingException e) {
                //ignore
            }
            sb.append(toStr);
            ActionHelper.doAction(activity, sb.toString());
        }

        return false;
    }

    @Override
    public void onException(Throwable ex) {
        ThreadNames.lfCallback.debug("onException()->"+ex.getMessage());
        // Only a BusinessException keeps its own code, description, reminder, request type and any
        // IApiCost cost. A missing network maps to code 11, and everything else maps to -88888.
        if (ex instanceof BusinessException) {
            BusinessException exception = (BusinessException) ex;
            LfResult result = LfResult.failureWithMessage(exception.errorCode, exception.errorDescription, exception.errorReminder);
            result.requestType = exception.requestType;
            Object extParam = exception.extParam;
            if (extParam instanceof IApiCost) {
                result.cost = (IApiCost) extParam;
            }

            doFailure(result);
        } else if (ex instanceof NetworkNotAvailableException) {
            doFailure(LfResult.failureWithCode(11));
        } else {
            doFailure(LfResult.failureWithCode(-88888));
        }
        String tag = "onException:" + ex.getMessage();
        ThreadNames.lfCallback.debug(tag);
        // This second dispatch runs after doFailure. NetworkNotAvailableException is checked
        // first, so it reaches onNoNetwork only. Parser, socket and unknown-host errors count as
        // network errors.
        if (ex instanceof NetworkNotAvailableException) {
            onNoNetwork(ex);
        } else if ((ex instanceof NetworkResultParserException)
                || (ex instanceof SocketException)
                || (ex instanceof UnknownHostException)) {
            // 解析或连接异常按网络错误处理
            onNetworkError(ex);
        } else if (!(ex instanceof LfException)) {
            LogCategories.frameworkLog.logThrowableWithMessage(ex, "on other exception");
            onOtherError(ex);
        } else {
            LogCategories.frameworkLog.error("on exception:%s", ex.getMessage());
            onOtherError(ex);
        }
    }

    @Override
    public final void onCancelled() {
        // Outside debuggable builds, a cancel has no visible effect.
        if (CommonUtils.isDebuggable()) {
            toast.ToastUtil.show("task cancelled");
            LogCategories.frameworkLog.error("task is cancel");
        }
    }
}
