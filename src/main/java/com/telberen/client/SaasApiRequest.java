package com.telberen.client;

import com.telberen.signature.HttpHsSignature;
import com.telberen.utils.Utils;

import java.net.HttpURLConnection;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request of the SaaS API. A subclass's build() calls buildSaasApi(api, dataJson, apiVersion):
 * a POST to "/pcs/v1/" + api (e.g. "/pcs/v1/user.account.GetToken") whose JSON body is
 * {"data": dataJson}; createResponse() returns its SaasApiResponse subclass.
 *
 * Signature (sign): headers x-pcs-apiver (the apiVersion given to buildSaasApi), x-pcs-client-ua,
 * x-pcs-date, x-pcs-nonce, x-pcs-session-id (when the client has one), x-pcs-username,
 * x-pcs-contentmd5 (hex MD5 of the body) and x-pcs-signature, the Base64 HMAC-SHA256 with the
 * client's secret (the MD5 hex of the password, or the token) of HttpHsSignature.signSaas's
 * string: method, URI, content MD5, content type, apiver, client-ua, date, nonce, session id
 * (if any) and username, one per line.
 */
public abstract class SaasApiRequest extends TelberenRequest {

    public static final String URI_PREFIX = "/pcs/v1/";

    private String apiVersion = "";

    public SaasApiRequest() {
    }

    /** Builds the POST of api with data (a JSON object text) as the body's "data". */
    public boolean buildSaasApi(String api, String data, String apiVersion) {
        JSONObject root = new JSONObject();
        try {
            root.put("data", data == null || data.trim().isEmpty() ? new JSONObject() : new JSONObject(data));
        } catch (JSONException e) {
            TelberenClientEnvironment.getLogger().e("SaasApiRequest build " + api + ": data is not a JSON object");
            return false;
        }
        this.apiVersion = apiVersion == null ? "" : apiVersion;
        setMethod(Method.POST);
        setUri(URI_PREFIX + api);
        setBody(root.toString());
        setContentType("application/json");
        return true;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    private HttpHsSignature signature(String user, String created, String nonce, String sessionId) {
        HttpHsSignature sign = new HttpHsSignature();
        sign.setMethod(getMethod().name());
        sign.setUriPath(getUri());
        sign.setContentMd5(Utils.md5hex(getBody()));
        sign.setContentType(getContentType());
        sign.setSvnRev(apiVersion);
        sign.setClientUaInfo(clientUaBase64());
        if (created == null) {
            sign.setDate(new Date());
        } else {
            sign.setDateString(created);
        }
        sign.setNonceCode(nonce == null ? Utils.randomString(32) : nonce);
        sign.setSessionId(sessionId);
        sign.setUsername(user == null ? "" : user);
        return sign;
    }

    /** extra: the session id of the login, or null. */
    @Override
    public boolean sign(HttpURLConnection connection, String user, String password, String created,
                        String nonce, String extra) {
        HttpHsSignature sign = signature(user, created, nonce, extra);
        try {
            String signature = sign.signSaas(password == null ? "" : password);
            connection.setRequestProperty("x-pcs-apiver", sign.getSvnRev());
            connection.setRequestProperty("x-pcs-client-ua", sign.getClientUaInfo());
            connection.setRequestProperty("x-pcs-date", sign.getDateString());
            connection.setRequestProperty("x-pcs-nonce", sign.getNonceCode());
            if (sign.getSessionId() != null) {
                connection.setRequestProperty("x-pcs-session-id", sign.getSessionId());
            }
            connection.setRequestProperty("x-pcs-username", sign.getUsername());
            connection.setRequestProperty("x-pcs-contentmd5", sign.getContentMd5());
            connection.setRequestProperty("x-pcs-signature", signature);
            return true;
        } catch (Exception e) {
            TelberenClientEnvironment.getLogger().e("SaasApiRequest sign fail: " + e);
            return false;
        }
    }

    @Override
    public String sign(String methodAndUri, String body, String user, String password, String created,
                       String nonce, String extra) {
        HttpHsSignature sign = signature(user, created, nonce, extra);
        try {
            String signature = sign.signSaas(password == null ? "" : password);
            StringBuilder sb = new StringBuilder();
            sb.append("x-pcs-apiver: ").append(sign.getSvnRev()).append("\r\n");
            sb.append("x-pcs-client-ua: ").append(sign.getClientUaInfo()).append("\r\n");
            sb.append("x-pcs-date: ").append(sign.getDateString()).append("\r\n");
            sb.append("x-pcs-nonce: ").append(sign.getNonceCode()).append("\r\n");
            if (sign.getSessionId() != null) {
                sb.append("x-pcs-session-id: ").append(sign.getSessionId()).append("\r\n");
            }
            sb.append("x-pcs-username: ").append(sign.getUsername()).append("\r\n");
            sb.append("x-pcs-contentmd5: ").append(sign.getContentMd5()).append("\r\n");
            sb.append("x-pcs-signature: ").append(signature).append("\r\n");
            return sb.toString();
        } catch (Exception e) {
            TelberenClientEnvironment.getLogger().e("SaasApiRequest sign fail: " + e);
            return "";
        }
    }
}
