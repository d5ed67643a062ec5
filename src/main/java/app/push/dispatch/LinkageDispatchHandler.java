/*
 * Turns a linkage push param into a general alarm message. A non-empty access point id replaces
 * the channel id as child id and sets the child type to "ap", and the time comes from
 * PushTimeUtils.toMillis. If the device is not cached, the home list download receives a
 * CallbackRouter holding the handler, param and message. Otherwise
 * MiscHelpers.handleAlarmViewAction gets the message along with whether it has an access-point
 * child.
 */
package app.push.dispatch;

import android.app.Activity;
import android.text.TextUtils;

import com.tellaza.pad.mine.takephoto.model.CallbackRouter;
import com.lc.push.dispatch.param.LinkageParam;
import com.lc.push.message.UniAlarmMessageInfo;
import com.lc.push.message.UniMessageInfo;

import dispatch.ActionResultListener;
import app.device.cache.DeviceCache;
import device.property.DeviceInfoHelper;
import dispatch.BaseDispatchHandler;
import reflect2.MiscHelpers;

/**
 * Builds a general alarm message from a linkage push and hands it on by its view action.
 */
public final class LinkageDispatchHandler extends BaseDispatchHandler<LinkageParam> {
    @Override
    public final void dispatch(Activity activity, ActionResultListener resultListener, LinkageParam linkageParam) {
        UniAlarmMessageInfo uniAlarmMessageInfo = new UniAlarmMessageInfo();
        uniAlarmMessageInfo.setDeviceId(linkageParam.did);
        uniAlarmMessageInfo.setProductId(linkageParam.pid);
        // For example, apid "3" with cid "1" gives child id "3"; an empty apid gives "1".
        uniAlarmMessageInfo.setChildId(TextUtils.isEmpty(linkageParam.apid) ? linkageParam.cid : linkageParam.apid);
        uniAlarmMessageInfo.setTime(com.lc.push.utils.PushTimeUtils.toMillis(linkageParam.dtime, linkageParam.time));
        // alarmId must parse as a long, or NumberFormatException leaves dispatch.
        uniAlarmMessageInfo.setId(Long.parseLong(linkageParam.alarmId));
        uniAlarmMessageInfo.setName(linkageParam.name);
        // Uses the same apid test as the child id, so "ap" appears only when the child id is an
        // access point id.
        uniAlarmMessageInfo.setChildType(TextUtils.isEmpty(linkageParam.apid) ? "" : "ap");
        uniAlarmMessageInfo.setTitle(linkageParam.title);
        uniAlarmMessageInfo.setHasLinkage(linkageParam.hasLinkage);
        uniAlarmMessageInfo.setSubType(linkageParam.subType);
        uniAlarmMessageInfo.mMsgType = UniMessageInfo.MsgType.GeneralAlarmMessage;
        DeviceInfoHelper helper = DeviceInfoHelper.INSTANCE;
        String productId = linkageParam.getProductId();
        String deviceId = linkageParam.getDeviceId();
        // Unknown device: load it first and continue in the callback
        if (DeviceCache.instance.getDevice(productId, deviceId) == null) {
            kotlinx.serialization.AppServices.requireHomeListProvider().requestDownload(linkageParam.getProductId(), linkageParam.getDeviceId(), new CallbackRouter(this, linkageParam, uniAlarmMessageInfo));
            return;
        }
        // The flag is true only when apid is non-empty, matching the "ap" child type set above.
        MiscHelpers.handleAlarmViewAction(uniAlarmMessageInfo, !TextUtils.isEmpty(linkageParam.apid));
    }
}
