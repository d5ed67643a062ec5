/*
 * Pairs one id with its list of alarm id strings; it is the element type of both lists in
 * HomeAlarmMessage.
 */
package com.lc.push.device;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public class HomeAlarmMessageIds extends DataInfo {
    private List<String> alarmId;
    private String id;

    public HomeAlarmMessageIds() {
        super();
    }

    /**
     * Same cloning as HomeAlarmMessage: superclass clone with a cast, or null after a printed
     * CloneNotSupportedException.
     */
    @Override
    public Object clone() {
        try {
            return (HomeAlarmMessageIds) super.clone();
        }
        catch(CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<String> getAlarmId() {
        return this.alarmId;
    }

    public String getId() {
        return this.id;
    }

    public void setAlarmId(List<String> alarmId) {
        this.alarmId = alarmId;
    }

    public void setId(String id) {
        this.id = id;
    }
}
