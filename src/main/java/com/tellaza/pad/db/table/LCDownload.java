/*
 * ORMLite row in the "download" table describing one record download: progress (percent,
 * finishSize, totalSize), state, error code, device and channel, time range and local file,
 * thumbnail and record paths. Rows are keyed by a caller-supplied String id rather than a
 * generated one. Every field is set and read through plain accessors, so progress values are not
 * kept consistent with each other here. getRecordCatalog is the only accessor that changes a
 * value, substituting "PublicCloud" when the catalog is empty.
 */
package com.tellaza.pad.db.table;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = LCDownload.TAB_NAME)
public class LCDownload implements Serializable {
    public static final String TAB_NAME = "download";
    // 字段
    public static final String COL_PERCENT = "percent";
    public static final String COL_STATE = "state";
    /**
     * Column name of the String primary key used by the id field.
     */
    public static final String COL_ID = "_id";
    public static final String COL_ERROR_CODE = "errorcode";// 失败原因
    public static final String COL_RECORD_TYPE = "recordtype";
    public static final String COL_FILE_NAME = "filename";
    public static final String COL_TOTAL_SIZE = "totalSize";
    public static final String COL_FINISH_SIZE = "finishSize";
    public static final String COL_TOTAL_TIME = "totaltime";
    public static final String COL_DOWNLOAD_TIME = "downloadtime";
    /**
     * Constant name and column name differ: the column is "password".
     */
    public static final String COL_ENTRYPTION = "password"; // 密码
    public static final String COL_REGION = "region";
    public static final String COL_DEVICESN = "deviceSN";
    public static final String COL_THUMB_URL = "thumburl";
    public static final String COL_PRODUCT_ID = "productId";//产品id
    public static final String COL_CHANNEL_INDEX = "channelIndex";
    public static final String COL_RECORD_PATH = "recordpath";
    // 截图缓存片路径
    public static final String COL_THUMB_PATH = "thumbpath";
    public static final String COL_RECORD_ID = "recordId";
    public static final String COL_RECORD_CATALOG = "recordCatalog";//录像类型
    /**
     * 同{@link LCDownload#COL_RECORD_START_TIME}关系
     */
    public static final String COL_RECORD_END_TIME = "endTime";//结束时间
    /**
     * 同{@link LCDownload#COL_RECORD_END_TIME}关系
     */
    public static final String COL_RECORD_START_TIME = "startTime";//开始时间
    /**
     * Same string as the literal in the loginSuccessHandle annotation; changing only one of them
     * would leave queries through this constant on a column the field no longer maps to.
     */
    public static final String COL_RECORD_LOGIN_SUCCESS_HANDLE = "recordsuccesshandle";
    /**
     * 文件路径
     */
    public static final String COL_FILE_PATH = "filePath";
    /**
     * id = true: caller-assigned primary key, not generated, so setId must be called before
     * create; creating a second row with an existing id fails, while createOrUpdate replaces that
     * row.
     */
    @DatabaseField(columnName = COL_ID, id = true)
    private String id;
    /**
     * Independent of finishSize and totalSize: setting finishSize 50 with totalSize 200 leaves
     * percent unchanged rather than 25, so whoever updates progress must set it too.
     */
    @DatabaseField(columnName = COL_PERCENT)
    private float percent;// 百分比
    /**
     * Plain int with no constraint here; any value the caller passes is stored.
     */
    @DatabaseField(columnName = COL_STATE)
    private int state;
    @DatabaseField(columnName = COL_RECORD_TYPE)
    private String recordType;
    @DatabaseField(columnName = COL_ERROR_CODE)
    private int errorCode;
    /**
     * Written as a literal rather than COL_RECORD_LOGIN_SUCCESS_HANDLE; both spell
     * "recordsuccesshandle" and must stay equal.
     */
    @DatabaseField(columnName = "recordsuccesshandle")
    private String loginSuccessHandle;
    @DatabaseField(columnName = COL_FILE_NAME)
    private String fileName;
    /**
     * totalSize and finishSize are floats; their unit is not fixed here and both must use the same
     * one for any ratio to make sense.
     */
    @DatabaseField(columnName = COL_TOTAL_SIZE)
    private float totalSize;
    @DatabaseField(columnName = COL_FINISH_SIZE)
    private float finishSize;
    @DatabaseField(columnName = COL_TOTAL_TIME)
    private float totalTime;
    @DatabaseField(columnName = COL_DOWNLOAD_TIME)
    private String downLoadTime;
    /**
     * Stored as given by setPasswod in the "password" column; the accessor names keep the field's
     * spelling.
     */
    @DatabaseField(columnName = COL_ENTRYPTION)
    private String passwod; // 密码
    @DatabaseField(columnName = COL_REGION)
    private String region; // 服务器
    @DatabaseField(columnName = COL_DEVICESN)
    private String deviceSn;
    @DatabaseField(columnName = COL_THUMB_URL)
    private String thumburl;
    @DatabaseField(columnName = COL_PRODUCT_ID)
    private String productId;//产品id
    /**
     * The device channel as an int, while deviceSn identifies the device.
     */
    @DatabaseField(columnName = COL_CHANNEL_INDEX)
    private int channelIndex;// 设备通道id
    @DatabaseField(columnName = COL_RECORD_PATH)
    private String recordPath;
    @DatabaseField(columnName = COL_THUMB_PATH)
    private String thumbPath;
    @DatabaseField(columnName = COL_RECORD_ID)
    private String recordId;

