/*
 * Maps a device channel to an ORMLite row with a generated integer id, a name, and a deviceId plus
 * channelId pair that must be unique. Each row links back to its owning DHDeviceLite, whose eager
 * channelLites collection loads these rows. catalogIcon has no @DatabaseField, so it lives only in
 * memory and comes back null after a read.
 */
package com.lc.push.device;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lc.btl.lf.bean.DataInfo;

/**
 * 设备通道信息存储 <br/>
 */
@DatabaseTable(tableName = DHChannelLite.TABLE_NAME)
public class DHChannelLite extends DataInfo {

    public static final String TABLE_NAME = "DHChannelLite";

    public static final String COL_ID = "id";

    public static final String COL_CHANNEL_ID = "channelId";

    public static final String COL_DEVICE_ID = "deviceId";

    public static final String COL_CHANNEL_NAME = "channelName";

    /**
     * Assigned by the database when the row is created, so a new object holds 0 until then.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "channelId", uniqueCombo = true)
    private String channelId;

    @DatabaseField(columnName = "deviceId", uniqueCombo = true)
    private String deviceId;

    @DatabaseField(columnName = "channelName")
    private String channelName;



    private String catalogIcon; //分类对应的icon

    /**
     * Refers to the owning device through its deviceId column. foreignAutoRefresh makes reading
     * this row also load that device's fields, and this is the link DHDeviceLite's channelLites
     * collection follows.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignColumnName = DHDeviceLite.COL_DEVICE_ID)
    private DHDeviceLite dhDeviceLite;



    public String getCatalogIcon() {
        return catalogIcon;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public DHDeviceLite getDhDeviceLite() {
        return dhDeviceLite;
    }

    public void setCatalogIcon(String catalogIcon) {
        this.catalogIcon = catalogIcon;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDhDeviceLite(DHDeviceLite dhDeviceLite) {
        this.dhDeviceLite = dhDeviceLite;
    }
}
