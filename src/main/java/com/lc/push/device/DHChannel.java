/*
 * Describes one channel of a remote device as an ORMLite row, keyed by device serial and channel
 * number, with status, sharing, storage plan, Wi-Fi and battery values all held as strings.
 * Comma-separated ability and share-function strings are split lazily into cached lists, which the
 * hasAbility and hasShareFuncion checks query, and the setters keep each string and its list in
 * step. A foreign DHDevice reference lets channel checks fall back to the device's own abilities
 * and channel count. Some fields, such as the report times, the resolution list and
 * calreRioSwitch, have no column and exist only on the in-memory object.
 */
package com.lc.push.device;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.Logger;
import app.util.StringUtil;

/**
 * 远程通道实体
 */
@DatabaseTable(tableName = DHChannel.TABLE_NAME)
public class DHChannel extends DataInfo {
    public static final String TABLE_NAME = "DHChannel";
    public static final String COL_ID = "id";
    public static final String COL_DEVICE_ID = "deviceId";
    public static final String COL_CHANNEL_NAME = "channelName";
    public static final String COL_ABILITY = "ability";
    public static final String COL_STATUS = "status";
    public static final String COL_PIC_URL = "picUrl";
    public static final String COL_PIC_TYPE = "picType";
    public static final String COL_CHANNEL_ID = "channelId";
    public static final String COL_SHARE_STATUS = "shareStatus";
    public static final String COL_STORAGE_STRATEGY_STATUS = "storageStrategyStatus";
    public static final String COL_STORAGE_STRATEGY_TYPE = "storageStrategyType";
    public static final String COL_STORAGE_STRATEGY_EXPIRE_TIME = "storageStrategyExpireTime";
    public static final String COL_SHARE_FUNCTIONS = "shareFunctions";
    public static final String COL_CAMERA_STATUS = "cameraStatus";
    public static final String COL_WIFI_LINK_ENABLE = "wifiLinkEnable";
    public static final String COL_WIFI_SSID = "wifiSsId";
    public static final String COL_WIFI_INTENSITY = "wifiIntensity";
    public static final String COL_WIFI_SIG_STRENGTH = "wifiSigStrength";
    public static final String COL_WIFI_REPORT_TIME = "wifiReportTime";
    public static final String COL_ELECTRIC_TYPE = "electricType";
    public static final String COL_ELECTRIC = "electric";
    public static final String COL_ELECTRIC_TIME = "electricReportTime";
    public static final String COL_ALK_ELEC = "alkElec";
    public static final String COL_LIT_ELEC = "litElec";
    public static final String COL_LAST_OFFLINE_TIME = "lastOfflineTime";
    public static final String COL_REMIND_STATUS = "remindStatus";
    public static final String COL_SHARE_TO_OTHERS = "shareToOthers";
    public static final String COL_OVERTURN_STATUS = "overturnStatus";
    public static final String COL_ENCRYPT_STRATEGY_SWITCH="encryptStrategySwitch";
    public static final String COL_CHANNEL_CODE="channelCode";
    public static final String COL_LIVE_PUBLIC_EXPIRE="livePublicExpire";
    public static final String COL_LIVE_TOKEN="liveToken";
    public static final String COL_CAN_BE_UPGRADE = "canBeUpgrade";//版本更新

    /**
     * ORMLite assigns this key when the row is created, so a channel built in memory keeps 0 until
     * it is inserted.
     */
    @DatabaseField(columnName = COL_ID, generatedId = true)
    private int id;

    // 设备序列号
    @DatabaseField(columnName = COL_DEVICE_ID, uniqueCombo = true)
    private String deviceId;

    /**
     * Joins on the device's deviceId column rather than its id, and foreignAutoRefresh makes
     * ORMLite load the device whenever a channel is read. The multi-channel and device-ability
     * checks below depend on this reference and treat a null one as "no".
     */
    @DatabaseField(foreign = true, foreignColumnName = "deviceId", foreignAutoRefresh = true)
    private DHDevice dhDevice;

