/*
 * Maps rows that pair a device id with a numeric group number, each under a generated integer id,
 * in an ORMLite table.
 */
package com.lc.push.device;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lc.btl.lf.bean.DataInfo;

/**
 * 设备排序表 <br/>
 */
@DatabaseTable(tableName = DHSyveFen.TABLE_NAME)
public class DHSyveFen extends DataInfo {

    public final static String TABLE_NAME = "DHSyveFen";

    public final static String COL_ID = "id";
    public final static String COL_DEVICE_ID = "deviceId";
    public final static String COL_GROUP_ID = "groupId";

    @DatabaseField(columnName = COL_ID, generatedId = true)
    private int id;

    /**
     * Carries no unique constraint, so the same deviceId may appear in several rows, for example
     * once under each of two groups.
     */
    @DatabaseField(columnName = COL_DEVICE_ID)//设备序列号
    private String deviceId;

    /**
     * A long that stays 0 until setGroupId is called, and can hold values beyond the int range,
     * such as 5000000000.
     */
    @DatabaseField(columnName = COL_GROUP_ID)//设备排序的组别
    private long groupId;

    public String getDeviceId() {
        return deviceId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
