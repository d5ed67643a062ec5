/*
 * Carries the details for viewing an alarm picture: device, channel and product ids, alarm data,
 * record stop time and a shared flag. It implements DeviceIdentity with no ap id, -1 for a missing
 * channel and "" for a missing product.
 */
package com.lc.push.dispatch.param;

import android.text.TextUtils;

import com.lc.device.model.DeviceIdentity;

import java.io.Serializable;

public class PicViewParam implements Serializable, DeviceIdentity {
    public String alarmId;
    public String apType;
    public String cid;
    public String content;
    public String did;
    public String dtime;
    public boolean isShared;
    public String lRecordStopTime;
    public String msgType;
    public String name;
    public String pid;
    public String subType;
    public String time;
    public String title;

    public PicViewParam() {
        super();
        // A new instance counts as shared until the flag is set to false.
        this.isShared = true;
    }

    @Override
    public String getApId() {
        return "";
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