    // 通道号
    @DatabaseField(columnName = COL_CHANNEL_ID, uniqueCombo = true)
    private String channelId;

    // 通道名称
    @DatabaseField(columnName = COL_CHANNEL_NAME)
    private String channelName;

    // 封面缩略图URL
    @DatabaseField(columnName = COL_PIC_URL)
    private String picUrl;

    // 封面缩略图类型
    @DatabaseField(columnName = COL_PIC_TYPE)
    private String picType;


    // 通道能力集 如 AlarmMD,AudioTalk 逗号隔开
    @DatabaseField(columnName = COL_ABILITY)
    private String ability;

    /**
     * Cache of the split ability string, with no column behind it. It is null after a database
     * load until getAbilityArray first builds it.
     */
    private List<String> abilityArray;

    // 远程通道状态 online-在线 offline-离线
    @DatabaseField(columnName = COL_STATUS)
    private String status;

    // 被分享状态 share-别人分享 auth-别人授权 shareAndAuth-别人分享和授权
    @DatabaseField(columnName = COL_SHARE_STATUS)
    private String shareStatus;

    //	当storageStrategyStatus=using时，storageStrategyExpireTime为空表示是永久免费，
    //	有值表示套餐最后的过期时间，套餐过期时间yyyyMMddTHHmmssZ格式（saas）
    @DatabaseField(columnName = COL_STORAGE_STRATEGY_EXPIRE_TIME)
    private String storageStrategyExpireTime;

    // 存储状态 notExist:未开通套餐，using:开通云存储且没有过期， expired：套餐过期（saas）
    @DatabaseField(columnName = COL_STORAGE_STRATEGY_STATUS)
    private String storageStrategyStatus;

    // 分享和授权的权限功能列表（逗号隔开）
    @DatabaseField(columnName = COL_SHARE_FUNCTIONS)
    private String shareFunctions;

    /**
     * Cache of the split shareFunctions string, filled on first call to getShareFunctionArray or
     * by setShareFunctions.
     */
    private List<String> shareFunctionArray;

    // 遮罩状态 on-打开 off-关闭
    @DatabaseField(columnName = COL_CAMERA_STATUS)
    private String cameraStatus;

    // 套餐类型 free--免费，charge--收费
    @DatabaseField(columnName = COL_STORAGE_STRATEGY_TYPE)
    private String storageStrategyType;

    //当前有无连接热点,exist-有,notExist-无
    @DatabaseField(columnName = COL_WIFI_LINK_ENABLE)
    private String wifiLinkEnable;

    //WIFI名称,如TP-link
    @DatabaseField(columnName = COL_WIFI_SSID)
    private String wifiSsId;

    //强度,0最弱,5最强
    @DatabaseField(columnName = COL_WIFI_INTENSITY)
    private String wifiIntensity;

    //强度,单位为dbm
    @DatabaseField(columnName = COL_WIFI_SIG_STRENGTH)
    private String wifiSigStrength;

    //	电量百分比,取值范围0-100,-1设备无该电池
    @DatabaseField(columnName = COL_ELECTRIC)
    private String electric;

    /**
     * This is not a column, so it is lost after reload from the database, like wifiReportTime and
     * calreRioSwitch.
     */
    private String electricReportTime;

    //供电类型,当type为空时,默认为battery类型
    @DatabaseField(columnName = COL_ELECTRIC_TYPE)
    private String electricType;

    //	碱性电池电量百分比,取值范围0-100,-1设备无该电池
    @DatabaseField(columnName = COL_ALK_ELEC)
    private String alkElec;

    //	锂电池电量百分比,取值范围0-100,-1设备无该电池
    @DatabaseField(columnName = COL_LIT_ELEC)
    private String litElec;

    //	通道的wifi信号强度上报时间
    private String wifiReportTime;

