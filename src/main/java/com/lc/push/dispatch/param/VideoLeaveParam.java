/*
 * Carries a video message's device, channel, ap and product ids together with its content, region,
 * numeric record id and time. The DeviceIdentity getters map a null apid or empty pid to "" and an
 * empty cid to -1.
 */
package com.lc.push.dispatch.param;

import android.text.TextUtils;

import com.lc.device.model.DeviceIdentity;

import java.io.Serializable;

public class VideoLeaveParam implements Serializable, DeviceIdentity {
    public String apid;
    public String cid;
    public String content;
    public String did;
    public long id;
    public String name;
    public String pid;
    public long recordId;
    public String region;
    /**
     * A numeric time, unlike the string times of the other param types.
     */
    public long time;

    public VideoLeaveParam() {
        super();
    }

    @Override
    public String getApId() {
        return this.apid == null ? "" : this.apid;
    }

    @Override
    public int getChannelId() {
        return TextUtils.isEmpty(this.cid) ? -1 : Integer.parseInt(this.cid);
    }

    @Override
    public String getDeviceId() {
        return this.did;
    }

    @Override
    public String getProductId() {
        return TextUtils.isEmpty(this.pid) ? "" : this.pid;
    }
}
