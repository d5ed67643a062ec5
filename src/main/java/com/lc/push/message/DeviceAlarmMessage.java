/*
 * Pairs a device name with its list of channel alarms, which stays null until set.
 */
package com.lc.push.message;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public class DeviceAlarmMessage extends DataInfo {
    public String name;
    public List<ChnAlarmsElement> alarms;
}
