/*
 * Maps one ap row of the ORMLite table DHAp, keyed by a generated id, kept unique per pair of
 * deviceId and apId, and linked to its DHDevice through that device's deviceId. Most string
 * getters turn a null field into "", while apState and dhDevice come back as stored and may be
 * null. The helper predicates compare string fields with the nested enums by case-insensitive
 * name, or split apCapacity on commas. deviceInfoString dumps the raw fields as labelled text, and
 * clone copies through the DataInfo superclass.
 */
package com.lc.push.device;

import android.text.TextUtils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lc.btl.lf.bean.DataInfo;

@DatabaseTable(tableName = "DHAp")
public class DHAp extends DataInfo {
    /**
     * The table annotation repeats this name as a literal, so both must change together.
     */
    public static final String TABLE_NAME = "DHAp";

    /**
     * These names feed the field annotations below, so renaming one renames the stored column and
     * leaves existing rows under the old name.
     */
    public static final String COL_ID = "id";
    public static final String COL_DEVICE_ID = "deviceId";
    public static final String COL_AP_ID = "apId";
    public static final String COL_AP_NAME = "apName";
    public static final String COL_AP_TYPE = "apType";
    public static final String COL_AP_MODEL = "apModel";
    public static final String COL_IO_TYPE = "ioType";
    public static final String COL_AP_VERSION = "apVersion";
    public static final String COL_AP_STATUS = "apStatus";
    public static final String COL_AP_ENABLE = "apEnable";
    public static final String COL_AP_CAPACITY = "apCapacity";
    public static final String COL_CAN_BE_UPGRADE = "canBeUpgrade";
    public static final String COL_SHARE_STATUS = "shareStatus";
    public static final String COL_SHARE_FUNCTIONS = "shareFunctions";
    public static final String COL_SHARE_TO_OTHERS = "shareToOthers";
    public static final String COL_AP_STATE = "apState";


    /**
     * ORMLite assigns this on insert; before that it holds the int default 0.
     */
    @DatabaseField(columnName = COL_ID, generatedId = true)
    private int id;
    /**
     * ORMLite builds one unique constraint over all uniqueCombo fields of the table, so a second
     * row with the same deviceId and apId is rejected on insert.
     */
    @DatabaseField(columnName = COL_DEVICE_ID, uniqueCombo = true)
    private String deviceId;
    @DatabaseField(columnName = COL_AP_ID, uniqueCombo = true)
    private String apId;
    @DatabaseField(columnName = COL_AP_NAME)
    private String apName;
    @DatabaseField(columnName = COL_AP_TYPE)
    private String apType;
    @DatabaseField(columnName = COL_AP_MODEL)
    private String apModel;
    @DatabaseField(columnName = COL_IO_TYPE)
    private String ioType;
    @DatabaseField(columnName = COL_AP_VERSION)
    private String apVersion;
    @DatabaseField(columnName = COL_AP_STATUS)
    private String apStatus;
    @DatabaseField(columnName = COL_AP_ENABLE)
    private String apEnable;
    @DatabaseField(columnName = COL_AP_CAPACITY)
    private String apCapacity;
    /**
     * A primitive, so a row without a value reads as false rather than null.
     */
    @DatabaseField(columnName = COL_CAN_BE_UPGRADE)
    private boolean canBeUpgrade;
    @DatabaseField(columnName = COL_SHARE_STATUS)
    private String shareStatus;
    @DatabaseField(columnName = COL_SHARE_FUNCTIONS)
    private String shareFunctions;
    @DatabaseField(columnName = COL_SHARE_TO_OTHERS)
    private String shareToOthers;


    /**
     * Stored as Java-serialized bytes in one column, so the whole state is written and read as a
     * single value and its inner fields cannot be queried by column.
     */
    @DatabaseField(columnName = COL_AP_STATE, dataType = DataType.SERIALIZABLE)
    private DHApState apState;


