/*
 * Describes the device-level alarm of an AlarmMessages entry. message is a free key-value map, and
 * skip is a plain string here, unlike the object skip fields of channel and AP alarms.
 */
package com.lc.push.message;

import java.io.Serializable;
import java.util.Map;

public class DeviceAlarmElement implements Serializable {
    public int unread;
    public long alarmId;
    public String time;
    public String name;
    public int refId;
    public String token;
    public Map<String, Object> message;
    public String skipUrl;
    public String skip;
    public String title;

    public DeviceAlarmElement() {
    }
}
