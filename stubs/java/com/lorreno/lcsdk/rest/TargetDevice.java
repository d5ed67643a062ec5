// Stand-in for the native media SDK's target-device descriptor (the SDK is not in the repo): the bound
// device a request goes through (its channel, id and bind type).
package com.lorreno.lcsdk.rest;

public class TargetDevice {
    public final String channelId;
    public final String deviceId;
    public final int bindType;

    /** channel may be a channel number or text (empty when unknown). */
    public TargetDevice(Object channel, String deviceId, int bindType) {
        this.channelId = channel == null ? "" : String.valueOf(channel);
        this.deviceId = deviceId == null ? "" : deviceId;
        this.bindType = bindType;
    }

    @Override
    public String toString() {
        return "TargetDevice{channelId=" + channelId + ", deviceId=" + deviceId + ", bindType=" + bindType + "}";
    }
}
