/*
 * Holds one linkage alarm: its type string, channel, device and product ids, summary name, error
 * code and picture URLs, all set and read through plain accessors.
 */
package com.lc.push.message;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 联动告警数据结构
 *
 */
public class UniLinkageMessageInfo extends UniMessageInfo {

    private static final long serialVersionUID = 1L;

    private String mAlarmMessageType; // 消息类型

    private String mChannelId;

    private String mDeviceId;

    private String mName; // 告警摘要

    private String productId;

    private String errorCode;

    /**
     * Starts as an empty list; setPicurlArray stores the given list itself, including null.
     */
    private List<String> mPicurlArray = new ArrayList<>();

    public String getAlarmMessageType() {
        return mAlarmMessageType;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getName() {
        return mName;
    }

    public List<String> getPicurlArray() {
        return mPicurlArray;
    }

    public String getProductId() {
        // Both null and "" come back as "", so callers can concatenate or compare the product id
        // without a null check.
        return TextUtils.isEmpty(productId) ? "" : productId;
    }

    public void setAlarmMessageType(String mAlarmMessageType) {
        this.mAlarmMessageType = mAlarmMessageType;
    }

    public void setChannelId(String mChannelId) {
        this.mChannelId = mChannelId;
    }

    public void setDeviceId(String mDeviceId) {
        this.mDeviceId = mDeviceId;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setPicurlArray(List<String> mPicurlArray) {
        this.mPicurlArray = mPicurlArray;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
