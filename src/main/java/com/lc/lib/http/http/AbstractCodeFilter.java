/*
 * Adapts replies from two HTTP clients to one ResponseInfo view, so a single subclass doFilter can
 * check API result codes for both. doCivilClientFilter wraps a Telberen request/response pair in
 * HSVResponse, which reads every value from the wrapped response on each call.
 * doOkHttpClientFilter wraps an HttpResponse in JSONResponse, which parses the body once, in its
 * constructor. Both adapters choose the description by the same rule, and doFilter rejects a reply
 * by throwing BusinessException.
 */
package com.lc.lib.http.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telberen.client.TelberenRequest;
import com.telberen.client.TelberenResponse;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.CodeFilter;
import com.lc.stl.http.HttpResponse;
import com.lc.stl.http.ResponseInfo;

public abstract class AbstractCodeFilter implements CodeFilter {
  @Override
  public abstract void doFilter(ResponseInfo res) throws BusinessException;

  public void doCivilClientFilter(TelberenRequest req, TelberenResponse res) throws BusinessException {
    doFilter(new HSVResponse(req, res));
  }

  public void doOkHttpClientFilter(HttpResponse response, int code) throws BusinessException {
    doFilter(new JSONResponse(response, code));
  }

  public static class JSONResponse implements ResponseInfo {

    private int apiRetCode = 0;
    private String apiRetDesc = null;
    private String apiRetExtDesc = null;
    private String apiErrorReminder = null;
    private int statusCode = 0;

    /**
     * statusCode is assigned before parsing, so it survives a bad body. Any exception while
     * parsing is printed, and the API fields keep their defaults: code 0 and null strings.
     */
    public JSONResponse(HttpResponse res, int code) {
      try {
        this.statusCode = code;
        JSONObject jsonObject = JSON.parseObject(res.getBody());
        apiRetCode = jsonObject.getIntValue("code");
        apiRetDesc = jsonObject.getString("desc");
        apiRetExtDesc = jsonObject.getString("errorDesc");
        apiErrorReminder = jsonObject.getString("errorReminder");
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    @Override public int apiCode() {
      return apiRetCode;
    }

    @Override public String desc() {
      // Code 10000 with an empty errorDesc falls back to desc. Every other case returns errorDesc,
      // even when it is null. For example, code 10000 with errorDesc "" gives desc, while code 500
      // with errorDesc null gives null.
      if (apiRetCode == 10000 && TextUtils.isEmpty(apiRetExtDesc)) {
        return apiRetDesc;
      }
      return apiRetExtDesc;
    }

    @Override public String errorReminder() {
      return apiErrorReminder;
    }

    /**
     * Always empty. Only HSVResponse reports a request URI.
     */
    public String getApi() {
      return "";
    }

    @Override public int statusCode() {
      return statusCode;
    }
  }

  public static class HSVResponse implements ResponseInfo {

    private final TelberenResponse response;
    private final TelberenRequest request;

    public HSVResponse(TelberenRequest req, TelberenResponse res) {
      response = res;
      request = req;
    }

    @Override public int apiCode() {
      return response.getApiRetCode();
    }

    @Override public String desc() {
      String apiRetExtDesc = response.getApiRetExtDesc();
      if (response.getApiRetCode() == 10000 && TextUtils.isEmpty(apiRetExtDesc)) {
        return response.getApiRetDesc();
      } else {
        return apiRetExtDesc;
      }
    }

    @Override public String errorReminder() {
      return response.getApiErrorReminder();
    }

    public String getApi() {
      // Reads the URI from the request passed at construction.
      return request.getUri();
    }

    @Override public int statusCode() {
      return response.getCode();
    }
  }
}
