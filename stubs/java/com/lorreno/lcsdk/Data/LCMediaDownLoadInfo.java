// Stand-in for the native media SDK's description of one time-lapse item to download (the SDK is not in
// the repo): where it comes from (device, file, product) and goes to, and the account and encryption.
package com.lorreno.lcsdk.Data;

public class LCMediaDownLoadInfo {
    private int index;
    private String filePath = "";
    private String deviceSn = "";
    private String productId = "";
    private String fileId = "";
    private String userName = "";
    private String passWord = "";
    private String encryptKey = "";
    private int encryptMode;
    private long endPos;
    private boolean tls;
    private boolean quic;

    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public String getDeviceSn() { return deviceSn; }
    public void setDeviceSn(String deviceSn) { this.deviceSn = deviceSn; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getFileId() { return fileId; }
    public void setFileId(String fileId) { this.fileId = fileId; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getPassWord() { return passWord; }
    public void setPassWord(String passWord) { this.passWord = passWord; }
    public String getEncryptKey() { return encryptKey; }
    public void setEncryptKey(String encryptKey) { this.encryptKey = encryptKey; }
    public int getEncryptMode() { return encryptMode; }
    public void setEncryptMode(int encryptMode) { this.encryptMode = encryptMode; }
    public long getEndPos() { return endPos; }
    public void setEndPos(long endPos) { this.endPos = endPos; }
    public boolean isTls() { return tls; }
    public void setTls(boolean tls) { this.tls = tls; }
    public boolean isQuic() { return quic; }
    public void setQuic(boolean quic) { this.quic = quic; }

    @Override
    public String toString() {
        return "LCMediaDownLoadInfo{index=" + index + ", filePath=" + filePath + ", deviceSn=" + deviceSn + ", productId=" + productId
                + ", fileId=" + fileId + ", encryptMode=" + encryptMode + ", endPos=" + endPos + ", tls=" + tls + ", quic=" + quic + "}";
    }
}
