/*
 * Alarm message entity that adds device, picture, label, link, detection and linkage fields to the
 * base message. Its identity rests on the inherited message id: equals and hashCode both read
 * getId(), so lookups and hash sets treat two alarms with the same id as one. getSkipUrl builds a
 * link from skipUrl, the title, a static language value and the base class's getTime().
 * updateDetect keeps one Detect per type in the detects list. Some getters map null to "" so
 * callers can compare strings without null checks.
 */
package com.tellaza.pad.playback.bean;

import android.net.Uri;
import android.text.TextUtils;

import app.download.callback.LiveDownloadCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description 消息中心告警消息实体类 </p>
 */
public class UniAlarmMessageInfo extends UniMessageInfo {

    private String message;

    /**
     * Starts as an empty ArrayList, so the getter is non-null unless setPicurlArray is given null;
     * clone casts it to ArrayList in order to copy it.
     */
    private List<String> picurlArray = new ArrayList<>();

    private String region;

    private String productId;

    private String deviceId;

    private String name;

    private String childId;

    private String childType;

    private String subType;

    private String title;

    private String remark;

    private String labelType;

    private String encryptSecret;

    /**
     * Defaults to -1, which getRef returns when setRef was never called.
     */
    private int ref = -1;

    /**
     * ViewAction
     */
    private String mViewAction = ViewAction.recordView.name();

    /**
     * Alarm message type
     */
    private String mUniAlarmMessageType;


    private String mDescription;

    private boolean mHasLinkage;

    public boolean isStopSosAlarm() {
        return isStopSosAlarm;
    }

    public void setStopSosAlarm(boolean stopSosAlarm) {
        isStopSosAlarm = stopSosAlarm;
    }

    private boolean isStopSosAlarm;

    private List<String> action;

    private int notifyId;

    private boolean hasThumbUrl = false;

    private int queryFlag;

    private String skipUrl;

    private long recordId;

    private String lrecordStopTime;

    /**
     * Null until setDetects is called; updateDetect iterates over this list and adds to it, so it
     * needs a non-null, mutable list first.
     */
    private List<Detect> detects;

    private boolean isReportErrorAlarm;

