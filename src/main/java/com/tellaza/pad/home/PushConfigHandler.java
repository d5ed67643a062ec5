/*
 * Handler that receives the push-config query result for DeviceGroupPresenter and passes it to the
 * view held by the presenter's weak reference. A message with what 1 and arg1 0 carries a
 * UniPushConfigInfo whose status sets disturbEnabled. Any other message is treated as an error
 * whose code is in arg1, and it is shown as a toast unless it is the silenced code.
 */
package com.tellaza.pad.home;

import android.os.Message;

import com.lc.push.message.UniPushConfigInfo;
import com.lc.lib.base.WeakTargetHandler;

import java.lang.ref.WeakReference;

import app.util.Logger;
import errors.ErrorMessages;

/**
 * 处理推送配置获取结果和错误提示的 Handler
 */
public final class PushConfigHandler extends WeakTargetHandler {

    public final DeviceGroupPresenter<?, ?> presenter;

    public PushConfigHandler(DeviceGroupPresenter<?, ?> presenter, WeakReference reference) {
        super(reference);
        this.presenter = presenter;
    }

    @Override
    public final void handleViewMessage(Message msg) {
        boolean disturbState;
        String errorMsg;
        if (msg.what == 1 && msg.arg1 == 0) {
            UniPushConfigInfo uniPushConfigInfo = (UniPushConfigInfo) msg.obj;
            int status = uniPushConfigInfo.getStatus();
            disturbState = true;
            // Only status 1 counts as do-not-disturb off; every other status gives false.
            if (status != 1) {
                disturbState = false;
            }
            Logger.debug("getClientPushConfig", "mDisturbOffState:" + presenter.disturbEnabled
                    + " state:" + disturbState);
            // The presenter's state is updated before the view, so later reads of disturbEnabled
            // match what is displayed.
            presenter.disturbEnabled = disturbState;
            presenter.viewRef.get().setDisturbOff(presenter.disturbEnabled);
            return;
        }
        // Error codes travel in arg1, the same slot that holds 0 on success.
        int errorCode = msg.arg1;
        // 错误码 23029 不提示
        if (23029 == errorCode) {
            return;
        }
        // The message text is resolved from the code together with the host activity and then
        // shown as a toast.
        errorMsg = ErrorMessages.getErrorMessage(errorCode, presenter.viewRef.get().getHostActivity());
        presenter.viewRef.get().showToastText(errorMsg);
    }
}