    @DatabaseField(columnName = COL_RECORD_CATALOG)
    private String recordCatalog;//录像类型
    /**
     * startTime and endTime are separate longs with no ordering check, so a row may hold an end
     * before its start.
     */
    @DatabaseField(columnName = COL_RECORD_END_TIME)
    private long endTime;
    @DatabaseField(columnName = COL_RECORD_START_TIME)
    private long startTime;
    @DatabaseField(columnName = COL_FILE_PATH)
    private String filePath;

    public int getChannelIndex() {
        return channelIndex;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getDownLoadTime() {
        return downLoadTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public float getFinishSize() {
        return finishSize;
    }

    public String getId() {
        return id;
    }

    public String getLoginSuccessHandle() {
        return loginSuccessHandle;
    }

    public String getPasswod() {
        return passwod;
    }

    public float getPercent() {
        return percent;
    }

    public String getProductId() {
        return productId;
    }

    public String getRecordCatalog() {
        // TextUtils.isEmpty catches both null and "", so setRecordCatalog("") still makes this
        // return "PublicCloud"; ORMLite persists the field directly, so the column keeps the raw
        // null or empty value.
        if (TextUtils.isEmpty(recordCatalog)) {
            return "PublicCloud";
        }
        return recordCatalog;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public String getRecordType() {
        return recordType;
    }

    public String getRegion() {
        return region;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public String getThumburl() {
        return thumburl;
    }

    public float getTotalSize() {
        return totalSize;
    }

    public float getTotalTime() {
        return totalTime;
    }

    public void setChannelIndex(int channelIndex) {
        this.channelIndex = channelIndex;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setDownLoadTime(String downLoadTime) {
        this.downLoadTime = downLoadTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFinishSize(float finishSize) {
        this.finishSize = finishSize;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoginSuccessHandle(String loginSuccessHandle) {
        this.loginSuccessHandle = loginSuccessHandle;
    }

    public void setPasswod(String passwod) {
        this.passwod = passwod;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRecordCatalog(String recordCatalog) {
        this.recordCatalog = recordCatalog;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setThumburl(String thumburl) {
        this.thumburl = thumburl;
    }

    public void setTotalSize(float totalSize) {
        this.totalSize = totalSize;
    }

    public void setTotalTime(float totalTime) {
        this.totalTime = totalTime;
    }
}
