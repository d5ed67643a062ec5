/*
 * Holds the fields of one IoT push message as plain strings: alert text, skip payload, message
 * type and service, time, device and product ids, alert type, source and AP name. Every field is
 * set and read directly with no parsing or checking. Values such as msgTime and skip therefore
 * remain raw strings for callers to interpret.
 */
package com.lc.push.message;

/**
 * 极光 iot消息
 */
public class UniIotPushMessageInfo extends UniMessageInfo {

    /**
     * 提示语
     */
    private String alert;

    /**
     * 跳转实例
     * {
     * "type": "property",
     * "service": "property",
     * "skip": "openDoor",
     * "alert": "lcapi_lock_open",
     * "deviceId": "DEVICE000001",
     * "productId": "PRODUCT1",
     * "msgTime": "1552274292651",
     * "alertType": "lcapi_device_msg"
     * }
     * <p>
     * {
     * "type":"property",
     * "apName":"aaa",//AP名称
     * "service":"property",
     * "skip":"{}",
     * "alert":"lcapi_lock_open",
     * "deviceId":"DEVICE000001",
     * "productId":"PRODUCT1",
     * "msgTime":"0",
     * "alertType":"lcapi_device_msg"
     * }
     */
    private String skip;

    /**
     * 消息类型-IE或者IOT消息：
     * property 属性变化类消息 这里要处理门铃和锁的开关在通道和AP的相关消息
     * online 上下线
     * upgrade 升级
     */
    private String type;

    /**
     * 服务类型，如 property、online
     */
    private String service;

    /**
     * 消息发生时间
     */
    private String msgTime;

    /**
     * 设备ID
     */
    private String deviceId;

    /**
     * 产品ID
     */
    private String productId;

    /**
     * The sample payloads above carry "lcapi_device_msg" here; the value is stored exactly as
     * received.
     */
    private String alertType;

    private String msgSource;

    /**
     * Appears in the second sample payload alongside the other fields; it stays null when never
     * set.
     */
    private String apName;

    public String getAlert() {
        return alert;
    }

    public String getAlertType() {
        return alertType;
    }

    public String getApName() {
        return apName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getMsgSource() {
        return msgSource;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public String getProductId() {
        return productId;
    }

    public String getService() {
        return service;
    }

    public String getSkip() {
        return skip;
    }

    public String getType() {
        return type;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setAlertType(String alertType) {
        this.alertType = alertType;
    }

    public void setApName(String apName) {
        this.apName = apName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMsgSource(String msgSource) {
        this.msgSource = msgSource;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setSkip(String skip) {
        this.skip = skip;
    }

    public void setType(String type) {
        this.type = type;
    }



    /**
     * The type field is a String, not this enum, so any match against these values is done by
     * text. OnLine and OffLine are capitalised, unlike the lowercase property and upgrade, which
     * matters for case-sensitive comparisons.
     */
    public enum Type {
        OnLine, // 上线
        OffLine,// 下线
        property, // 属性变化
        upgrade// 升级
    }
}
