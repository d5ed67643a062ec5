/*
 * Public-field holder for one alarm's ids, titles, remark, time and type; only alarmId is numeric.
 */
package com.lc.push.dispatch.param;

import com.lc.btl.lf.bean.DataInfo;

public class Alarm extends DataInfo {
    public long alarmId;
    public String apId;
    public String channelId;
    public String deviceId;
    public String pageTitle;
    public String remark;
    public String time;
    public String title;
    public String type;
}
