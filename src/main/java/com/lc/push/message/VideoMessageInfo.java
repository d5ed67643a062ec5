/*
 * Message subclass for video records, carrying channel index, device serial code, picture URL,
 * channel name, record id, region and title. mPicUrl and mChannelName are public; mPicUrl also has
 * accessors, while mChannelName is reached only through the field.
 */
package com.lc.push.message;

public class VideoMessageInfo extends UniMessageInfo{
    private String mChanneIndex;
    private String mDeviceSnCode;
    public  String mPicUrl, mChannelName;
    /**
     * Boxed Long, so getRecordId returns null until setRecordId is called; unboxing that null into
     * a long throws NullPointerException.
     */
    private Long recordId;
    private String region;
    private String title;

    public String getChanneIndex() {
        return mChanneIndex;
    }

    public String getDeviceSnCode() {
        return mDeviceSnCode;
    }

    public String getPicUrl() {
        return mPicUrl;
    }

    public Long getRecordId() {
        return recordId;
    }

    public String getRegion() {
        return region;
    }

    public String getTitle() {
        return title;
    }

    public void setChanneIndex(String mChanneIndex) {
        this.mChanneIndex = mChanneIndex;
    }

    public void setDeviceSnCode(String mDeviceSnCode) {
        this.mDeviceSnCode = mDeviceSnCode;
    }

    public void setPicUrl(String mPicUrl) {
        this.mPicUrl = mPicUrl;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
