/*
 * Holds the title, body text and repeat interval of an upgrade pop-up as plain strings, with a
 * getter and setter for each and no checks on the values.
 */
package com.lc.push.device;

import com.lc.btl.lf.bean.DataInfo;

public class DHUpGradeInfo extends DataInfo {
    String popContent;
    String popTitle;
    /**
     * Kept as text, so any numeric use of the interval needs parsing by the caller.
     */
    String upgradePopInterval;

    public String getPopContent() {
        return this.popContent;
    }

    public String getPopTitle() {
        return this.popTitle;
    }

    public String getUpgradePopInterval() {
        return this.upgradePopInterval;
    }

    public void setPopContent(String popContent) {
        this.popContent = popContent;
    }

    public void setPopTitle(String popTitle) {
        this.popTitle = popTitle;
    }

    public void setUpgradePopInterval(String upgradePopInterval) {
        this.upgradePopInterval = upgradePopInterval;
    }
}
