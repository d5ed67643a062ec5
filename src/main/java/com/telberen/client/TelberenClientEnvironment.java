package com.telberen.client;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide settings of the HTTP client, set once at start (CivilClient.init,
 * CivilClientUtil.initClient, LiveDownloadCallback) and read when a request is signed: the
 * client-UA block sent Base64-encoded in x-hs-client-ua / x-pcs-client-ua, the civil envelope
 * fields (client type, push id, project, API version, client version), the CA files for HTTPS
 * and the logger.
 *
 * An unset text is the empty string "" (the request classes test for that very constant).
 */
public final class TelberenClientEnvironment {

    private static BaseLogger logger = new BaseLogger();

    private static String clientType = "";
    private static String userAgent = "";
    private static String clientPushId = "";
    private static String project = "";
    private static String apiVersion = "1.5";
    private static String clientVersion = "";
    private static String proxyHost = "";

    private static String clientUaClientType = "";
    private static String clientUaClientVersion = "";
    private static String clientUaClientOV = "";
    private static String clientUaOsName = "";
    private static String clientUaTerminalModel = "";
    private static String clientUaTerminalId = "";
    private static String clientUaChannel = "";
    private static String clientUaProject = "";
    private static String clientUaLanguage = "";
    private static String clientUaLoginType = "";
    private static String clientUaTimezone = "";
    private static String clientUaTerminalBrand = null;
    private static String clientUaTTid = null;
    private static String clientUaTerminalName = null;
    private static String clientUaCountry = "";
    private static String clientUaUserLabel = "";
    private static String clientUaDarkMode = "";

    private static final List<String> caPaths = new ArrayList<>();

    private TelberenClientEnvironment() {
    }

    public static BaseLogger getLogger() {
        return logger;
    }

    public static void setLogger(BaseLogger newLogger) {
        logger = newLogger == null ? new BaseLogger() : newLogger;
    }

    /** Client type (e.g. "TV") and user agent of the civil envelope. */
    public static void setClient(String type, String agent) {
        clientType = nonNull(type);
        userAgent = nonNull(agent);
    }

    public static String getClientType() {
        return clientType;
    }

    public static String getUserAgent() {
        return userAgent;
    }

    public static void setClientPushId(String pushId) {
        clientPushId = nonNull(pushId);
    }

    public static String getClientPushId() {
        return clientPushId;
    }

    public static void setProject(String value) {
        project = nonNull(value);
    }

    public static String getProject() {
        return project;
    }

    public static void setApiVersion(String version) {
        apiVersion = nonNull(version);
    }

    public static String getApiVersion() {
        return apiVersion;
    }

    public static void setClientVersion(String version) {
        clientVersion = nonNull(version);
    }

    public static String getClientVersion() {
        return clientVersion;
    }

    /** The host the client talks to, as last set by CivilClient.setHost. */
    public static void setproxyHost(String host) {
        proxyHost = nonNull(host);
    }

    public static String getProxyHost() {
        return proxyHost;
    }

    /** The x-hs-appid header of the DMS API: the user agent given to setClient. */
    public static String getOldvAppid() {
        return userAgent;
    }

    /** The x-hs-project header of the DMS API: the project. */
    public static String getOldvProject() {
        return project;
    }

    /**
     * The client-UA block, in the order the callers pass it: client type, client version, OS
     * version, OS name, terminal model, terminal id, channel, project, language, login type,
     * time zone, terminal brand.
     */
    public static void setClientUaInfo(String type, String version, String osVersion, String osName,
                                       String terminalModel, String terminalId, String channel,
                                       String uaProject, String language, String loginType,
                                       String timezone, String terminalBrand) {
        clientUaClientType = nonNull(type);
        clientUaClientVersion = nonNull(version);
        clientUaClientOV = nonNull(osVersion);
        clientUaOsName = nonNull(osName);
        clientUaTerminalModel = nonNull(terminalModel);
        clientUaTerminalId = nonNull(terminalId);
        clientUaChannel = nonNull(channel);
        clientUaProject = nonNull(uaProject);
        clientUaLanguage = nonNull(language);
        clientUaLoginType = nonNull(loginType);
        clientUaTimezone = nonNull(timezone);
        clientUaTerminalBrand = terminalBrand;
    }

    /** Terminal name (brand and model), country and user label of the client-UA block. */
    public static void setClientUaExtInfo(String terminalName, String country, String userLabel) {
        clientUaTerminalName = terminalName;
        clientUaCountry = nonNull(country);
        clientUaUserLabel = nonNull(userLabel);
    }

    public static void setClientUaTTid(String ttid) {
        clientUaTTid = ttid;
    }

    public static void setClientUaDarkMode(String darkMode) {
        clientUaDarkMode = nonNull(darkMode);
    }

    public static String getClientUaClientType() {
        return clientUaClientType;
    }

    public static String getClientUaClientVersion() {
        return clientUaClientVersion;
    }

    public static String getClientUaClientOV() {
        return clientUaClientOV;
    }

    public static String getClientUaOsName() {
        return clientUaOsName;
    }

    public static String getClientUaTerminalModel() {
        return clientUaTerminalModel;
    }

    public static String getClientUaTerminalId() {
        return clientUaTerminalId;
    }

    public static String getClientUaChannel() {
        return clientUaChannel;
    }

    public static String getClientUaProject() {
        return clientUaProject;
    }

    public static String getClientUaLanguage() {
        return clientUaLanguage;
    }

    public static String getClientUaLoginType() {
        return clientUaLoginType;
    }

    public static String getClientUaTimezone() {
        return clientUaTimezone;
    }

    public static String getClientUaTerminalBrand() {
        return clientUaTerminalBrand;
    }

    public static String getClientUaTTid() {
        return clientUaTTid;
    }

    public static String getClientUaTerminalName() {
        return clientUaTerminalName;
    }

    public static String getClientUaCountry() {
        return clientUaCountry;
    }

    public static String getClientUaUserLabel() {
        return clientUaUserLabel;
    }

    public static String getClientUaDarkMode() {
        return clientUaDarkMode;
    }

    /** Adds a PEM CA file trusted for HTTPS; the first one added is the one checked. */
    public static synchronized void addCa(String path) {
        if (path != null && path.length() > 0 && !caPaths.contains(path)) {
            caPaths.add(path);
        }
    }

    /** The first CA file added, or "" with none. */
    public static synchronized String getCaPath() {
        return caPaths.isEmpty() ? "" : caPaths.get(0);
    }

    /** 1 when a CA file was added (the server's chain is then checked against it), else 0. */
    public static synchronized int getCaSwitch() {
        return caPaths.isEmpty() ? 0 : 1;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
