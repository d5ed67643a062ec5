package com.lc.stl.http;

/**
 * Builds the HttpRequest of an API (ApiDefinition.getRequestBuilder): its parameters (a map or a
 * bean), timeout and request id.
 */
public interface RequestBuilder2 {

    RequestBuilder2 setParams(Object params);

    RequestBuilder2 setTimeout(int timeout);

    RequestBuilder2 setRequestId(String requestId);

    HttpRequest build();
}
