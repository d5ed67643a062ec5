// Stand-in for the native media SDK's source of device-record thumbnails for a record file (the SDK is not in
// the repo): the device, channel, account and stream settings of the thumbnail download (LCDevThumbTimeSource
// takes them from here).
package com.lorreno.lcsdk.source;

import app.device2.BindDeviceInfo2;

public class LCDevThumbFileSource {
    private int index;
    private String did = "";
    private int cid;
    private String pid = "";
    private String authName = "";
    private String authPassword = "";
    private String psk = "";
    private int encryptMode;
    private boolean tls;
    private boolean quic;
    private float speed = 1f;
    private int fileType;
    private String streamEntryAddr;
    private String streamUrlV4;
    private BindDeviceInfo2 bindDeviceInfo = new BindDeviceInfo2();
    /** 1 to ask for the HTTP (OPT) stream. */
    public int isOpt;
    private String fileId = "";

    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }
    public String getDid() { return did; }
    public void setDid(String did) { this.did = did; }
    public int getCid() { return cid; }
    public void setCid(int cid) { this.cid = cid; }
    public String getPid() { return pid; }
    public void setPid(String pid) { this.pid = pid; }
    public String getAuthName() { return authName; }
    public void setAuthName(String authName) { this.authName = authName; }
    public String getAuthPassword() { return authPassword; }
    public void setAuthPassword(String authPassword) { this.authPassword = authPassword; }
    public String getPsk() { return psk; }
    public void setPsk(String psk) { this.psk = psk; }
    public int getEncryptMode() { return encryptMode; }
    public void setEncryptMode(int encryptMode) { this.encryptMode = encryptMode; }
    public boolean isTls() { return tls; }
    public void setTls(boolean tls) { this.tls = tls; }
    public boolean isQuic() { return quic; }
    public void setQuic(boolean quic) { this.quic = quic; }
    public float getSpeed() { return speed; }
    public void setSpeed(float speed) { this.speed = speed; }
    public int getFileType() { return fileType; }
    public void setFileType(int fileType) { this.fileType = fileType; }
    public String getStreamEntryAddr() { return streamEntryAddr; }
    public void setStreamEntryAddr(String addr) { streamEntryAddr = addr; }
    public String getStreamUrlV4() { return streamUrlV4; }
    public void setStreamUrlV4(String url) { streamUrlV4 = url; }
    public BindDeviceInfo2 getBindDeviceInfo() { return bindDeviceInfo; }
    public void setBindDeviceInfo(BindDeviceInfo2 info) { bindDeviceInfo = info; }
    public String getFileId() { return fileId; }
    public void setFileId(String fileId) { this.fileId = fileId; }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{index=" + index + ", did=" + did + ", cid=" + cid + ", pid=" + pid + ", encryptMode=" + encryptMode
                + ", tls=" + tls + ", quic=" + quic + ", speed=" + speed + ", fileType=" + fileType + "}";
    }
}
