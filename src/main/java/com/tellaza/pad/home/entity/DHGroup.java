/*
 * Holds one group record with an id, name, group id, icon and total, plus a checked flag, and
 * string constants naming its table and columns.
 */
package com.tellaza.pad.home.entity;

import com.lc.btl.lf.bean.DataInfo;

public class DHGroup extends DataInfo {
    public static final String COL_ID = "id";
    public static final String COL_GROUP_NAME = "groupName";
    public static final String COL_GROUP_ID = "groupId";
    public static final String TABLE_NAME = "DHGroup";

    /**
     * Starts false and has no column constant, unlike the fields below it.
     */
    private boolean checked = false;

    //表字段信息
    private int id;
    private String groupName;
    private long groupId;

    private int total;
    public long getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
    private String icon;

    public String getIcon() {
        return icon;
    }

    public int getTotal() {
        return total;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }
    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
