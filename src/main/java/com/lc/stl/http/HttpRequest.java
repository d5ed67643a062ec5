/*
 * Request view exposing its API definition, parameter and header maps, id, cache flag and timeout.
 * setTimeout returns an HttpRequest rather than void.
 */
package com.lc.stl.http;

import java.util.Map;

public interface HttpRequest extends RequestMeta {

    ApiDefinition getApi();

    Map<String, Object> getParams();

    Map<String, String> getHeaders();

    String getRequestId();

    boolean enableCache();

    int timeout();

    HttpRequest setTimeout(int timeout);

    String getDefaultParams();

    void setRequestType(int requestType);
}
