/*
 * Message subclass for pushes sent by a device, carrying channel and device ids, title, content,
 * an attachment URL and further type strings. Every member is a plain accessor pair with no
 * parsing, so the type values stay raw strings and nothing here maps them onto the inherited
 * MsgType enum.
 */
package com.lc.push.message;

public class UniUserPushMessageInfo extends UniMessageInfo {

    private static final long   serialVersionUID = 1L;
    private String mChannelId;     // 通道ID(channelID)
    private String mContent;       // 消息的具体内容
    private String mDeviceId;      // 消息来源设备ID(deviceID)
    private String mTitle;         // 消息标题
    /**
     * Free-form string, separate from the inherited mMsgType; setType here takes a String, not a
     * MsgType, and leaves the enum field untouched.
     */
    private String mType;          // 消息类型
    private String mUrl;           // 推送消息的附件URL（如果存在）
    /**
     * Stored and returned exactly as given; this class does no parsing of it.
     */
    private String templateParam;
    /**
     * Another raw type string kept beside mType; neither is checked against the other.
     */
    private String msgTypeV3;

    public String getChannelId() {
        return mChannelId;
    }

    public String getContent() {
        return mContent;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public String getMsgTypeV3() {
        return msgTypeV3;
    }

    public String getTemplateParam() {
        return templateParam;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getType() {
        return mType;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setChannelId(String mChannelId) {
        this.mChannelId = mChannelId;
    }

    public void setContent(String mContent) {
        this.mContent = mContent;
    }

    public void setDeviceId(String mDeviceId) {
        this.mDeviceId = mDeviceId;
    }

    public void setMsgTypeV3(String msgTypeV3) {
        this.msgTypeV3 = msgTypeV3;
    }

    public void setTemplateParam(String templateParam) {
        this.templateParam = templateParam;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }
}
