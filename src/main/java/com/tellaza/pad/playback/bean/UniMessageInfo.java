/*
 * Base message entity for the message centre, carried as DataInfo: id, type, read state, popup
 * alert content, token, thumbnail and time. getTime resolves the timestamp in two steps,
 * preferring timeStr parsed as "yyyy-MM-dd HH:mm:ss" and falling back to the stored time field.
 * Subclasses such as the alarm message reuse getId and getTime for identity and link building.
 */
package com.tellaza.pad.playback.bean;

import android.text.TextUtils;

import com.lc.btl.lf.bean.DataInfo;

import java.util.Date;

import app.util.DateUtil;

/**
 * 消息中心的消息基本信息
 */
public class UniMessageInfo extends DataInfo {

    public enum ChildType {
        // 直连设备通道
        // direct connection device channel
        Channel,
        // ap
        Ap,
        // zigbee 子设备
        // zigbee Subdevice
        BoxChild,
        // ble 子设备
        // ble Subdevice
        Bluetooth,
    }

    public enum MsgType {
        // 系统消息
        // SystemMessage
        SystemMessage,
        // 用户推送消息
        // UserPushMessage
        UserPushMessage,
        // 视频消息
        // VideoMessage
        VideoMessage,
        // 云相册
        // Cloud album
        CloudAlbum,
        // 通用告警消息
        // General alarm message
        GeneralAlarmMessage,
        // BLE alarm message
        BleAlarmMessage,
        // 安防消息
        SecurityMessage,
        // 呼叫铃铛
        callBellEvent,
        // 物联消息
        IotMessage;
    }

    public enum ReadType {
        // 未读消息
        Unread,
        // 已读消息
        Readed,
        // 全部消息
        All,
    }

    /**
     * Public, like mMsgType, so it can be set directly without setHasAlert; the getter just reads
     * the field.
     */
    public boolean hasAlert;
    private String body;
    private String launchImage;
    public MsgType mMsgType;
    private long id;
    private String timeStr;
    /**
     * Used only when timeStr is empty or cannot be parsed; defaults to 0.
     */
    private long time;
    private String token;

    private String thumbUrl;

    /**
     * Null until setReadType is called.
     */
    private ReadType readType;

    public void setMsgType(MsgType msgType) {
        this.mMsgType = msgType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTimeStr(String time) {
        this.timeStr = time;
    }

    /**
     * 获取消息id
     */
    public long getId() {
        return id;
    }

    /**
     * 获取消息时间，timeStr可解析时优先使用timeStr
     */
    public long getTime() {
        // A null or empty timeStr skips parsing; when parseDate yields null, the stored time is
        // returned instead, so a timeStr that does not fit the pattern falls back to the numeric
        // time without any error.
        if (!TextUtils.isEmpty(timeStr)) {
            int defaultFlag = DateUtil.defaultFlag;
            Date date = DateUtil.parseDate(timeStr, "yyyy-MM-dd HH:mm:ss");
            if (date != null) {
                // The parsed value is in epoch milliseconds, as Date.getTime returns.
                return date.getTime();
            }
        }
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * 获取消息类型
     */
    public MsgType getMsgType() {
        return mMsgType;
    }


    /**
     * 是否有弹窗需要显示的消息内容
     */
    public boolean isHasAlert() {
        return hasAlert;
    }

    /**
     * 消息弹窗的正文内容
     */
    public String getAlertBody() {
        return body;
    }

    public void setAlertBody(String body) {
        this.body = body;
    }

    /**
     * 弹窗的logo
     */
    public String getAlertLaunchImage() {
        return launchImage;
    }

    public void setAlertLaunchImage(String launchImage) {
        this.launchImage = launchImage;
    }

    public void setHasAlert(boolean hasAlert) {
        this.hasAlert = hasAlert;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getTimeStr() {
        return timeStr;
    }

    /**
     * 设置已读、未读或全部
     */
    public void setReadType(ReadType type) {
        this.readType = type;
    }

    /**
     * 获取是已读、未读还是全部
     */
    public ReadType getReadType() {
        return this.readType;
    }


}
