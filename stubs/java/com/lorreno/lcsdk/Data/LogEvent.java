// Stand-in for the native media SDK's progress-event record (the SDK is not in the repo): builds the JSON
// line that the wrappers hand to onProgressStatus / onTalkLogMessage.
package com.lorreno.lcsdk.Data;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogEvent {
    private LogEvent() {
    }

    public static String getLogJson(String event) {
        return getLogJson(event, "", System.currentTimeMillis(), null);
    }

    public static String getLogJson(String event, String requestId) {
        return getLogJson(event, requestId, System.currentTimeMillis(), null);
    }

    public static String getLogJson(String event, String requestId, long time, String desc) {
        return build(event, requestId, time, desc, -1L, -1);
    }

    public static String getLogJson(String event, String requestId, long time, String desc, long sslCost, int apiCost) {
        return build(event, requestId, time, desc, sslCost, apiCost);
    }

    private static String build(String event, String requestId, long time, String desc, long sslCost, int apiCost) {
        JSONObject json = new JSONObject();
        try {
            json.put("event", event == null ? "" : event);
            json.put("requestid", requestId == null ? "" : requestId);
            json.put("time", time);
            if (desc != null) {
                json.put("desc", desc);
            }
            if (sslCost >= 0) {
                json.put("sslcost", sslCost);
            }
            if (apiCost >= 0) {
                json.put("apicost", apiCost);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