    /**
     * This list starts non-null and is not persisted. setResolutionsElementList replaces it with
     * a copy of the given list, so calling that setter twice keeps only the latest batch.
     */
    private List<DHResolutionsElement> resolutionsElementList = new ArrayList<DHResolutionsElement>();

    //	通道最后一次离线的时间，时间格式yyyyMMddTHHmmssZ时间格式
    @DatabaseField(columnName = COL_LAST_OFFLINE_TIME)
    private String lastOfflineTime;

    //提醒状态，off-不提醒，on-提醒
    @DatabaseField(columnName = COL_REMIND_STATUS)
    private String remindStatus;

    //分享给他人的标志，shareToOthers-已经分享给他人，none-没有分享给他人
    @DatabaseField(columnName = COL_SHARE_TO_OTHERS)
    private String shareToOthers;

    /**
     * Defaults to "off", so isSupportAnHeng is false for a fresh instance until a value is set or
     * loaded from the column.
     */
    @DatabaseField(columnName = COL_ENCRYPT_STRATEGY_SWITCH)
    private String encryptStrategySwitch = "off";

    // 云录制开关状态
    private String calreRioSwitch;


    //通道编号
    @DatabaseField(columnName = COL_CHANNEL_CODE)
    private String channelCode;

    // 版本更新
    @DatabaseField(columnName = COL_CAN_BE_UPGRADE)
    private boolean canBeUpgrade;

    /**
     * ORMLite builds rows through this no-argument constructor, so it must stay even if other
     * constructors are added.
     */
    public DHChannel() {

    }


    /**
     * The status field stores these names as plain strings. isOnline only tests for "offline", so
     * close and sleep still count as online.
     */
    public enum ChannelState {
        //在线
        online,
        //离线
        offline,
        //未配置
        close,
        //休眠
        sleep

    }

    public enum StorageStatus {
        //	notExist:未开通套餐
        notExist,
        //using:开通云存储且没有过期
        using,
        //expired:套餐过期
        expired
    }

    public enum StorageType {
        //	套餐类型 free--免费
        free,
        //charge--收费
        charge
    }

    public enum CameraStatus {
        //开
        on,
        //关
        off
    }

    public enum RemindStatus {
        //提醒
        on,
        //不提醒
        off
    }

    /**
     * hasSharedToOthers compares shareToOthers against this enum's shareToOthers name, ignoring
     * case.
     */
    public enum ShareToOthersState {
        //没有分享给他人
        none,
        //已经分享给他人
        shareToOthers
    }

    /**
     * isAuthed matches auth and shareAndAuth against shareStatus by name, ignoring case. A plain
     * share value does not count as authed.
     */
    public enum ShareStatus {
        //别人分享
        share,
        //别人授权
        auth,
        //别人分享和授权
        shareAndAuth,
    }

    public enum OverturnStatus {
        None,
        // 上下颠倒
        Reverse,
        Normal
    }

    public enum SensitiveRange {
        Rang1,
        Rang2,
        Rang3,
        Rang4,
        Rang5
    }

    public enum CoverMode {
        //自动遮罩
        auto,
        //自定义手动遮罩
        custom,

    }

    public enum StreamType {
        P2P_IN_CACHE,

        P2P,
        RTSP
    }

    /**
     * True for "auth" or "SHAREANDAUTH" in any case. It is false for "share", for null and for any
     * other value.
     */
    public boolean isAuthed() {
        return getShareStatus() != null && (getShareStatus().equalsIgnoreCase(ShareStatus.auth.name()) || getShareStatus().equalsIgnoreCase(ShareStatus.shareAndAuth.name()));
    }

    /**
     * Case-sensitive: only the exact string "on" gives true, so "ON" or a null status gives false.
     */
    public boolean isCameraClose() {
        return "on".equals(cameraStatus);
    }

