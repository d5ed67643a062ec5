/*
 * Describes one alarm from a linked device, naming it by product, device and channel id strings.
 * picUrl starts as an empty list, while the other fields start unset.
 */
package com.lc.push.message;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

public class LinkageAlarmsElement extends DataInfo {
    public String type;
    public String productId;
    public String deviceId;
    public String channelId;
    public String refId;
    public long alarmId;
    public String title;
    public String time;
    public String name;
    public String thumbUrl;
    public List<String> picUrl;
    public String token;

    public LinkageAlarmsElement() {
        this.picUrl = new ArrayList<>();
    }
}
