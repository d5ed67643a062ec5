package app.config2;

/**
 * The app's server settings, read from the raw oem_config_server by AppConfigParser (config.AppRepo
 * loads it at first use). Fields the parser sets come first; the getters below give the names under
 * which callers read some of them.
 */
public final class AppConfig {
    public String encryptIv;
    public String sslFileName;
    public String serviceProtocolVersion;
    public String appId;
    public String projectId;
    public String ak;
    public String sk;
    public String captchaId;
    public boolean httpsEnable;
    public String entryHost;
    public int httpPort;
    public int httpsPort;
    public String pushHost;
    public int iosPort;
    public int androidPort;
    public String reportHost;
    public int reportPort;
    public String traceReportHost;
    public int tracePort;

    // Read by callers, with no element of their own in oem_config_server.
    public String p2pHost;
    public int p2pPort;
    public String entryUrl;
    public String serverUrl;
    public String serviceUrl;
    public String serviceHost;
    public String h5Url;
    public String language;
    public boolean testMode;
    public boolean isDebugMode;
    public boolean overseas;
    public String env;
    public String sid;
    public String token;
    /** The anonymous client's credentials: no element of oem_config_server gives them, so they are empty. */
    public String userName = "";
    public String password = "";
    public String cryptKey;
    public String p;
    public String h;
    public String logReporterPassword;
    public String clientName;
    public String clientVersion;

    public String getAccessKey() {
        return ak;
    }

    public String getSecretKey() {
        return sk;
    }

    public String getClientId() {
        return appId;
    }

    public String getProject() {
        return projectId;
    }

    public String getCaFileName() {
        return sslFileName;
    }

    public String getAppSecret() {
        return serviceProtocolVersion;
    }

    public String getV() {
        return encryptIv;
    }

    public String getEncryptKey() {
        return encryptIv;
    }

    /** The key of device passwords and RTSP credentials (StringUtil's IV), read as authKey: the encrypt_iv. */
    public String getAuthKey() {
        return encryptIv;
    }

    /** The IV of the device credentials in media and P2P configs (AppHelpers.decryptAes), read as cipherKey: the encrypt_iv. */
    public String getCipherKey() {
        return encryptIv;
    }

    public String getAlarmServerIp() {
        return pushHost;
    }

    public int getIosAlarmPort() {
        return iosPort;
    }

    public int getAndroidAlarmPort() {
        return androidPort;
    }

    public String getLogReporterPassword() {
        return logReporterPassword;
    }
}