    /**
     * Joins three fields with "$". A missing field shows up as the text "null", for example device
     * "X1", no share status and channel "0" give "X1$null$0". Because shareStatus is part of the
     * key, the same channel shared and not shared yields two different ids. Each call also passes
     * the result to Logger.debug.
     */
    @Override
    public String getUuid() {
        String uuid = deviceId + "$" + shareStatus + "$" + channelId;
        Logger.debug("TAG", "uuid : " + uuid);
        return uuid;
    }

    //	通道能力集	ability
    public String getAbility() {
        return ability;
    }

    /**
     * Built once from the current ability string. Later changes to the field alone are not seen,
     * but setAbility and setAbilityArray refresh both. The returned list is the cache itself, so a
     * caller editing it changes later hasAbility answers without touching the ability string.
     */
    public List<String> getAbilityArray() {
        if (abilityArray == null) {
            abilityArray = transferAbilityArrayByStr(ability);
        }
        return abilityArray;
    }

    /**
     * Splits on commas without trimming, so "AlarmMD,AudioTalk" gives ["AlarmMD", "AudioTalk"],
     * while "AlarmMD, AudioTalk" keeps a leading space and will not match "AudioTalk". Null or
     * empty input gives a new empty list.
     */
    private List<String> transferAbilityArrayByStr(String ability) {
        List<String> abilityList = new ArrayList<String>();
        if (TextUtils.isEmpty(ability))
            return abilityList;
        Collections.addAll(abilityList, ability.split(","));
        return abilityList;
    }

    /**
     * Checks the channel's own abilities first and asks the linked device only when the channel
     * lacks the ability. With no device linked, the answer rests on the channel alone.
     */
    public boolean hasAbilityInDevice(String ability) {
        if(hasAbility(ability)){
            return true;
        }
        if(dhDevice != null){
            return dhDevice.hasAbility(ability);
        }
        return false;
    }

    public boolean hasAbility(String ability) {
        // Matching is exact and case-sensitive. An empty or null name is always false.
        return !TextUtils.isEmpty(ability) && getAbilityArray().contains(ability);
    }

    /**
     * Counts a channel ability only when the linked device reports more than one channel. For a
     * single-channel or unlinked device, this is false even if the channel lists the ability.
     */
    public boolean hasChannelAbility(String ability) {
        return isMultiChannel() && hasAbility(ability);
    }

    /**
     * Same comma split as the ability parser, with no trimming, applied to the share-function
     * string.
     */
    private List<String> transferShareFunctionArrayByStr(String ability) {
        List<String> shareFunctionList = new ArrayList<String>();
        if (TextUtils.isEmpty(ability))
            return shareFunctionList;
        Collections.addAll(shareFunctionList, ability.split(","));
        return shareFunctionList;
    }

    /**
     * Returns false right away when shareFunctions is empty, then looks for the enum constant's
     * exact name in the split list. A null function throws when name() is called.
     */
    public boolean hasShareFuncion(DHDevice.Function function) {
        return !TextUtils.isEmpty(shareFunctions) && getShareFunctionArray().contains(function.name());
    }

    //	封面缩略图URL	picUrl
    public String getPicUrl() {
        return picUrl;
    }

    //	封面缩略图类型	picType
    public String getPicType() {
        return picType;
    }

    public String getShareFunctions() {
        return shareFunctions;
    }

    /**
     * Lazily built like getAbilityArray and also handed back as the live cached list.
     */
    public List<String> getShareFunctionArray() {
        if (shareFunctionArray == null) {
            shareFunctionArray = transferShareFunctionArrayByStr(shareFunctions);
        }
        return shareFunctionArray;
    }

    //	当storageStrategyStatus=using时，storageStrategyExpireTime为空表示是永久免费，有值表示套餐最后的过期时间，套餐过期时间yyyyMMddTHHmmssZ格式（saas）
    public String getStorageStrategyExpireTime() {
        return storageStrategyExpireTime;
    }

    public String getStorageStrategyType() {
        return storageStrategyType;
    }

