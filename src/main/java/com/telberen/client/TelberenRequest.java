package com.telberen.client;

import com.telberen.utils.Base64;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One request of the HTTP client (TelberenClient). A subclass fills its own data, then build()
 * sets method, URI (path on the configured host, e.g. "/pcs/v1/user.account.GetToken"), body and
 * content type, through buildSaasApi / buildCivilApi / buildDmsApi of the API base classes, and
 * createResponse() makes the response object that parses the reply.
 *
 * The client calls build() itself before sending, then sign(connection, ...) to add the
 * authentication headers of the API (see SaasApiRequest, CivilApiRequest, DmsApiRequest).
 * sign(text...) returns the same headers as text, one "Name: value" line each.
 */
public abstract class TelberenRequest {

    public enum Method {
        GET, POST, PUT, DELETE
    }

    private Method method = Method.POST;
    private String uri = "";
    private String body;
    private String contentType = "application/json";
    private int keepAlive = 0;
    private boolean supportGzip = false;

    public TelberenRequest() {
    }

    /** Sets method, URI, body and content type; false when the request data can't be sent. */
    public abstract boolean build();

    /** A new, empty response of the type this request's reply is parsed into. */
    public abstract TelberenResponse createResponse();

    /**
     * Adds the authentication headers for user (password: the secret the client holds, see
     * TelberenClient.setAuth) to a connection that is not open yet. created / nonce: given values
     * or null for fresh ones. False when the request can't be signed.
     */
    public abstract boolean sign(HttpURLConnection connection, String user, String password,
                                 String created, String nonce, String extra);

    /** The headers sign(connection, ...) adds, as "Name: value" lines ending in CRLF. */
    public abstract String sign(String methodAndUri, String body, String user, String password,
                                String created, String nonce, String extra);

    public Method getMethod() {
        return method;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /** 1: send on a kept-alive connection (TelberenClient.requestEx). */
    public int getKeepAlive() {
        return keepAlive;
    }

    public void setKeepAlive(int keepAlive) {
        this.keepAlive = keepAlive;
    }

    /** True: ask for a gzip-compressed reply. */
    public boolean isSupportGzip() {
        return supportGzip;
    }

    public void setSupportGzip(boolean supportGzip) {
        this.supportGzip = supportGzip;
    }

    /**
     * The client-UA block of TelberenClientEnvironment as Base64 of its JSON (clientType,
     * clientVersion, clientOV, terminalModel, terminalId, and terminalBrand, ttid, terminalName,
     * country, userLabel, darkMode when set), or "" when none of the first five is set.
     */
    public static String clientUaBase64() {
        if ("".equals(TelberenClientEnvironment.getClientUaClientType())
                && "".equals(TelberenClientEnvironment.getClientUaClientVersion())
                && "".equals(TelberenClientEnvironment.getClientUaClientOV())
                && "".equals(TelberenClientEnvironment.getClientUaTerminalModel())
                && "".equals(TelberenClientEnvironment.getClientUaTerminalId())) {
            return "";
        }
        JSONObject ua = new JSONObject();
        try {
            ua.put("clientType", TelberenClientEnvironment.getClientUaClientType());
            ua.put("clientVersion", TelberenClientEnvironment.getClientUaClientVersion());
            ua.put("clientOV", TelberenClientEnvironment.getClientUaClientOV());
            ua.put("terminalModel", TelberenClientEnvironment.getClientUaTerminalModel());
            ua.put("terminalId", TelberenClientEnvironment.getClientUaTerminalId());
            putIfSet(ua, "terminalBrand", TelberenClientEnvironment.getClientUaTerminalBrand());
            putIfSet(ua, "ttid", TelberenClientEnvironment.getClientUaTTid());
            putIfSet(ua, "terminalName", TelberenClientEnvironment.getClientUaTerminalName());
            putIfSet(ua, "country", TelberenClientEnvironment.getClientUaCountry());
            putIfSet(ua, "userLabel", TelberenClientEnvironment.getClientUaUserLabel());
            putIfSet(ua, "darkMode", TelberenClientEnvironment.getClientUaDarkMode());
        } catch (JSONException e) {
            return "";
        }
        return Base64.encode(ua.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static void putIfSet(JSONObject o, String key, String value) throws JSONException {
        if (value != null && value.length() > 0) {
            o.put(key, value);
        }
    }
}
