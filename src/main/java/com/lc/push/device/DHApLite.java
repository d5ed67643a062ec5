/*
 * Maps a reduced ap row of the ORMLite table DHApLite, holding only id, deviceId, apId and apName,
 * unique per pair of deviceId and apId and linked to a DHDeviceLite by that device's deviceId. Its
 * getters return fields as stored, so any may be null, unlike DHAp's defaulted getters.
 */
package com.lc.push.device;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lc.btl.lf.bean.DataInfo;

@DatabaseTable(tableName = DHApLite.TABLE_NAME)
public class DHApLite extends DataInfo {
    /**
     * Has no DatabaseField annotation, so it is not persisted; it is lost on each read from the
     * table.
     */
    private String catalogIcon;

    public static final String TABLE_NAME = "DHApLite";

    public static String getTableName() {
        return TABLE_NAME;
    }

    public static final String COL_ID = "id";
    public static final String COL_DEVICE_ID = "deviceId";
    public static final String COL_AP_ID = "apId";
    public static final String COL_AP_NAME = "apName";

    @DatabaseField(columnName = COL_ID, generatedId = true)
    private int id;
    /**
     * Together with apId this forms one unique constraint, so duplicate pairs are rejected on
     * insert.
     */
    @DatabaseField(columnName = COL_DEVICE_ID, uniqueCombo = true)
    private String deviceId;
    @DatabaseField(columnName = COL_AP_ID, uniqueCombo = true)
    private String apId;
    @DatabaseField(columnName = COL_AP_NAME)
    private String apName;
    /**
     * foreignAutoRefresh loads the DHDeviceLite whose deviceId matches whenever this row is
     * queried.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignColumnName = COL_DEVICE_ID)
    private DHDeviceLite dhDeviceLite;

    public String getDeviceId() {
        return deviceId;
    }

    public String getApId() {
        return apId;
    }

    public String getApName() {
        return apName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setApId(String apId) {
        this.apId = apId;
    }

    public void setApName(String apName) {
        this.apName = apName;
    }

    public DHDeviceLite getDhDeviceLite() {
        return dhDeviceLite;
    }

    public void setDhDeviceLite(DHDeviceLite dhDeviceLite) {
        this.dhDeviceLite = dhDeviceLite;
    }

    public String getCatalogIcon() {
        return catalogIcon;
    }

    public void setCatalogIcon(String catalogIcon) {
        this.catalogIcon = catalogIcon;
    }
}
