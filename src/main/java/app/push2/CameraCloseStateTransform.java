/*
 * Handles a pushed camera open state. It sends an app broadcast carrying the close flag, the
 * device id and the channel index. It then posts a single-device cache refresh action on EventBus
 * for the same device.
 */
package app.push2;

import android.app.Application;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.lc.device.model.DeviceIdentity;
import com.lc.push.device.DHChannel;

import org.greenrobot.eventbus.EventBus;

import app.device.callback.DeviceCallback;
import app.protocol.action.ActionEvent;
import app.util.AppUtils;

public final class CameraCloseStateTransform implements DeviceCallback<Object> {
    @Override
    public void transform(DeviceIdentity identity, String identifier, Object msg) {
        // Only an explicit false clears isClose; true and null both leave it set, so msg false
        // gives CAMERA_CLOSE_STATE false.
        Boolean open = (Boolean) msg;
        boolean isClose = true;
        if (open != null && !open) {
            isClose = false;
        }
        (isClose ? DHChannel.CameraStatus.on : DHChannel.CameraStatus.off).name();
        String sncode = identity.getDeviceId();
        int channelIndex = identity.getChannelId();
        Application application = Utils.getApp();
        Bundle bundle = new Bundle();
        // The tip flag is always true here, so every state change asks for the tip to be shown.
        bundle.putBoolean("DEVICE_CAMERA_CLOSE_STATE_CHANGE_IS_NEED_SHOW_TIP", true);
        bundle.putBoolean("CAMERA_CLOSE_STATE", isClose);
        bundle.putString("sncode", sncode);
        bundle.putInt("channel_index", channelIndex);
        AppUtils.sendBroadcast(application, "DEVICE_CAMERA_CLOSE_STATE_CHANGE", bundle);
        final ActionEvent event = new ActionEvent("refresh_single_device_by_id_cache_action");
        Bundle bundle2 = new Bundle();
        // Only device_id goes into this bundle; unlike the refresh action posted by
        // HomeListProvider, it carries no product_id.
        bundle2.putString("device_id", identity.getDeviceId());
        event.bundle = bundle2;
        EventBus.getDefault().post(event);
    }
}
