// Stand-in for the native media SDK's saved play parameters (the SDK is not in the repo): each play call
// saves what it was asked for, so a retry (another transport, a new password, the fallback encrypt
// mode) can replay the same stream.
package com.lorreno.lcsdk.Data;

import com.lorreno.common.rest.client.ProxySeverParameter;
import com.lorreno.common.talk.AudioSampleCfg;
import com.lorreno.common.talk.VideoSampleCfg;

import app.device2.BindDeviceInfo2;

public class VideoPlayParameter {
    private String deviceSn = "";
    private int channelId;
    private String userName = "";
    private String password = "";
    private int streamMode;
    private int encryptMode;
    private int encryptMode2;
    private String psk = "";
    private int isOPT;
    private int sharedLinkMode;
    private String handleKey = "";
    private String skipAuth = "";
    private boolean tls;
    private String requestId = "";
    private String wsseKey = "";
    private boolean forceMts;
    private int imageSize = -1;
    private String devicePid = "";
    private String quic;
    private BindDeviceInfo2 bindDeviceInfo;
    private String decodeDid = "";
    private AudioSampleCfg audioSampleCfg;
    private VideoSampleCfg videoSampleCfg;
    private boolean playBack;
    private String fileName;
    private String subType = "";
    private long startTime;
    private long endTime;
    private int offsetTime;
    private float speed = 1f;
    private int fileType;
    private int recordType;
    private long recordId;
    private String calreRioType = "";
    private int hlsType;
    private String extraInfo = "";
    private int timeout;
    private int playframeRate;
    private int mixStream = 1;
    private boolean mixStreamOn;
    private boolean retry;
    private int retryCount;
    private int retryDevPswCount;
    private ProxySeverParameter paasServerParam;

    public void saveRTStreamParam(String deviceSn, int channelId, String userName, String password, int streamMode,
                                  int encryptMode1, int encryptMode2, String psk, int isOpt, int sharedLinkMode,
                                  String streamKey, String skipAuth, boolean isTls, String requestId, String wsseKey,
                                  boolean forceMts, int imageSize, String devicePid, String quic,
                                  BindDeviceInfo2 bindDeviceInfo, String decodeDid, AudioSampleCfg audioSampleCfg,
                                  VideoSampleCfg videoSampleCfg) {
        live(deviceSn, channelId, userName, password, streamMode, encryptMode1, encryptMode2, psk, isOpt, isTls, requestId,
                wsseKey, forceMts, devicePid, quic, bindDeviceInfo, decodeDid);
        this.sharedLinkMode = sharedLinkMode;
        this.handleKey = streamKey;
        this.skipAuth = skipAuth;
        this.imageSize = imageSize;
        this.audioSampleCfg = audioSampleCfg;
        this.videoSampleCfg = videoSampleCfg;
    }

    public void saveDHRTStreamParam(String deviceSn, int channelId, int streamMode) {
        this.deviceSn = deviceSn;
        this.channelId = channelId;
        this.streamMode = streamMode;
        this.playBack = false;
    }

    public void saveDHDevRecordStreamParam(String deviceSn, int channelId, int streamMode, long startTime, long endTime,
                                           int recordType) {
        saveDHRTStreamParam(deviceSn, channelId, streamMode);
        this.startTime = startTime;
        this.endTime = endTime;
        this.recordType = recordType;
        this.playBack = true;
    }

    public void saveDevRecordStreamParam(String deviceSn, int channelId, String subType, String userName, String password,
                                         long startTime, long endTime, int encryptMode1, int encryptMode2, String psk,
                                         int offsetTime, int isOpt, boolean isTls, String requestId, float speed,
                                         String wsseKey, boolean forceMts, String devicePid, String quic,
                                         BindDeviceInfo2 bindDeviceInfo, String decodeDid, int fileType) {
        live(deviceSn, channelId, userName, password, 0, encryptMode1, encryptMode2, psk, isOpt, isTls, requestId, wsseKey,
                forceMts, devicePid, quic, bindDeviceInfo, decodeDid);
        this.playBack = true;
        this.fileName = null;
        this.subType = subType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.offsetTime = offsetTime;
        this.speed = speed;
        this.fileType = fileType;
    }

    public void saveDevRecordStreamParamEx(String deviceSn, int channelId, String fileId, String userName, String password,
                                           int encryptMode1, int encryptMode2, String psk, int offsetTime, int isOpt,
                                           long fileOffset, boolean isTls, String requestId, float speed, String wsseKey,
                                           boolean forceMts, String devicePid, String quic, BindDeviceInfo2 bindDeviceInfo,
                                           String decodeDid) {
        live(deviceSn, channelId, userName, password, 0, encryptMode1, encryptMode2, psk, isOpt, isTls, requestId, wsseKey,
                forceMts, devicePid, quic, bindDeviceInfo, decodeDid);
        this.playBack = true;
        this.fileName = fileId;
        this.offsetTime = offsetTime;
        this.startTime = fileOffset;
        this.speed = speed;
    }

