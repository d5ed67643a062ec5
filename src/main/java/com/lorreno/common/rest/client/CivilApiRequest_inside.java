/*
 * Prepares JSON POST calls to the civil API and signs them with x-hs-* headers. buildCivilApi
 * wraps the caller's data in an envelope of client details from TelberenClientEnvironment_inside,
 * then sets method, URI, body and content type on the inherited request. Both sign overloads
 * follow one procedure: they fill an HttpHsSignature_inside with method, path, an optional
 * client-UA blob, API version, body MD5, username, a fresh nonce and a date, then sign with the
 * password. Because the MD5 is taken from getBody(), the body must be built before signing. One
 * overload returns the headers as CRLF-separated text, and the other adds them to an
 * HttpURLConnection.
 */
package com.lorreno.common.rest.client;

import android.text.TextUtils;
import android.util.Log;

import com.lorreno.common.rest.signature.HttpHsSignature_inside;
import com.lorreno.common.rest.utils.Base64_inside;
import com.lorreno.common.rest.utils.Utils_inside;

import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CivilApiRequest_inside extends TelberenRequest_inside {

    public CivilApiRequest_inside() {}

    /**
     * Returns false when data is not valid JSON object text, and the request is then left
     * untouched because every setter runs only after the envelope is built. For example, api "x"
     * and data "{"a":1}" give a POST to getPrefixUri()+"x" whose body holds the client fields plus
     * "method":"x" and "data":{"a":1}.
     */
    public boolean buildCivilApi(String api, String data)
    {
        JSONObject root = new JSONObject();
        try {
            root.put("clientType", TelberenClientEnvironment_inside.getClientType());
            root.put("clientMac", TelberenClientEnvironment_inside.getClientMac());
            root.put("clientPushId", TelberenClientEnvironment_inside.getClientPushId());
            root.put("clientVersion", TelberenClientEnvironment_inside.getClientVersion());
            // clientTimezone is the only envelope field guarded by a null check before it is put.
            if (TelberenClientEnvironment_inside.getClientTimezone() != null) {
                root.put("clientTimezone", TelberenClientEnvironment_inside.getClientTimezone());
            }
            root.put("project", TelberenClientEnvironment_inside.getProject());
            root.put("method", api);
            // Parsing data into an object makes it a nested JSON object in the body rather than a
            // quoted string, and text that is not an object throws JSONException here.
            root.put("data", new JSONObject(data));
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        setMethod(TelberenRequest_inside.Method.POST);
        setUri(TelberenClientEnvironment_inside.getPrefixUri() + api);
        setBody(root.toString());
        setContentType("application/json");

        return true;
    }

    /**
     * Returns header lines joined by CRLF with no trailing CRLF, for example "x-hs-apiver:
     * V\r\nx-hs-username: u\r\n...\r\nx-hs-date: D". It returns "" when building the UA JSON or
     * signing throws. The path is signed with a null query.
     */
    @Override
    public String sign(String uriPath, String method, String username, String password, String date, String nonceCode, String localDate)
    {
        //password加密
        HttpHsSignature_inside sign = new HttpHsSignature_inside();

        sign.setMethod(method);
        sign.setUriPath(uriPath);
        sign.setUriQuery(null);
        String clientUaType = TelberenClientEnvironment_inside.getClientUaClientType();
        String clientUaVersion = TelberenClientEnvironment_inside.getClientUaClientVersion();
        String clientUaOV = TelberenClientEnvironment_inside.getClientUaClientOV();
        String clientUaTerminalModel = TelberenClientEnvironment_inside.getClientUaTerminalModel();
        String clientUaTerminalId = TelberenClientEnvironment_inside.getClientUaTerminalId();

        if((!TextUtils.isEmpty(clientUaType) || !TextUtils.isEmpty(clientUaVersion) || !TextUtils.isEmpty(clientUaOV) || !TextUtils.isEmpty(clientUaTerminalModel) || !TextUtils.isEmpty(clientUaTerminalId))){
            // The client-UA fields are gathered into JSON, and the JSON is Base64-encoded from its
            // platform-default-charset bytes and handed to the signer.
            JSONObject clientUa = new JSONObject();
            try {
                clientUa.put("clientType", TelberenClientEnvironment_inside.getClientUaClientType());
                clientUa.put("clientVersion", TelberenClientEnvironment_inside.getClientUaClientVersion());
                clientUa.put("clientOV", TelberenClientEnvironment_inside.getClientUaClientOV());
                clientUa.put("terminalModel", TelberenClientEnvironment_inside.getClientUaTerminalModel());
                clientUa.put("terminalId", TelberenClientEnvironment_inside.getClientUaTerminalId());
                Log.e("99887766"," CivilApi-2 TerminalId:"+TelberenClientEnvironment_inside.getClientUaTerminalId());
                // terminalBrand and ttid are optional keys, added only when they are non-null.
                if(TelberenClientEnvironment_inside.getClientUaTerminalBrand() != null) {
                    clientUa.put("terminalBrand", TelberenClientEnvironment_inside.getClientUaTerminalBrand());
                }
                if (TelberenClientEnvironment_inside.getClientUaTTid() != null) {
                    clientUa.put("ttid", TelberenClientEnvironment_inside.getClientUaTTid());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
            sign.setClientUaInfo(Base64_inside.encode(clientUa.toString().getBytes()));
        }

        sign.setVersion(TelberenClientEnvironment_inside.getApiVersion());
        // The MD5 covers the body already stored on this request, so buildCivilApi has to run
        // first for it to match what is sent.
        sign.setContentMd5(Utils_inside.md5hex(getBody()));
        sign.setUsername(username);
        // A new 32-character random nonce is made on every call, so two signatures of the same
        // request differ.
        sign.setNonceCode(Utils_inside.randomString(32));
        // With no date given, the signer formats the current time and the string is read back, so
        // x-hs-date carries exactly what the signer used. A given date string passes through
        // unchanged.
        if (date == null) {
            sign.setDate(new Date());
            date = sign.getDateString();
        } else {
            sign.setDateString(date);
        }

        try
        {
            // All fields are set before signing. The header values below are read back from the
            // same signer object, so they match what it was given.
            String signedString = sign.sign(password);
            String signedHeader = "";
            signedHeader += "x-hs-apiver: " + sign.getVersion();
            signedHeader += "\r\n";
            // x-hs-client-ua is emitted only when the signer holds a non-empty UA value.
            if (sign.getClientUaInfo().length() > 0) {
                signedHeader += "x-hs-client-ua: " +  sign.getClientUaInfo();
                signedHeader += "\r\n";
            }
            signedHeader += "x-hs-username: " + sign.getUsername();
            signedHeader += "\r\n";
            signedHeader += "x-hs-signature: " + signedString;
            signedHeader += "\r\n";
            signedHeader += "x-hs-contentmd5: " + sign.getContentMd5();
            signedHeader += "\r\n";
            signedHeader += "x-hs-nonce: " + sign.getNonceCode();
            signedHeader += "\r\n";
            signedHeader += "x-hs-date: " + date;
            return signedHeader;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return "";
    }
    /**
     * Follows the same steps as the text overload, but the path and query come from the
     * connection's URL, and the headers are added to the connection. It returns false if the URL
     * is not a valid URI, the UA JSON fails, or signing or adding headers throws.
     */
    @Override
    public boolean sign(HttpURLConnection httpConnection, String username, String password, String date, String nonceCode, String localDate)
    {

        //password加密
        HttpHsSignature_inside sign = new HttpHsSignature_inside();

        sign.setMethod(httpConnection.getRequestMethod());
        try {
            // getRawPath and getRawQuery keep percent-escapes as they appear in the URL, and the
            // query is null when the URL has none.
            sign.setUriPath(httpConnection.getURL().toURI().getRawPath());
            sign.setUriQuery(httpConnection.getURL().toURI().getRawQuery());
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return false;
        }
        String clientUaType = TelberenClientEnvironment_inside.getClientUaClientType();
        String clientUaVersion = TelberenClientEnvironment_inside.getClientUaClientVersion();
        String clientUaOV = TelberenClientEnvironment_inside.getClientUaClientOV();
        String clientUaTerminalModel = TelberenClientEnvironment_inside.getClientUaTerminalModel();
        String clientUaTerminalId = TelberenClientEnvironment_inside.getClientUaTerminalId();
        if((!TextUtils.isEmpty(clientUaType) || !TextUtils.isEmpty(clientUaVersion) || !TextUtils.isEmpty(clientUaOV) || !TextUtils.isEmpty(clientUaTerminalModel) || !TextUtils.isEmpty(clientUaTerminalId))){
            JSONObject clientUa = new JSONObject();
            try {
                clientUa.put("clientType", TelberenClientEnvironment_inside.getClientUaClientType());
                clientUa.put("clientVersion", TelberenClientEnvironment_inside.getClientUaClientVersion());
                clientUa.put("clientOV", TelberenClientEnvironment_inside.getClientUaClientOV());
                clientUa.put("terminalModel", TelberenClientEnvironment_inside.getClientUaTerminalModel());
                clientUa.put("terminalId", TelberenClientEnvironment_inside.getClientUaTerminalId());
                Log.e("99887766","CivilApi-1 terminalId:"+TelberenClientEnvironment_inside.getClientUaTerminalId());
                if(TelberenClientEnvironment_inside.getClientUaTerminalBrand() != null) {
                    clientUa.put("terminalBrand", TelberenClientEnvironment_inside.getClientUaTerminalBrand());
                }
                if (TelberenClientEnvironment_inside.getClientUaTTid() != null) {
                    clientUa.put("ttid", TelberenClientEnvironment_inside.getClientUaTTid());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
            sign.setClientUaInfo(Base64_inside.encode(clientUa.toString().getBytes()));
        }

        sign.setVersion(TelberenClientEnvironment_inside.getApiVersion());
        sign.setContentMd5(Utils_inside.md5hex(getBody()));
        sign.setUsername(username);
        sign.setNonceCode(Utils_inside.randomString(32));
        if (date == null) {
            sign.setDate(new Date());
            date = sign.getDateString();
        } else {
            sign.setDateString(date);
        }

        try
        {
            String signedString = sign.sign(password);
            // addRequestProperty throws IllegalStateException once the connection is open, so
            // signing has to happen before connecting. That exception is caught below and turned
            // into false.
            httpConnection.addRequestProperty("x-hs-apiver", sign.getVersion());
            if (sign.getClientUaInfo().length() > 0) {
                httpConnection.addRequestProperty("x-hs-client-ua", sign.getClientUaInfo());
            }
            httpConnection.addRequestProperty("x-hs-username", sign.getUsername());
            httpConnection.addRequestProperty("x-hs-signature", signedString);
            httpConnection.addRequestProperty("x-hs-contentmd5", sign.getContentMd5());
            httpConnection.addRequestProperty("x-hs-nonce", sign.getNonceCode());
            httpConnection.addRequestProperty("x-hs-date", date);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Always returns false for this request type.
     */
    @Override
    public boolean signForThird(HttpURLConnection httpConnection, String uriPath, String method, String username, String password, String nonceCode, String date) {
        return false;
    }

    /**
     * A null data becomes an empty object, so the body then carries "data":{}. The object is
     * serialized here and parsed again by the string overload.
     */
    public boolean buildCivilApi(String api, JSONObject data) {
        JSONObject data1 = null;
        if (data == null) {
            data1 = new JSONObject();
        }
        else {
            data1 = data;
        }
        return buildCivilApi(api, data1.toString());
    }

}
