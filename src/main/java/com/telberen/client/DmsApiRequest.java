/*
 * Sets up requests to a DMS API with an XML content type and produces WSSE UsernameToken
 * credentials for them. The public builders store method, URI and body in inherited request state
 * through one private helper. The two sign overloads share the same logic: one writes the
 * credentials straight onto an HttpURLConnection, the other returns them as CRLF-terminated header
 * text. Each one computes a password digest from a fresh nonce, a creation time and the password,
 * adds optional app and project headers, and adds a Base64 JSON client description when client
 * fields are set. The debug log in sign reads the URI, so the builders are meant to run first.
 */
package com.telberen.client;

import com.telberen.utils.Base64;
import com.telberen.utils.Utils;

import java.net.HttpURLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract, so only concrete subclasses are instantiated; it overrides both sign variants of
 * TelberenRequest.
 */
abstract public class DmsApiRequest extends TelberenRequest {
    /**
     * Taken from the shared environment at construction; used for build errors and client-ua debug
     * lines.
     */
    private BaseLogger logger;

    public DmsApiRequest() {
        super();
        logger = TelberenClientEnvironment.getLogger();
    }

    /**
     * Hashes the string's bytes in the platform default charset with SHA-1 and Base64-encodes the
     * 20-byte digest; returns null if SHA-1 is unavailable.
     */
    private String base64sha1(String s) {
        String str = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte [] result = digest.digest(s.getBytes());
            str = Base64.encode(result);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        return str;
    }

    private boolean buildDmsApi(Method method, String uri, String body) {
        // Rejects a null URI before any setter runs, so a failed build leaves earlier method, URI
        // and body untouched.
        if (uri == null) {
            logger.e("DmsApiRequest build uri null");
            return false;
        }

        setMethod(method);
        setUri(uri);
        setBody(body);
        // Content type is application/xml for every build, GET included; body is null for GET.
        setContentType("application/xml");
        return true;
    }

    public boolean buildDmsApiGet(String uri) {
        return buildDmsApi(Method.GET, uri, null);
    }

    public boolean buildDmsApiPost(String uri, String body) {
        return buildDmsApi(Method.POST, uri, body);
    }

