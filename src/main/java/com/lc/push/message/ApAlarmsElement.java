/*
 * Describes one AP alarm entry with its unread count, time, skip target and flags.
 */
package com.lc.push.message;

import com.lc.btl.lf.bean.DataInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApAlarmsElement extends DataInfo implements Serializable {
    public int unread;
    public String type;
    public String apId;
    public String apType;
    public String remark;
    public String subType;
    public String title;
    public String time;
    public String serverTime;
    public String name;
    public Skip skip;
    public String skipUrl;
    public long alarmId;
    public boolean hasLinkage;
    public boolean isStopSosAlarm = false;

    public static class Skip implements Serializable {
        public String view;
        public List<String> action;

        public Skip() {
            this.action = new ArrayList();
        }
    }

    public ApAlarmsElement() {
        // Fills skip with a nested Skip whose action list is empty, so skip.action can be added to
        // at once. This nested Skip is its own type, separate from the package-level Skip class.
        this.skip = new Skip();
    }
}
