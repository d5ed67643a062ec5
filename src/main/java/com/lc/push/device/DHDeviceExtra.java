/*
 * Holds per-device settings and cached display data in an ORMLite table keyed by deviceId. It
 * covers the login type, panorama address, accessory list expansion, speech state, weather,
 * region, talk switch and two encryption passwords. Several fields start with Java initializers,
 * so an object built in code shows placeholder text until it is filled. The COL_ constants are
 * used directly in the annotations, so each one is the single place to rename its column.
 */
package com.lc.push.device;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lc.btl.lf.bean.DataInfo;

@DatabaseTable(tableName = DHDeviceExtra.TABLE_NAME)
public class DHDeviceExtra extends DataInfo {

    public static final String TABLE_NAME = "DHDeviceExtra";

    public static final String COL_DEVICE_ID = "deviceId";

    public static final String COL_DEVICE_LOGIN_TYPE = "deviceLoginType";

    public static final String COL_PANO_URL = "pano_url";

    public static final String COL_AP_EXPAND_STATE = "ap_expand_state";

    public static final String COL_SPEECH_STATE = "speechState";

    public static final String COL_TEMPERATURE = "temperature";

    public static final String COL_DAY_WEATHER = "dayWeather";

    public static final String COL_NIGHT_WEATHER = "nightWeather";

    public static final String COL_REGION = "region";

    public static final String COL_VCTALK_STATEUS = "vctalkStatus";

    public static final String COL_VCTALK_VALUE = "vctalkValue";

    public static final String COL_CLOUD_ENCRYPT_PASSWORD = "CLOUD_ENCRYPTION";

    public static final String COL_PREVIEW_ENCRYPT_PASSWORD = "PREVIEW_ENCRYPTION";

    /**
     * The primary key: one row per device, and no other field identifies it.
     */
    @DatabaseField(columnName = COL_DEVICE_ID, id = true)
    private String deviceId;//设备序列号：

    /**
     * Kept as a plain int. Nothing in this class converts it to or from DeviceLoginType, and
     * setDeviceLoginType accepts any number.
     */
    @DatabaseField(columnName = COL_DEVICE_LOGIN_TYPE)
    private int deviceLoginType;//设备登录类型

    @DatabaseField(columnName = COL_PANO_URL)
    private String panoUrl;//全景图的下载地址

    /**
     * The column default and the Java initializer are both true, so the table definition and a
     * freshly built object agree on the expanded state.
     */
    @DatabaseField(columnName = COL_AP_EXPAND_STATE, defaultValue = "true")
    private boolean apExpandState = true;//配件列表是否展开 。默认下是展开的

    @DatabaseField(columnName = COL_SPEECH_STATE)
    private String speechState;//语音交互使能

    /**
     * This initializer, and the ones for the weather fields and region below, has no column
     * default. It only applies to objects constructed in code.
     */
    @DatabaseField(columnName = COL_TEMPERATURE)
    private String temperature = "N/A"; //温度

    @DatabaseField(columnName = COL_DAY_WEATHER)
     private String dayWeather = "--";//白天天气. 3:00-18:00查询白天天气，其余时段为夜间天气

    @DatabaseField(columnName = COL_NIGHT_WEATHER)
     private String nightWeather = "--";//晚上天气

    /**
     * For example, a province, city and district are joined into "A/B/C". It starts as an empty
     * string rather than null, so string calls on it do not throw before it is first set.
     */
    @DatabaseField(columnName = COL_REGION)
     private String region = ""; //位置(格式为：省/市/区，由设置设备区域的省市区字段通过"/"分割组合而成)

    @DatabaseField(columnName = COL_VCTALK_STATEUS)
    private boolean isVcTalkSelected;//可语音 switch 值

    @DatabaseField(columnName = COL_VCTALK_VALUE)
    private int vcTalkValue;//可语音的值，默认值为 0


