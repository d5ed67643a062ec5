/*
 * Holds the fields of one request and turns them into HMAC signatures for three header schemes.
 * sign builds an x-hs canonical string keyed by the secret with HmacSHA1, signSaas builds an x-pcs
 * string with HmacSHA256, and signLcdSaas builds an x-lcd string keyed by an MD5 of the secret or
 * session id. Each sign method reads the fields as they stand, so every setter must run first.
 * setUri and setUriQuery re-sort the query so that the signed URI is canonical. setDateString
 * records a server-minus-local clock offset in LCSign, and setDate adds that offset while
 * AppHelpers.clockOffsetEnabled is set.
 */
package com.lc.lib.http.http;

import android.text.TextUtils;
import android.util.Base64;

import com.lc.sign.jni.LCSign;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import codec.HashEncoder;
import kotlinx.serialization.AppHelpers;
import codec.HashEncoder;

public class LCHttpSignature {
  public static long getTimingOffset() {
    // Returns the offset that setDateString stores and setDate adds.
    return LCSign.getTimeOffset();
  }

  private static String hmacSHA1Base64(String msg, String key) throws Exception {
    // The key and message bytes use the platform default charset. The digest is encoded with
    // HashEncoder; sign is the only caller.
    SecretKeySpec skey = new SecretKeySpec(key.getBytes(), "HmacSHA1");
    Mac mac = Mac.getInstance("HmacSHA1");
    mac.init(skey);
    byte[] hash = mac.doFinal(msg.getBytes());
    return HashEncoder.encode(hash);
  }

  private static String hmacSHA256(String msg, String key) throws Exception {
    // Encodes the digest as single-line Base64 (NO_WRAP). signLcdSaas is the only caller.
    SecretKeySpec skey = new SecretKeySpec(key.getBytes(), "HmacSHA256");
    Mac mac = Mac.getInstance("HmacSHA256");
    mac.init(skey);
    byte[] hash = mac.doFinal(msg.getBytes());
    return android.util.Base64.encodeToString(hash, Base64.NO_WRAP);
  }

  private static String hmacSHA256Base64(String msg, String key) throws Exception {
    // Computes the same HMAC as hmacSHA256, but encodes it with HashEncoder. signSaas is the only
    // caller.
    SecretKeySpec skey = new SecretKeySpec(key.getBytes(), "HmacSHA256");
    Mac mac = Mac.getInstance("HmacSHA256");
    mac.init(skey);
    byte[] hash = mac.doFinal(msg.getBytes());
    return HashEncoder.encode(hash);
  }

  /**
   * The empty-string defaults on mClientUaInfo, mOldvAppid and mOldvProject let sign call length()
   * on them before they are set. Fields with no initializer are appended to canonical strings as
   * the text "null" while unset.
   */
  private String mClientUaInfo = "";
  /**
   * Starts null. signSaas adds a session line only when this is non-null, while signLcdSaas
   * appends it unconditionally.
   */
  private String mSessionId = null;

  private String mContentMd5;
  private String mContentType = "";
  private Date mDate;
  private String mDateString;
  private String mMethod;
  private String mNonceCode;
  private String mOldvAppid = "";
  private String mOldvProject = "";
  private String mRequestId = "";
  private String mRegion = "";
  private String mSvnRev = "";
  private String mUri;
  private String mUsername;
  private String mVersion;