    public void saveCalreRioStreamParam(long recordId, String calreRioType, int hlsType, String extraInfo, int offsetTime,
                                        int encryptMode, String psk, int timeout, float speed, String userName,
                                        String password, String deviceSn, String devicePid, int playframeRate) {
        saveCloudDiskRecordStreamParam(recordId, calreRioType, hlsType, extraInfo, offsetTime, encryptMode, psk, timeout, speed,
                userName, password, deviceSn);
        this.devicePid = devicePid;
        this.playframeRate = playframeRate;
    }

    public void saveCloudDiskRecordStreamParam(long recordId, String calreRioType, int hlsType, String extraInfo,
                                               int offsetTime, int encryptMode, String psk, int timeout, float speed,
                                               String userName, String password, String deviceSn) {
        this.recordId = recordId;
        this.calreRioType = calreRioType;
        this.hlsType = hlsType;
        this.extraInfo = extraInfo;
        this.offsetTime = offsetTime;
        this.encryptMode = encryptMode;
        this.encryptMode2 = encryptMode;
        this.psk = psk;
        this.timeout = timeout;
        this.speed = speed;
        this.userName = userName;
        this.password = password;
        this.deviceSn = deviceSn;
        this.playBack = true;
    }

    public void savePaaSServerParam(ProxySeverParameter parameter) {
        paasServerParam = parameter;
    }

    private void live(String deviceSn, int channelId, String userName, String password, int streamMode, int encryptMode1,
                      int encryptMode2, String psk, int isOpt, boolean isTls, String requestId, String wsseKey,
                      boolean forceMts, String devicePid, String quic, BindDeviceInfo2 bindDeviceInfo, String decodeDid) {
        this.deviceSn = deviceSn;
        this.channelId = channelId;
        this.userName = userName;
        this.password = password;
        this.streamMode = streamMode;
        this.encryptMode = encryptMode1;
        this.encryptMode2 = encryptMode2;
        this.psk = psk;
        this.isOPT = isOpt;
        this.tls = isTls;
        this.requestId = requestId;
        this.wsseKey = wsseKey;
        this.forceMts = forceMts;
        this.devicePid = devicePid;
        this.quic = quic;
        this.bindDeviceInfo = bindDeviceInfo;
        this.decodeDid = decodeDid;
        this.playBack = false;
    }

    /** The replay uses the fallback encrypt mode from now on. */
    public void useSecondaryEncryptMode() {
        encryptMode = encryptMode2;
    }

    public void setUserNameAndPsw(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public void setMixStream(int mixStream) { this.mixStream = mixStream; }
    public void setMixStream(boolean on) { this.mixStreamOn = on; }
    public int getMixStream() { return mixStream; }
    public boolean isMixStream() { return mixStreamOn; }
    public void setRetry(boolean retry) { this.retry = retry; }
    public boolean isRetry() { return retry; }
    public void setRetryCount(int count) { retryCount = count; }
    public int getRetryCount() { return retryCount; }
    public void addRetryCount() { retryCount++; }
    public void setRetryDevPswCount(int count) { retryDevPswCount = count; }
    public int getRetryDevPswCount() { return retryDevPswCount; }
    public void addRetryDevPswCount() { retryDevPswCount++; }

    public String getDeviceSn() { return deviceSn; }
    public int getChannelId() { return channelId; }
    public String getUserName() { return userName; }
    public String getPassword() { return password; }
    public int getStreamMode() { return streamMode; }
    public int getEncryptMode() { return encryptMode; }
    public String getPSK() { return psk; }
    public int getIsOPT() { return isOPT; }
    public int getSharedLinkMode() { return sharedLinkMode; }
    public String getHandleKey() { return handleKey; }
    public String getSkipAuth() { return skipAuth; }
    public boolean isTls() { return tls; }
    public String getRequestId() { return requestId; }
    public String getWsseKey() { return wsseKey; }
    public boolean isForceMts() { return forceMts; }
    public int imageSize() { return imageSize; }
    public String devicePid() { return devicePid; }
    public String getQuic() { return quic; }
    public BindDeviceInfo2 getBindDeviceInfo() { return bindDeviceInfo; }
    public String getDecodeDid() { return decodeDid; }
    public AudioSampleCfg getAudioSampleCfg() { return audioSampleCfg; }
    public VideoSampleCfg getVideoSampleCfg() { return videoSampleCfg; }
    public boolean isPlayBack() { return playBack; }
    public String getFileName() { return fileName; }
    public String getSubType() { return subType; }
    public long getStartTime() { return startTime; }
    public long getEndTime() { return endTime; }
    public int getOffsetTime() { return offsetTime; }
    public float getSpeed() { return speed; }
    public int getFileType() { return fileType; }
    public int getRecordType() { return recordType; }
    public long getRecordId() { return recordId; }
    public String getCalreRioType() { return calreRioType; }
    public int getHlsType() { return hlsType; }
    public String getExtraInfo() { return extraInfo; }
    public int getTimeout() { return timeout; }
    public int getPlayframeRate() { return playframeRate; }
    public ProxySeverParameter getPaaSServerParam() { return paasServerParam; }
}
