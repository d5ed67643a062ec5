/*
 * Wraps caller data in the civil-API envelope and signs the resulting request with x-hs headers.
 * buildCivilApi has to run before either sign overload, since signature() reads the method, URI
 * and body it sets. Both sign overloads take their fields from signature(). One writes them onto
 * an HttpURLConnection and returns true or false; the other returns them as header text or an
 * empty string.
 */
package com.telberen.client;

import com.telberen.signature.HttpHsSignature;
import com.telberen.utils.Utils;

import java.net.HttpURLConnection;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request of the civil API. A subclass's build() calls buildCivilApi(api, dataJson): a POST to
 * "/civil/api/" + api whose JSON body is the envelope {"clientType", "clientPushId", "clientVersion",
 * "project", "method": api, "data": dataJson} (values from TelberenClientEnvironment); the reply
 * is the same JSON as the SaaS API's (SaasApiResponse).
 *
 * Signature (sign): headers x-hs-apiver, x-hs-client-ua (when set), x-hs-username,
 * x-hs-contentmd5 (hex MD5 of the body), x-hs-nonce, x-hs-date, x-hs-appid / x-hs-project (when
 * set) and x-hs-signature, the Base64 HMAC-SHA1 with the client's secret of
 * HttpHsSignature.sign's string.
 */
public abstract class CivilApiRequest extends TelberenRequest {

    public static final String URI_PREFIX = "/civil/api/";

    public CivilApiRequest() {
    }

    /**
     * Returns false and logs when data is not JSON object text, because an array or malformed text
     * makes new JSONObject throw; blank or null data becomes an empty object. Example: api
     * "device.list" with null data gives a POST to /civil/api/device.list whose body holds
     * "method":"device.list" and "data":{}.
     */
    public boolean buildCivilApi(String api, String data) {
        JSONObject root = new JSONObject();
        try {
            root.put("clientType", TelberenClientEnvironment.getClientType());
            root.put("clientPushId", TelberenClientEnvironment.getClientPushId());
            root.put("clientVersion", TelberenClientEnvironment.getClientVersion());
            root.put("project", TelberenClientEnvironment.getProject());
            root.put("method", api);
            root.put("data", data == null || data.trim().isEmpty() ? new JSONObject() : new JSONObject(data));
        } catch (JSONException e) {
            TelberenClientEnvironment.getLogger().e("CivilApiRequest build " + api + ": data is not a JSON object");
            return false;
        }
        // These are set only after the envelope was built, so a failed call leaves the request's
        // earlier method, URI, body and content type as they were.
        setMethod(Method.POST);
        setUri(URI_PREFIX + api);
        setBody(root.toString());
        setContentType("application/json");
        return true;
    }

    /**
     * Gathers every signed field in one place so both sign overloads agree. A null user becomes an
     * empty name, a null nonce becomes 32 random characters and a null created becomes the current
     * time; passing created and nonce fixes those two fields.
     */
    private HttpHsSignature signature(String user, String created, String nonce) {
        HttpHsSignature sign = new HttpHsSignature();
        sign.setMethod(getMethod().name());
        sign.setUri(getUri());
        sign.setVersion(TelberenClientEnvironment.getApiVersion());
        sign.setOldvAppid(TelberenClientEnvironment.getOldvAppid());
        sign.setOldvProject(TelberenClientEnvironment.getOldvProject());
        sign.setClientUaInfo(clientUaBase64());
        // Hashes the body as it is now, so the body must be final before signing or
        // x-hs-contentmd5 will not match what is sent.
        sign.setContentMd5(Utils.md5hex(getBody()));
        sign.setUsername(user == null ? "" : user);
        sign.setNonceCode(nonce == null ? Utils.randomString(32) : nonce);
        if (created == null) {
            sign.setDate(new Date());
        } else {
            sign.setDateString(created);
        }
        return sign;
    }

    @Override
    public boolean sign(HttpURLConnection connection, String user, String password, String created,
                        String nonce, String extra) {
        HttpHsSignature sign = signature(user, created, nonce);
        try {
            // The signature is computed before any header is written, so an exception from it
            // returns false with no x-hs header on the connection; a null password signs with an
            // empty secret.
            String signature = sign.sign(password == null ? "" : password);
            connection.setRequestProperty("x-hs-apiver", sign.getVersion());
            if (sign.getClientUaInfo().length() > 0) {
                connection.setRequestProperty("x-hs-client-ua", sign.getClientUaInfo());
            }
            if (sign.getOldvAppid().length() > 0) {
                connection.setRequestProperty("x-hs-appid", sign.getOldvAppid());
            }
            if (sign.getOldvProject().length() > 0) {
                connection.setRequestProperty("x-hs-project", sign.getOldvProject());
            }
            connection.setRequestProperty("x-hs-username", sign.getUsername());
            connection.setRequestProperty("x-hs-contentmd5", sign.getContentMd5());
            connection.setRequestProperty("x-hs-nonce", sign.getNonceCode());
            connection.setRequestProperty("x-hs-date", sign.getDateString());
            connection.setRequestProperty("x-hs-signature", signature);
            return true;
        } catch (Exception e) {
            TelberenClientEnvironment.getLogger().e("CivilApiRequest sign fail: " + e);
            return false;
        }
    }

    @Override
    public String sign(String methodAndUri, String body, String user, String password, String created,
                       String nonce, String extra) {
        // Uses the same fields as the connection overload but returns them as header text, one
        // "name: value" line per header, each ending in CRLF.
        HttpHsSignature sign = signature(user, created, nonce);
        try {
            String signature = sign.sign(password == null ? "" : password);
            StringBuilder sb = new StringBuilder();
            // Example: the text starts with "x-hs-apiver: " plus the version and CRLF, and its
            // last line is x-hs-signature, so it ends with CRLF.
            sb.append("x-hs-apiver: ").append(sign.getVersion()).append("\r\n");
            if (sign.getClientUaInfo().length() > 0) {
                sb.append("x-hs-client-ua: ").append(sign.getClientUaInfo()).append("\r\n");
            }
            if (sign.getOldvAppid().length() > 0) {
                sb.append("x-hs-appid: ").append(sign.getOldvAppid()).append("\r\n");
            }
            if (sign.getOldvProject().length() > 0) {
                sb.append("x-hs-project: ").append(sign.getOldvProject()).append("\r\n");
            }
            sb.append("x-hs-username: ").append(sign.getUsername()).append("\r\n");
            sb.append("x-hs-contentmd5: ").append(sign.getContentMd5()).append("\r\n");
            sb.append("x-hs-nonce: ").append(sign.getNonceCode()).append("\r\n");
            sb.append("x-hs-date: ").append(sign.getDateString()).append("\r\n");
            sb.append("x-hs-signature: ").append(signature).append("\r\n");
            return sb.toString();
        } catch (Exception e) {
            TelberenClientEnvironment.getLogger().e("CivilApiRequest sign fail: " + e);
            // Failure here is an empty string, not null, after logging.
            return "";
        }
    }
}
