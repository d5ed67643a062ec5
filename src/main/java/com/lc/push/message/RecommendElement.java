/*
 * Holds a recommendation keyed by product, device, channel and alarm id, all kept as strings, with
 * every field null until assigned.
 */
package com.lc.push.message;

import com.lc.btl.lf.bean.DataInfo;

public class RecommendElement extends DataInfo {
    public String type;
    public String productId;
    public String deviceId;
    public String channelId;
    public String alarmId;
    public String submit;

    public RecommendElement() {
    }
}
