/*
 * Carries one group-list result: the group entries plus a sync flag, both filled by
 * GroupListLoadTask from the server response.
 */
package com.tellaza.pad.home.entity;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public class GroupListPageInfo extends DataInfo {
    private boolean syncFlag;
    private List<DHGroup> groupList;

    public List<DHGroup> getGroupList() {
        return groupList;
    }

    public boolean isSyncFlag() {
        return syncFlag;
    }

    public void setGroupList(List<DHGroup> groupList) {
        this.groupList = groupList;
    }

    public void setSyncFlag(boolean syncFlag) {
        this.syncFlag = syncFlag;
    }
}
