/*
 * Groups the latest alarms of one device: an optional device-level alarm plus channel and AP alarm
 * lists, which start empty so callers can iterate without null checks.
 */
package com.lc.push.message;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

public class AlarmMessages extends DataInfo {
    public String deviceId;
    public String productId;
    public DeviceAlarmElement deviceAlarm;
    public List<ChnAlarmsElement> chnAlarms = new ArrayList<>();
    public List<ApAlarmsElement> apAlarms = new ArrayList<>();
}
