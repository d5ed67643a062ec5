package com.lc.stl.http;

/**
 * Turns the reply of a request into the result its API declares (ApiDefinition.getResultType),
 * or into a failed result for an exception of the call.
 */
public interface ResultParser {

    ResultResponse parseResult(HttpResponse response, HttpRequest request) throws RuntimeException;

    ResultResponse onException(ApiCall call, Exception e);
}
