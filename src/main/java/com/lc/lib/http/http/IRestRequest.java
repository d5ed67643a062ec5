/*
 * Adds what a REST call needs on top of ILCRequest: the URI and body, a build step that reports
 * success as a boolean, and a factory for the matching IRestResponse.
 */
package com.lc.lib.http.http;

import com.lc.stl.http.ApiDefinition;
import com.lc.stl.http.IApiCost;
import com.lc.stl.http.HttpRequest;

import java.util.Map;

public interface IRestRequest extends ILCRequest {

  @Override int requestType();

  @Override void setRequestType(int requestType);

  @Override HttpRequest setTimeout(int timeoutMillis);

  @Override int timeout();

  @Override IApiCost apiCost();

  @Override ApiDefinition getApi();

  @Override String getRequestId();

  String getUri();

  String getBody();

  @Override Map getHeaders();

  @Override Map getParams();

  @Override boolean enableCache();

  @Override String getDefaultParams();

  boolean build();

  IRestResponse createResponse();
}
