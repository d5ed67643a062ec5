/*
 * Serializable holder of the query fields for fetching a device's alarm messages: alarm type, id
 * and time bounds, row count, and product, channel and device ids.
 */
package com.lc.push.service;

import java.io.Serializable;

public class GetDeviceAlarmMessageParam implements Serializable {
    public String alarmType;//报警类型
    public long endAlarmId;
    public String endAlarmIdStr;
    public String productId;
    public long beginAlarmId;
    public String beginAlarmIdStr;
    public int count;//查询条数
    public String channelId;
    public String endTime;
    public String beginTime;
    public String deviceId;//设备Id
}
