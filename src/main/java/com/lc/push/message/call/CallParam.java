/*
 * Parameters of an incoming call event, exposed as public fields and through the DeviceIdentity
 * interface. The pid and cid getters replace null with an empty string. getChannelId turns cid
 * into an int, and getTime turns msgTime into milliseconds.
 */
package com.lc.push.message.call;

import android.text.TextUtils;

import com.lc.device.model.DeviceIdentity;

import java.io.Serializable;

public class CallParam implements Serializable, DeviceIdentity {

    public String did;
    public String pid;
    public String cid;
    public String callId;
    public String dtime;
    public long   msgTime;

    @Override
    public String getApId() {
        return "";
    }

    public String getCallId() {
        return callId;
    }

    @Override
    public int getChannelId() {
        // Returns -1 when cid is null or not a decimal integer, after printing the parse
        // exception. For example "2" gives 2 and "ch2" gives -1.
        try {
            return Integer.parseInt(cid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(cid)) {

        }
        return -1;
    }

    public String getCid() {
        return cid == null ? "" : cid;
    }

    @Override
    public String getDeviceId() {
        return did;
    }

    public String getPid() {
        return pid == null ? "" : pid;
    }

    /**
     * Uses the same null-to-empty rule as getPid, so both return the same value.
     */
    @Override
    public String getProductId() {
        return pid == null ? "" : pid;
    }

    // values above this threshold are taken as milliseconds, smaller ones as seconds
    public long getTime() {
        // For example, a msgTime of 1,000,000,000 is not above the threshold, so it is treated as
        // seconds and returned as 1,000,000,000,000; a msgTime of 0 gives 0.
        if (msgTime > 2640443618L) {
            return msgTime;
        } else {
            return msgTime * 1000L;
        }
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

    @Override
    public String toString() {
        return "CallParam{" +
                "did='" + did + '\'' +
                ", pid='" + pid + '\'' +
                ", cid='" + cid + '\'' +
                ", callId='" + callId + '\'' +
                ", dtime='" + dtime + '\'' +
                ", msgTime=" + msgTime +
                '}';
    }
}
