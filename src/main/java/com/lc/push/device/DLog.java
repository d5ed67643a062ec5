/*
 * Stores one device usage report: its id, report time and counters for power-ons, power-on time,
 * recordings, used days and remaining days. Setters return this, so a report can be built in one
 * chained expression; nothing is validated, and unset int fields stay 0.
 */
package com.lc.push.device;

import com.lc.btl.lf.bean.DataInfo;

public class DLog extends DataInfo {
    private String deviceId;
    private int powerOnCount;
    private int powerOnTime;
    private int recordingCount;
    private int remainingDays;
    /**
     * Held as a string, so its format is whatever the source supplied.
     */
    private String reportTime;
    private int usedDays;

    public String getDeviceId() {
        return this.deviceId;
    }

    public int getPowerOnCount() {
        return this.powerOnCount;
    }

    public int getPowerOnTime() {
        return this.powerOnTime;
    }

    public int getRecordingCount() {
        return this.recordingCount;
    }

    public int getRemainingDays() {
        return this.remainingDays;
    }

    public String getReportTime() {
        return this.reportTime;
    }

    public int getUsedDays() {
        return this.usedDays;
    }

    /**
     * Returns the same instance rather than a copy, e.g. new
     * DLog().setDeviceId(id).setUsedDays(3).setRemainingDays(27) fills three fields on one object.
     */
    public DLog setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public DLog setPowerOnCount(int powerOnCount) {
        this.powerOnCount = powerOnCount;
        return this;
    }

    public DLog setPowerOnTime(int powerOnTime) {
        this.powerOnTime = powerOnTime;
        return this;
    }

    public DLog setRecordingCount(int recordingCount) {
        this.recordingCount = recordingCount;
        return this;
    }

    public DLog setRemainingDays(int remainingDays) {
        this.remainingDays = remainingDays;
        return this;
    }

    public DLog setReportTime(String reportTime) {
        this.reportTime = reportTime;
        return this;
    }

    public DLog setUsedDays(int usedDays) {
        this.usedDays = usedDays;
        return this;
    }
}
