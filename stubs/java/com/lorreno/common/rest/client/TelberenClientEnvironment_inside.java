// Stand-in for the native media SDK's REST client environment (the SDK is not in the repo): the client
// identity and UA fields the signed requests carry, the project, the API version and URI prefix, the
// CA certificates trusted for TLS (setCaInfo) and the logger.
package com.lorreno.common.rest.client;

import com.lorreno.common.rest.utils.BaseLogger_inside;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public final class TelberenClientEnvironment_inside {
    /** A signed-in user of the client: its name and password (or token). */
    public static class User {
        public String userName;
        public String password;

        public User() {
        }

        public User(String userName, String password) {
            this.userName = userName;
            this.password = password;
        }
    }

    /** setCaInfo type of a CA certificate file (PEM) that TLS connections trust. */
    public static final int CA_FILE = 1;

    private static final List<String> caFiles = new ArrayList<>();
    private static final BaseLogger_inside logger = new BaseLogger_inside();
    private static volatile String apiVersion = "v1";
    private static volatile String prefixUri = "/pcs/v1/";
    private static volatile String clientType = "phone";
    private static volatile String clientMac = "";
    private static volatile String clientPushId = "";
    private static volatile String clientVersion = "";
    private static volatile String project = "";
    private static volatile String uaClientType;
    private static volatile String uaClientVersion;
    private static volatile String uaClientOV;
    private static volatile String uaClientOS;
    private static volatile String uaTerminalModel;
    private static volatile String uaTerminalId;
    private static volatile String uaTerminalBrand;
    private static volatile String uaAppId;
    private static volatile String uaLanguage;
    private static volatile String uaProtocolVersion;
    private static volatile String uaTTid;

    private TelberenClientEnvironment_inside() {
    }

    /** Adds a CA file (type CA_FILE) to the certificates TLS connections trust; other types are ignored. */
    public static synchronized void setCaInfo(int type, String path) {
        if (type == CA_FILE && path != null && !path.isEmpty() && !caFiles.contains(path)) {
            caFiles.add(path);
        }
    }

    public static synchronized List<String> getCaFiles() {
        return new ArrayList<>(caFiles);
    }

    public static void setClientUaInfo(String clientType, String clientVersion, String clientOV, String clientOS,
                                       String terminalModel, String terminalId, String appId, String project,
                                       String language, String protocolVersion) {
        uaClientType = clientType;
        uaClientVersion = clientVersion;
        uaClientOV = clientOV;
        uaClientOS = clientOS;
        uaTerminalModel = terminalModel;
        uaTerminalId = terminalId;
        uaAppId = appId;
        uaLanguage = language;
        uaProtocolVersion = protocolVersion;
        if (project != null) {
            TelberenClientEnvironment_inside.project = project;
        }
    }

    public static BaseLogger_inside getLogger() { return logger; }
    public static String getApiVersion() { return apiVersion; }
    public static String getPrefixUri() { return prefixUri; }
    public static String getClientType() { return clientType; }
    public static String getClientMac() { return clientMac; }
    public static String getClientPushId() { return clientPushId; }
    public static void setClientPushId(String pushId) { clientPushId = pushId == null ? "" : pushId; }
    public static String getClientVersion() { return clientVersion; }
    public static void setClientVersion(String version) { clientVersion = version == null ? "" : version; }
    public static String getClientTimezone() { return TimeZone.getDefault().getID(); }
    public static String getProject() { return project; }
    public static void setProject(String value) { project = value == null ? "" : value; }
    public static String getClientUaClientType() { return uaClientType; }
    public static String getClientUaClientVersion() { return uaClientVersion; }
    public static String getClientUaClientOV() { return uaClientOV; }
    public static String getClientUaClientOS() { return uaClientOS; }
    public static String getClientUaTerminalModel() { return uaTerminalModel; }
    public static String getClientUaTerminalId() { return uaTerminalId; }
    public static String getClientUaTerminalBrand() { return uaTerminalBrand; }
    public static String getClientUaAppId() { return uaAppId; }
    public static String getClientUaLanguage() { return uaLanguage; }
    public static String getClientUaProtocolVersion() { return uaProtocolVersion; }
    public static String getClientUaTTid() { return uaTTid; }
    public static void setClientUaTTid(String ttid) { uaTTid = ttid; }
}
