/*
 * Stores a device's preview and cloud encryption passwords in an ORMLite table, one row per
 * deviceId. The two password column names are the same strings DHDeviceExtra uses for its own
 * copies, but they live in separate tables and nothing in either class keeps them in step.
 */
package com.lc.push.device;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lc.btl.lf.bean.DataInfo;

@DatabaseTable(tableName = DHCloudDecrypt.TABLE_NAME)
public class DHCloudDecrypt extends DataInfo {

    public final static String TABLE_NAME = "DHCloudDecrypt";
    public final static String COL_DEVICE_ID = "deviceId";
    public final static String COL_PREVIEW_ENCRYPT_PASSWORD = "PREVIEW_ENCRYPTION";
    public final static String COL_CLOUD_ENCRYPT_PASSWORD = "CLOUD_ENCRYPTION";

    /**
     * The primary key, so only one row can exist per device.
     */
    @DatabaseField(columnName = COL_DEVICE_ID, id = true)
    private String deviceId;

    @DatabaseField(columnName = COL_PREVIEW_ENCRYPT_PASSWORD)//预览加密码
    private String previewEncryptPassword;

    @DatabaseField(columnName = COL_CLOUD_ENCRYPT_PASSWORD)//云加密码
    private String cloudEncryptPassword;


    public String getCloudEncryptPassword() {
        return cloudEncryptPassword;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPreviewEncryptPassword() {
        return previewEncryptPassword;
    }


    public void setCloudEncryptPassword(String cloudEncryptPassword) {
        this.cloudEncryptPassword = cloudEncryptPassword;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPreviewEncryptPassword(String previewEncryptPassword) {
        this.previewEncryptPassword = previewEncryptPassword;
    }
}
