/*
 * Reports a changed property for a device, with parent ids pdid and ppid beside did and pid;
 * DeviceIdentity reads did, pid, apid and cid.
 */
package com.lc.push.dispatch.param;

import android.text.TextUtils;

import com.lc.device.model.DeviceIdentity;

import java.io.Serializable;

public class PropertyChangedParam implements Serializable, DeviceIdentity {
    public String alert;
    public String apid;
    public String cid;
    public String content;
    public String did;
    public String pdid;
    public String pid;
    public String ppid;
    public String time;

    public PropertyChangedParam() {
        super();
    }

    /**
     * apid and pid are returned raw and may be null; only the channel id has a fallback, -1 when
     * cid is empty.
     */
    @Override
    public String getApId() {
        return this.apid;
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
        return this.pid;
    }
}
