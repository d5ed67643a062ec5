// Stand-in for the native media SDK's request signer (the SDK is not in the repo). sign(password) is the
// Base64 HMAC-SHA256, keyed by MD5(password) in hex, of the lines: method, path, query, API version,
// content MD5, user name, nonce and date, each followed by a newline.
package com.lorreno.common.rest.signature;

import com.lorreno.common.rest.utils.Base64_inside;
import com.lorreno.common.rest.utils.Utils_inside;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HttpHsSignature_inside {
    private String method = "";
    private String uriPath = "";
    private String uriQuery;
    private String version = "";
    private String contentMd5 = "";
    private String username = "";
    private String nonceCode = "";
    private String dateString = "";
    private String clientUaInfo = "";

    public void setMethod(String method) { this.method = method == null ? "" : method; }
    public void setUriPath(String uriPath) { this.uriPath = uriPath == null ? "" : uriPath; }
    public void setUriQuery(String uriQuery) { this.uriQuery = uriQuery; }
    public void setVersion(String version) { this.version = version == null ? "" : version; }
    public String getVersion() { return version; }
    public void setContentMd5(String contentMd5) { this.contentMd5 = contentMd5 == null ? "" : contentMd5; }
    public String getContentMd5() { return contentMd5; }
    public void setUsername(String username) { this.username = username == null ? "" : username; }
    public String getUsername() { return username; }
    public void setNonceCode(String nonceCode) { this.nonceCode = nonceCode == null ? "" : nonceCode; }
    public String getNonceCode() { return nonceCode; }
    public void setClientUaInfo(String clientUaInfo) { this.clientUaInfo = clientUaInfo == null ? "" : clientUaInfo; }
    public String getClientUaInfo() { return clientUaInfo; }
    public void setDateString(String dateString) { this.dateString = dateString == null ? "" : dateString; }
    public String getDateString() { return dateString; }

    /** Formats date as RFC 1123 GMT text, which getDateString then returns. */
    public void setDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        dateString = format.format(date);
    }

    public String sign(String password) throws GeneralSecurityException {
        String text = method + "\n" + uriPath + "\n" + (uriQuery == null ? "" : uriQuery) + "\n" + version + "\n"
                + contentMd5 + "\n" + username + "\n" + nonceCode + "\n" + dateString + "\n";
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(Utils_inside.md5hex(password).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return Base64_inside.encode(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