    @DatabaseField(columnName = COL_CLOUD_ENCRYPT_PASSWORD)//云加密码
     private String cloudEncryptPassword;

    @DatabaseField(columnName = COL_PREVIEW_ENCRYPT_PASSWORD)//预览加密码
    private String previewEncryptPassword;



    public enum DeviceLoginType{
        SafeMode,
        CompatibleMode
    }

    /**
     * Each label is followed by "::\n" and then a "name = value" line, and a null field prints as
     * null. The two encryption passwords and the login type are appended at the end, after region,
     * with no label of their own.
     */
    public String deviceInfoString(){
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder
                .append("设备序列号")
                .append("::\n")
                .append("deviceId = ").append(deviceId)
                .append("\n")
                .append("================客户端本地缓存字段=================")
                .append("设备排序序号")
                .append("::\n")
                .append("配件列表是否展开标志位")
                .append("::\n")
                .append("apExpandState = ").append(apExpandState).append("\n")
                .append("全景图地址")
                .append("::\n")
                .append("panoUrl = ").append(panoUrl).append("\n")
                .append("语音交互使能")
                .append("::\n")
                .append("speechState = ").append(speechState).append("\n")
                .append("温度")
                .append("::\n")
                .append("temperature = ").append(temperature).append("\n")
                .append("白天天气. 3:00-18:00查询白天天气，其余时段为夜间天气")
                .append("::\n")
                .append("dayWeather = ").append(dayWeather).append("\n")
                .append("晚上天气")
                .append("::\n")
                .append("nightWeather = ").append(nightWeather).append("\n")
                .append("位置(格式为：省/市/区，由设置设备区域的省市区字段通过\"/\"分割组合而成)")
                .append("::\n")
                .append("region = ").append(region).append("\n")
                .append("previewEncryptPassword = ").append(previewEncryptPassword).append("\n")
                .append("cloudEncryptPassword = ").append(cloudEncryptPassword).append("\n")

                .append("deviceLoginType = ").append(deviceLoginType).append("\n");


        return stringBuilder.toString();
    }

    public String getCloudEncryptPassword() {
        return cloudEncryptPassword;
    }

    public String getDayWeather() {
        return dayWeather;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getDeviceLoginType() {
        return deviceLoginType;
    }

    public String getNightWeather() {
        return nightWeather;
    }

    public String getPanoUrl() {
        return panoUrl;
    }

    public String getPreviewEncryptPassword() {
        return previewEncryptPassword;
    }

    public String getRegion() {
        return region;
    }

    public String getSpeechState() {
        return speechState;
    }

    public String getTemperature() {
        return temperature;
    }

    public int getVcTalkValue() {
        return vcTalkValue;
    }

    public boolean isApExpandState() {
        return apExpandState;
    }

    public boolean isVcTalkSelected() {
        return isVcTalkSelected;
    }

    public void setApExpandState(boolean apExpandState) {
        this.apExpandState = apExpandState;
    }

    public void setCloudEncryptPassword(String cloudEncryptPassword) {
        this.cloudEncryptPassword = cloudEncryptPassword;
    }

    public void setDayWeather(String dayWeather) {
        this.dayWeather = dayWeather;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceLoginType(int deviceLoginType) {
        this.deviceLoginType = deviceLoginType;
    }

    public void setNightWeather(String nightWeather) {
        this.nightWeather = nightWeather;
    }

    public void setPanoUrl(String panoUrl) {
        this.panoUrl = panoUrl;
    }

    public void setPreviewEncryptPassword(String previewEncryptPassword) {
        this.previewEncryptPassword = previewEncryptPassword;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSpeechState(String speechState) {
        this.speechState = speechState;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setVcTalkSelected(boolean vcTalkSelected) {
        isVcTalkSelected = vcTalkSelected;
    }

    public void setVcTalkValue(int vcTalkValue) {
        this.vcTalkValue = vcTalkValue;
    }

}
