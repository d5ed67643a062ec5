/*
 * Extends HttpRequest with a keep-alive flag and lookups for an MQTT host and a long-link host,
 * and re-declares the inherited methods. IRestRequest builds on it.
 */
package com.lc.lib.http.http;

import com.lc.stl.http.ApiDefinition;
import com.lc.stl.http.IApiCost;
import com.lc.stl.http.HttpRequest;

import java.util.Map;

public interface ILCRequest extends HttpRequest {
  @Override int requestType();

  @Override void setRequestType(int requestType);

  @Override HttpRequest setTimeout(int timeoutMillis);

  @Override int timeout();

  @Override IApiCost apiCost();

  @Override ApiDefinition getApi();

  @Override String getRequestId();

  @Override Map getHeaders();

  boolean needKeepAlive();

  String getMQTTHost();

  String getLongLinkHost();

  @Override Map getParams();

  @Override boolean enableCache();

  @Override String getDefaultParams();
}
