/*
 * Holds the fields of one record as a DataInfo subclass, with a getter and setter for each and a
 * nested SubRecord type for its parts. Most accessors read or write one field directly, but
 * setStartTime and setEndTime format a millisecond value through AppHelpers into the private
 * localBeginTime and localEndTime strings, and getStartTime and getEndTime parse those strings
 * back. The string accessors and the millisecond accessors therefore share state, so whichever
 * setter runs last decides what both getters return. getProductId is the one getter that
 * substitutes a value, giving an empty string in place of null or empty.
 */
package com.mm.android.mediabizapi;

import android.text.TextUtils;

import com.lc.btl.lf.bean.DataInfo;
import com.tellaza.pad.entity.BindDeviceInfo;

import java.util.List;

import kotlinx.serialization.AppHelpers;

public class CommonRecordInfo extends DataInfo {
    /**
     * Public fields such as ak, fileToken and streamAddr can be assigned directly by other classes
     * without the setters; the protected ones are reachable only here, in subclasses and in this
     * package.
     */
    public String ak;
    protected String backgroudThumbUrl;
    protected String bindCid;
    protected BindDeviceInfo bindDeviceInfo;
    protected String bindDid;
    protected String bindPid;
    protected String channelId;
    protected String channelIndex;
    protected String cloudUrl;
    protected String deviceSnCode;
    /**
     * encryptMode, multiNum and size default to 0 and the booleans to false until set.
     */
    protected int encryptMode;
    protected String encryptSecret;
    protected long endTime;
    protected String expireTime;
    protected String fileName;
    public String fileToken;
    public boolean isCloud;
    /**
     * Private, so within this class the four begin-time methods are its only accessors:
     * setLocalBeginTime stores a string as given, setStartTime stores a formatted one,
     * getLocalBeginTime returns the string and getStartTime returns it parsed to milliseconds. It
     * stays null until one of the setters runs.
     */
    private String localBeginTime;
    /**
     * Works the same way through setLocalEndTime, setEndTime, getLocalEndTime and getEndTime.
     */
    private String localEndTime;
    public String m3uLocalPath;
    public int multiNum;
    protected String multiType;
    public boolean mutli;
    public String objectType;
    protected String pairKey;
    protected String productId;
    public String queryRecordInfoFrom;
    protected String recordId;
    public String recordInfoType;
    public String recordStatus;
    protected String region;
    public String reverseOrder;
    protected long size;
    protected long startTime;
    protected String strategyType;
    public String streamAddr;
    protected String streamType;
    /**
     * Holds whatever list reference setSubRecords was given, or null; getSubRecords hands out that
     * same list, so changes made to it by any caller show up in this record.
     */
    public List<SubRecord> subRecords;
    public String userId;
    protected String videoType;

    public String getAk() {
        return this.ak;
    }

    public String getBackgroudThumbUrl() {
        return this.backgroudThumbUrl;
    }

    /**
     * The deprecated bind accessors still read and write their own fields like the others; the
     * annotation only makes callers get compiler warnings.
     */
    @Deprecated
    public String getBindCid() {
        return this.bindCid;
    }

    public BindDeviceInfo getBindDeviceInfo() {
        return this.bindDeviceInfo;
    }

    @Deprecated
    public String getBindDid() {
        return this.bindDid;
    }

