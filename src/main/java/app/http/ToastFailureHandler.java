/*
 * Failure interceptor that shows a toast when the superclass leaves the failure unhandled and
 * showToast is set. It uses the response message, or a message looked up by the response code when
 * the message is empty.
 */
package app.http;

import android.text.TextUtils;

import errors.ErrorMessages;

import com.lc.btl.lf.thread.BaseHttpCallback;
import com.lc.stl.http.ResultResponse;


public final class ToastFailureHandler<T> extends BaseHttpCallback<T> {
    public boolean showToast;

    @Override
    public final boolean onFailure(ResultResponse response) {
        if (!super.onFailure(response)) {
            if (response == null) {
                return false;
            }
            if (this.showToast) {
                if (TextUtils.isEmpty(response.message())) {
                    toast.ToastUtil.show(ErrorMessages.getErrorMessage(response.code()));
                    return false;
                }
                toast.ToastUtil.show(response.message());
                return false;
            }
        }
        // Reached when super handled the failure or showToast is false; a null response instead
        // yields false.
        return true;
    }
}
