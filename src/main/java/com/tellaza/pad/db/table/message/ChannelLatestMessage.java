/*
 * Maps one row of the ChannelMessage table through ORMLite, naming each column with the COL_
 * constants declared after the fields and letting the database generate id. Device serial, child
 * id and child type are all marked uniqueCombo, so together they form one unique key: at most one
 * row may exist per combination. getUUID builds a string key from product id plus those same three
 * values. The skip field holds JSON text, written by setSkip and parsed by getSkip through Gson,
 * and the class is Serializable so whole rows can be passed with Java serialization.
 */
package com.tellaza.pad.db.table.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tellaza.pad.playback.bean.Skip;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The stored table name is TABLE_NAME ("ChannelMessage"), not the class name, so raw queries and
 * table lookups must use that constant.
 */
@DatabaseTable(tableName = ChannelLatestMessage.TABLE_NAME)
public class ChannelLatestMessage implements Serializable {
    /**
     * Assigned by the database on insert; a new object keeps 0 until it is saved.
     */
    @DatabaseField(columnName = COL_ID, generatedId = true)
    private int id;

    @DatabaseField(columnName = COL_APTYPE)
    private String apType;

    /**
     * Defaults to the empty string so a row that never had setProductId called still yields a
     * clean prefix in getUUID.
     */
    @DatabaseField(columnName = COL_PRODUCT_ID)
    private String productId = "";
    /**
     * ORMLite groups every uniqueCombo field into one constraint, so inserting a second row with
     * the same deviceSn, childId and childType fails; an existing row has to be updated instead.
     */
    @DatabaseField(columnName = COL_DEVICESN, uniqueCombo = true)
    private String deviceSn;

    @DatabaseField(columnName = COL_CHILDID, uniqueCombo = true)
    private String childId;

    @DatabaseField(columnName = COL_CHILDTYPE, uniqueCombo = true)
    private int childType;

    @DatabaseField(columnName = COL_CHILDNAME)
    private String childName;

    @DatabaseField(columnName = COL_REMARK)
    private String remark;

    @DatabaseField(columnName = COL_UNREADCOUNT)
    private int unReadCount;

    @DatabaseField(columnName = COL_TITLE)
    private String title;
    @DatabaseField(columnName = COL_THUMBURL)
    private String thumbUrl;
    @DatabaseField(columnName = COL_MESSAGE)
    private String message;
    /**
     * Boxed Long so the column may hold null; getTime turns null into 0.
     */
    @DatabaseField(columnName = COL_TIME)
    private Long time;

    @DatabaseField(columnName = COL_TIME_STR)
    private String timeStr;
    /**
     * Still mapped and still readable and writable through getAlarmType and setAlarmType despite
     * the deprecation.
     */
    @DatabaseField(columnName = COL_ALARMTYPE)
    @Deprecated
    private int alarmType;
    @DatabaseField(columnName = COL_ALALRMTYPESTR)
    private String alarmTypeStr;
    /**
     * New objects start at -1 until setRef is called.
     */
    @DatabaseField(columnName = COL_REF)
    private int ref = -1;
    /**
     * Package-private and stored as JSON text; getSkip and setSkip are the only conversion points.
     */
    @DatabaseField(columnName = COL_SKIP)
    String skip;
    @DatabaseField(columnName = COL_SKIP_URL)
    private String skipUrl;

    public static final String TABLE_NAME = "ChannelMessage";
    public static final String COL_ID = "id";
    public static final String COL_APTYPE = "apType";
    public static final String COL_PRODUCT_ID = "productId";
    public static final String COL_DEVICESN = "deviceSn";
    public static final String COL_CHILDID = "childId";
    public static final String COL_CHILDTYPE = "childType";
    public static final String COL_CHILDNAME = "childName";
    public static final String COL_REMARK = "remark";
    public static final String COL_UNREADCOUNT = "unReadCount";
    public static final String COL_TITLE = "title";
    public static final String COL_MESSAGE = "message";
    public static final String COL_TIME = "time";
    public static final String COL_TIME_STR = "timeStr";
    public static final String COL_THUMBURL = "thumbUrl";
    public static final String COL_ALARMTYPE = "alarmType";
    public static final String COL_ALALRMTYPESTR = "alarmTypeStr";
    public static final String COL_REF = "ref";
    public static final String COL_SKIP = "skip";
    public static final String COL_SKIP_URL = "skipUrl";

    public ChannelLatestMessage() {
    }

    /**
     * Joins with "$" and reads the fields directly, so a null shows up as "null". Example:
     * productId "p1", deviceSn "sn", childId "3", childType 0 gives "p1$sn$3$0".
     */
    public String getUUID() {
        return productId + "$" + deviceSn + "$" + childId + "$" + childType;
    }

    public String getApType() {
        return apType;
    }

    /**
     * Unlike getUUID, this getter maps a null productId to "".
     */
    public String getProductId() {
        return productId == null ? "" : productId;
    }

    /**
     * Device id is stored in the deviceSn field and column.
     */
    public String getDeviceId() {
        return deviceSn;
    }

    public String getChildId() {
        return childId;
    }

    public String getChildName() {
        return childName;
    }

    public String getRemark() {
        return remark;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns 0 when the column was null, so callers never unbox null.
     */
    public long getTime() {
        return time == null ? 0L : time;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public int getChildType() {
        return childType;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public String getAlarmTypeStr() {
        return alarmTypeStr;
    }

    public int getRef() {
        return ref;
    }

    /**
     * An empty or null string gives a fresh default Skip instead of null. Otherwise a new Gson
     * parses the text on every call, so edits to the returned object are not kept unless they are
     * passed back through setSkip. Malformed JSON makes Gson throw.
     */
    public Skip getSkip() {
        if (TextUtils.isEmpty(skip)) {
            return new Skip();
        } else {
            return new Gson().fromJson(skip, new TypeToken<Skip>() {
            }.getType());
        }
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setApType(String apType) {
        this.apType = apType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Writes to the deviceSn field, which is part of the unique key.
     */
    public void setDeviceId(String deviceId) {
        this.deviceSn = deviceId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Takes a primitive long, so once set, time can no longer be null.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setChildType(int childType) {
        this.childType = childType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public void setAlarmTypeStr(String alarmTypeStr) {
        this.alarmTypeStr = alarmTypeStr;
    }

    public void setRef(int ref) {
        this.ref = ref;
    }

    /**
     * A null argument is ignored and the previous JSON stays, so this setter cannot clear skip.
     */
    public void setSkip(Skip skip) {
        if (skip != null) {
            this.skip = new Gson().toJson(skip);
        }
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }
}
