/*
 * Parses a JSON reply envelope into an LfResult. Body code 10000 is success, reported as 200 with
 * "data" converted to the API's result type. Every other code becomes a failure carrying the
 * body's descriptions and reminder. Request type and response cost are set on every parsed result.
 */
package com.lc.lib.http.parser;

import com.alibaba.fastjson.JSONObject;
import com.lc.btl.lf.http.LfResult;
import com.lc.stl.http.ApiCall;
import com.lc.stl.http.HttpRequest;
import com.lc.stl.http.HttpResponse;
import com.lc.stl.http.ResultParser;
import com.lc.stl.http.ResultResponse;
import com.lc.stl.http.StatusResponse;

import app.core.JsonUtil;

public class ResponseParser implements ResultParser {
    public ResultResponse onException(ApiCall apiCall, Exception exc) {
        return LfResult.failureFromException(exc);
    }

    @Override
    public ResultResponse parseResult(HttpResponse httpResponse, HttpRequest httpRequest) throws RuntimeException {
        JSONObject json = (JSONObject) JsonUtil.fromJson(httpResponse.getBody(), JSONObject.class);
        LfResult lfResult = null;
        if (json == null) {
            // Without a JSON body, the HTTP status code is used only when the API needs no code
            // filter and the response is a StatusResponse; otherwise code 9 is used.
            if (!httpRequest.getApi().needCodeFilter() && (httpResponse instanceof StatusResponse)) {
                lfResult = LfResult.failureWithCode(((StatusResponse) httpResponse).statusCode());
            } else {
                lfResult = LfResult.failureWithCode(9);
            }
            return lfResult;
        }
        int code = json.getIntValue("code");
        String desc = json.getString("desc");
        String errorDesc = json.getString("errorDesc");
        String errorReminder = json.getString("errorReminder");
        if (errorDesc == null) {
            errorDesc = "";
        }
        String data = json.getString("data");
        if (code == 10000) {
            lfResult = LfResult.fromResponse(200, desc, errorDesc, JsonUtil.fromJson(data, httpRequest.getApi().getResultType()));
        } else {
            // Failures map desc to msg and errorDesc to desc; a body code of 200 lands here and is
            // marked successful with null data.
            lfResult = new LfResult();
            lfResult.data = null;
            lfResult.code = code;
            lfResult.msg = desc;
            lfResult.desc = errorDesc;
            lfResult.success = code == 200;
            lfResult.errorReminder = errorReminder;
        }
        lfResult.requestType = httpRequest.requestType();
        lfResult.cost = httpResponse.apiCost();
        return lfResult;
    }
}