    /**
     * Kept in its own column that refers to the deviceId column of the DHDevice table;
     * foreignAutoRefresh makes every query of this row also load that device, at the cost of an
     * extra lookup.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, foreignColumnName = COL_DEVICE_ID)
    private DHDevice dhDevice;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returning "" here lets callers compare without null checks, but the field itself can still
     * be null and is printed as "null" by deviceInfoString.
     */
    public String getDeviceId() {
        return deviceId == null ? "" : deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getApId() {
        return apId == null ? "" : apId;
    }

    public void setApId(String apId) {
        this.apId = apId;
    }

    public String getApName() {
        return apName == null ? "" : apName;
    }

    public void setApName(String apName) {
        this.apName = apName;
    }

    public String getApType() {
        return apType == null ? "" : apType;
    }

    public void setApType(String apType) {
        this.apType = apType;
    }

    public String getApModel() {
        return apModel == null ? "" : apModel;
    }

    public void setApModel(String apModel) {
        this.apModel = apModel;
    }

    public String getIoType() {
        return ioType == null ? "" : ioType;
    }

    public void setIoType(String ioType) {
        this.ioType = ioType;
    }

    public String getApVersion() {
        return apVersion == null ? "" : apVersion;
    }

    public void setApVersion(String apVersion) {
        this.apVersion = apVersion;
    }

    public String getApStatus() {
        return apStatus == null ? "" : apStatus;
    }

    public void setApStatus(String apStatus) {
        this.apStatus = apStatus;
    }

    public String getApEnable() {
        return apEnable == null ? "" : apEnable;
    }

    public void setApEnable(String apEnable) {
        this.apEnable = apEnable;
    }

    public String getApCapacity() {
        return apCapacity == null ? "" : apCapacity;
    }

    public void setApCapacity(String apCapacity) {
        this.apCapacity = apCapacity;
    }

    public boolean isCanBeUpgrade() {
        return canBeUpgrade;
    }

    public void setCanBeUpgrade(boolean canBeUpgrade) {
        this.canBeUpgrade = canBeUpgrade;
    }

    public String getShareStatus() {
        return shareStatus == null ? "" : shareStatus;
    }

    public void setShareStatus(String shareStatus) {
        this.shareStatus = shareStatus;
    }

    public String getShareFunctions() {
        return shareFunctions == null ? "" : shareFunctions;
    }

    public void setShareFunctions(String shareFunctions) {
        this.shareFunctions = shareFunctions;
    }

    public String getShareToOthers() {
        return shareToOthers == null ? "" : shareToOthers;
    }

    public void setShareToOthers(String shareToOthers) {
        this.shareToOthers = shareToOthers;
    }

    /**
     * Unlike the string getters this is not defaulted, so it may return null; isDoorOpen guards
     * for that.
     */
    public DHApState getApState() {
        return apState;
    }

    public void setApState(DHApState apState) {
        this.apState = apState;
    }

    public DHDevice getDhDevice() {
        return dhDevice;
    }

    public void setDhDevice(DHDevice dhDevice) {
        this.dhDevice = dhDevice;
    }

    public enum ApType {
        Unkown,//未知设备
        Magnetomer,//门磁
        Defence,//撤防
        AlarmBell,//警铃
        CurtainSensor,//幕帘
        MobileSensor,//动背
        GasSensor,//瓦斯
        UrgencyButton,//求救按键
        Keyboard,//魔盒
        RemoteControl,//遥控器
        SmartLock,//智能门锁
        WaterDetector,//水浸
        SmokeDetector,//烟感
        SoundLight,//声光
        WirelessRepeater,//无线中继
        wirelessAlarmHost,//无线报警主机
        fPSmokingSensor, //火能宝-烟感
        fPTempSensor,//火能宝-温感
        fPCH4Sensor,//火能宝-气感
        handleAlarmButton, //火能宝-手报
        fPSoundLightAlarm, //火能宝-声光
        intelliElecMonitorDev,//智能用电监测
        surplusElectricitySensor,//剩余电流
        temperatureSensor,//温度
        electricitySensor,//电流
        faultElectricArcSensor,//故障电弧
        imageTypeSmokeDetector,//图像式烟感探测器
        flameRecognitionCamera,//火焰识别摄像机
    }

    public enum ApModel {
        Unkown,//未知设备
        IS,//引脚
        PIR,//动背
        MV,//幕帘
        WM1,//门磁1代
        WM2,//门磁2代
        WP2,//烟感
        WP3,//水浸
        WD1,//声光
        WR1,//遥控
        WT1,//温度
        WE1,//电力
        WL1,//瓦斯
        WS1,//警铃
        SmartLock,//智能门锁
        SAK923,//求救
        GASK9A,//无线魔盒
        ED//防拆
    }

    public enum IoType {
        in,//入防区
        out//出防区
    }

    public enum ApEnable {
        on,//使能开启
        off//使能关闭
    }

    public enum ApStatus {
        online,//在线
        offline//离线
    }

    public enum ShareStatus {
        share,//别人分享
        auth,//别人授权
        shareAndAuth//别人分享和授权
    }

    /**
     * hasSharedToOthers matches the shareToOthers string against the name of the shareToOthers
     * constant.
     */
    public enum ShareToOthersState {
        none,
        shareToOthers,
    }

    /**
     * isDoorOpen compares the door lock string in apState with the name of open, so any other
     * value, including close, reads as not open.
     */
    public enum DoorStatus {
        open, close
    }

    /**
     * Appends the fields directly rather than through the getters, so a null field shows as
     * "null"; apState and dhDevice are left out of the text.
     */
    public String deviceInfoString() {
        StringBuilder info = new StringBuilder("================配件信息数据=================::\nID,自增长，数据库主键::\nid = ")
                .append(id)
                .append("\n设备序列号::\ndeviceId = ")
                .append(deviceId)
                .append("\n报警网关配件id::\napId = ")
                .append(apId)
                .append("\n配件名称::\napName = ")
                .append(apName)
                .append("\n配件的类型::\napType = ")
                .append(apType)
                .append("\n配件的型号::\napModel = ")
                .append(apModel)
                .append("\n配件的io类型 in-输入 out-输出::\nioType = ")
                .append(ioType)
                .append("\n配件的版本号::\napVersion = ")
                .append(apVersion)
                .append("\n配件的在线状态 online-在线 offline-离线::\napStatus = ")
                .append(apStatus)
                .append("\n配件的使能 on-使能开启 off-使能关闭::\napEnable = ")
                .append(apEnable)
                .append("\n是否有新版本可以升级::\ncanBeUpgrade = ")
                .append(canBeUpgrade)
                .append("\n配件能力项，逗号隔开，如AudioTalk,PT，详见示例科技设备配件协议::\napCapacity = ")
                .append(apCapacity)
                .append("\n被分享状态 share-别人分享 auth-别人授权 shareAndAuth-别人分享和授权::\nshareStatus = ")
                .append(shareStatus)
                .append("\n分享和授权的权限功能列表（逗号隔开）::\nshareFunctions = ")
                .append(shareFunctions)
                .append("\n分享给他人的标志，shareToOthers-已经分享给他人，none-没有分享给他人::\nshareToOthers = ")
                .append(shareToOthers)
                .append("\n");
        return info.toString();

    }

    /**
     * Goes through DataInfo's clone; if that throws CloneNotSupportedException the trace is
     * printed and null is returned, so callers must handle null.
     */
    @Override
    public Object clone() {
        // you should override clone method in sub class
        DHAp copy = null;
        try {
            copy = (DHAp) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }

    public boolean isShared() {
        // Any non-empty value counts as shared; the value is not checked against ShareStatus.
        return !TextUtils.isEmpty(shareStatus);
    }

    public boolean hasSharedToOthers() {
        // Case-insensitive, so "ShareToOthers" also matches; a null field gives false because
        // equalsIgnoreCase returns false for null.
        return ShareToOthersState.shareToOthers.name().equalsIgnoreCase(shareToOthers);
    }

    public boolean isDoorOpen() {
        // A row with no stored state is treated as closed.
        if (apState == null) return false;
        // With doorlock "OPEN" this returns true; with doorlock null it returns false.
        return DoorStatus.open.name().equalsIgnoreCase(apState.getDoorlock());
    }

    /**
     * This matches whole entries of the comma-separated list, not substrings. With
     * apCapacity "AudioTalk,PTZ", hasAbility("PT") is false.
     */
    public boolean hasAbility(String ability) {
        // Null or empty capacity means no ability at all.
        if (TextUtils.isEmpty(this.apCapacity)) return false;
        for (String item : this.apCapacity.split(",")) {
            // The match is exact and case-sensitive and spaces are not trimmed: with apCapacity
            // "AudioTalk, PT", hasAbility("PT") is false because the entry is " PT". A null
            // ability never matches.
            if (item.equals(ability)) return true;
        }
        return false;
    }
}
