/*
 * Base HTTP callback that adds app-wide failure handling: each instance installs a toast-enabled
 * ToastFailureHandler as its interceptor, and doGlobalFailHandler either forwards a known error
 * code as an app event or opens an error dialog on the top activity through an action URL.
 */
package app.http;

import android.app.Activity;
import android.text.TextUtils;

import com.lc.btl.lf.thread.InterceptableHttpCallback;
import com.lc.lib.dispatch.util.ActionHelper;
import com.lc.stl.http.ResultResponse;

import app.util.AppUtils;

import event2.TextResponse;

import service.codes.ErrorCodes;

import app.ActivityStack;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;

public abstract class GlobalFailureTask<Result> extends InterceptableHttpCallback<Result> {
    public final ToastFailureHandler toastFailure;

    public GlobalFailureTask() {
        ToastFailureHandler toastHandler = new ToastFailureHandler();
        // Set before installing the interceptor, since with showToast false the handler reports
        // failures as handled without any toast.
        toastHandler.showToast = true;
        this.toastFailure = toastHandler;
        setInterceptor(this.toastFailure);
    }

    @Override // com.lc.btl.lf.thread.InterceptableHttpCallback
    public final boolean doGlobalFailHandler(ResultResponse response) {
        // Codes known to ErrorCodes are posted through AppUtils and reported as handled, so the
        // sticky event and the dialog are skipped.
        if (ErrorCodes.isErrorCode(response.code())) {
            AppUtils.postEvent(response.code(), null);
            return true;
        }
        // This code only adds a sticky TextResponse, and the reminder check below still runs.
        if (12317 == response.code()) {
            EventBus.getDefault().postSticky(new TextResponse(null));
        }
        if (!TextUtils.isEmpty(response.errorReminder())) {
            Activity topActivity = ActivityStack.getTopActivity();
            StringBuilder builder = new StringBuilder("lc://common/alertErrorDialog?errorReminder=");
            String reminder = response.errorReminder();
            // Example: "a b&c" becomes "a-_-b&c", encodes to "a-_-b%26c" because '-' and '_' pass
            // unchanged, then turns back into "a b%26c". On UnsupportedEncodingException the raw
            // reminder is appended.
            try {
                // spaces are kept as they are while the rest gets URL-encoded
                reminder = URLEncoder.encode(reminder.replaceAll(" ", "-_-"), "utf-8").replaceAll("-_-", " ");
            } catch (UnsupportedEncodingException unused) {
            }
            ActionHelper.doAction(topActivity, builder.append(reminder).toString());
        }
        return false;
    }
}
