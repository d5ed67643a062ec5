/*
 * Handles sub-message list pushes. dispatch checks the device cache: for an uncached device, it
 * asks the home list provider for a download, passing a DispatchCallback built with this handler,
 * the param and 5. A cached device goes straight to handleSubMsgList, which fills a general alarm
 * message. That method resolves the alarm type from the content event through ThingModelRegistry
 * and switches the view action to the subpage view when the event is "32500".
 * MiscHelpers.handleAlarmViewAction then receives the message.
 */
package app.push.dispatch;

import android.app.Activity;
import android.text.TextUtils;

import com.lc.push.bean.Content;
import com.lc.push.dispatch.param.SubMsgListParam;
import com.lc.push.message.UniAlarmMessageInfo;
import com.lc.push.message.UniMessageInfo;

import dispatch.ActionResultListener;
import app.core.JsonUtil;
import app.device.cache.DeviceCache;
import device.property.DeviceInfoHelper;
import dispatch.BaseDispatchHandler;
import push.DispatchCallback;
import app.iot.IdentifiedRef;
import app.iot.ThingModelRegistry;
import reflect2.MiscHelpers;

public final class SubMsgListDispatchHandler extends BaseDispatchHandler<SubMsgListParam> {

    /**
     * Builds a sub-message list alarm and hands it on by its view action; pushes with a negative
     * channel id are ignored.
     */
    public static void handleSubMsgList(SubMsgListParam subMsgListParam) {
        if (subMsgListParam.getChannelId() < 0) {
            return;
        }
        String alarmType = "";
        UniAlarmMessageInfo uniAlarmMessageInfo = new UniAlarmMessageInfo();
        uniAlarmMessageInfo.setDeviceId(subMsgListParam.did);
        uniAlarmMessageInfo.setProductId(subMsgListParam.pid);
        uniAlarmMessageInfo.setChildId(subMsgListParam.cid);
        uniAlarmMessageInfo.setTime(com.lc.push.utils.PushTimeUtils.toMillis(subMsgListParam.dtime, subMsgListParam.time));
        // alarmId must parse as a long, or NumberFormatException ends the method.
        uniAlarmMessageInfo.setId(Long.parseLong(subMsgListParam.alarmId));
        uniAlarmMessageInfo.setName(subMsgListParam.name);
        String productId = subMsgListParam.pid;
        String deviceId = subMsgListParam.did;
        // This parse is outside any try block, so an exception from it ends the method.
        Content content = (Content) JsonUtil.fromJson(subMsgListParam.content, Content.class);
        String identifier = "";
        if (content != null && !TextUtils.isEmpty(content.event)) {
            // Integer.parseInt throws if the event is not numeric.
            IdentifiedRef property = ThingModelRegistry.getInstance().findPropertyByRef(productId, deviceId, Integer.parseInt(content.event));
            if (property != null) {
                // Only a leading "e_" is removed: "e_motion" becomes "motion".
                identifier = property.getIdentifier().replaceFirst("^e_", "");
            }
        }
        // With no matching property the alarm type stays empty.
        if (!TextUtils.isEmpty(identifier)) {
            alarmType = identifier;
        }
        uniAlarmMessageInfo.setAlarmMessageType(alarmType);
        // Child type comes from apType, which also decides the flag passed on below.
        uniAlarmMessageInfo.setChildType(subMsgListParam.apType);
        uniAlarmMessageInfo.setTitle(subMsgListParam.title);
        uniAlarmMessageInfo.mMsgType = UniMessageInfo.MsgType.GeneralAlarmMessage;
        Content viewContent = null;
        // A failure here is printed and leaves the default view action in place.
        try {
            viewContent = (Content) JsonUtil.fromJson(subMsgListParam.content, Content.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (viewContent != null) {
            String event = viewContent.event;
            if (event != null && event.equals("32500")) {
                uniAlarmMessageInfo.setViewAction(UniAlarmMessageInfo.ViewAction.subpageView.name());
            }
        }
        // The flag is true only when apType is non-empty.
        MiscHelpers.handleAlarmViewAction(uniAlarmMessageInfo, !TextUtils.isEmpty(uniAlarmMessageInfo.getChildType()));
    }

    @Override
    public final void dispatch(Activity activity, ActionResultListener resultListener, SubMsgListParam subMsgListParam) {
        DeviceInfoHelper helper = DeviceInfoHelper.INSTANCE;
        String productId = subMsgListParam.getProductId();
        String deviceId = subMsgListParam.getDeviceId();
        if (DeviceCache.instance.getDevice(productId, deviceId) == null) {
            kotlinx.serialization.AppServices.requireHomeListProvider().requestDownload(subMsgListParam.getProductId(), subMsgListParam.getDeviceId(), new DispatchCallback(this, subMsgListParam, 5));
        } else {
            handleSubMsgList(subMsgListParam);
        }
    }
}
