// Stand-in for the native media SDK's REST response base (the SDK is not in the repo): HTTP code and
// body, and the API result code/description that parse() reads from the body.
package com.lorreno.common.rest.client;

public abstract class TelberenResponse_inside {
    protected int code;
    protected String body = "";
    protected int apiRetCode;
    protected String apiRetDesc = "";

    public abstract void parse();

    /** Name of the header that carries the server's date. */
    public String getDateHeader() {
        return "Date";
    }

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body == null ? "" : body; }
    public int getApiRetCode() { return apiRetCode; }
    public String getApiRetDesc() { return apiRetDesc; }
}
