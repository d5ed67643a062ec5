/*
 * Carries a linkage message's device, channel, ap and alarm details and exposes the ids through
 * DeviceIdentity, mapping an absent ap or product id to "".
 */
package com.lc.push.dispatch.param;

import android.text.TextUtils;

import com.lc.device.model.DeviceIdentity;

import java.io.Serializable;

public class LinkageParam implements Serializable, DeviceIdentity {
    public String alarmId;
    public String apType;
    public String apid;
    public String cid;
    public String content;
    public String did;
    public String dtime;
    public boolean hasLinkage;
    /**
     * Numeric message id, zero unless assigned.
     */
    public long msgId;
    public String name;
    public String pid;
    public String subType;
    public String time;
    public String title;

    public LinkageParam() {
        super();
        // No linkage is assumed unless the field is later set to true.
        this.hasLinkage = false;
    }

    @Override
    public String getApId() {
        return this.apid == null ? "" : this.apid;
    }

    @Override
    public int getChannelId() {
        // An empty or null cid gives -1; any other value must be numeric or parseInt throws
        // NumberFormatException.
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
