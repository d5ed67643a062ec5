/*
 * Carries a call notification's ids and message time and exposes them through DeviceIdentity, with
 * null-safe string getters and a channel parser that does not throw.
 */
package com.lc.push.dispatch.param;

import android.text.TextUtils;

import com.lc.device.model.DeviceIdentity;

import java.io.Serializable;

public class CallParam implements Serializable, DeviceIdentity {
    public String callId;
    public String cid;
    public String did;
    public String dtime;
    public long msgTime;
    public String pid;

    public CallParam() {
        super();
    }

    /**
     * Always "" for this type.
     */
    @Override
    public String getApId() {
        return "";
    }

    public String getCallId() {
        return this.callId;
    }

    /**
     * A null, empty or non-numeric cid makes parseInt throw; the trace is printed and -1 is
     * returned instead.
     */
    @Override
    public int getChannelId() {
        try {
            return Integer.parseInt(this.cid);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        TextUtils.isEmpty(this.cid);
        return -1;
    }

    public String getCid() {
        String cid = this.cid == null ? "" : this.cid;
        return cid;
    }

    @Override
    public String getDeviceId() {
        return this.did;
    }

    public String getPid() {
        String pid = this.pid == null ? "" : this.pid;
        return pid;
    }

    /**
     * Same value as getPid: the pid field, with null mapped to "".
     */
    @Override
    public String getProductId() {
        String pid = this.pid == null ? "" : this.pid;
        return pid;
    }

    /**
     * msgTime values up to the threshold are treated as seconds and scaled by 1000, e.g. 1000
     * becomes 1000000; larger values are returned unchanged.
     */
    public long getTime() {
        long millisPerSecond = 1000;
        // Values above this threshold are already in milliseconds
        if(this.msgTime > 2640443618L) {
            return this.msgTime;
        }

        return millisPerSecond * this.msgTime;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
