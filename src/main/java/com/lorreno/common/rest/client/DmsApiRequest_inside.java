/*
 * Prepares XML GET or POST requests for the DMS API and signs them with a WSSE UsernameToken. The
 * build methods take or parse the method and URI and store them with the body on the inherited
 * request. The sign overloads derive a password digest from a random nonce, a GMT creation time
 * and the secret. One overload returns the Authorization and X-WSSE headers as text, and the other
 * sets them on an HttpURLConnection.
 */
package com.lorreno.common.rest.client;

import com.lorreno.common.log.LCLogger;
import com.lorreno.common.rest.utils.Base64_inside;
import com.lorreno.common.rest.utils.BaseLogger_inside;
import com.lorreno.common.rest.utils.Utils_inside;

import java.net.HttpURLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DmsApiRequest_inside extends TelberenRequest_inside {

    private BaseLogger_inside logger = null;

    public DmsApiRequest_inside() {
        logger = TelberenClientEnvironment_inside.getLogger();
    }

    /**
     * Hashes the platform-default-charset bytes of str with SHA-1 and Base64-encodes the 20-byte
     * digest. It returns null only when SHA-1 is unavailable.
     */
    private String base64sha1(String str)
    {
        byte[] strBytes = str.getBytes();
        MessageDigest msgDigest = null;
        byte[] sha1Bytes = null;
        try {
            msgDigest = MessageDigest.getInstance("SHA-1");
            sha1Bytes = msgDigest.digest(strBytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        String base64Text = Base64_inside.encode(sha1Bytes);
        return base64Text;
    }

    private boolean buildDmsApi(TelberenRequest_inside.Method method, String uri, String body)
    {
        // A null uri is rejected before any setter runs, so the request keeps its earlier state.
        if (uri == null) {
            LCLogger.e("LCSDK", "DmsApiRequest build uri null");
            return false;
        }

        setMethod(method);
        setUri(uri);
        setBody(body);
        setContentType("application/xml");

        return true;
    }

    /**
     * Returns two header lines joined by one CRLF, or "" when username is empty. The digest covers
     * only the nonce, the created value and the secret.
     */
    @Override
    public String sign(String uri, String method, String username, String secret, String created, String nonce, String host)
    {
        if (username.isEmpty()) {
            return "";
        }

        // Without a created value, the current time is formatted in GMT with a literal Z using the
        // pattern yyyy-MM-dd'T'HH:mm:ss'Z', and Locale.US keeps the digits ASCII.
        if (created == null) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            df.setTimeZone(TimeZone.getTimeZone("GMT"));
            created = df.format(new Date());
        }

        // The nonce is always regenerated as 32 random characters, replacing any value passed in.
        nonce = Utils_inside.randomString(32);

        // Concatenation order matters: nonce "n", created "c" and secret "s" give the digest of
        // "ncs". The same nonce and created strings are sent in the header.
        String plainText = nonce + created + secret;

        String passwordDigest = base64sha1(plainText);

        String ret = "Authorization: WSSE profile=\"UsernameToken\"\r\n" +
                "X-WSSE: UsernameToken Username=\"" + username + "\", " +
                "PasswordDigest=\"" + passwordDigest + "\", " +
                "Nonce=\"" + nonce + "\", " +
                "Created=\"" + created + "\"";

        return ret;
    }

    @Override
    public boolean sign(HttpURLConnection httpConnection, String username, String secret, String created, String nonce, String host)
    {

        // An empty username yields false with no headers set.
        if (username.isEmpty()) {
            return false;
        }

        if (created == null) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            df.setTimeZone(TimeZone.getTimeZone("GMT"));
            created = df.format(new Date());
        }

        nonce = Utils_inside.randomString(32);

        String plainText = nonce + created + secret;

        String passwordDigest = base64sha1(plainText);

        // setRequestProperty replaces any earlier value, so signing twice leaves only the last
        // token.
        httpConnection.setRequestProperty("Authorization", "WSSE profile=\"UsernameToken\"");
        String sb = "UsernameToken Username=\"" + username + "\", " +
                "PasswordDigest=\"" + passwordDigest + "\", " +
                "Nonce=\"" + nonce + "\", " +
                "Created=\"" + created + "\"";
        httpConnection.setRequestProperty("X-WSSE", sb);

        return true;
    }

    /**
     * Always returns false for this request type.
     */
    @Override
    public boolean signForThird(HttpURLConnection httpConnection, String uri, String method, String username, String secret, String nonce, String created) {
        return false;
    }

    public boolean buildDmsApiGet(String uri)
    {
        return buildDmsApi(TelberenRequest_inside.Method.GET, uri, null);
    }

    public boolean buildDmsApiPost(String uri, String body)
    {
        return buildDmsApi(TelberenRequest_inside.Method.POST, uri, body);
    }

    /**
     * Splits a "VERB uri" string. "GET /a" gives a GET of "/a" with the body ignored, and "POST
     * /b" gives a POST of "/b" with the body. The prefix is case-sensitive and needs exactly one
     * space, and anything else is logged and returns false.
     */
    public boolean buildDmsApi(String methodUri, String body)
    {

        if (methodUri.startsWith("GET ")) {
            return buildDmsApiGet(methodUri.substring(4));
        }
        else if (methodUri.startsWith("POST ")) {
            return buildDmsApiPost(methodUri.substring(5), body);
        }

        LCLogger.e("LCSDK", "DmsApiRequest build methodAndUri malformat");
        return false;
    }

}
