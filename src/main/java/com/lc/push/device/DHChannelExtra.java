/*
 * Persists per-channel settings in an ORMLite table. Each row is keyed by a uuid the caller
 * supplies, and no two rows may share the same deviceId and channelId pair. The COL_ constants
 * give column names for building queries and match the literal columnName strings in the
 * annotations, so renaming a column means changing both. Beyond plain getters and setters,
 * deviceInfoString turns the identifying fields, the public-live expiry and token, and the flip
 * status into labelled text.
 */
package com.lc.push.device;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lc.btl.lf.bean.DataInfo;

/**
 * 设备通道更多信息存储 <br/>
 */
@DatabaseTable(tableName = DHChannelExtra.TABLE_NAME)
public class DHChannelExtra extends DataInfo {

    public static final String TABLE_NAME = "DHChannelExtra";

    public static final String COL_UUID = "uuid";

    public static final String COL_CHANNEL_ID = "channelId";

    public static final String COL_DEVICE_ID = "deviceId";

    public static final String COL_LIVE_TOKEN = "liveToken";

    public static final String COL_LIVE_PUBLIC_EXPIRE = "livePublicExpire";

    public static final String COL_PLAYNOISE_STATEUS = "playNoiseStatus";

    public static final String COL_PLAYNOISE_VALUE = "playNoiseValue";

    public static final String COL_VCTALK_STATEUS = "vctalkStatus";

    public static final String COL_VCTALK_VALUE = "vctalkValue";

    public static final String COL_OVERTURN_STATUS = "overturnStatus";

    /**
     * Marked id = true but not generated, so setUuid must be called before the object is created
     * in the table. Saving two objects with the same uuid addresses one record.
     */
    @DatabaseField(columnName = "uuid", id = true)
    private String uuid;  //设备的唯一标识（数据库主键）

    /**
     * Forms a uniqueCombo with deviceId, so a second row for the same device and channel pair
     * breaks the unique constraint, even under a different uuid.
     */
    @DatabaseField(columnName = "channelId", uniqueCombo = true)
    private String channelId;//设备通道号：

    @DatabaseField(columnName = "deviceId", uniqueCombo = true)
    private String deviceId;//设备序列号：

    @DatabaseField(columnName = "liveToken")
    private String liveToken;//公开视频的token

    @DatabaseField(columnName = "livePublicExpire")
    private long livePublicExpire;//公开到期时间。UNIX时间，0表示非公共视频

    /**
     * The column is named playNoiseStatus while the field is isPlayNoiseSelected, so queries must
     * use COL_PLAYNOISE_STATEUS rather than the field name.
     */
    @DatabaseField(columnName = "playNoiseStatus")
    private boolean isPlayNoiseSelected;//播放噪音 switch 值

    @DatabaseField(columnName = "playNoiseValue")
    private int playNoiseValue = 4;//播放噪音的值，默认值为 4

    @DatabaseField(columnName = "vctalkStatus")
    private boolean isVcTalkSelected;//可语音 switch 值

    @DatabaseField(columnName = "vctalkValue")
    private int vcTalkValue;//可语音的值，默认值为 0

    @DatabaseField(columnName = "overturnStatus")
    private String overturnStatus;//画面翻转状态

    /**
     * Appends each label, then "::\n", then a "name = value" line, and StringBuilder writes an
     * unset field as the word null. Values are printed only for deviceId, channelId,
     * livePublicExpire, liveToken and overturnStatus; the other labels have no value after them.
     */
    public String deviceInfoString() {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder
                .append("================通道信息数据=================")
                .append("::\n")
                .append("ID,自增长，数据库主键")
                .append("::\n")
                .append("设备序列号")
                .append("::\n")
                .append("deviceId = ").append(deviceId)
                .append("\n")
                .append("通道号")
                .append("::\n")
                .append("channelId = ").append(channelId)
                .append("\n")
                .append("通道名称")
                .append("::\n")
                .append("================客户端本地缓存字段=================")
                .append("公开到期时间，UNIX时间戳，单位秒。为0表示设置为非公共视频")
            .append("::\n")
        .append("livePublicExpire = ").append(livePublicExpire).append("\n")
        .append("公开视频的token")
        .append("::\n")
        .append("liveToken = ").append(liveToken).append("\n")
        .append("画面翻转状态")
        .append("::\n")
        .append("overturnStatus = ").append(overturnStatus).append("\n");

        return stringBuilder.toString();
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getLivePublicExpire() {
        return livePublicExpire;
    }

    public String getLiveToken() {
        return liveToken;
    }

    public String getOverturnStatus() {
        return overturnStatus;
    }

    public int getPlayNoiseValue() {
        return playNoiseValue;
    }

    /**
     * Supplies this row's uuid key as the result of the getUuid declared higher up the DataInfo
     * hierarchy.
     */
    @Override
    public String getUuid() {
        return uuid;
    }

    public int getVcTalkValue() {
        return vcTalkValue;
    }

    public boolean isPlayNoiseSelected() {
        return isPlayNoiseSelected;
    }

    public boolean isVcTalkSelected() {
        return isVcTalkSelected;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLivePublicExpire(long livePublicExpire) {
        this.livePublicExpire = livePublicExpire;
    }

    public void setLiveToken(String liveToken) {
        this.liveToken = liveToken;
    }

    public void setOverturnStatus(String overturnStatus) {
        this.overturnStatus = overturnStatus;
    }

    public void setPlayNoiseSelected(boolean playNoiseSelected) {
        isPlayNoiseSelected = playNoiseSelected;
    }

    public void setPlayNoiseValue(int playNoiseValue) {
        this.playNoiseValue = playNoiseValue;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVcTalkSelected(boolean vcTalkSelected) {
        isVcTalkSelected = vcTalkSelected;
    }

    public void setVcTalkValue(int vcTalkValue) {
        this.vcTalkValue = vcTalkValue;
    }
}