  private void formatUri() {
    // Splits at the first '?'. Each key and value is URL-encoded, with spaces as %20 instead of
    // '+'. Keys are sorted in case-sensitive String order, and the URI is rebuilt. For example,
    // "/a?b=2&a=x y" becomes "/a?a=x%20y&b=2". A URI without '?' is left as is.
    int pos = mUri.indexOf("?");
    if (pos >= 0) {
      String path = mUri.substring(0, pos);
      String query = mUri.substring(pos + 1);
      ArrayList<String> keys = new ArrayList<String>();
      HashMap<String, String> items = new HashMap<String, String>();
      String[] kv = query.split("&");
      for (int i = 0; i < kv.length; ++i) {
        // A pair with no '=' has no kv_[1]. The resulting exception is printed and the pair is
        // dropped, so "/a?" becomes "/a". Already-encoded text is encoded again: "%20" turns into
        // "%2520".
        String[] kv_ = kv[i].split("=", 2);
        try {
          String k = URLEncoder.encode(kv_[0], "UTF-8").replace("+", "%20");
          String v = URLEncoder.encode(kv_[1], "UTF-8").replace("+", "%20");
          keys.add(k);
          // On a duplicate key, the list keeps both entries while the map keeps the last value.
          // For example, "k=1&k=2" rebuilds as "k=2&k=2".
          items.put(k, v);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      Collections.sort(keys);
      mUri = path;
      for (int i = 0; i < keys.size(); ++i) {
        if (i == 0) {
          mUri += "?";
        } else {
          mUri += "&";
        }
        String k = keys.get(i);
        String v = items.get(k);
        mUri += k + "=" + v;
      }
    }
  }

  public String getClientUaInfo() {
    return mClientUaInfo;
  }

  public String getContentMd5() {
    return mContentMd5;
  }

  public String getContentType() {
    return mContentType;
  }

  public Date getDate() {
    return mDate;
  }

  public String getDateString() {
    return mDateString;
  }

  public String getMethod() {
    return mMethod;
  }

  public String getNonceCode() {
    return mNonceCode;
  }

  public String getOldvAppid() {
    return mOldvAppid;
  }

  public String getOldvProject() {
    return mOldvProject;
  }

  public String getRegion() {
    return mRegion;
  }

  public String getRequestId() {
    return mRequestId;
  }

  public String getSessionId() {
    return mSessionId;
  }

  public String getSvnRev() {
    return mSvnRev;
  }

  public String getUri() {
    return mUri;
  }

  public String getUsername() {
    return mUsername;
  }

  public String getVersion() {
    return mVersion;
  }

  public void setClientUaInfo(String clientUaInfo) {
    mClientUaInfo = clientUaInfo;
  }

  public void setContentMd5(String contentMd5) {
    mContentMd5 = contentMd5;
  }

  public void setContentType(String contentType) {
    mContentType = contentType;
  }

  /**
   * When AppHelpers.clockOffsetEnabled is set, the stored clock offset is added so that the signed date follows the
   * offset-adjusted clock. The output is UTC with a literal trailing Z.
   */
  public void setDate(Date date) {
    if (AppHelpers.clockOffsetEnabled) {
      long timestamp = date.getTime();
      // Example: with a local time of 12:00:00 and an offset of -5000 ms, the signed date is
      // 11:59:55Z.
      timestamp += LCSign.getTimeOffset();
      date = new Date(timestamp);
    }
    mDate = date;
    // set formatted date string
    SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
    s.setTimeZone(TimeZone.getTimeZone("GMT"));
    mDateString = s.format(mDate);
  }

  /**
   * When AppHelpers.clockOffsetEnabled is set and the string parses, the gap between the parsed time and the local clock
   * is stored as the offset that setDate later adds. An unparseable string keeps mDateString but
   * leaves mDate null.
   */
  public void setDateString(String dateString) {
    mDateString = dateString;
    SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
    s.setTimeZone(TimeZone.getTimeZone("GMT"));
    try {
      Date d = s.parse(dateString);
      if (AppHelpers.clockOffsetEnabled && d != null) {
        Date now = new Date();
        // The offset is server time minus local time. For example, a server at 12:00:10 and a
        // local clock at 12:00:00 store +10000 ms, which setDate later adds back.
        LCSign.setTimeOffset(d.getTime() - now.getTime());
      }
      mDate = d;
    } catch (Exception e) {
      e.printStackTrace();
      mDate = null;
    }
  }

  public void setMethod(String method) {
    mMethod = method;
  }

  public void setNonceCode(String nonceCode) {
    mNonceCode = nonceCode;
  }

  public void setOldvAppid(String oldvAppid) {
    mOldvAppid = oldvAppid;
  }

  public void setOldvProject(String oldvProject) {
    mOldvProject = oldvProject;
  }

  public void setRegion(String mRegion) {
    this.mRegion = mRegion;
  }

  public void setRequestId(String requestId) {
    mRequestId = requestId;
  }

  public void setSessionId(String mSessionId) {
    this.mSessionId = mSessionId;
  }

  public void setSvnRev(String svnRev) {
    mSvnRev = svnRev;
  }

  public void setUri(String uri) {
    // Canonicalizes the query through formatUri. setUriPath below stores its argument with no
    // encoding or sorting.
    mUri = uri;
    formatUri();
  }

  public void setUriPath(String uriPath) {
    mUri = uriPath;
  }

  /** The path of the URI being signed (without its query). */
  public String getUriPath() {
    int q = mUri == null ? -1 : mUri.indexOf('?');
    return q < 0 ? mUri : mUri.substring(0, q);
  }

  /** The (sorted) query of the URI being signed, or null without one. */
  public String getUriQuery() {
    int q = mUri == null ? -1 : mUri.indexOf('?');
    return q < 0 ? null : mUri.substring(q + 1);
  }

  public void setUriQuery(String uriQuery) {
    // A null or empty query leaves mUri unchanged. Otherwise the query is appended to whatever
    // mUri holds, so setUriPath should run first.
    if (uriQuery != null && uriQuery.length() > 0) {
      mUri += "?" + uriQuery;
      formatUri();
    }
  }

  public void setUsername(String username) {
    mUsername = username;
  }

  public void setVersion(String version) {
    mVersion = version;
  }

  public String sign(String accessSecret) throws Exception {
    // An empty secret yields "" without signing.
    if (accessSecret.length() == 0) {
      return "";
    }
    // Each line ends with '\n'. Header lines appear in alphabetical order of name, and the appid,
    // client-ua and project lines are present only when their values are non-empty.
    StringBuilder content = new StringBuilder();
    content.append(mMethod);
    content.append('\n');
    content.append(mUri);
    content.append("\nx-hs-apiver:");
    content.append(mVersion);
    content.append('\n');

    if (mOldvAppid.length() > 0) {
      content.append("x-hs-appid:");
      content.append(mOldvAppid);
      content.append('\n');
    }

    if (mClientUaInfo.length() > 0) {
      content.append("x-hs-client-ua:");
      content.append(mClientUaInfo);
      content.append('\n');
    }

    // The x-hs-contentmd5 line carries no value here, and mContentMd5 is not read by this scheme.
    content.append("x-hs-contentmd5:\nx-hs-date:");
    content.append(mDateString);
    content.append("\nx-hs-nonce:");
    content.append(mNonceCode);
    content.append('\n');

    if (mOldvProject.length() > 0) {
      content.append("x-hs-project:");
      content.append(mOldvProject);
      content.append('\n');
    }

    content.append("x-hs-username:");
    content.append(mUsername);
    content.append('\n');
    return hmacSHA1Base64(content.toString(), accessSecret);
  }

  /**
   * A non-empty session id replaces the secret as the key. Unlike the other schemes, no method is
   * signed (the first line is the contentMd5 argument), the URI is not signed, and empty fields
   * still produce their header lines. Any failure is printed and yields an empty string.
   */
  public String signLcdSaas(String accessSecret, String contentMd5) throws Exception {
    String sessionId = getSessionId();

    if (!TextUtils.isEmpty(sessionId)) {
      accessSecret = sessionId;
    }

    StringBuilder content = new StringBuilder();
    // Unlike sign and signSaas, an empty or null secret gets no early return here.
    content.append(contentMd5);
    content.append("\nx-lcd-client-ua:");
    content.append(mClientUaInfo);
    content.append("\nx-lcd-date:");
    content.append(mDateString);
    content.append("\nx-lcd-nonce:");
    content.append(mNonceCode);
    content.append("\nx-lcd-session-id:");
    // A null session id is appended as "x-lcd-session-id:null", although the key substitution
    // above only takes effect for a non-empty id.
    content.append(mSessionId);
    content.append("\nx-lcd-user-key:");
    content.append(mUsername);
    content.append('\n');
    String signature = "";
    try {
      String keyStr = null;
      if (!TextUtils.isEmpty(accessSecret)) {
        String md5Pwd = null;
        try {
          MessageDigest md5 = MessageDigest.getInstance("MD5");
          md5.update(accessSecret.getBytes());
          byte[] bytes = md5.digest();
          md5Pwd = HashEncoder.encode(bytes);
        } catch (NoSuchAlgorithmException e) {
          e.printStackTrace();
        }
        // The upper-casing here is undone by the toLowerCase call below.
        keyStr = (md5Pwd != null ? md5Pwd.toUpperCase() : null);
      }
      // the key is the lower-case MD5 of the secret or session id
      signature = hmacSHA256(content.toString(), keyStr.toLowerCase(Locale.ROOT));
    } catch (Exception e) {
      e.printStackTrace();
    }

    return signature;
  }

  public String signSaas(String accessSecret) throws Exception {
    // An empty secret yields "" without signing.
    if (accessSecret.length() == 0) {
      return "";
    }
    // Line order: method, URI, content MD5 and content type, then the x-pcs headers. apiver is
    // taken from mSvnRev, not from mVersion.
    StringBuilder content = new StringBuilder();
    content.append(mMethod);
    content.append('\n');
    content.append(mUri);
    content.append('\n');
    content.append(mContentMd5);
    content.append('\n');
    content.append(mContentType);
    content.append("\nx-pcs-apiver:");
    content.append(mSvnRev);
    content.append("\nx-pcs-client-ua:");
    content.append(mClientUaInfo);
    content.append("\nx-pcs-date:");
    content.append(mDateString);
    content.append("\nx-pcs-nonce:");
    content.append(mNonceCode);
    content.append('\n');
    // The check is for null only, so an empty session id still adds a "x-pcs-session-id:" line.
    if (mSessionId != null) {
      content.append("x-pcs-session-id:");
      content.append(mSessionId);
      content.append('\n');
    }
    content.append("x-pcs-username:");
    content.append(mUsername);
    content.append('\n');
    return hmacSHA256Base64(content.toString(), accessSecret);
  }
}
