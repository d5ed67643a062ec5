/*
 * Plain bean of push settings: app key, client and MQTT push ids, language, sound, status, time
 * format, timezone offset and a list of receive times. Each field has only a getter and a setter
 * with no checks, so null, empty or out-of-range values pass through unchanged.
 */
package com.lc.push.message;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public class UniPushConfigInfo extends DataInfo {
    private String       appKey;
    private String       clientPushId;
    private String       language;
    private String       mqttPushId;
    private List<String> receiveTime;
    private String       sound;
    /**
     * Plain int with no validation here; it is 0 when never set.
     */
    private int          status;
    private String       timeFormat;
    /**
     * Also an int that is 0 by default; neither its unit nor its range is checked.
     */
    private int          timezoneOffset;

    public String getAppKey() {
        return this.appKey;
    }

    public String getClientPushId() {
        return this.clientPushId;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getMqttPushId() {
        return this.mqttPushId;
    }

    /**
     * Returns the list held in the field itself, so changes a caller makes to it show up in this
     * object.
     */
    public List<String> getReceiveTime() {
        return this.receiveTime;
    }

    public String getSound() {
        return this.sound;
    }

    public int getStatus() {
        return this.status;
    }

    public String getTimeFormat() {
        return this.timeFormat;
    }

    public int getTimezoneOffset() {
        return this.timezoneOffset;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setClientPushId(String clientPushId) {
        this.clientPushId = clientPushId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMqttPushId(String mqttPushId) {
        this.mqttPushId = mqttPushId;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list change what getReceiveTime
     * returns.
     */
    public void setReceiveTime(List<String> receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public void setTimezoneOffset(int timezoneOffset) {
        this.timezoneOffset = timezoneOffset;
    }
}