    @Deprecated
    public String getBindPid() {
        return this.bindPid;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getChannelIndex() {
        return this.channelIndex;
    }

    public String getCloudUrl() {
        return this.cloudUrl;
    }

    public String getDeviceSnCode() {
        return this.deviceSnCode;
    }

    public int getEncryptMode() {
        return this.encryptMode;
    }

    public String getEncryptSecret() {
        return this.encryptSecret;
    }

    /**
     * Reads localEndTime through AppHelpers.parseDateToMillis, not the endTime field, so setLocalEndTime also changes
     * what this returns.
     */
    public long getEndTime() {
        return AppHelpers.parseDateToMillis(this.localEndTime);
    }

    public String getExpireTime() {
        return this.expireTime;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getFileToken() {
        return this.fileToken;
    }

    /**
     * Returns the stored string unchanged, which may be null or a value set directly by
     * setLocalBeginTime without going through AppHelpers.formatTimestamp.
     */
    public String getLocalBeginTime() {
        return this.localBeginTime;
    }

    public String getLocalEndTime() {
        return this.localEndTime;
    }

    public String getM3uLocalPath() {
        return this.m3uLocalPath;
    }

    public int getMultiNum() {
        return this.multiNum;
    }

    public String getMultiType() {
        return this.multiType;
    }

    public String getObjectType() {
        return this.objectType;
    }

    public String getPairKey() {
        return this.pairKey;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so callers never get null here; after
     * setProductId(null) this returns "" while the field itself keeps null.
     */
    public String getProductId() {
        return TextUtils.isEmpty(this.productId) ? "" : this.productId;
    }

    public String getQueryRecordInfoFrom() {
        return this.queryRecordInfoFrom;
    }

    public String getRecordId() {
        return this.recordId;
    }

    public String getRecordInfoType() {
        return this.recordInfoType;
    }

    public String getRecordStatus() {
        return this.recordStatus;
    }

    public String getRegion() {
        return this.region;
    }

    public String getReverseOrder() {
        return this.reverseOrder;
    }

    public long getSize() {
        return this.size;
    }

    /**
     * Reads localBeginTime through AppHelpers.parseDateToMillis, not the startTime field, so setLocalBeginTime also
     * changes what this returns.
     */
    public long getStartTime() {
        return AppHelpers.parseDateToMillis(this.localBeginTime);
    }

    public String getStrategyType() {
        return this.strategyType;
    }

    public String getStreamAddr() {
        return this.streamAddr;
    }

    public String getStreamType() {
        return this.streamType;
    }

    public List<SubRecord> getSubRecords() {
        return this.subRecords;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getVideoType() {
        return this.videoType;
    }

    /**
     * The field and this getter share the name isCloud; its setter is setCloud.
     */
    public boolean isCloud() {
        return this.isCloud;
    }

    /**
     * Reads the mutli field as spelled; setMutli writes it, and multiNum and multiType are
     * separate fields with their own accessors.
     */
    public boolean isMutli() {
        return this.mutli;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public void setBackgroudThumbUrl(String backgroudThumbUrl) {
        this.backgroudThumbUrl = backgroudThumbUrl;
    }

    @Deprecated
    public void setBindCid(String bindCid) {
        this.bindCid = bindCid;
    }

    public void setBindDeviceInfo(BindDeviceInfo bindDeviceInfo) {
        this.bindDeviceInfo = bindDeviceInfo;
    }

    @Deprecated
    public void setBindDid(String bindDid) {
        this.bindDid = bindDid;
    }

    @Deprecated
    public void setBindPid(String bindPid) {
        this.bindPid = bindPid;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelIndex(String channelIndex) {
        this.channelIndex = channelIndex;
    }

    public void setCloud(boolean cloud) {
        this.isCloud = cloud;
    }

    public void setCloudUrl(String cloudUrl) {
        this.cloudUrl = cloudUrl;
    }

    public void setDeviceSnCode(String deviceSnCode) {
        this.deviceSnCode = deviceSnCode;
    }

    public void setEncryptMode(int encryptMode) {
        this.encryptMode = encryptMode;
    }

    public void setEncryptSecret(String encryptSecret) {
        this.encryptSecret = encryptSecret;
    }

    /**
     * As with the start time, the value getEndTime gives back depends on both AppHelpers methods.
     */
    public void setEndTime(long endTime) {
        // Writes localEndTime through AppHelpers.formatTimestamp, and the endTime field is left as it was.
        this.localEndTime = AppHelpers.formatTimestamp(endTime);
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileToken(String fileToken) {
        this.fileToken = fileToken;
    }

    /**
     * Stores the string with no format check, so what getStartTime returns for it is decided by
     * AppHelpers.parseDateToMillis.
     */
    public void setLocalBeginTime(String localBeginTime) {
        this.localBeginTime = localBeginTime;
    }

    /**
     * Same for localEndTime, which getEndTime parses.
     */
    public void setLocalEndTime(String localEndTime) {
        this.localEndTime = localEndTime;
    }

    public void setM3uLocalPath(String m3uLocalPath) {
        this.m3uLocalPath = m3uLocalPath;
    }

    public void setMultiNum(int multiNum) {
        this.multiNum = multiNum;
    }

    public void setMultiType(String multiType) {
        this.multiType = multiType;
    }

    public void setMutli(boolean mutli) {
        this.mutli = mutli;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setPairKey(String pairKey) {
        this.pairKey = pairKey;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setQueryRecordInfoFrom(String queryRecordInfoFrom) {
        this.queryRecordInfoFrom = queryRecordInfoFrom;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setRecordInfoType(String recordInfoType) {
        this.recordInfoType = recordInfoType;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setReverseOrder(String reverseOrder) {
        this.reverseOrder = reverseOrder;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Calling setStartTime(t) and then getStartTime() returns
     * parseDateToMillis(formatTimestamp(t)), which equals t only as far as the two helpers agree.
     */
    public void setStartTime(long startTime) {
        // Writes localBeginTime through AppHelpers.formatTimestamp, and the startTime field is left as it was.
        this.localBeginTime = AppHelpers.formatTimestamp(startTime);
    }

    public void setStrategyType(String strategyType) {
        this.strategyType = strategyType;
    }

    public void setStreamAddr(String streamAddr) {
        this.streamAddr = streamAddr;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public void setSubRecords(List<SubRecord> subRecords) {
        this.subRecords = subRecords;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    /**
     * Describes one part of a record; being static it can be created without a CommonRecordInfo,
     * and its public fields can be set either directly or through the setters, which only assign.
     */
    public static class SubRecord extends DataInfo {
        public String localtime;
        public String subId;
        public int subSize;
        /**
         * Holds the given list reference or null, with no copy made on get or set.
         */
        public List<String> subTypeList;
        public String subUrl;

        public String getLocaltime() {
            return this.localtime;
        }

        public String getSubId() {
            return this.subId;
        }

        public int getSubSize() {
            return this.subSize;
        }

        public List<String> getSubTypeList() {
            return this.subTypeList;
        }

        public String getSubUrl() {
            return this.subUrl;
        }

        public void setLocaltime(String localtime) {
            this.localtime = localtime;
        }

        public void setSubId(String subId) {
            this.subId = subId;
        }

        public void setSubSize(int subSize) {
            this.subSize = subSize;
        }

        public void setSubTypeList(List<String> subTypeList) {
            this.subTypeList = subTypeList;
        }

        public void setSubUrl(String subUrl) {
            this.subUrl = subUrl;
        }
    }
}
