/*
 * Holds the title, body text and display interval of an upgrade popup as plain strings, on top of
 * whatever DataInfo already carries.
 */
package com.lc.lib.entity;

import com.lc.btl.lf.bean.DataInfo;

public class DHUpGradeInfo extends DataInfo{

    String popContent;
    String popTitle;
    /**
     * Kept as a String, so any numeric interval must be parsed by whoever reads it.
     */
    String upgradePopInterval;

    public String getPopContent() {
        return popContent;
    }

    public String getPopTitle() {
        return popTitle;
    }

    public String getUpgradePopInterval() {
        return upgradePopInterval;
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