    public String getStorageStrategyStatus() {
        return storageStrategyStatus;
    }

    //强度,0最弱,5最强
    public String getWifiIntensity() {
        return wifiIntensity;
    }

    //强度,单位为dbm
    public String getWifiSigStrength() {
        return wifiSigStrength;
    }


    //电量百分比,取值范围0-100,-1设备无该电池
    public String getElectric() {
        return electric;
    }

    public String getElectricReportTime() {
        return electricReportTime;
    }

    //供电类型,当type为空时,默认为battery类型	battery
    public String getElectricType() {
        return electricType;
    }

    //碱性电池电量百分比,取值范围0-100,-1设备无该电池
    public String getAlkElec() {
        return alkElec;
    }

    //锂电池电量百分比,取值范围0-100,-1设备无该电池
    public String getLitElec() {
        return litElec;
    }

    //通道的wifi信号强度上报时间
    public String getWifiReportTime() {
        return wifiReportTime;
    }

    //通道最后一次离线的时间，时间格式yyyyMMddTHHmmssZ时间格式	lastOfflineTime
    public String getLastOfflineTime() {
        return lastOfflineTime;
    }

    //提醒状态，off-不提醒，on-提醒 remindStatus
    public String getRemindStatus() {
        return remindStatus;
    }

    //分享给他人的标志，shareToOthers-已经分享给他人，none-没有分享给他人	 	shareToOthers
    public String getShareToOthers() {
        return shareToOthers;
    }

