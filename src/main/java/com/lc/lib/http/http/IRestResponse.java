/*
 * Response counterpart of IRestRequest. It exposes the code, description, body, stream and date
 * header, plus a parse step.
 */
package com.lc.lib.http.http;

import com.lc.stl.http.IApiCost;
import com.lc.stl.http.HttpResponse;

import java.io.IOException;
import java.io.InputStream;

public interface IRestResponse extends HttpResponse {
  @Override int requestType();

  @Override IApiCost apiCost();

  String getDesc();

  int getCode();

  @Override String getBody();

  @Override InputStream getInputStream() throws IOException;

  String getDateHeader();

  int code();

  void parse();
}
