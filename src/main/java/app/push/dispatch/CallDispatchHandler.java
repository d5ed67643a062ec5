/*
 * Handles incoming call pushes. dispatch clears all notifications and the registry's handler map.
 * It then calls dispatchCall at once when the device is cached; otherwise it asks the home list
 * provider to download the device, passing a DispatchCallback built with this handler, the param
 * and 4. Either way it posts an event that finishes the SOS page. dispatchCall starts the message
 * provider and sends a call older than 30 seconds to message playback at the call time. It drops
 * fast repeats and otherwise shows the call play screen.
 */
package app.push.dispatch;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

import com.lc.push.message.call.CallParam;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import dispatch.ActionResultListener;
import app.AppContext;
import callplay.CallPlayService;
import app.device.cache.DeviceCache;
import device.property.DeviceInfoHelper;
import dispatch.BaseDispatchHandler;
import event.DeviceEventMessage;
import app.service.DeviceKeys;
import app.provider.MediaActionsProvider;
import provider.MessageProvider;
import push2.PushRegistry;
import push.DispatchCallback;
import app.util.ViewUtil;

public final class CallDispatchHandler extends BaseDispatchHandler<CallParam> {

    public static void dispatchCall(CallParam callParam) {
        com.blankj.utilcode.util.LogUtils.d("doCall:" + callParam.toString());
        // Times are compared in milliseconds. A call stamped 100000 and checked at 135000 differs
        // by 35000, which is above the 30000 limit, so it counts as stale.
        long currentTimeMillis = System.currentTimeMillis();
        // Built from product, device and channel id; only the stale-call playback path uses it.
        String key = DeviceKeys.helper.buildFallbackKey(callParam.pid, callParam.did, callParam.cid);
        ((MessageProvider) android.support.v4.media.OneLineHelpers.navigation("/message/provider/MessageProvider")).start();
        // A call older than 30 seconds is not shown as an incoming call anymore
        if (currentTimeMillis - callParam.getTime() > 30000) {
            // A stale call only opens the messages at the call time, and only if this lookup returns a provider.
            MediaActionsProvider mediaActivity = kotlinx.serialization.AppServices.requireMediaPlayActivity();
            if (mediaActivity != null) {
                mediaActivity.playMessagesAt(callParam.getTime(), key);
                return;
            }
            return;
        }
        // When ViewUtil reports a fast repeat, no call screen is opened.
        if (ViewUtil.isFastClick()) {
            return;
        }
        CallPlayService callPlayService = (CallPlayService) android.support.v4.media.OneLineHelpers.navigation("/call_play/activity/CallPlayActivity");
        if (callPlayService != null) {
            callPlayService.show();
        }
    }

    @Override
    public final void dispatch(Activity activity, ActionResultListener resultListener, CallParam callParam) {
        Context context = AppContext.getAppContext();
        HashMap handlers = PushRegistry.handlers;
        // Without an app context, clearing notifications and handlers is skipped but dispatch
        // still goes on.
        if (context != null) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
            PushRegistry.handlers.clear();
        }
        // Any exception from the lookup or the download request is printed and swallowed, so the
        // finish event below is still posted.
        try {
            DeviceInfoHelper helper = DeviceInfoHelper.INSTANCE;
            String productId = callParam.getProductId();
            String deviceId = callParam.getDeviceId();
            if (DeviceCache.instance.getDevice(productId, deviceId) == null) {
                kotlinx.serialization.AppServices.requireHomeListProvider().requestDownload(callParam.getProductId(), callParam.getDeviceId(), new DispatchCallback(this, callParam, 4));
            } else {
                dispatchCall(callParam);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted even while the device download is still pending.
        EventBus.getDefault().post(new DeviceEventMessage("event_message_finish_sos_page"));
    }
}
