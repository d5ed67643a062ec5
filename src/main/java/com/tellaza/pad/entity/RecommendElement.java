/*
 * Public-field bean, extending DataInfo, that carries product, device, channel and alarm ids plus
 * type and submit strings.
 */
package com.tellaza.pad.entity;

import com.lc.btl.lf.bean.DataInfo;

public class RecommendElement extends DataInfo {

    public String productId;
    public String deviceId;
    public String channelId;
    public String alarmId;
    public String type;

    public String submit;

}