    /**
     * DHChannel对应的电量信息，无任何电量数据时返回null
     */
    public DeviceEletricInfo getElectricInfo() {

        if (TextUtils.isEmpty(getAlkElec()) && TextUtils.isEmpty(this.getElectric())
                && TextUtils.isEmpty(this.getLitElec())) {
            return null;
        }
        DeviceEletricInfo deviceEletricInfo = new DeviceEletricInfo();
        deviceEletricInfo.setAlkElec(getAlkElec());
        deviceEletricInfo.setElectric(this.getElectric());
        deviceEletricInfo.setLitElec(this.getLitElec());
        deviceEletricInfo.setType(this.getElectricType());
        return deviceEletricInfo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPicType(String picType) {
        this.picType = picType;
    }

    /**
     * Null or empty input is ignored and the old value kept, so this setter cannot clear the
     * ability. It rebuilds the cached list at once so hasAbility sees the new string.
     */
    public void setAbility(String ability) {
        if(ability != null && ability.length()!=0){
            this.ability = ability;
            this.abilityArray = transferAbilityArrayByStr(ability);
        }
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setShareStatus(String shareStatus) {
        this.shareStatus = shareStatus;
    }

    public void setStorageStrategyExpireTime(String storageStrategyExpireTime) {
        this.storageStrategyExpireTime = storageStrategyExpireTime;
    }

    public void setStorageStrategyType(String storageStrategyType) {
        this.storageStrategyType = storageStrategyType;
    }

    public void setStorageStrategyStatus(String storageStrategyStatus) {
        this.storageStrategyStatus = storageStrategyStatus;
    }

    /**
     * Like setAbility, an empty or null value leaves the current functions and cached list
     * unchanged.
     */
    public void setShareFunctions(String shareFunctions) {
        if(shareFunctions != null && shareFunctions.length()!=0){
            this.shareFunctions = shareFunctions;
            this.shareFunctionArray = transferShareFunctionArrayByStr(shareFunctions);
        }
    }

    public String getCameraStatus() {
        return cameraStatus;
    }

    public void setCameraStatus(String cameraStatus) {
        this.cameraStatus = cameraStatus;
    }

    //	当前有无连接热点,exist-有,notExist-无
    public String getWifiLinkEnable() {
        return wifiLinkEnable;
    }

    public void setWifiLinkEnable(String wifiLinkEnable) {
        this.wifiLinkEnable = wifiLinkEnable;
    }

    public String getWifiSsId() {
        return wifiSsId;
    }

    public void setWifiSsId(String wifiSsId) {
        this.wifiSsId = wifiSsId;
    }

    public void setWifiIntensity(String wifiIntensity) {
        this.wifiIntensity = wifiIntensity;
    }

    public void setWifiSigStrength(String wifiSigStrength) {
        this.wifiSigStrength = wifiSigStrength;
    }

    public void setElectric(String electric) {
        this.electric = electric;
    }

    public void setElectricReportTime(String electricReportTime) {
        this.electricReportTime = electricReportTime;
    }

    public void setElectricType(String electricType) {
        this.electricType = electricType;
    }

    public void setAlkElec(String alkElec) {
        this.alkElec = alkElec;
    }

    public void setLitElec(String litElec) {
        this.litElec = litElec;
    }

    public void setWifiReportTime(String wifiReportTime) {
        this.wifiReportTime = wifiReportTime;
    }

    public void setDhDevice(DHDevice dhDevice) {
        this.dhDevice = dhDevice;
    }

    public void setLastOfflineTime(String lastOfflineTime) {
        this.lastOfflineTime = lastOfflineTime;
    }

    public void setRemindStatus(String remindStatus) {
        this.remindStatus = remindStatus;
    }

    public void setShareToOthers(String shareToOthers) {
        this.shareToOthers = shareToOthers;
    }

    /**
     * True only when shareToOthers equals "shareToOthers" ignoring case. Null, "none" or anything
     * else is false.
     */
    public boolean hasSharedToOthers() {
        return ShareToOthersState.shareToOthers.name().equalsIgnoreCase(getShareToOthers());
    }

    @Nullable
    public String getShareStatus() {
        return shareStatus;
    }

    /**
     * Any non-empty shareStatus counts as shared, even a value outside the ShareStatus enum.
     */
    public boolean isShared() {
        return !TextUtils.isEmpty(getShareStatus());
    }

    /**
     * Only "offline", in any case, counts as offline. Null, "close", "sleep" and unknown values
     * all return true.
     */
    public boolean isOnline() {
        return !"offline".equalsIgnoreCase(getStatus());
    }

    public List<DHResolutionsElement> getResolutionsElementList() {
        return resolutionsElementList;
    }

    public void setResolutionsElementList(List<DHResolutionsElement> resolutionsElementList) {
        // This replaces the existing list with a copy, so earlier elements are dropped. A null
        // argument throws NullPointerException from the ArrayList constructor.
        this.resolutionsElementList = new ArrayList<DHResolutionsElement>(resolutionsElementList);
    }

    public String getEncryptStrategySwitch() {
        return encryptStrategySwitch;
    }

    public void setEncryptStrategySwitch(String encryptStrategySwitch) {
        this.encryptStrategySwitch = encryptStrategySwitch;
    }

    /**
     * Builds a readable dump: each field gets a description line ending in "::", then "name =
     * value". Null fields print as "null". The last part is produced by
     * TransitionInterpolator.appendAndBuild from encryptStrategySwitch, a trailing label and the
     * builder. Fields such as channelCode, calreRioSwitch, canBeUpgrade and the report times are
     * not written, so a new field has to be added here by hand to appear.
     */
    public String deviceInfoString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("================通道信息数据=================::\n");
        stringBuilder.append("ID,自增长，数据库主键::\n");
        stringBuilder.append("id = ");
        stringBuilder.append(id);
        stringBuilder.append("\n");

        stringBuilder.append("设备序列号::\n");
        stringBuilder.append("deviceId = ");
        stringBuilder.append(deviceId);
        stringBuilder.append("\n");

        stringBuilder.append("通道号::\n");
        stringBuilder.append("channelId = ");
        stringBuilder.append(channelId);
        stringBuilder.append("\n");

        stringBuilder.append("通道名称::\n");
        stringBuilder.append("channelName = ");
        stringBuilder.append(channelName);
        stringBuilder.append("\n");

        stringBuilder.append("通道能力集 如AlarmMD,AudioTalk 逗号隔开::\n");
        stringBuilder.append("ability = ");
        stringBuilder.append(ability);
        stringBuilder.append("\n");

        stringBuilder.append("远程通道状态 online-在线 offline-在线 close-未配置 sleep-休眠::\n");
        stringBuilder.append("status = ");
        stringBuilder.append(status);
        stringBuilder.append("\n");

        stringBuilder.append("封面缩略图URL::\n");
        stringBuilder.append("picUrl = ");
        stringBuilder.append(picUrl);
        stringBuilder.append("\n");

        stringBuilder.append("封面缩略图类型::\n");
        stringBuilder.append("picType = ");
        stringBuilder.append(picType);
        stringBuilder.append("\n");

        stringBuilder.append("被分享状态 share-别人分享 auth-别人授权 shareAndAuth-别人分享和授权::\n");
        stringBuilder.append("shareStatus = ");
        stringBuilder.append(shareStatus);
        stringBuilder.append("\n");

        stringBuilder.append("当storageStrategyStatus=using时，storageStrategyExpireTime为空表示是永久免费，\n" +
                "有值表示套餐最后的过期时间，套餐过期时间yyyyMMddTHHmmssZ格式（saas）::\n");
        stringBuilder.append("storageStrategyExpireTime = ");
        stringBuilder.append(storageStrategyExpireTime);
        stringBuilder.append("\n");

        stringBuilder.append("storageStrategyType = ");
        stringBuilder.append(storageStrategyType);
        stringBuilder.append("\n");
        stringBuilder.append("存储状态 notExist:未开通套餐，using:开通云存储且没有过期， expired：套餐过期（saas）::\n");
        stringBuilder.append("storageStrategyStatus = ");
        stringBuilder.append(storageStrategyStatus);
        stringBuilder.append("\n");

        stringBuilder.append("分享和授权的权限功能列表（逗号隔开）::\n");
        stringBuilder.append("shareFunctions = ");
        stringBuilder.append(shareFunctions);
        stringBuilder.append("\n");

        stringBuilder.append("遮罩状态，on-打开 off-关闭::\n");
        stringBuilder.append("cameraStatus = ");
        stringBuilder.append(cameraStatus);
        stringBuilder.append("\n");

        // WIFI信息
        stringBuilder.append("当前有无连接热点,exist-有,notExist-无::\n");
        stringBuilder.append("wifiLinkEnable = ");
        stringBuilder.append(wifiLinkEnable);
        stringBuilder.append("\n");

        stringBuilder.append("WIFI名称,如TP-link::\n");
        stringBuilder.append("wifiSsId = ");
        stringBuilder.append(wifiSsId);
        stringBuilder.append("\n");

        stringBuilder.append("强度,0最弱,5最强::\n");
        stringBuilder.append("wifiIntensity = ");
        stringBuilder.append(wifiIntensity);
        stringBuilder.append("\n");

        stringBuilder.append("强度,单位为dbm::\n");
        stringBuilder.append("wifiSigStrength = ");
        stringBuilder.append(wifiSigStrength);
        stringBuilder.append("\n");

        stringBuilder.append("wifiReportTime = ");
        stringBuilder.append(wifiReportTime);
        stringBuilder.append("\n");

        // 电量信息
        stringBuilder.append("供电类型,当type为空时,默认为battery类型::\n");
        stringBuilder.append("electricType = ");
        stringBuilder.append(electricType);
        stringBuilder.append("\n");

        stringBuilder.append("电量百分比,取值范围0-100,-1设备无该电池::\n");
        stringBuilder.append("electric = ");
        stringBuilder.append(electric);
        stringBuilder.append("\n");

        stringBuilder.append("碱性电池电量百分比,取值范围0-100,-1设备无该电池::\n");
        stringBuilder.append("alkElec = ");
        stringBuilder.append(alkElec);
        stringBuilder.append("\n");

        stringBuilder.append("锂电池电量百分比,取值范围0-100,-1设备无该电池::\n");
        stringBuilder.append("litElec = ");
        stringBuilder.append(litElec);
        stringBuilder.append("\n");

        stringBuilder.append("通道最后一次离线的时间，时间格式yyyyMMddTHHmmssZ时间格式::\n");
        stringBuilder.append("lastOfflineTime = ");
        stringBuilder.append(lastOfflineTime);
        stringBuilder.append("\n");

        stringBuilder.append("提醒状态，off-不提醒，on-提醒::\n");
        stringBuilder.append("remindStatus = ");
        stringBuilder.append(remindStatus);
        stringBuilder.append("\n");

        stringBuilder.append("分享给他人的标志，shareToOthers-已经分享给他人，none-没有分享给他人::\n");
        stringBuilder.append("shareToOthers = ");
        stringBuilder.append(shareToOthers);
        stringBuilder.append("\n");

        stringBuilder.append("encryptStrategySwitch = ");
        return TransitionInterpolator.appendAndBuild(encryptStrategySwitch,
                "\n================客户端本地缓存字段=================公开到期时间，UNIX时间戳，单位秒。为0表示设置为非公共视频::\n",
                stringBuilder);
    }

    /**
     * Returns the result of super.clone cast to DHChannel. If that throws
     * CloneNotSupportedException, the stack trace is printed and null is returned, so callers must
     * handle a null copy.
     */
    @Override
    public Object clone() {
        Object copy = null;
        try {
            copy = (DHChannel) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }


    public String getCalreRioSwitch() {
        return calreRioSwitch;
    }

    public void setCalreRioSwitch(String calreRioSwitch) {
        this.calreRioSwitch = calreRioSwitch;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    /**
     * Parses channelId only when StringUtil.isDigitsOnly accepts it, so "12" gives 12 and "A1"
     * gives 0. A digit string too long for an int would make Integer.valueOf throw
     * NumberFormatException.
     */
    public int getChannelIdInterValue() {
        if (StringUtil.isDigitsOnly(channelId)) {
            return Integer.valueOf(channelId);
        }
        return 0;
    }

    /**
     * Looks up the "HSEncrypt" ability on the channel first and then on the linked device.
     */
    public boolean isStreamEncrypt(){
        return  hasAbilityInDevice("HSEncrypt");
    }

    /**
     * False when no device is linked. Otherwise the device's channel count must be above 1, so a
     * count of 2 gives true and 1 gives false.
     */
    public boolean isMultiChannel() {
        return dhDevice != null && dhDevice.getChannelNum() > 1;
    }

    /**
     * 加密策略开关是否为 on
     */
    public boolean isSupportAnHeng(){
        // Compares the switch with "on", ignoring case. A null value gives false rather than
        // throwing.
        return "on".equalsIgnoreCase(getEncryptStrategySwitch());
    }

    public boolean isCanBeUpgrade() {
        return canBeUpgrade;
    }

    public void setCanBeUpgrade(boolean canBeUpgrade) {
        this.canBeUpgrade = canBeUpgrade;
    }

    /**
     * Stores the given list as the cache without copying it, then rebuilds the ability string from
     * it. ["AlarmMD", "AudioTalk"] becomes "AlarmMD,AudioTalk" once the trailing comma is removed.
     * An empty list yields "", which makes this the only setter that can clear the ability. A null
     * list throws NullPointerException in the loop, after the cache has already been set to null.
     */
    public void setAbilityArray(List<String> list){
        this.abilityArray = list;
        StringBuilder sb = new StringBuilder("");
        for (String string : list){
            sb.append(string).append(",");
        }
        if(0!=sb.length())
            sb.deleteCharAt(sb.length() - 1);
        this.ability = sb.toString();
    }
}
