package com.telberen.client;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The reply to a TelberenRequest: HTTP status (getCode), status text (getDesc), headers and body,
 * set by TelberenClient, then parse() turns the body into the subclass's data.
 *
 * The API result: apiRetCode / apiRetDesc / apiRetExtDesc / apiErrorReminder are the "code",
 * "desc", "errorDesc" and "errorReminder" of a JSON reply (SaasApiResponse); success is code 10000
 * (0 is taken as success too by the code filters).
 */
public abstract class TelberenResponse {

    private int code;
    private String desc;
    private String body;
    private Map<String, List<String>> headers = Collections.emptyMap();

    protected int apiRetCode;
    protected String apiRetDesc;
    protected String apiRetExtDesc;
    protected String apiErrorReminder;

    public TelberenResponse() {
    }

    /** Turns the body into this response's data. */
    public abstract void parse();

    /** The reply header that carries the server's date. */
    public String getDateHeader() {
        return "x-hs-date";
    }

    /** HTTP status code of the reply. */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /** HTTP status text of the reply. */
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /** First value of a reply header (name compared without case), or null. */
    public String getHeader(String name) {
        List<String> values = headers.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public void setHeaders(Map<String, List<String>> headers) {
        TreeMap<String, List<String>> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (headers != null) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null) {
                    map.put(e.getKey(), e.getValue());
                }
            }
        }
        this.headers = map;
    }

    public int getApiRetCode() {
        return apiRetCode;
    }

    public String getApiRetDesc() {
        return apiRetDesc;
    }

    public String getApiRetExtDesc() {
        return apiRetExtDesc;
    }

    public String getApiErrorReminder() {
        return apiErrorReminder;
    }
}
