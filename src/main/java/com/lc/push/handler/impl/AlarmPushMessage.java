/*
 * Holds the fields of one alarm push and exposes its device, product, channel and AP identity
 * through DeviceIdentity, so code that takes a DeviceIdentity can use a push directly.
 */
package com.lc.push.handler.impl;

import android.text.TextUtils;

import com.lc.device.model.DeviceIdentity;

import java.io.Serializable;

public class AlarmPushMessage implements Serializable, DeviceIdentity {
    public String did;
    public String pid;
    public String cid;
    public String apType;
    public String apid;
    public String title;
    public String content;
    public String dtime;
    public String time;
    public String name;
    public String lRecordStopTime;
    public String localTime;
    public long msgId;
    public String alarmId;
    public String msgType;
    public String subType;
    public boolean hasLinkage = false;

    @Override // com.lc.device.model.DeviceIdentity
    public String getDeviceId() {
        return this.did;
    }

    @Override // com.lc.device.model.DeviceIdentity
    public String getProductId() {
        // A null or empty pid becomes "", so this getter never returns null, unlike getDeviceId
        // and getApId, which return their fields as they are.
        return TextUtils.isEmpty(this.pid) ? "" : this.pid;
    }

    @Override // com.lc.device.model.DeviceIdentity
    public int getChannelId() {
        // A null or empty cid gives -1. Any other value goes through Integer.parseInt, so "3"
        // gives 3 and a non-numeric cid throws NumberFormatException.
        if (TextUtils.isEmpty(this.cid)) {
            return -1;
        }
        return Integer.parseInt(this.cid);
    }

    @Override // com.lc.device.model.DeviceIdentity
    public String getApId() {
        return this.apid;
    }
}
