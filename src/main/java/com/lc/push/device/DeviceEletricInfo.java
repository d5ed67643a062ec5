/*
 * Describes the power state of one device channel: a source type, up to three battery level
 * strings (electric, alkElec, litElec) and a report time. The has* checks treat a null, empty or
 * "-1" value as absent. The two level getters pick among the present values in opposite orders,
 * falling back to 0 or -1.
 */
package com.lc.push.device;

import android.text.TextUtils;

import com.lc.btl.lf.bean.DataInfo;

public class DeviceEletricInfo extends DataInfo {
    /**
     * Known values of type, compared against it by the is* checks.
     */
    public static final String ADAPTER = "adapter";
    public static final String BATTERY_ADAPTER = "batteryAdapter";
    public static final String BATTERY = "battery";
    public static final String SOLAR_CHARGED = "solarConnected";
    public static final String SOLAR_CHARGING = "solarCharging";
    private String alkElec;
    private int channelId;
    private String electric;
    private String litElec;
    private String reportTime;
    private String type;

    public String getAlkElec() {
        return this.alkElec;
    }

    public int getChannelId() {
        return this.channelId;
    }

    /**
     * Prefers electric, then alkElec, then litElec, and returns 0 when none is present; e.g.
     * electric "-1", alkElec "45", litElec "30" gives 45. A present but non-numeric value throws
     * NumberFormatException from parseInt.
     */
    public int getDefaultElectric() {
        int electricValue;
        if(this.hasElectric()) {
            electricValue = Integer.parseInt(this.electric);
        }
        else if(this.hasAlkElec()) {
            electricValue = Integer.parseInt(this.alkElec);
        }
        else if(this.hasLitElec()) {
            electricValue = Integer.parseInt(this.litElec);
        }
        else {
            electricValue = 0;
        }

        return electricValue;
    }

    public String getElectric() {
        return this.electric;
    }

    public String getLitElec() {
        return this.litElec;
    }

    /**
     * Checks in the reverse order, litElec first, and returns the first present value rather than
     * the smallest, so the same example gives 30. Returns -1 when nothing is present or the chosen
     * value fails to parse, since the exception is swallowed.
     */
    public int getMinElectric() {
        if(this.hasElectric() || this.hasAlkElec() || this.hasLitElec()) {
            try {
                if(this.hasLitElec()) {
                    return Integer.parseInt(this.litElec);
                }

                if(this.hasAlkElec()) {
                    return Integer.parseInt(this.alkElec);
                }

                if(this.hasElectric()) {
                    return Integer.parseInt(this.electric);
                }
            }
            catch(Exception e) {
            }
        }

        return -1;
    }

    public String getReportTime() {
        return this.reportTime;
    }

    public String getType() {
        return this.type;
    }

    public boolean hasAlkElec() {
        return !TextUtils.isEmpty(this.alkElec) && !"-1".equals(this.alkElec);
    }

    public boolean hasElectric() {
        return !TextUtils.isEmpty(this.electric) && !"-1".equals(this.electric);
    }

    public boolean hasLitElec() {
        return !TextUtils.isEmpty(this.litElec) && !"-1".equals(this.litElec);
    }

    /**
     * The constant on the left keeps this false, not throwing, when type is null.
     */
    public boolean isAdapter() {
        return ADAPTER.equals(this.type);
    }

    /**
     * A null or empty type counts as battery, so only a non-empty value other than "battery"
     * yields false.
     */
    public boolean isBattery() {
        if(!TextUtils.isEmpty(this.type)) {
            if(!BATTERY.equals(this.type)) {
                return false;
            }
        }

        return true;
    }

    public boolean isBatteryAdapter() {
        return BATTERY_ADAPTER.equals(this.type);
    }

    public void setAlkElec(String alkElec) {
        this.alkElec = alkElec;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setElectric(String electric) {
        this.electric = electric;
    }

    public void setLitElec(String litElec) {
        this.litElec = litElec;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public void setType(String type) {
        this.type = type;
    }
}
