/*
 * Wraps a list of per-device AlarmMessages behind a getter and setter. The list is null until
 * setAlarmList is called, and it is stored as given, without a copy.
 */
package com.lc.push.message;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public class DeviceLastAlarmMessages extends DataInfo {
    private List<AlarmMessages> alarmList;

    public List<AlarmMessages> getAlarmList() {
        return alarmList;
    }

    public void setAlarmList(List<AlarmMessages> list) {
        alarmList = list;
    }
}
