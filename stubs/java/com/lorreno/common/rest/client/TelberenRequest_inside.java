// Stand-in for the native media SDK's REST request base (the SDK is not in the repo): method, URI, body
// and content type, and the signing hooks each request kind implements.
package com.lorreno.common.rest.client;

import java.net.HttpURLConnection;

public abstract class TelberenRequest_inside {
    public enum Method {
        GET, POST
    }

    private Method method = Method.POST;
    private String uri = "";
    private String body;
    private String contentType = "application/json";

    public abstract String sign(String uriPath, String method, String username, String password, String date,
                                String nonceCode, String localDate);

    public abstract boolean sign(HttpURLConnection connection, String username, String password, String date,
                                 String nonceCode, String localDate);

    public abstract boolean signForThird(HttpURLConnection connection, String uriPath, String method, String username,
                                         String password, String nonceCode, String date);

    public Method getMethod() { return method; }
    public void setMethod(Method method) { this.method = method; }
    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
    public String getContentType() { return contentType; }
    public void setContentType(String contentType) { this.contentType = contentType; }
}
