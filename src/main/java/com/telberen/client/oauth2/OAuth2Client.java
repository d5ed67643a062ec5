/*
 * Gets an OAuth2 access token with the password grant by POSTing a form to "/token" on the stored
 * host over HTTPS. The constructor keeps the host and client credentials. getAccessTokenByPassword
 * sends them as a Basic Authorization header and the user's credentials, encoded by formEncode, as
 * the body. It maps the HTTP status onto an AccessTokenResponse parsed with Gson.
 */
package com.telberen.client.oauth2;

import com.google.gson.Gson;
import com.telberen.client.BaseLogger;
import com.telberen.client.TelberenClientEnvironment;
import com.telberen.utils.Base64;
import com.telberen.utils.ssl.NoSSLv3SocketFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HttpsURLConnection;

public class OAuth2Client
{
    private BaseLogger logger = TelberenClientEnvironment.getLogger();
    
    private String host;
    private String clientId;
    private String clientSecret;

    public OAuth2Client(String host, String clientId, String clientSecret)
    {
        this.host = host;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    /**
     * timeout is in seconds. Returns the parsed body on 200 and the server's error body on 400.
     * Other statuses, an unparsable-to-null 400 body or an I/O error give an object whose error is
     * "requestfailed". A failure while opening the connection returns null.
     */
    public AccessTokenResponse getAccessTokenByPassword(String username, String password, int timeout)
    {
        String host = "https://" + this.host + "/token";
        // Client credentials are joined as "id:secret" (id "app", secret "s3" gives "app:s3"),
        // turned into bytes with the platform default charset, then Base64-encoded.
        String authorization = clientId + ":" + clientSecret;
        
        authorization = Base64.encode(authorization.getBytes());
        
        StringBuffer urlParameters = new StringBuffer();
        urlParameters.append("grant_type=password");
        // Encoding keeps "&", "=" or spaces inside the credentials from breaking the pairs: "a
        // b&c" becomes "a+b%26c".
        urlParameters.append("&username=").append(formEncode(username));
        urlParameters.append("&password=").append(formEncode(password));
        
        HttpsURLConnection conn;
        try
        {
            URL url = new URL(host);
            conn = (HttpsURLConnection) url.openConnection();
            conn.setSSLSocketFactory(new NoSSLv3SocketFactory());
            conn.setRequestMethod("POST");
            
        }
        catch (IOException e1)
        {
            // No connection exists yet to disconnect, so the caller gets null here instead of an
            // error object.
            e1.printStackTrace();
            return null;
        }
        // Headers must be set before getOutputStream below connects, because a connected
        // URLConnection rejects new request properties.
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        conn.setRequestProperty("Authorization", "Basic " + authorization);
        
        // A timeout of 30 becomes 30000 ms for both connect and read; zero or negative keeps the
        // connection's defaults.
        if(timeout > 0) {
        	conn.setConnectTimeout(timeout*1000);
        	conn.setReadTimeout(timeout*1000);
        }
     
        try
        {
            conn.getOutputStream().write(urlParameters.toString().getBytes("UTF-8"));
            StringBuffer sbf = new StringBuffer();

            int code = conn.getResponseCode();
            String fullResponse = "";
            logger.d("httpRequest code:[" + code + "]");
            
            AccessTokenResponse response = null;
            
            if (code == 200)
            { // 正常响应
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null)
                {
                    sbf.append(line);
                }
                reader.close();
                if (sbf.toString().length() > 0)
                {
                    logger.d("getAccessTokenByPassword : full response" + "");
                    fullResponse = sbf.toString();
                }
                
                // An empty 200 body leaves fullResponse as "", which Gson turns into null, so this
                // return can be null.
                return (new Gson()).fromJson(fullResponse, AccessTokenResponse.class);

            }
            else if (code == 400)
            {
                // 服务端返回错误json
                
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getErrorStream(),"UTF-8"));
                // For an error status the body is on the error stream; getInputStream would throw
                // instead.
                String line;
                while ((line = reader.readLine()) != null)
                {
                    sbf.append(line);
                }
                reader.close();
                if (sbf.toString().length() > 0)
                {
                    logger.d("getAccessTokenByPassword : full response" + "");
                    fullResponse = sbf.toString();
                }
                AccessTokenResponse rep = (new Gson()).fromJson(fullResponse, AccessTokenResponse.class);
                logger.e("get access token fail " + (rep != null ? rep.getError() : null));
                
                response = rep;
            }
            else
            {
                logger.e("http response error: " + conn.getResponseCode());
            }
            
            // Reached for any status other than 200 and 400, and for a 400 whose body parsed to
            // null.
            if (response == null)
            {
                response = new AccessTokenResponse();
                response.setError("requestfailed");
            }

            return response;
        } catch (IOException e)
        {
            logger.e(e.toString());
        }
        finally
        {
            // Runs after the connection exists on every exit, including the early return on 200.
            conn.disconnect();
        }

        // Only reached after an IOException was logged, since every normal path through the try
        // returns.
        AccessTokenResponse response = new AccessTokenResponse();
        response.setError("requestfailed");

        return response;
    }

    /**
     * UTF-8 is always supported, so the checked exception is rethrown unchecked rather than
     * declared.
     */
    private static String formEncode(String value)
    {
        try
        {
            return URLEncoder.encode(value, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
