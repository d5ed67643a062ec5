/*
 * Serializable push message filled through setters, carrying the raw msg text plus a notification
 * body. msgBody() reparses msg with the shared GsonHolder.gson on every call and caches the result
 * in msgBody; showNotice() depends only on whether getNotification returns a body.
 */
package com.lc.push.bean;

import android.text.TextUtils;

import com.lc.push.message.NotificationBody;

import java.io.Serializable;

import app.util.GsonHolder;

public class PushMessageImpl
        implements PushMessage, Serializable {

    private String msgId;
    private String msgType;
    private String msg;
    private MsgBody msgBody;
    private String title;
    private long time;
    private String skip;
    private String msgSource;
    private NotificationBody body;

    public String getMsgId() {
        return msgId;
    }

    @Override
    public NotificationBody getNotification() {
        return body;
    }

    /**
     * Does nothing; the push event hook has no handling here.
     */
    @Override
    public void doHandler() {
    }

    public String msg() {
        return msg;
    }

    public MsgBody msgBody() {
        return parseMsg();
    }

    public String msgSource() {
        return msgSource;
    }

    /**
     * Maps both null and empty msgType to "", so callers never get null.
     */
    public String msgType() {
        return TextUtils.isEmpty(msgType) ? "" : msgType;
    }

    /**
     * A null msg makes Gson return null, clearing the cache; malformed JSON is swallowed and the
     * last good msgBody is returned, or null if none.
     */
    public MsgBody parseMsg() {
        try {
            msgBody = GsonHolder.gson.fromJson(msg, MsgBody.class);
        } catch (Exception ignored) {
        }
        return msgBody;
    }

    public void setBody(NotificationBody body) {
        this.body = body;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgSource(String msgSource) {
        this.msgSource = msgSource;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setSkip(String skip) {
        this.skip = skip;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * True when getNotification returns a body, which here is whatever setBody stored.
     */
    public boolean showNotice() {
        return getNotification() != null;
    }

    @Override
    public String skip() {
        return skip;
    }

    @Override
    public long time() {
        return time;
    }

    @Override
    public String title() {
        return title;
    }

    public class MsgBody
            implements Serializable {
        public String cid;
        public String did;
        public String type;
        /**
         * Numeric and boolean fields are boxed, so keys missing from msg stay null instead of
         * becoming 0 or false.
         */
        public Integer time;
        public Integer userId;
        public String msgType;
        public String msgSource;
        public Integer msgTime;
        public Boolean isSaveDb;
        public String msgDeviceId;
        public Integer msgUserId;
        public String productId;
        public Boolean isOnSub;
        public Boolean isSilent;
        public String project;
        public MsgBody() {
        }
    }
}
