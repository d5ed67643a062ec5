/*
 * Alarm message for a video door device that adds alarm type, arrival time, sound, user name and a
 * remark on top of UniAlarmMessageInfo.
 */
package com.lc.push.message;

public class VideoDoorMsgInfo extends UniAlarmMessageInfo {
    private String alarmType;
    /**
     * Plain long with no unit conversion; it is 0 until set.
     */
    private long msgArriveTime;
    private String remark;
    private String sound;
    private String uname;

    public String getAlarmType() {
        return this.alarmType;
    }

    public long getMsgArriveTime() {
        return this.msgArriveTime;
    }

    /**
     * Reads this class's own remark field, so it returns only what was passed to the overriding
     * setRemark below.
     */
    @Override
    public String getRemark() {
        return this.remark;
    }

    public String getSound() {
        return this.sound;
    }

    public String getUname() {
        return this.uname;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public void setMsgArriveTime(long msgArriveTime) {
        this.msgArriveTime = msgArriveTime;
    }

    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }
}
