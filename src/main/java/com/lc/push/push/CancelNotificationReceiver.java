/*
 * Records canceled notification IDs. When the broadcast arrives, the ID in its extra is put into
 * the shared PushRegistry.canceledNotificationIds map, used as both key and value, and then
 * logged.
 */
package com.lc.push.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.media.OneLineHelpers;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.HashMap;

import push2.PushRegistry;

public class CancelNotificationReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (intent == null) {
            return;
        }
        // A missing extra yields -1, which is stored like any other ID.
        int notificationId = intent.getIntExtra("canceledNotificationId", -1);
        HashMap canceledIds = PushRegistry.canceledNotificationIds;
        // If the registry map is unset, the ID is only logged.
        if (canceledIds != null) {
            canceledIds.put(Integer.valueOf(notificationId), Integer.valueOf(notificationId));
        }
        OneLineHelpers.logDebug(notificationId, "CanceledNotificationId notificationId:", "CancelNotificationReceiver");
    }
}
