/*
 * Builds the signed JSON password an MQTT client presents when it connects, using credentials from
 * a CredentialLoader. getPassword chooses an identity header (sub access key or user name) and
 * fills a JSONObject with it, a random nonce, a date string and the client UA. It then passes that
 * object to getSignature or getSubSignature, which read the four values back to build the string
 * to sign. For that reason the four headers must be in the object before the signature call, and
 * the signature is always added last. With no loader, every public getter returns null.
 */
package com.lc.lib.mqtt.bean;

import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.lc.sign.jni.LCSign;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import lc.Constants;

import mqtt.CredentialLoader;
import mqtt2.MqttClientConfig;

import app.sign.CryptoUtils;

public class MQTTHead {

    /**
     * These names are also the JSON keys in the password. The signing helpers spell the same names
     * as literals, so renaming a constant here does not change the signed text.
     */
    public static final String HEAD_AK = "x-pcs-ak";
    private static final String HEAD_CONNECT_TYPE = "x-pcs-conn-type";
    private static final String HEAD_DATE = "x-pcs-date";
    private static final String HEAD_NONCE = "x-pcs-nonce";
    private static final String HEAD_SIGNATURE = "x-pcs-signature";
    public static final String HEAD_UA = "x-pcs-client-ua";
    public static final String HEAD_USERNAME = "x-pcs-username";
    private final CredentialLoader loader;

    public MQTTHead(CredentialLoader loader) {
        this.loader = loader;
    }

    /**
     * Key and content are encoded with Constants.CHARSET. Base64 flag 2 is Android's NO_WRAP, so
     * the signature has no line breaks inside the JSON.
     */
    private static String HMacSha256(String content, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(Constants.CHARSET), "HmacSHA256"));
        return Base64.encodeToString(mac.doFinal(content.getBytes(Constants.CHARSET)), 2);
    }

    /**
     * Builds the date as UTC in the form yyyy-MM-dd'T'HH:mm:ss'Z', with LCSign.getTimeOffset()
     * added to the device clock in milliseconds. A new formatter is made on each call, so no
     * SimpleDateFormat state is shared.
     */
    private static String dateString() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(new Date(System.currentTimeMillis() + LCSign.getTimeOffset()));
    }

    /**
     * The signed text is four "name:value" lines in a fixed order (client UA, date, nonce, user
     * name), each ending in a newline, the last included. A missing header is appended as the text
     * "null". Any signing failure is printed and turns into a null signature.
     */
    private static String getSignature(JSONObject headers, String secret) {
        StringBuilder sb = new StringBuilder(1024);
        sb.append("x-pcs-client-ua");
        sb.append(':');
        sb.append(headers.get("x-pcs-client-ua"));
        sb.append('\n');
        sb.append("x-pcs-date");
        sb.append(':');
        sb.append(headers.get("x-pcs-date"));
        sb.append('\n');
        sb.append("x-pcs-nonce");
        sb.append(':');
        sb.append(headers.get("x-pcs-nonce"));
        sb.append('\n');
        sb.append("x-pcs-username");
        sb.append(':');
        sb.append(headers.get("x-pcs-username"));
        sb.append('\n');
        try {
            return HMacSha256(sb.toString(), secret);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same layout as getSignature, except the fourth line carries x-pcs-ak instead of the user
     * name.
     */
    private static String getSubSignature(JSONObject headers, String secret) {
        StringBuilder sb = new StringBuilder(1024);
        sb.append("x-pcs-client-ua");
        sb.append(':');
        sb.append(headers.get("x-pcs-client-ua"));
        sb.append('\n');
        sb.append("x-pcs-date");
        sb.append(':');
        sb.append(headers.get("x-pcs-date"));
        sb.append('\n');
        sb.append("x-pcs-nonce");
        sb.append(':');
        sb.append(headers.get("x-pcs-nonce"));
        sb.append('\n');
        sb.append("x-pcs-ak");
        sb.append(':');
        sb.append(headers.get("x-pcs-ak"));
        sb.append('\n');
        try {
            return HMacSha256(sb.toString(), secret);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The connection password: the JSON of signed headers (user name or, for a second connection,
     * the access key; nonce; date; client-UA) with x-pcs-signature, the HMAC-SHA256 of them with
     * the loader's secret. Null without a loader.
     */
    public String getPassword(MqttClientConfig mqttClientConfig) {
        if (this.loader == null) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        // A non-main connection with a sub access key signs with that key. Main connections, and
        // non-main ones without a key, sign with the user name.
        if (!mqttClientConfig.isMainConnect()) {
            if (getSubAK() != null) {
                jSONObject.put(HEAD_AK, getSubAK());
                jSONObject.put(HEAD_NONCE, CryptoUtils.INSTANCE.randomString());
                jSONObject.put(HEAD_DATE, dateString());
                jSONObject.put(HEAD_UA, this.loader.getClientUa());
                // The signature goes in last because getSubSignature reads the four headers back
                // out of this object.
                jSONObject.put(HEAD_SIGNATURE, getSubSignature(jSONObject, this.loader.getSecret()));
                return jSONObject.toJSONString();
            }
            // A non-main connection without a sub access key falls back to the same user-name form
            // that the main connection uses.
            jSONObject.put("x-pcs-username", getUsername());
            jSONObject.put("x-pcs-nonce", CryptoUtils.INSTANCE.randomString());
            jSONObject.put("x-pcs-date", dateString());
            jSONObject.put(HEAD_UA, this.loader.getClientUa());
            jSONObject.put(HEAD_SIGNATURE, getSignature(jSONObject, this.loader.getSecret()));
            return jSONObject.toJSONString();
        }
        jSONObject.put("x-pcs-username", getUsername());
        jSONObject.put("x-pcs-nonce", CryptoUtils.INSTANCE.randomString());
        jSONObject.put("x-pcs-date", dateString());
        jSONObject.put(HEAD_UA, this.loader.getClientUa());
        jSONObject.put(HEAD_SIGNATURE, getSignature(jSONObject, this.loader.getSecret()));
        return jSONObject.toJSONString();
    }

    public String getSubAK() {
        return this.loader == null ? null : this.loader.getSubAK();
    }

    public String getUsername() {
        return this.loader == null ? null : this.loader.getUsername();
    }
}
