/*
 * Handles video-record pushes. dispatch builds a general alarm message from the param and uses the
 * subpage view action when the content event is "32500". For an uncached device, the home list
 * download receives a VideoRecordDeviceCallback holding the handler, param and message; otherwise
 * finishCallAndSend runs at once. finishCallAndSend finishes every live CallPlayActivity that
 * ActivityStack tracks and starts the message provider. It then gives the media play activity the
 * message as Gson JSON along with the product-device-channel key.
 */
package app.push.dispatch;

import android.app.Activity;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.lc.push.bean.Content;
import com.lc.push.dispatch.param.VideoRecordParam;
import com.lc.push.message.UniAlarmMessageInfo;
import com.lc.push.message.UniMessageInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import dispatch.ActionResultListener;
import app.core.JsonUtil;
import app.device.cache.DeviceCache;
import device.property.DeviceInfoHelper;
import dispatch.BaseDispatchHandler;
import imageloader.VideoRecordDeviceCallback;
import app.service.DeviceKeys;
import provider.MessageProvider;
import app.ActivityStack;

public final class VideoRecordDispatchHandler extends BaseDispatchHandler<VideoRecordParam> {
    public static void finishCallAndSend(VideoRecordParam videoRecordParam, UniAlarmMessageInfo uniAlarmMessageInfo) {
        // Close any open call screens before handing the alarm over
        String[] activitiesToKill = {"CallPlayActivity"};
        SparseArray<Activity> activitiesById = ActivityStack.activities;
        ArrayList list = new ArrayList();
        // Gathers the stack ids of every tracked activity whose name is in the list; names with no
        // ids add nothing.
        for (String activityName : activitiesToKill) {
            List<Integer> ids = ActivityStack.activitiesByName.get(activityName);
            if (!(ids == null || ids.isEmpty())) {
                list.addAll(ids);
            }
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Activity activity = ActivityStack.activities.get(((Integer) it.next()).intValue());
            // Destroyed or already finishing activities are skipped, so finish is called at most
            // once per live screen.
            if (!(activity == null || activity.isDestroyed())) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
        MessageProvider messageProvider = (MessageProvider) android.support.v4.media.OneLineHelpers.navigation("/message/provider/MessageProvider");
        String productId = videoRecordParam.pid;
        messageProvider.start();
        // The message goes over as Gson JSON, keyed by the pid, did and cid fallback key.
        kotlinx.serialization.AppServices.requireMediaPlayActivity().playMessage(DeviceKeys.helper.buildFallbackKey(videoRecordParam.pid, videoRecordParam.did, videoRecordParam.cid), new Gson().toJson(uniAlarmMessageInfo));
    }

    @Override
    public final void dispatch(Activity activity, ActionResultListener resultListener, VideoRecordParam videoRecordParam) {
        UniAlarmMessageInfo uniAlarmMessageInfo = new UniAlarmMessageInfo();
        uniAlarmMessageInfo.setDeviceId(videoRecordParam.did);
        uniAlarmMessageInfo.setChildId(videoRecordParam.cid);
        uniAlarmMessageInfo.setTime(com.lc.push.utils.PushTimeUtils.toMillis(videoRecordParam.dtime, videoRecordParam.time));
        // alarmId must parse as a long, or NumberFormatException leaves dispatch.
        uniAlarmMessageInfo.setId(Long.parseLong(videoRecordParam.alarmId));
        uniAlarmMessageInfo.setName(videoRecordParam.name);
        // The alarm type comes straight from the param's msgType, with no thing-model lookup.
        uniAlarmMessageInfo.setAlarmMessageType(videoRecordParam.msgType);
        uniAlarmMessageInfo.setChildType(videoRecordParam.apType);
        uniAlarmMessageInfo.setTitle(videoRecordParam.title);
        uniAlarmMessageInfo.setToken(videoRecordParam.token);
        uniAlarmMessageInfo.setLrecordStopTime(videoRecordParam.lRecordStopTime);
        uniAlarmMessageInfo.setSubType(videoRecordParam.subType);
        uniAlarmMessageInfo.mMsgType = UniMessageInfo.MsgType.GeneralAlarmMessage;
        Content content = null;
        // A parse failure is printed and leaves the default view action.
        try {
            content = (Content) JsonUtil.fromJson(videoRecordParam.content, Content.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (content != null) {
            String event = content.event;
            if (event != null && event.equals("32500")) {
                uniAlarmMessageInfo.setViewAction(UniAlarmMessageInfo.ViewAction.subpageView.name());
            }
        }
        DeviceInfoHelper helper = DeviceInfoHelper.INSTANCE;
        String productId = videoRecordParam.getProductId();
        String deviceId = videoRecordParam.getDeviceId();
        // An uncached device is downloaded first, and the message goes to the callback instead of
        // being sent here.
        if (DeviceCache.instance.getDevice(productId, deviceId) == null) {
            kotlinx.serialization.AppServices.requireHomeListProvider().requestDownload(videoRecordParam.getProductId(), videoRecordParam.getDeviceId(), new VideoRecordDeviceCallback(this, videoRecordParam, uniAlarmMessageInfo));
            return;
        }
        finishCallAndSend(videoRecordParam, uniAlarmMessageInfo);
    }
}
