/*
 * Identifies the device, product and channel whose properties should change, with the properties
 * held as one string; no ap id is exposed.
 */
package com.lc.push.dispatch.param;

import android.text.TextUtils;

import com.lc.device.model.DeviceIdentity;

import java.io.Serializable;

public class ModifyPropertyParam implements Serializable, DeviceIdentity {
    public String channelId;
    public String deviceId;
    public String productId;
    public String properties;

    public ModifyPropertyParam() {
        super();
    }

    @Override
    public String getApId() {
        return "";
    }

    @Override
    public int getChannelId() {
        return TextUtils.isEmpty(this.channelId) ? -1 : Integer.parseInt(this.channelId);
    }

    @Override
    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * Returned as stored, so it can be null, unlike the "" fallback in the sibling param types.
     */
    @Override
    public String getProductId() {
        return this.productId;
    }
}
