/*
 * Mutable list-item model for recorded clips in a playback list, built on DataInfo. It pairs a
 * clip's start and end times, thumbnail URL, device code and record type with UI state: the item
 * view type, whether the item is ticked, and whether a public-alarm clip has been downloaded. The
 * accessors are plain, with no validation or defaulting, so every value is whatever the last
 * setter stored.
 */
package com.tellaza.pad.playback.bean;

import com.tellaza.pad.entity.RecordInfo;
import com.lc.btl.lf.bean.DataInfo;

public class ClouldRecordNewInfo extends DataInfo {

    private long id;
    private long startTime;//开始时间

    private long endTime;//结束时间

    private String imgUrl;//缩略图url

    /**
     * Starts unticked, and only setChoosed changes it, so the selection state lives on the item
     * itself.
     */
    private boolean isChoosed = false;//是否被勾选

    private String deviceSnCode;//设备扫码

    private RecordInfo.RecordType recordType;//记录类型

    /**
     * Defaults to 0 when never set; the values come from the list code that calls setViewType.
     */
    private int viewType = 0;//回放列表的item的类型

    /**
     * Null until setRecordInfo is called; the getter returns it without any fallback.
     */
    private RecordInfo recordInfo;

    private String timeScope;//视频时长 分:秒

    /**
     * Starts false and changes only through setmIsPublicRecordDownLoaded.
     */
    private boolean mIsPublicRecordDownLoaded = false;//公共告警的录像片段是否已经下载

    public String getDeviceSnCode() {
        return deviceSnCode;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public RecordInfo getRecordInfo() {
        return recordInfo;
    }

    public RecordInfo.RecordType getRecordType() {
        return recordType;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTimeScope() {
        return timeScope;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public boolean ismIsPublicRecordDownLoaded() {
        return mIsPublicRecordDownLoaded;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    public void setDeviceSnCode(String deviceSnCode) {
        this.deviceSnCode = deviceSnCode;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setRecordInfo(RecordInfo recordInfo) {
        this.recordInfo = recordInfo;
    }

    public void setRecordType(RecordInfo.RecordType recordType) {
        this.recordType = recordType;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTimeScope(String timeScope) {
        this.timeScope = timeScope;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setmIsPublicRecordDownLoaded(boolean mIsPublicRecordDownLoaded) {
        this.mIsPublicRecordDownLoaded = mIsPublicRecordDownLoaded;
    }
}
