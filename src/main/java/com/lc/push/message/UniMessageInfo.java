/*
 * Holds one push or alarm message: an id, its MsgType category, read state, alert text and launch
 * image, a thumbnail URL and two forms of its creation time. Most members are plain fields with
 * accessor pairs. getTime merges the two time fields and prefers the formatted string over the
 * numeric value. mMsgType and hasAlert are public and also have accessors, so writing the field
 * and calling the setter have the same effect.
 */
package com.lc.push.message;

import android.text.TextUtils;

import com.lc.btl.lf.bean.DataInfo;

import java.util.Date;

import app.util.DateUtil;

public class UniMessageInfo extends DataInfo {

    /**
     * Read state of a message; All is a third value alongside Unread and Readed.
     */
    public enum ReadType {
        Unread, Readed, All
    }

    public enum MsgType {
        SystemMessage,//系统消息
        UserPushMessage,//设备主动推送类型
        VideoMessage,
        CloudAlbum,
        GeneralAlarmMessage,// 报警消息
        BleAlarmMessage,//报警消息（蓝牙设备）
        SecurityMessage, // 安全产品告警
        callBellEvent, // 门铃推送
        IotMessage
    }

    private long   id;
    /**
     * Numeric time, which getTime returns only when timeStr is empty or cannot be parsed.
     */
    private long   time;         // 消息产生的时间
    private String timeStr;
    private String token;
    // alert
    private String body;         // 消息内容
    public  String skipUrl;
    private String launchImage;
    public  boolean hasAlert;

    public  MsgType                mMsgType;
    private ReadType               readType;

    private String thumbUrl;

    public String getAlertBody() {
        return body;
    }

    public String getAlertLaunchImage() {
        return launchImage;
    }

    public long getId() {
        return id;
    }

    public MsgType getMsgType() {
        return mMsgType;
    }

    public ReadType getReadType() {
        return readType;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    /**
     * Returns milliseconds from timeStr when it is non-empty and DateUtil.parseDate gives a
     * non-null Date for the pattern yyyy-MM-dd HH:mm:ss. Otherwise it falls back to the time
     * field, so a value passed to setTime is ignored while a parsable timeStr is set.
     */
    public long getTime() {
        if (!TextUtils.isEmpty(timeStr)) {
            Date date = DateUtil.parseDate(timeStr, "yyyy-MM-dd HH:mm:ss");
            if (date != null) {
                return date.getTime();
            }
        }
        return time;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getToken() {
        return token;
    }

    public boolean isHasAlert() {
        return hasAlert;
    }

    public void setAlertBody(String body) {
        this.body = body;
    }

    public void setAlertLaunchImage(String launchImage) {
        this.launchImage = launchImage;
    }

    public void setHasAlert(boolean hasAlert) {
        this.hasAlert = hasAlert;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMsgType(MsgType type) {
        this.mMsgType = type;
    }

    public void setReadType(ReadType type) {
        this.readType = type;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
