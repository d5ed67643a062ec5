// Stand-in for the native media SDK's progress-event record (the SDK is not in the repo): an event (its
// type and a log with error code, request id and description) and the JSON line that the wrappers hand
// to onProgressStatus / onTalkLogMessage.
package com.lorreno.lcsdk.Data;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogEvent {
    /** The event's log fields, set in a chain. */
    public static final class Log {
        private String errCode;
        private String requestid = "";
        private String desc;

        public Log setErrCode(String errCode) {
            this.errCode = errCode;
            return this;
        }

        public Log setRequestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public Log setDesc(String desc) {
            this.desc = desc;
            return this;
        }
    }

    private String type = "";
    private final Log log = new Log();
    private final long time = System.currentTimeMillis();

    public void setType(String type) {
        this.type = type;
    }

    public Log getLog() {
        return log;
    }

    /** The event as a JSON line, with its error code when one is set. */
    public static String getLogJson(LogEvent event) {
        String json = build(event.type, event.log.requestid, event.time, event.log.desc, -1L, -1);
        if (event.log.errCode == null) {
            return json;
        }
        try {
            return new JSONObject(json).put("errcode", event.log.errCode).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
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
