/*
 * Abstract data bean whose subclasses must report a device id, a product id, and lists of ap ids
 * and channel ids; clone copies through DataInfo and yields null if that copy is refused.
 */
package com.lc.push.device;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public abstract class BaseDeviceLite extends DataInfo {
    public abstract String getDeviceId();
    public abstract List<String> getApIdList();
    public abstract String getProductId();
    public abstract List<String> getChannelIdList();

    @Override
    public Object clone() {
        // you should override clone method in sub class
        BaseDeviceLite copy = null;
        try {
            copy = (BaseDeviceLite) super.clone();
        } catch (CloneNotSupportedException e) {
            // The exception is only printed, so callers get null back and must check for it.
            e.printStackTrace();
        }
        return copy;
    }
}
