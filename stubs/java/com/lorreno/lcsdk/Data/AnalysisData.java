// Stand-in for the native media SDK's pull-stream statistics record (the SDK is not in the repo): one
// playback's or talk's identifiers, timings and result, kept by the wrappers and reported as JSON.
package com.lorreno.lcsdk.Data;

import com.lorreno.lcsdk.LCSDK_StatusCode;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalysisData {
    /** The outcome of one pull; its name is what getRes() returns. */
    public enum PullStreamResult {
        success, fail, timeout, canceled, retrytomts, retrytop2p, retryPwd
    }

    public String id = "";
    public String requestid = "";
    public String did = "";
    public String cid = "";
    public String pid = "";
    public int vd;
    public String res = "";
    public String stopdesc = "";
    public String streamCodeInfo = "";
    public String streamProtocol = "";
    public String streamUrl = "";
    public String mtsInfoStatCode = "";
    public String failDesc = "";
    public int netIPType;
    public int shareLink;
    public int password_getback;
    public int aliveUseType;
    public long sslcost;
    public long apicost;
    public long generateUrlCost;
    public long startTime;
    public long viewTime;
    public long seekTime;
    public int eventType;
    public int voiceType;
    public String talk_type = "";
    public LCTalkConfig talkConfig;
    private boolean reported;
    private boolean pullStreamByHandle;

    /**
     * A talk result is a failure unless its code is "0" (the talk started); a source-99 result (a URL
     * request) is a failure for any code.
     */
    public static boolean isFaile(int resultSource, String code) {
        return resultSource == 99 || !"0".equals(code);
    }

    public void startTime() {
        startTime = System.currentTimeMillis();
        viewTime = 0;
        seekTime = 0;
        res = "";
        reported = false;
    }

    public void startSeek() {
        seekTime = System.currentTimeMillis();
        reported = false;
    }

    /** Closes the view: the time since the start (or the last seek) is the view time. */
    public void endView() {
        long from = seekTime > 0 ? seekTime : startTime;
        if (from > 0) {
            viewTime = System.currentTimeMillis() - from;
        }
    }

    /** Time from the start to now, in milliseconds (0 before any start). */
    public long costTime() {
        return startTime > 0 ? System.currentTimeMillis() - startTime : 0;
    }

    public String jsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id).put("requestid", requestid).put("did", did).put("cid", cid).put("pid", pid)
                    .put("vd", vd).put("res", res).put("stopdesc", stopdesc).put("streamCodeInfo", streamCodeInfo)
                    .put("streamProtocol", streamProtocol).put("mtsInfoStatCode", mtsInfoStatCode)
                    .put("failDesc", failDesc).put("netIPType", netIPType).put("shareLink", shareLink)
                    .put("password_getback", password_getback).put("aliveUseType", aliveUseType)
                    .put("sslcost", sslcost).put("apicost", apicost).put("generateUrlCost", generateUrlCost)
                    .put("startTime", startTime).put("viewTime", viewTime).put("eventType", eventType)
                    .put("voiceType", voiceType).put("talk_type", talk_type);
            if (talkConfig != null) {
                json.put("screen_name", talkConfig.getScreen_name());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    public String getRes() { return res; }
    public void setRes(PullStreamResult result) { res = result == null ? "" : result.name(); }
    public boolean isReported() { return reported; }
    public void setReported(boolean reported) { this.reported = reported; }
    public boolean isPullStreamByHandle() { return pullStreamByHandle; }
    public void setPullStreamByHandle(boolean byHandle) { pullStreamByHandle = byHandle; }
    public String getDid() { return did; }
    public void setDid(String did) { this.did = did; }
    public String getPid() { return pid; }
    public void setPid(String pid) { this.pid = pid; }
    public void setId(String id) { this.id = id; }
    public void setCid(String cid) { this.cid = cid; }
    public void setVd(LCSDK_StatusCode.STREAMMODE mode) { vd = mode == null ? 0 : mode.getValue(); }
    public void setVd(int mode) { vd = mode; }
    public void setRequestid(String requestid) { this.requestid = requestid; }
    public void setStopdesc(String stopdesc) { this.stopdesc = stopdesc; }
    public void setStreamCodeInfo(String info) { streamCodeInfo = info; }
    public void setStreamProtocol(String protocol) { streamProtocol = protocol; }
    public void setStreamUrl(String url) { streamUrl = url; }
    public void setMtsInfoStatCode(String code) { mtsInfoStatCode = code; }
    public void setNetIPType(int type) { netIPType = type; }
    public void setShareLink(int shareLink) { this.shareLink = shareLink; }
    public void setPassword_getback(int value) { password_getback = value; }
    public void setAliveUseType(int type) { aliveUseType = type; }
    public void setSslcost(long cost) { sslcost = cost; }
    public void setApicost(long cost) { apicost = cost; }
}
