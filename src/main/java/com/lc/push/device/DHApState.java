/*
 * Holds an ap's signal intensity, door lock and electric values as strings; DHAp stores it as one
 * serialized column and reads doorlock in isDoorOpen.
 */
package com.lc.push.device;

import android.text.TextUtils;

import com.lc.btl.lf.bean.DataInfo;

public class DHApState extends DataInfo {
    private String sigIntensity;/*设备信号强度*/
    private String doorlock;/*门锁状态*/
    private String electric;/*电量*/

    public String getSigIntensity() {
        // Null and empty both come back as "", while doorlock and electric are returned as stored
        // and may be null.
        return TextUtils.isEmpty(sigIntensity) ? "" : sigIntensity;
    }

    public void setSigIntensity(String sigIntensity) {
        this.sigIntensity = sigIntensity;
    }

    public String getDoorlock() {
        return doorlock;
    }

    public void setDoorlock(String doorlock) {
        this.doorlock = doorlock;
    }

    public String getElectric() {
        return electric;
    }

    public void setElectric(String electric) {
        this.electric = electric;
    }
}
