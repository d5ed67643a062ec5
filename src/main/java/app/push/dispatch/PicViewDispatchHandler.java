/*
 * Handles picture-view pushes. The param's content JSON is parsed for an event number, which
 * ThingModelRegistry maps to a property; its identifier, minus a leading "e_", becomes the alarm
 * type. Only when that type is found is the param converted to an AlarmPushMessage and copied into
 * a UniAlarmMessageInfo. Its time is brought to milliseconds, and a missing name is filled from
 * cached device and channel data before MiscHelpers.handleAlarmViewAction receives it. A playback
 * bundle is then filled with the message.
 */
package app.push.dispatch;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.lc.device.model.BasicChannelInfo;
import com.lc.device.model.BasicDeviceInfo;
import com.lc.push.bean.Content;
import com.lc.push.dispatch.param.PicViewParam;
import com.lc.push.handler.impl.AlarmPushMessage;
import com.lc.push.message.UniAlarmMessageInfo;

import dispatch.ActionResultListener;
import app.core.JsonUtil;
import app.device.cache.DeviceCache;
import device.property.DeviceInfoHelper;
import dispatch.BaseDispatchHandler;
import app.iot.IdentifiedRef;
import app.iot.ThingModelRegistry;
import app.util.DateUtil;
import reflect2.MiscHelpers;

/**
 * Builds the playback bundle for a picture-view push and hands its message on by its view action.
 */
public final class PicViewDispatchHandler extends BaseDispatchHandler<PicViewParam> {
    @Override
    public final void dispatch(Activity activity, ActionResultListener resultListener, PicViewParam picViewParam) {
        Bundle bundle = new Bundle();
        UniAlarmMessageInfo uniAlarmMessageInfo = new UniAlarmMessageInfo();
        // With null content no message is built, and the bundle below gets an empty
        // UniAlarmMessageInfo.
        if (picViewParam.content != null) {
            String productId = picViewParam.getProductId();
            String deviceId = picViewParam.getDeviceId();
            String contentJson = picViewParam.content;
            String childType = "";
            String baseAlarmType = "";
            if (contentJson != null && !TextUtils.isEmpty(contentJson)) {
                Content content = (Content) JsonUtil.fromJson(contentJson, Content.class);
                if (content != null && !TextUtils.isEmpty(content.event)) {
                    // Integer.parseInt throws on a non-numeric event, which ends dispatch with the
                    // exception.
                    IdentifiedRef property = ThingModelRegistry.getInstance().findPropertyByRef(productId, deviceId, Integer.parseInt(content.event));
                    if (property != null) {
                        // Only a leading "e_" is removed: "e_human" becomes "human".
                        baseAlarmType = property.getIdentifier().replaceFirst("^e_", "");
                    }
                }
            }
            // An empty alarm type means no property matched, so no message fields are set and no
            // view action is started.
            if (!TextUtils.isEmpty(baseAlarmType)) {
                // Converted through its JSON form, so the param's data is read as an
                // AlarmPushMessage.
                AlarmPushMessage message = (AlarmPushMessage) JsonUtil.fromJson(JsonUtil.toJson(picViewParam), AlarmPushMessage.class);
                if (message != null) {
                    uniAlarmMessageInfo.setDeviceId(message.did);
                    uniAlarmMessageInfo.setProductId(message.pid);
                    // An access point id comes first. Otherwise any negative channel id becomes
                    // "-1", and otherwise the channel id becomes text, so channel 2 gives "2".
                    uniAlarmMessageInfo.setChildId(!TextUtils.isEmpty(message.getApId()) ? message.getApId() : message.getChannelId() < 0 ? "-1" : String.valueOf(message.getChannelId()));
                    String dtime = message.dtime;
                    long time = 0L;
                    if (dtime != null && dtime.length() > 0) {
                        // A dtime containing "T" goes through DateUtil.parseCompactTimeMillis. Any
                        // other text is read as a plain number, and unreadable text prints the
                        // error and leaves time at 0.
                        if (message.dtime.contains("T")) {
                            time = DateUtil.parseCompactTimeMillis(message.dtime);
                        } else {
                            try {
                                time = Long.parseLong(message.dtime);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Values this small are in seconds, convert them to milliseconds
                    long timeMillis = time <= 2640443618L ? 1000 * time : time;
                    // For example 1700000000 is not above 2640443618, so it becomes 1700000000000;
                    // 1700000000000 is above it and stays unchanged. A time of 0 stays 0.
                    uniAlarmMessageInfo.setTime(timeMillis);
                    // The route carries the message id as alarmId (the param has no msgId), which must
                    // parse as a long, as in the sibling handlers.
                    long msgId = Long.parseLong(message.alarmId);
                    // Zero or negative ids are stored as 0.
                    uniAlarmMessageInfo.setId(msgId > 0 ? msgId : 0);
                    String name = message.name;
                    if (TextUtils.isEmpty(name)) {
                        // A negative channel takes the cached device name alone. A channel takes
                        // "device-channel", so device "Hall" and channel "Cam1" give "Hall-Cam1".
                        // The name stays empty when the lookup misses.
                        if (message.getChannelId() < 0) {
                            DeviceInfoHelper helper = DeviceInfoHelper.INSTANCE;
                            BasicDeviceInfo basicDeviceInfo = DeviceCache.instance.getDevice(message.getProductId(), message.getDeviceId());
                            if (basicDeviceInfo != null) {
                                name = basicDeviceInfo.getName();
                            }
                        } else {
                            DeviceInfoHelper helper2 = DeviceInfoHelper.INSTANCE;
                            BasicChannelInfo channel = DeviceInfoHelper.findChannel(message.getProductId(), message.getDeviceId(), message.cid);
                            // The channel is cloned before use, and a missing channel stays null.
                            channel = channel != null ? channel.clone() : null;
                            BasicDeviceInfo basicDeviceInfo = DeviceCache.instance.getDevice(message.getProductId(), message.getDeviceId());
                            if (channel != null && basicDeviceInfo != null) {
                                name = basicDeviceInfo.getName() + "-" + channel.getChannelName();
                            }
                        }
                    }
                    uniAlarmMessageInfo.setName(name);
                    uniAlarmMessageInfo.setAlarmMessageType(baseAlarmType);
                    if (!TextUtils.isEmpty(message.getApId())) {
                        childType = "ap";
                    }
                    uniAlarmMessageInfo.setChildType(childType);
                    uniAlarmMessageInfo.setTitle(message.title);
                    uniAlarmMessageInfo.setHasLinkage(message.hasLinkage);
                    uniAlarmMessageInfo.setLrecordStopTime(message.lRecordStopTime);
                    uniAlarmMessageInfo.setSubType(message.subType);
                    // The flag is true only when an access point id set the child type to "ap".
                    MiscHelpers.handleAlarmViewAction(uniAlarmMessageInfo, !TextUtils.isEmpty(childType));
                }
            }
        }
        // These entries are put whether or not a message was built above.
        bundle.putSerializable("MESSAGE_INFO", uniAlarmMessageInfo);
        bundle.putBoolean("IS_MESSAGE_PLAY_BACK", true);
        bundle.putBoolean("is_message_switch_support", true);
    }
}
