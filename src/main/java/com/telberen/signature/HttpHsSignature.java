/*
 * Builds canonical request strings for two header schemes and signs them. sign uses x-hs- headers
 * with HMAC-SHA1, and signSaas uses x-pcs- headers with HMAC-SHA256; both return the MAC
 * Base64-encoded. Callers fill the fields through setters first. setUri and setUriQuery rewrite
 * the URI into a sorted, percent-encoded form. setDate and setDateString share a static offset, so
 * dates can follow a server's clock. main and test run a sample signing.
 */
package com.telberen.signature;

import com.telberen.utils.Base64;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HttpHsSignature
{
    /**
     * Appid, project and client UA default to "" so sign can test length() directly; mSessionId
     * starts null because signSaas tests it against null.
     */
    private String mClientUaInfo = "";
    private String mContentMd5;
    private Date mDate;
    private String mDateString;
    private String mMethod;
    private String mNonceCode;
    private String mUri;
    private String mUsername;
    private String mVersion;
    private String mSessionId = null;
    private String mSvnRev = "";
    private String mContentType = "";
    private String mOldvAppid = "";
    private String mOldvProject = "";
    private String mRequestId = "";
    private String mRegion = "";

    /**
     * Percent-encodes every query key and value, sorts the keys and rebuilds mUri. Values must be
     * raw, because an existing "%" is encoded again as "%25". A pair with no "=" throws inside the
     * try and is dropped. "a=b=c" keeps "b=c" as the value. For a repeated key, each entry keeps
     * its own value in its original order: "a=1&a=2" stays "a=1&a=2".
     */
    private void formatUri()
    {
        // 排序uri query部分的 key 值

        int index = mUri.indexOf("?");
        if (index < 0)
        {
            return;
        }

        String beforeQuery = mUri.substring(0, index);
        // Everything after the first "?" is the query; a URI without "?" is left as given.
        String query = mUri.substring(index + 1);

        ArrayList<String> queryList = new ArrayList<String>();
        HashMap<String, ArrayList<String>> parameters = new HashMap<String, ArrayList<String>>();
        String[] splits = query.split("&");
        for (int i = 0; i < splits.length; i++)
        {
            String split = splits[i];
            String[] strs = split.split("=", 2);
            String key;
            String value;
            try
            {
                // URLEncoder writes spaces as "+", so each becomes "%20": "ha ha" turns into
                // "ha%20ha". Keys are sorted in this encoded form.
                key = URLEncoder.encode(strs[0], "UTF-8").replace("+", "%20");
                value = URLEncoder.encode(strs[1], "UTF-8").replace("+", "%20");
                queryList.add(key);
                if (!parameters.containsKey(key))
                {
                    parameters.put(key, new ArrayList<String>());
                }
                parameters.get(key).add(value);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                
            }
        }

        // 对key值以字典顺序排序
        Collections.sort(queryList);

        // 组成新的mUri
        mUri = beforeQuery;

        // Keys sort by String order, so uppercase precedes lowercase. The test URI
        // "/test/xxx?z=123&ccc=ha ha&a=你好" becomes
        // "/test/xxx?a=%E4%BD%A0%E5%A5%BD&ccc=ha%20ha&z=123". If every pair was dropped, the URI
        // ends as the bare path with no "?".
        for (int i = 0; i < queryList.size(); i++)
        {
            if (i == 0)
            {
                mUri += "?";
            }
            else
            {
                mUri += "&";
            }
            String key = queryList.get(i);
            // remove(0) consumes a key's values front to back, so the i-th occurrence of a key
            // takes its i-th value.
            String value = parameters.get(key).remove(0);
            mUri += key + "=" + value;
        }
    }

    private static String hmacSHA1Base64(String data, String key) throws Exception
    {
        // Key and data bytes are encoded as UTF-8, so non-ASCII input signs the same on every
        // platform.
        SecretKeySpec signingKey = new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(signingKey);
        byte[] rawHmac = mac.doFinal(data.getBytes("UTF-8"));
        String result = new String(Base64.encode(rawHmac));
        return result;
    }

    /**
     * Same steps as the SHA-1 variant but yields a 32-byte MAC instead of 20; only signSaas uses
     * it.
     */
    private static String hmacSHA256Base64(String data, String key) throws Exception
    {
        SecretKeySpec signingKey = new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(signingKey);
        byte[] rawHmac = mac.doFinal(data.getBytes("UTF-8"));
        String result = new String(Base64.encode(rawHmac));
        return result;
    }

    /**
     * Runs test, which prints only a heading, then prints the SHA-1 MAC of a fixed message and
     * key.
     */
    public static void main(String[] args)
    {
        HttpHsSignature s = new HttpHsSignature();
        s.test();

        try
        {
            String signature = HttpHsSignature.hmacSHA1Base64("hello world", "secret");
            System.out.println(signature);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Static, so an offset learned by setDateString on one instance shifts setDate on every
     * instance. It is 0 until then, which keeps the local clock.
     */
    private static long timingOffset = 0;

    public String getClientUaInfo()
    {
        return mClientUaInfo;
    }

    public String getContentMd5()
    {
        return mContentMd5;
    }
    public String getContentType()
    {
        return mContentType;
    }

    public Date getDate()
    {
        return mDate;
    }

    public String getDateString()
    {
        return mDateString;
    }

    public String getMethod()
    {
        return mMethod;
    }

    public String getNonceCode()
    {
        return mNonceCode;
    }

    public String getOldvAppid()
    {
        return mOldvAppid;
    }

    public String getOldvProject()
    {
        return mOldvProject;
    }

    public String getRegion()
    {
        return mRegion;
    }

    public String getRequestId()
    {
        return mRequestId;
    }

    public String getSessionId()
    {
        return mSessionId;
    }

    public String getSvnRev()
    {
        return mSvnRev;
    }

    public String getUri()
    {
        return mUri;
    }

    public String getUsername()
    {
        return mUsername;
    }
    public String getVersion()
    {
        return mVersion;
    }

    public void setClientUaInfo(String clientUaInfo)
    {
        mClientUaInfo = clientUaInfo;
    }

    public void setContentMd5(String contentMd5)
    {
        mContentMd5 = contentMd5;
    }
    public void setContentType(String contentType) {
		mContentType = contentType;
	}
    public void setDate(Date date)
    {
        // If the server was 5000 ms ahead, setDate at local 10:00:00 UTC yields "...T10:00:05Z":
        // GMT with a literal Z.
        mDate = new Date(date.getTime() + timingOffset);
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        mDateString = sdf.format(mDate);

    }

    public void setDateString(String dateString)
    {
        // Kept before parsing, so the raw text is signed even when parsing fails; then mDate is
        // null and the offset keeps its old value.
        mDateString = dateString;
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date;
        try
        {
            date = sdf.parse(dateString);
            if (date != null)
            {
                Date now = new Date();
                // Server 12:00:10 read while local is 12:00:00 gives 10000.
                timingOffset = (date.getTime() - now.getTime());
            }
            mDate = date;
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            mDate = null;
        }

    }

    public void setMethod(String method)
    {
        mMethod = method;
    }

    public void setNonceCode(String nonceCode)
    {
        mNonceCode = nonceCode;
    }

    public void setOldvAppid(String appid)
    {
        mOldvAppid = appid;
    }

    public void setOldvProject(String project)
    {
        mOldvProject = project;
    }

    public void setRegion(String region)
    {
        mRegion = region;
    }

    public void setRequestId(String requestId)
    {
        mRequestId = requestId;
    }

    public void setSessionId(String sessionId)
    {
        mSessionId = sessionId;
    }

    public void setSvnRev(String svnRev)
    {
        mSvnRev = svnRev;
    }

    public void setUri(String uri)
    {
        mUri = uri;

        this.formatUri();

    }

    public void setUriPath(String uriPath)
    {
        // Not normalized; setUriQuery appends to this value, so call it after this setter.
        mUri = uriPath;
    }

    public void setUriQuery(String uriQuery)
    {
        // A null or empty query leaves mUri as it was.
        if (uriQuery != null && uriQuery.length() > 0)
        {
            mUri += "?" + uriQuery;
            this.formatUri();
        }
    }

    public void setUsername(String userName)
    {
        mUsername = userName;
    }
    public void setVersion(String version)
    {
        mVersion = version;
    }

    public String sign(String secret) throws Exception
    {
        // An empty secret gives "" without building the string.
        if (secret.length() == 0) {
            return "";
        }
        // Lines are method, URI, then x-hs- headers in alphabetical order, each ending "\n".
        // Appid, client UA and project appear only when non-empty. Unset fields print as "null";
        // test leaves the nonce unset, giving "x-hs-nonce:null".
        String beforeSign = mMethod + "\n" + mUri + "\n" + "x-hs-apiver:" + mVersion + "\n";

        if (mOldvAppid.length() > 0)
        {
            beforeSign += "x-hs-appid:" + mOldvAppid + "\n";
        }
        if (mClientUaInfo.length() > 0)
        {
            beforeSign += "x-hs-client-ua:" + mClientUaInfo + "\n";
        }
        beforeSign += "x-hs-contentmd5:" + mContentMd5 + "\n" + "x-hs-date:" + mDateString + "\n" + "x-hs-nonce:"
                + mNonceCode + "\n";
        if (mOldvProject.length() > 0)
        {
            beforeSign += "x-hs-project:" + mOldvProject + "\n";

        }

        beforeSign += "x-hs-username:" + mUsername + "\n";

        String signature = HttpHsSignature.hmacSHA1Base64(beforeSign, secret);
        return signature;
    }

    public String signSaas(String secret) throws Exception
    {
        if (secret.length() == 0) {
            return "";
        }
        // Unlike sign, the MD5 and content type are bare lines. The API version comes from
        // mSvnRev, not mVersion. The client UA line is present even when empty.
        String beforeSign = mMethod + "\n" + mUri + "\n" + mContentMd5 + "\n" + mContentType
                + "\n" + "x-pcs-apiver:" + mSvnRev + "\n" + "x-pcs-client-ua:" + mClientUaInfo
                + "\n" + "x-pcs-date:" + mDateString + "\n" + "x-pcs-nonce:" + mNonceCode + "\n";

        // Any non-null id, including "", adds the session line.
        if (mSessionId != null)
        {
            beforeSign += "x-pcs-session-id:" + mSessionId + "\n";
        }
        
        beforeSign += "x-pcs-username:" + mUsername+ "\n";
        String signature = HttpHsSignature.hmacSHA256Base64(beforeSign, secret);
        return signature;
    }

    /**
     * Signs a separate instance with a fixed secret and discards the result.
     */
    public void test()
    {
        System.out.println("HttpHsSignature Test:");
        HttpHsSignature signature = new HttpHsSignature();
        signature.setMethod("POST");
        signature.setUri("/test/xxx?z=123&ccc=ha ha&a=你好");
        signature.setVersion("1.0");
        signature.setDate(new Date());
        signature.setContentMd5("1234567890ABCDEF1234567890ABCDEF");
        signature.setUsername("shuaige");

        try
        {
            signature.sign("123456");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
