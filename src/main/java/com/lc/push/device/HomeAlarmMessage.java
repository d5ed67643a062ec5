/*
 * Groups the alarm ids of one device, identified by deviceId and productId, into two lists of
 * HomeAlarmMessageIds entries, one for channels and one for aps. clone yields a new instance
 * through the superclass clone.
 */
package com.lc.push.device;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public class HomeAlarmMessage extends DataInfo {
    private List<HomeAlarmMessageIds> apIds;
    private List<HomeAlarmMessageIds> channelIds;
    private String deviceId;
    private String productId;

    public HomeAlarmMessage() {
        super();
    }

    /**
     * Delegates to the superclass clone and casts the result. If that throws
     * CloneNotSupportedException, the trace is printed and null is returned, so callers must
     * handle null.
     */
    @Override
    public Object clone() {
        try {
            return (HomeAlarmMessage) super.clone();
        }
        catch(CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<HomeAlarmMessageIds> getApIds() {
        return this.apIds;
    }

    public List<HomeAlarmMessageIds> getChannelIds() {
        return this.channelIds;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getProductId() {
        return this.productId;
    }

    public void setApIds(List<HomeAlarmMessageIds> apIds) {
        this.apIds = apIds;
    }

    public void setChannelIds(List<HomeAlarmMessageIds> channelIds) {
        this.channelIds = channelIds;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