    /**
     * Returns false without touching the connection for an empty user name; the nonce and
     * b_nonce_value arguments are not read, and a fresh nonce is generated instead.
     */
    @Override
    public boolean sign(HttpURLConnection hc, String user_name, String user_password, String created, String nonce, String b_nonce_value){
        // when we are anonymous user
        if (user_name.isEmpty()) {
            return false;
        }
        String createdDate = created;
        // With no caller-supplied time, the current instant is formatted in GMT with a literal
        // trailing Z, giving the form yyyy-MM-ddTHH:mm:ssZ.
        if (createdDate == null) {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            createdDate = dateFormat.format(new Date());
        }

        String nonceValue = Utils.randomString(32);
        // Digest input is nonce, then created, then password, concatenated with no separators:
        // nonce "ab", created "T", password "pw" hash the string "abTpw"; the receiver must
        // rebuild the same order.
        String tocken = nonceValue + createdDate + user_password;
        String passwordDigest = base64sha1(tocken);

        hc.setRequestProperty("Authorization", "WSSE profile=\"UsernameToken\"");
        hc.setRequestProperty("X-WSSE", "UsernameToken Username=\"" + user_name
                + "\", PasswordDigest=\"" + passwordDigest
                + "\", Nonce=\"" + nonceValue
                + "\", Created=\"" + createdDate + "\"");
        // App and project headers are added only when non-empty; length() is called directly, so
        // these getters must not return null.
        if(TelberenClientEnvironment.getOldvAppid().length()>0){
            hc.addRequestProperty("x-hs-appid", TelberenClientEnvironment.getOldvAppid());
        }
        if(TelberenClientEnvironment.getOldvProject().length()>0){
            hc.addRequestProperty("x-hs-project", TelberenClientEnvironment.getOldvProject());
        }

        // The client-ua header is built when any of the five core fields differs from the empty
        // literal by reference; those five are always put, while org.json drops a key whose value
        // is null.
        if("" != TelberenClientEnvironment.getClientUaClientType() ||
                "" != TelberenClientEnvironment.getClientUaClientVersion() ||
                "" != TelberenClientEnvironment.getClientUaClientOV() ||
                "" != TelberenClientEnvironment.getClientUaTerminalModel() ||
                "" != TelberenClientEnvironment.getClientUaTerminalId()) {

            String ua_base64 = null;
            JSONObject uaobj = new JSONObject();
            String uaJson = null;
            try {
                uaobj.put("clientType", TelberenClientEnvironment.getClientUaClientType());
                uaobj.put("clientVersion",
                        TelberenClientEnvironment.getClientUaClientVersion());
                uaobj.put("clientOV", TelberenClientEnvironment.getClientUaClientOV());
                uaobj.put("terminalModel",
                        TelberenClientEnvironment.getClientUaTerminalModel());
                uaobj.put("terminalId", TelberenClientEnvironment.getClientUaTerminalId());
                // Brand, ttid and terminal name only need to be non-null; country, user label and
                // dark mode are also skipped when they are the empty literal.
                if (null != TelberenClientEnvironment.getClientUaTerminalBrand())
                    uaobj.put("terminalBrand",
                            TelberenClientEnvironment.getClientUaTerminalBrand());
                if (null != TelberenClientEnvironment.getClientUaTTid())
                    uaobj.put("ttid",
                            TelberenClientEnvironment.getClientUaTTid());
                if (null != TelberenClientEnvironment.getClientUaTerminalName())
                    uaobj.put("terminalName",
                            TelberenClientEnvironment.getClientUaTerminalName());
                if (null != TelberenClientEnvironment.getClientUaCountry()
                        && "" != TelberenClientEnvironment.getClientUaCountry())
                    uaobj.put("country",
                            TelberenClientEnvironment.getClientUaCountry());
                if (null != TelberenClientEnvironment.getClientUaUserLabel()
                        && "" != TelberenClientEnvironment.getClientUaUserLabel())
                    uaobj.put("userLabel",
                            TelberenClientEnvironment.getClientUaUserLabel());
                if (null != TelberenClientEnvironment.getClientUaDarkMode()
                        && "" != TelberenClientEnvironment.getClientUaDarkMode())
                    uaobj.put("darkMode",
                            TelberenClientEnvironment.getClientUaDarkMode());
            } catch (JSONException e) {
                e.printStackTrace();
                // The WSSE and app/project headers are already on the connection at this point, so
                // a false result still leaves them set.
                return false;
            }

            uaJson = uaobj.toString();
            // The JSON text is encoded in the default charset, Base64-encoded, and logged with the
            // current URI.
            ua_base64 = Base64.encode(uaJson.getBytes());
            hc.addRequestProperty("x-hs-client-ua", ua_base64);
            logger.d("rest request uri:" + getUri() + ", client-ua:" + ua_base64);
        }
        return true;
    }

    /**
     * Accepts only an uppercase "GET " or "POST " prefix with one space, e.g. "POST /a" becomes a
     * POST to "/a" carrying body; for GET the body is dropped, and anything else is logged and
     * returns false.
     */
    public boolean buildDmsApi(String methodAndUri, String body) {
        if (methodAndUri.startsWith("GET ")) {
            return buildDmsApiGet(methodAndUri.substring("GET ".length()));
        } else if (methodAndUri.startsWith("POST ")) {
            return buildDmsApiPost(methodAndUri.substring("POST ".length()), body);
        } else {
            logger.e("DmsApiRequest build methodAndUri malformat");
            return false;
        }
    }

