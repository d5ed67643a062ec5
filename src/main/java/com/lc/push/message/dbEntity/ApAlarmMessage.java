/*
 * ORMLite table mapping for alarm messages from accessory devices. It adds gateway id, accessory
 * type, linkage flag, title and remark columns to those of BaseAlarmMessage. The COL_ constants
 * hold the column names, so queries can refer to them without repeating the strings.
 */
package com.lc.push.message.dbEntity;

import com.tellaza.pad.db.table.BaseAlarmMessage;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = ApAlarmMessage.TABLE_NAME)
public class ApAlarmMessage extends BaseAlarmMessage {
    public static final String TABLE_NAME = "ApAlarmMessage";
    public static final String COL_ACCESSORY_GATEWAY_ID = "accessoryGatewayId";
    public static final String COL_AP_TYPE = "apType";
    public static final String COL_HAS_LINKAGE = "hasLinkage";
    public static final String COL_TITLE = "title";
    public static final String COL_REMARK = "remark";
    public static final String COL_MESSAGE = "message";
    public static final String COL_REF = "ref";
    public static final String COL_SKIP_URL = "skipUrl";
    /**
     * Column names come from the constants above, so changing a constant changes which column this
     * field is read from and written to. The fields are package-private, so other classes in this
     * package can reach them directly, bypassing the accessors.
     */
    @DatabaseField(columnName = COL_ACCESSORY_GATEWAY_ID)
    String accessoryGatewayId; // 网关设备序列号
    @DatabaseField(columnName = COL_AP_TYPE)
    String apType;
    /**
     * Stored as an int rather than a boolean; this class places no limit on its values.
     */
    @DatabaseField(columnName = COL_HAS_LINKAGE)
    int hasLinkage;
    @DatabaseField(columnName = COL_TITLE)
    String title;
    @DatabaseField(columnName = COL_REMARK)
    String remark;

    public String getAccessoryGatewayId() {
        return accessoryGatewayId;
    }

    public String getApType() {
        return apType;
    }

    public int getHasLinkage() {
        return hasLinkage;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    public void setAccessoryGatewayId(String accessoryGatewayId) {
        this.accessoryGatewayId = accessoryGatewayId;
    }

    public void setApType(String apType) {
        this.apType = apType;
    }

    public void setHasLinkage(int hasLinkage) {
        this.hasLinkage = hasLinkage;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