    @Override
    public Object clone() {
        // Only picurlArray is copied explicitly, so edits to the clone's picture list do not reach
        // the original; other fields follow whatever super.clone does. If super.clone or the
        // ArrayList cast throws, the stack trace is printed and null is returned, so callers must
        // handle a null clone.
        UniAlarmMessageInfo o = null;
        try {
            o = (UniAlarmMessageInfo) super.clone();
            if (picurlArray != null) {
                o.setPicurlArray((ArrayList) ((ArrayList) picurlArray).clone());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }

    private boolean hasCalreRio;

    public String getEncryptSecret() {
        return encryptSecret;
    }

    public void setEncryptSecret(String encryptSecret) {
        this.encryptSecret = encryptSecret;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    private long serverTime;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<String> getPicurlArray() {
        return picurlArray;
    }

    public void setPicurlArray(List<String> picurlArray) {
        this.picurlArray = picurlArray;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Null is mapped to "" so callers can append or compare the id without a null check; an empty
     * string is returned as is.
     */
    public String getProductId() {
        if (productId == null) {
            return "";
        }
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public String getChildType() {
        return childType;
    }

    public void setChildType(String childType) {
        this.childType = childType;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Set label type
     */
    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    /**
     * Get label type, never null
     */
    public String getLabelType() {
        if (labelType == null) {
            return "";
        }
        return labelType;
    }

    public void setAction(List<String> action) {
        this.action = action;
    }

    public List<String> getAction() {
        return this.action;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }


    /**
     * set viewAction
     */
    public void setViewAction(String viewAction) {
        this.mViewAction = viewAction;
    }

    /**
     * get viewAction
     *
     * @return viewAction
     */
    public String getViewAction() {
        return this.mViewAction;
    }


    public boolean isHasThumbUrl() {
        return hasThumbUrl;
    }

    public void setHasThumbUrl(boolean hasThumbUrl) {
        this.hasThumbUrl = hasThumbUrl;
    }

    /**
     * AlarmMessageType getters methods, never null
     */
    public String getAlarmMessageType() {
        // TextUtils.isEmpty treats null and "" alike, so both come back as "".
        if (TextUtils.isEmpty(mUniAlarmMessageType)) {
            return "";
        }
        return mUniAlarmMessageType;
    }

    /**
     * AlarmMessageType setters methods.
     */
    public void setAlarmMessageType(String uniAlarmMessageType) {
        mUniAlarmMessageType = uniAlarmMessageType;
    }

    public void setQueryFlag(int queryFlag) {
        this.queryFlag = queryFlag;
    }

    public int getQueryFlag() {
        return this.queryFlag;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }

    /**
     * Get the device interconnection status
     */
    public boolean hasLinkage() {
        return this.mHasLinkage;
    }

    /**
     * Set the device interconnection status
     */
    public void setHasLinkage(boolean status) {
        this.mHasLinkage = status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Uses an exact class match, not instanceof, so a subclass instance never equals a plain
        // UniAlarmMessageInfo, even with the same id.
        if (getClass() != o.getClass()) {
            return false;
        }
        UniAlarmMessageInfo other = (UniAlarmMessageInfo) o;
        // Only the id is compared: two alarms with id 42 but different titles or pictures are
        // equal, which keeps equals consistent with hashCode.
        if (other.getId() != getId()) {
            return false;
        }
        return true;
    }

    /**
     * Derived from getId() alone, so that instances equal under equals share the same hash.
     */
    @Override
    public int hashCode() {
        return Long.valueOf(getId()).hashCode();
    }


    /**
     * Names for the view action string; the field holds the name() text, such as "recordView", not
     * the enum value itself.
     */
    public enum ViewAction {
        recordView,
        linkageView,
        callView,
        detailsView,
        subpageView,
        deviceHomeView,
        picturesView,
        invalidView
    }

    /**
     * A skipUrl that already contains "title" anywhere is returned unchanged. Otherwise title
     * (URL-encoded), language and msgTime are appended: "page?a=1" becomes
     * "page?a=1&title=T&language=Z&msgTime=M", and "page" becomes "page?title=T&...". A null
     * skipUrl returns null.
     */
    public String getSkipUrl() {
        if (this.skipUrl != null) {
            // This is a plain substring match, so a URL such as "page?subtitle=x" also counts as
            // already carrying a title and is returned unchanged.
            if (skipUrl.contains("title")) {
                return this.skipUrl;
            } else if (skipUrl.contains("?")) {
                // Only the title is URL-encoded; the language value and msgTime (from getTime(),
                // which prefers the parsed timeStr) are appended as they are.
                return this.skipUrl + "&title=" + Uri.encode(getTitle()) + "&language=" + LiveDownloadCallback.uaTimeZone + "&msgTime=" + getTime();
            } else {
                return this.skipUrl + "?title=" + Uri.encode(getTitle()) + "&language=" + LiveDownloadCallback.uaTimeZone + "&msgTime=" + getTime();
            }
        }

        return this.skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public void setDetects(List<Detect> detects) {
        this.detects = detects;
    }

    public List<Detect> getDetects() {
        return detects;
    }

    public boolean hasCalreRio() {
        return hasCalreRio;
    }

    public void setHasCalreRio(boolean hasCalreRio) {
        this.hasCalreRio = hasCalreRio;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }


    public String getLrecordStopTime() {
        return lrecordStopTime;
    }

    public void setLrecordStopTime(String lrecordStopTime) {
        this.lrecordStopTime = lrecordStopTime;
    }

    public boolean hasMute() {
        // Substring test on subType: null gives false, and any subType containing "mute" gives
        // true.
        return subType != null && subType.contains("mute");
    }

    /**
     * Updates the first Detect whose type equals the given type, or else appends a new one; an
     * empty or null type never matches, so each such call adds another entry. Example: with [{type
     * "1", result "0"}], updateDetect("1", "1") changes that entry, while updateDetect("2", "1")
     * appends a second.
     */
    public void updateDetect(String type, String result) {
        List<Detect> detects = getDetects();
        boolean find = false;
        for (Detect detect : detects) {
            if (!TextUtils.isEmpty(type) && type.equals(detect.type)) {
                detect.result = result;
                find = true;
                break;
            }
        }
        if (!find) {
            Detect newDetect = new Detect();
            newDetect.type = type;
            newDetect.result = result;
            detects.add(newDetect);
        }
        // Stores the same list reference again; the changes above were already made in place.
        setDetects(detects);
    }


    /**
     * labelType is held as a plain string; nothing in this class converts it to or from these
     * constants.
     */
    public enum LabelType {
        // all alarm
        allAlarm,
        // motion alarm
        motionAlarm,
        // human alarm
        humanAlarm,
        // face alarm
        faceAlarm,
        // car alarm
        carAlarm,
        // pet alarm
        petAlarm,
        // ab sound alarm
        abSoundAlarm,
        //crying alarm
        cryingAlarm,
        //call alarm
        callAlarm,
        // package alarm
        packageAlarm,
        // other
        other,
    }

    public int getRef() {
        return ref;
    }

    public void setRef(int ref) {
        this.ref = ref;
    }


}
