package com.airbnb.lottie;

import android.content.Context;

import com.lc.lib.dispatch.bean.ParamsWrapper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.home.dispatch.DispatchKeys;

/**
 * Posted by ActionHelper once a protocol action has executed: the action's buried (analytics)
 * point, the buriedInfo its URL carried, is tracked through SensorsDataAPI under its event id
 * "evId", the key the app's tracked events name themselves by. An action without buried info, or
 * whose info names no event, tracks nothing.
 */
public final class BuriedInfoTracker implements Runnable {
    private final Context context;
    private final ParamsWrapper<?> params;

    public BuriedInfoTracker(Context context, ParamsWrapper<?> params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public void run() {
        Object buried = params == null ? null : params.getBuriedInfo();
        if (buried == null) {
            return;
        }
        JSONObject info;
        try {
            info = buried instanceof Map ? new JSONObject((Map<?, ?>) buried) : new JSONObject(buried.toString());
        } catch (JSONException e) {
            DispatchKeys.DISPATCH_KEY.error("buriedInfo is not a JSON object: %s", buried);
            return;
        }
        String event = info.optString("evId");
        if (!event.isEmpty()) {
            SensorsDataAPI.sharedInstance(context).track(event, info);
        }
    }
}