    /**
     * Returns the header block as text, each line "Name: value" ending in CRLF; an empty user name
     * gives the empty string, and nonce and b_nonce_value are not read.
     */
    @Override
    public String sign(String methodAndUri, String body, String user_name, String user_password, String created, String nonce, String b_nonce_value){
        // anonymous user: no signature headers
        if (user_name.isEmpty()) {
            return "";
        }

        String createdDate = created;
        if (createdDate == null) {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            createdDate = dateFormat.format(new Date());
        }

        String nonceValue = Utils.randomString(32);
        String tocken = nonceValue + createdDate + user_password;
        String passwordDigest = base64sha1(tocken);

        // The first line names the WSSE profile; the X-WSSE line is completed by the token and the
        // CRLF appended below.
        String wsse = "Authorization: WSSE profile=\"UsernameToken\"\r\n"
                + "X-WSSE: ";

        wsse += "UsernameToken Username=\"" + user_name
                + "\", PasswordDigest=\"" + passwordDigest
                + "\", Nonce=\"" + nonceValue
                + "\", Created=\"" + createdDate + "\"";
        wsse += "\r\n";

        // Same rule as the connection variant: each header line is added only for a non-empty
        // value.
        if (TelberenClientEnvironment.getOldvAppid().length() > 0){
            wsse += "x-hs-appid: " + TelberenClientEnvironment.getOldvAppid() + "\r\n";
        }
        if (TelberenClientEnvironment.getOldvProject().length() > 0){
            wsse += "x-hs-project: " + TelberenClientEnvironment.getOldvProject() + "\r\n";
        }

        if("" != TelberenClientEnvironment.getClientUaClientType() ||
                "" != TelberenClientEnvironment.getClientUaClientVersion() ||
                "" != TelberenClientEnvironment.getClientUaClientOV() ||
                "" != TelberenClientEnvironment.getClientUaTerminalModel() ||
                "" != TelberenClientEnvironment.getClientUaTerminalId()) {

            String ua_base64 = null;
            JSONObject uaobj = new JSONObject();
            String uaJson = null;
            try {
                uaobj.put("clientType", TelberenClientEnvironment.getClientUaClientType());
                uaobj.put("clientVersion",
                        TelberenClientEnvironment.getClientUaClientVersion());
                uaobj.put("clientOV", TelberenClientEnvironment.getClientUaClientOV());
                uaobj.put("terminalModel",
                        TelberenClientEnvironment.getClientUaTerminalModel());
                uaobj.put("terminalId", TelberenClientEnvironment.getClientUaTerminalId());
                if (null != TelberenClientEnvironment.getClientUaTerminalBrand())
                    uaobj.put("terminalBrand",
                            TelberenClientEnvironment.getClientUaTerminalBrand());
                if (null != TelberenClientEnvironment.getClientUaTTid())
                    uaobj.put("ttid",
                            TelberenClientEnvironment.getClientUaTTid());
                if (null != TelberenClientEnvironment.getClientUaTerminalName())
                    uaobj.put("terminalName",
                            TelberenClientEnvironment.getClientUaTerminalName());
                if (null != TelberenClientEnvironment.getClientUaCountry()
                        && "" != TelberenClientEnvironment.getClientUaCountry())
                    uaobj.put("country",
                            TelberenClientEnvironment.getClientUaCountry());
                if (null != TelberenClientEnvironment.getClientUaUserLabel()
                        && "" != TelberenClientEnvironment.getClientUaUserLabel())
                    uaobj.put("userLabel",
                            TelberenClientEnvironment.getClientUaUserLabel());
                if (null != TelberenClientEnvironment.getClientUaDarkMode()
                        && "" != TelberenClientEnvironment.getClientUaDarkMode())
                    uaobj.put("darkMode",
                            TelberenClientEnvironment.getClientUaDarkMode());
                // Serialised inside the try, so on a JSONException uaJson stays null and only the
                // client-ua line is omitted; the rest of the block is still returned.
                uaJson = uaobj.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if(uaJson != null && uaJson.length()>0) {
                ua_base64 = Base64.encode(uaJson.getBytes());
                // The line is appended only when encoding produced a non-empty string.
                if(ua_base64 != null && ua_base64.length()>0){
                    wsse += "x-hs-client-ua: " + ua_base64 + "\r\n";
                    logger.d("rest request uri:" + getUri() + ", client-ua:" + ua_base64);
                }
            }
        }

        // Ends with CRLF after the last header line that was added.
        return wsse;
    }
}
