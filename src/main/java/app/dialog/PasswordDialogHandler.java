/*
 * Handles the result message for a set-password dialog. It resets the dialog's progress and error
 * views, then on success closes the dialog and caches the channel for the device; otherwise it
 * shows a toast with the error text from a BusinessException.
 */
package app.dialog;

import android.os.Message;
import android.view.View;

import app.home.util.HomeDeviceUtils;
import app.message2.BaseMessageHandler;

import errors.ErrorMessages;

import com.lc.lib.entity.HomeChannelInfo;
import com.lc.lib.entity.HomeDeviceInfo;
import com.lc.lib.views.SetPasswordInputDialog;
import com.lc.stl.exception.BusinessException;

public final class PasswordDialogHandler extends BaseMessageHandler {

    public final SetPasswordInputDialog dialog;
    public final HomeChannelInfo channelInfo;
    public final HomeDeviceInfo deviceInfo;

    public PasswordDialogHandler(SetPasswordInputDialog dialog, HomeDeviceInfo deviceInfo, HomeChannelInfo channelInfo) {
        this.dialog = dialog;
        this.deviceInfo = deviceInfo;
        this.channelInfo = channelInfo;
    }

    @Override
    public void onMessage(Message message) {

        // Skips all work once the host activity is gone or finishing, since the views and the
        // toast depend on it.
        if (dialog.getActivity() == null || dialog.getActivity().isFinishing()) {
            return;
        }
        if (dialog.isVisible()) {
            dialog.progressBar.setVisibility(View.GONE);
            dialog.errorTipView.setVisibility(View.VISIBLE);
            dialog.confirmButton.setEnabled(true);
            // Clears the earlier error text, so the error view is visible but empty.
            dialog.errorTipView.setText("");
        }

        switch (message.what) {
            // what == 1 means success; every other value is handled as a failure.
            case 1: {
                dialog.dismiss();
                String channelId = channelInfo.getChannelId();
                HomeDeviceUtils.saveChannelCache(deviceInfo, channelId);
                break;
            }
            default: {
                if (message.obj instanceof BusinessException) {
                    BusinessException e = (BusinessException) message.obj;
                    dialog.showToast(ErrorMessages.getErrorMessage(e, dialog.getActivity()));
                }
            }
        }
    }
}
