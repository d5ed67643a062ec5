/*
 * A refresh callback that ignores success and failure; it passes only progress values to
 * CallbackHelper.dispatchCallback, with itself as the source.
 */
package app.push2;

import com.lc.lib.dispatch.callback.Callback;

import dispatch.CallbackHelper;

public final class DeviceRefreshCallback implements Callback<Object> {
    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onFail(String code, String message) {
    }

    @Override
    public void progress(int progress) {
        CallbackHelper.dispatchCallback(this, progress);
    }
}
