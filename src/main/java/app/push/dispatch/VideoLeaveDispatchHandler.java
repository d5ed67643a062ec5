/*
 * Stores the message id under the VideoMessage type name in the "dh_data" MMKV cache and drops
 * that type's entry from PushRegistry.cache. It then builds a VideoMessage-type
 * UniAlarmMessageInfo and a playback bundle with message switching turned off. For an uncached
 * device, the home list download receives a TypedCallback holding 10 and the message. A cached
 * device goes straight to MiscHelpers.handleAlarmViewAction.
 */
package app.push.dispatch;

import android.app.Activity;
import android.os.Bundle;

import com.lc.push.dispatch.param.VideoLeaveParam;
import com.lc.push.message.UniAlarmMessageInfo;
import com.lc.push.message.UniMessageInfo;

import java.util.HashMap;

import dispatch.ActionResultListener;
import app.AppContext;
import app.callback.TypedCallback;
import app.core.MmkvCache;
import app.device.cache.DeviceCache;
import device.property.DeviceInfoHelper;
import dispatch.BaseDispatchHandler;
import push2.PushRegistry;
import reflect2.MiscHelpers;

/**
 * Records a video-leave message, prepares its playback bundle and hands the message on by its
 * view action.
 */
public final class VideoLeaveDispatchHandler extends BaseDispatchHandler<VideoLeaveParam> {
    @Override
    public final void dispatch(Activity activity, ActionResultListener resultListener, VideoLeaveParam videoLeaveParam) {
        UniMessageInfo.MsgType msgType = UniMessageInfo.MsgType.VideoMessage;
        String name = msgType.name();
        long id = videoLeaveParam.id;
        AppContext.getAppContext();
        HashMap handlers = PushRegistry.handlers;
        // putLong is called with the message id and the VideoMessage type name, in that order.
        MmkvCache.getInstance("dh_data").putLong(id, name);
        HashMap cache = PushRegistry.cache;
        // The registry cache may be null, in which case nothing is removed.
        if (cache != null) {
            cache.remove(msgType.name());
        }
        Bundle bundle = new Bundle();
        bundle.putLong("message_id", videoLeaveParam.id);
        UniAlarmMessageInfo uniAlarmMessageInfo = new UniAlarmMessageInfo();
        uniAlarmMessageInfo.setDeviceId(videoLeaveParam.did);
        uniAlarmMessageInfo.setProductId(videoLeaveParam.pid);
        uniAlarmMessageInfo.setChildId(videoLeaveParam.cid);
        // The time is used as given, with no seconds-to-milliseconds conversion.
        uniAlarmMessageInfo.setTime(videoLeaveParam.time);
        uniAlarmMessageInfo.setId(videoLeaveParam.id);
        uniAlarmMessageInfo.setRegion(videoLeaveParam.region);
        uniAlarmMessageInfo.setRecordId(videoLeaveParam.recordId);
        uniAlarmMessageInfo.setName(videoLeaveParam.name);
        uniAlarmMessageInfo.mMsgType = msgType;
        bundle.putSerializable("MESSAGE_INFO", uniAlarmMessageInfo);
        bundle.putBoolean("IS_MESSAGE_PLAY_BACK", true);
        // Unlike the picture-view bundle, message switching is off for video messages.
        bundle.putBoolean("is_message_switch_support", false);
        DeviceInfoHelper helper = DeviceInfoHelper.INSTANCE;
        String productId = videoLeaveParam.getProductId();
        String deviceId = videoLeaveParam.getDeviceId();
        // An uncached device is queried first and the message goes on in the query callback; a
        // cached one goes on at once.
        if (DeviceCache.instance.getDevice(productId, deviceId) == null) {
            kotlinx.serialization.AppServices.requireHomeListProvider().requestDownload(videoLeaveParam.getProductId(), videoLeaveParam.getDeviceId(), new TypedCallback(10, uniAlarmMessageInfo));
            return;
        }
        // The child-type flag is always false for video-leave messages.
        MiscHelpers.handleAlarmViewAction(uniAlarmMessageInfo, false);
    }
}
