/*
 * ORMLite table mapping for channel alarm messages, stored under the table name held in
 * TABLE_NAME. It adds channel, alarm id, thumbnail, detection, linkage, remark and title columns
 * to those of BaseAlarmMessage. Detections are kept in a single text column: setDetects serialises
 * a list of Detect with Gson, and getDetects parses it back on each read. picUrls has no
 * DatabaseField annotation, so it lives only in memory and is not restored when a row is loaded.
 */
package com.lc.push.message.dbEntity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tellaza.pad.db.table.BaseAlarmMessage;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.tellaza.pad.playback.bean.Detect;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = ChannelAlarmMessage.TABLE_NAME)
public class ChannelAlarmMessage extends BaseAlarmMessage {

    public static final String TABLE_NAME       = "GeneralAlarmMessage";
    public static final String COL_ALARM_CHANNEL_ID = "alarmChannelId";
    public static final String COL_REMARK       = "remark";
    public static final String COL_TITLE       = "title";
    public static final String COL_ALARM_ID       = "alarmId";
    public static final String COL_ALARM_THUMB       = "alarmThumb";
    public static final String COL_HAS_LINKAGE       = "hasLinkage";
    public static final String COL_DETECT       = "detect";

    @DatabaseField(columnName =  COL_ALARM_CHANNEL_ID)
    private int alarmChannelId;
    @DatabaseField(columnName =  COL_ALARM_ID)
    private String alarmId;
    @DatabaseField(columnName =  COL_ALARM_THUMB)
    private String alarmThumb;
    // stored as a JSON array of Detect
    @DatabaseField(columnName =  COL_DETECT)
    private String detects;
    /**
     * Int column like hasLinkage in ApAlarmMessage; no range is enforced.
     */
    @DatabaseField(columnName =  COL_HAS_LINKAGE)
    private int hasLinkage;
    @DatabaseField(columnName =  COL_REMARK)
    private String remark;
    @DatabaseField(columnName =  COL_TITLE)
    private String title;
    /**
     * Not persisted; it is null after a load until setPicUrls is called.
     */
    private List<String> picUrls;

    public int getAlarmChannelId() {
        return alarmChannelId;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public String getAlarmThumb() {
        return alarmThumb;
    }

    /**
     * Builds a new list on every call, so edits to the result do not reach the stored text. An
     * empty or null column gives an empty list rather than null.
     */
    public List<Detect> getDetects() {
        if (TextUtils.isEmpty(detects)) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(detects, new TypeToken<List<Detect>>() {
        }.getType());
    }

    public int getHasLinkage() {
        return hasLinkage;
    }

    public List<String> getPicUrls() {
        return picUrls;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getTitle() {
        return this.title;
    }

    public void setAlarmChannelId(int alarmChannelId) {
        this.alarmChannelId = alarmChannelId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public void setAlarmThumb(String alarmThumb) {
        this.alarmThumb = alarmThumb;
    }

    public void setDetects(List<Detect> detects) {
        // A null or empty list returns early and leaves any earlier stored value in place, so
        // previously saved detections remain.
        if (detects == null || detects.size() == 0) {
            return;
        }
        this.detects = new Gson().toJson(detects);
    }

    public void setHasLinkage(int hasLinkage) {
        this.hasLinkage = hasLinkage;
    }

    public void setPicUrls(List<String> picUrls) {
        this.picUrls = picUrls;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
