/*
 * Holds one alarm message as a mutable bean built on UniMessageInfo, with getters that turn some
 * nulls into empty strings, a skip URL that gets title, language and time parameters each time it
 * is read, and an in-place update of the detection list. Identity comes from the inherited
 * getId(): equals and hashCode use it alone, so two records with the same id count as one message
 * in sets and maps. clone gives the copy its own picture URL list but shares every other list with
 * the source.
 */
package com.lc.push.message;

import android.net.Uri;
import android.text.TextUtils;

import app.download.callback.LiveDownloadCallback;
import com.tellaza.pad.playback.bean.Detect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UniAlarmMessageInfo extends UniMessageInfo {
    private int notifyId;
    private String mUniAlarmMessageType;
    private long recordId;
    private String message;
    private String labelType;
    private String title;
    private String remark;
    private String subType;
    private String childType;
    private String childId;
    private String deviceId;
    private String productId;
    private String lrecordStopTime;
    private String region;
    private String name;
    private int ref;
    private long serverTime;
    private boolean mHasLinkage;
    private String mViewAction;
    /**
     * Uses the imported Detect type, not the Detect class of this package. The list is null until
     * setDetects is called, and updateDetect needs it set to a mutable list first.
     */
    private List<Detect> detects;
    private List<String> action;
    private int queryFlag;
    private List<String> picurlArray;
    private boolean isStopSosAlarm;
    private boolean hasCalreRio;
    private boolean hasThumbUrl;
    private String mDescription;
    private boolean isReportErrorAlarm;

    /**
     * labelType is stored as a free String, so values outside these constants are kept as they
     * are.
     */
    public enum LabelType {
        allAlarm,
        motionAlarm,
        humanAlarm,
        faceAlarm,
        carAlarm,
        petAlarm,
        abSoundAlarm,
        cryingAlarm,
        callAlarm,
        packageAlarm,
        other
    }

    /**
     * mViewAction holds one of these as its name() string, recordView by default, but
     * setViewAction accepts any string.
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
     * Starts with an empty picture list, view action "recordView" and ref -1, while detects and
     * action stay null until they are set.
     */
    public UniAlarmMessageInfo() {
        this.picurlArray = new ArrayList();
        this.mViewAction = ViewAction.recordView.name();
        this.hasThumbUrl = false;
        this.ref = -1;
    }

    public int getNotifyId() {
        return this.notifyId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public String getAlarmMessageType() {
        // A null or an empty type both come back as "", so callers can compare the result without
        // a null check.
        if (TextUtils.isEmpty(this.mUniAlarmMessageType)) {
            return "";
        }
        return this.mUniAlarmMessageType;
    }

    public void setAlarmMessageType(String alarmMessageType) {
        this.mUniAlarmMessageType = alarmMessageType;
    }

    public long getRecordId() {
        return this.recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLabelType() {
        return this.labelType == null ? "" : this.labelType;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSubType() {
        return this.subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getChildType() {
        return this.childType;
    }

    public void setChildType(String childType) {
        this.childType = childType;
    }

    public String getChildId() {
        return this.childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getProductId() {
        return this.productId == null ? "" : this.productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getLrecordStopTime() {
        return this.lrecordStopTime;
    }

    public void setLrecordStopTime(String lrecordStopTime) {
        this.lrecordStopTime = lrecordStopTime;
    }

    public String getRegion() {
        return this.region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getServerTime() {
        return this.serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public List<String> getAction() {
        return this.action;
    }

    public void setAction(List<String> action) {
        this.action = action;
    }

    public int getQueryFlag() {
        return this.queryFlag;
    }

    public void setQueryFlag(int queryFlag) {
        this.queryFlag = queryFlag;
    }

    public String getViewAction() {
        return this.mViewAction;
    }

    public void setViewAction(String viewAction) {
        this.mViewAction = viewAction;
    }

    public boolean hasLinkage() {
        return this.mHasLinkage;
    }

    public void setHasLinkage(boolean hasLinkage) {
        this.mHasLinkage = hasLinkage;
    }

    public int getRef() {
        return this.ref;
    }

    public void setRef(int ref) {
        this.ref = ref;
    }

    /**
     * Adds title, language and msgTime unless the URL already contains "title" anywhere, which
     * also matches words such as "subtitle". Example: "a/b" becomes
     * "a/b?title=T&language=L&msgTime=M", while "a/b?x=1" gets "&title=..." instead. The title is
     * URL-encoded and the other values go in unencoded, a null title or time appears as "null",
     * and a null URL stays null.
     */
    public String getSkipUrl() {
        // skipUrl is the field inherited from UniMessageInfo. The parameters are built on each
        // call and never stored back, so the field keeps the bare URL and repeated calls give the
        // same result.
        if (this.skipUrl != null) {
            if (this.skipUrl.contains("title")) {
                return this.skipUrl;
            } else if (this.skipUrl.contains("?")) {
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

    public List<Detect> getDetects() {
        return this.detects;
    }

    public void setDetects(List<Detect> detects) {
        this.detects = detects;
    }

    public boolean hasCalreRio() {
        return this.hasCalreRio;
    }

    public void setHasCalreRio(boolean hasCalreRio) {
        this.hasCalreRio = hasCalreRio;
    }

    /**
     * Sets the result of the first entry whose type equals the given non-empty type, or else
     * appends a new entry with both values. A null or empty type never matches, so each such call
     * appends. Example: with one entry of type "1" and result "0", updateDetect("1", "2") changes
     * that result to "2", and updateDetect("3", "1") adds a second entry.
     */
    public void updateDetect(String type, String result) {
        List<Detect> detects = getDetects();
        // detects must be set before this call, since iterator() on a null list throws
        // NullPointerException. The list is changed in place, so any other holder of the same list
        // sees the update.
        Iterator<Detect> iterator = detects.iterator();
        boolean found = false;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Detect existing = iterator.next();
            if (!TextUtils.isEmpty(type) && type.equals(existing.type)) {
                existing.result = result;
                found = true;
                // Stops at the first match, so with duplicate types only the earliest entry
                // changes.
                break;
            }
        }
        if (!found) {
            Detect detect = new Detect();
            detect.type = type;
            detect.result = result;
            detects.add(detect);
        }
        // Stores the same list instance back; no copy is made.
        setDetects(detects);
    }

    public boolean hasMute() {
        // This is a substring test, so any subType containing "mute" counts, including "unmute",
        // and a null subType gives false.
        return this.subType != null && this.subType.contains("mute");
    }

    public List<String> getPicurlArray() {
        return this.picurlArray;
    }

    public void setPicurlArray(List<String> picurlArray) {
        this.picurlArray = picurlArray;
    }

    public boolean isStopSosAlarm() {
        return this.isStopSosAlarm;
    }

    public void setStopSosAlarm(boolean stopSosAlarm) {
        this.isStopSosAlarm = stopSosAlarm;
    }

    @Override
    public Object clone() {
        UniAlarmMessageInfo cloneMessageInfo = null;
        try {
            // A shallow copy: every field, including each list, is shared with the source until
            // replaced below.
            cloneMessageInfo = (UniAlarmMessageInfo) super.clone();
            if (this.picurlArray != null) {
                // Only the picture list gets its own copy, and the cast needs it to be an
                // ArrayList. If the cast fails, the exception is caught and the clone is still
                // returned, sharing the original list. If super.clone fails, null is returned.
                cloneMessageInfo.setPicurlArray((List) ((ArrayList) this.picurlArray).clone());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloneMessageInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact same class, so a subclass instance never equals a UniAlarmMessageInfo
        // even when the ids match.
        if (getClass() != obj.getClass()) {
            return false;
        }
        // Only the ids count: two messages with the same getId() are equal whatever their other
        // fields hold.
        return ((UniAlarmMessageInfo) obj).getId() == getId();
    }

    /**
     * Derived from getId() alone, so that instances equal under equals share the same hash.
     */
    @Override
    public int hashCode() {
        return Long.valueOf(getId()).hashCode();
    }

    public boolean isHasThumbUrl() {
        return this.hasThumbUrl;
    }

    public void setHasThumbUrl(boolean hasThumbUrl) {
        this.hasThumbUrl = hasThumbUrl;
    }

    public String getDescription() {
        return this.mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }
}
