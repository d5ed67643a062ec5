package com.lc.lib.http.bean;

import java.io.Serializable;

/**
 * The device an IoT request is relayed to when it is not the addressed device itself: the kind
 * of link (from), its device id and, for a hub, the index of the sub-device (null: none).
 */
public class TargetDevice implements Serializable {
    private final String from;
    private final String deviceId;
    private final Integer mainHost;

    public TargetDevice(String from, String deviceId) {
        this(from, deviceId, null);
    }

    public TargetDevice(String from, String deviceId, Integer mainHost) {
        this.from = from;
        this.deviceId = deviceId;
        this.mainHost = mainHost;
    }

    public String getFrom() {
        return from;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Integer getMainHost() {
        return mainHost;
    }
}
