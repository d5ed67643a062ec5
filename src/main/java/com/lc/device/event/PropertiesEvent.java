package com.lc.device.event;

import android.text.TextUtils;

import com.lc.device.model.DeviceIdentity;

import java.io.Serializable;
import java.util.Map;

public class PropertiesEvent implements Serializable, DeviceIdentity {
    public int cid = -1;
    public String pid;
    public String did;
    public String apid;
    public String time;
    public String alert;
    public Content content;

    /**
     * Compares by joining product id, device id, channel id and ap id with "|" between them, leaving
     * empty parts and channel -1 blank. For example, pid "p", did "d", cid 2 and apid null give
     * "p|d|2|". A null argument returns false.
     */
    public boolean equalDevice(DeviceIdentity did) {
        if (did == null) {
            return false;
        }
        final String fullDid = (TextUtils.isEmpty(getProductId()) ? "" : getProductId())
            + "|" + (TextUtils.isEmpty(getDeviceId()) ? "" : getDeviceId())
            + "|" + (getChannelId() == -1 ? "" : getChannelId())
            + "|" + (TextUtils.isEmpty(getApId()) ? "" : getApId());
        final String fullDid1 = (TextUtils.isEmpty(did.getProductId()) ? "" : did.getProductId())
            + "|" + (TextUtils.isEmpty(did.getDeviceId()) ? "" : did.getDeviceId())
            + "|" + (did.getChannelId() == -1 ? "" : did.getChannelId())
            + "|" + (TextUtils.isEmpty(did.getApId()) ? "" : did.getApId());
        return TextUtils.equals(fullDid1, fullDid);
    }

    @Override
    public String getApId() {
        return apid;
    }

    @Override
    public int getChannelId() {
        return cid;
    }

    @Override
    public String getDeviceId() {
        return did;
    }

    @Override
    public String getProductId() {
        // Never null: a null or empty pid becomes "", unlike the other getters.
        return TextUtils.isEmpty(pid) ? "" : pid;
    }

    public static class Content implements Serializable {
        public String event;
        public Map<String, Object> properties;
        public Map<String, Object> outputData;
    }
}
