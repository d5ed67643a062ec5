/*
 * Holds the latest message for one device endpoint (a channel, AP, box sub-device or Bluetooth
 * device) together with its unread count, pictures and display text. The endpoint kind is stored
 * as the ordinal of the nested ChildType enum, and getDeviceType turns it back into a name.
 * getUuid joins product, device, child id and kind into one key so different endpoints can share
 * one list. isIOTMessage uses the product and child ids to pick out device-level IoT messages.
 */
package com.lc.push.message;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class UniChannelLatestMessageInfo extends UniMessageInfo {
    private static final long serialVersionUID = 1L;

    /**
     * Starts as "", but the setter accepts null, which is why getProductId maps null back to "".
     */
    private String mProductId = "";

    private String mAlarmMessageType; // 消息类型

    private String mChildId;

    private String mDeviceId;

    private String mName; // 告警摘要

    private String mApType;

    private String message;// 消息的提示语或IOT消息内容

    private String remark;

    private String title;

    private String skipUrl;

    private String viewAction; // 点击之后打开app 指定的功能页面

    private String lrecordStopTime; // 终止录像时间

    private int mUnReadCount;

    private List<String> mPicurlArray = new ArrayList<>();

    private boolean hasLinkage;

    /**
     * Stored as a ChildType ordinal, with Channel as the default. The ChildType order therefore
     * fixes the stored numbers (Channel 0, Ap 1, BoxChild 2, Bluetooth 3), and reordering that
     * enum changes the meaning of saved values.
     */
    private int childType = ChildType.Channel.ordinal();

    /**
     * Stays -1 until setRef assigns a value.
     */
    private int ref = -1;

    public String getAlarmMessageType() {
        return mAlarmMessageType;
    }

    public String getApType() {
        return mApType;
    }

    public String getChildId() {
        return mChildId;
    }

    public int getChildType() {
        return childType;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    /**
     * A channel whose child id is empty or "-1" yields "" rather than "Channel", marking a message
     * for the device itself. An ordinal outside ChildType falls through to "Channel". For example,
     * childType 1 gives "Ap" whatever the child id.
     */
    public String getDeviceType() {
        if (childType == ChildType.Channel.ordinal()) {
            if (!TextUtils.isEmpty(getChildId()) && !"-1".equals(getChildId())) {
                return ChildType.Channel.name();
            }
            return "";
        } else if (childType == ChildType.Ap.ordinal()) {
            return ChildType.Ap.name();
        } else if (childType == ChildType.Bluetooth.ordinal()) {
            return ChildType.Bluetooth.name();
        } else if (childType == ChildType.BoxChild.ordinal()) {
            return ChildType.BoxChild.name();
        }
        return ChildType.Channel.name();
    }

    public String getLrecordStopTime() {
        return lrecordStopTime;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return mName;
    }

    public List<String> getPicurlArray() {
        return mPicurlArray;
    }

    public String getProductId() {
        return mProductId == null ? "" : mProductId;
    }

    public int getRef() {
        return ref;
    }

    public String getRemark() {
        return remark;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getUnReadCount() {
        return mUnReadCount;
    }

    /**
     * 兼容多子设备在一个消息管理器列表里同时兼容
     */
    @Override
    public String getUuid() {
        // Example: product "", device "D1", child id null and childType 0 give "$D1$-1$0". A
        // missing child id and "-1" therefore produce the same key, and a null device id appears
        // as the text "null".
        return getProductId() + "$" + mDeviceId + "$"
                + (mChildId == null ? "-1" : mChildId) + "$" + childType;
    }

    public String getViewAction() {
        return viewAction;
    }

    public boolean isHasLinkage() {
        return hasLinkage;
    }

    /**
     * iot消息
     */
    public boolean isIOTMessage() {
        // True only when a product id is present and there is no real child id (null, empty or
        // "-1"). Product "P1" with child id "2" gives false.
        return !TextUtils.isEmpty(getProductId())
                && (TextUtils.isEmpty(getChildId()) || TextUtils.equals(getChildId(), "-1"));
    }

    public void setAlarmMessageType(String mAlarmMessageType) {
        this.mAlarmMessageType = mAlarmMessageType;
    }

    public void setApType(String mApType) {
        this.mApType = mApType;
    }

    public void setChildId(String mChildId) {
        this.mChildId = mChildId;
    }

    public void setChildType(int childType) {
        this.childType = childType;
    }

    public void setDeviceId(String mDeviceId) {
        this.mDeviceId = mDeviceId;
    }

    public void setHasLinkage(boolean hasLinkage) {
        this.hasLinkage = hasLinkage;
    }

    public void setLrecordStopTime(String lrecordStopTime) {
        this.lrecordStopTime = lrecordStopTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    /**
     * Stores the given list itself, so passing null replaces the default empty list with null.
     */
    public void setPicurlArray(List<String> mPicurlArray) {
        this.mPicurlArray = mPicurlArray;
    }

    public void setProductId(String mProductId) {
        this.mProductId = mProductId;
    }

    public void setRef(int ref) {
        this.ref = ref;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnReadCount(int mUnReadCount) {
        this.mUnReadCount = mUnReadCount;
    }

    public void setViewAction(String viewAction) {
        this.viewAction = viewAction;
    }

    public enum ChildType {
        Channel, // 通道
        Ap, // ap
        BoxChild, // 子设备
        Bluetooth// 蓝牙设备
    }



}
