/*
 * Parses a JSON reply envelope into an LfResult and, on success, converts the data text into the
 * API's result type. Body codes 100000 and 200 count as success and are reported as 200; other
 * codes fill a failure result directly. Request type and response cost are set on every parsed
 * result.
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

public class LCDResponseParser implements ResultParser {
    public ResultResponse onException(ApiCall apiCall, Exception exc) {
        return LfResult.failureFromException(exc);
    }

    @Override
    public ResultResponse parseResult(HttpResponse httpResponse, HttpRequest httpRequest) throws RuntimeException {
        JSONObject json = (JSONObject) JsonUtil.fromJson(httpResponse.getBody(), JSONObject.class);
        LfResult lfResult = null;
        if (json == null) {
            // For an empty or unparsable body, the HTTP status code is used when the API needs no
            // code filter and the response exposes one; otherwise code 9 is used.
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
        // desc falls back to "message", then to errorDesc, before errorDesc defaults to empty.
        if (desc == null) {
            desc = json.getString("message");
        }
        if (desc == null) {
            desc = errorDesc;
        }
        String errorReminder = json.getString("errorReminder");
        if (errorDesc == null) {
            errorDesc = "";
        }
        String data = json.getString("data");
        // A reply may carry its payload under "result" instead of "data".
        if (data == null) {
            data = json.getString("result");
        }
        if (code == 100000 || code == 200) {
            lfResult = LfResult.fromResponse(200, errorDesc, desc, JsonUtil.fromJson(data, httpRequest.getApi().getResultType()));
        } else {
            // Failures keep errorDesc as msg and the resolved desc as desc, together with the
            // body's errorReminder.
            lfResult = new LfResult();
            lfResult.data = null;
            lfResult.code = code;
            lfResult.msg = errorDesc;
            lfResult.desc = desc;
            lfResult.success = code == 200;
            lfResult.errorReminder = errorReminder;
        }
        lfResult.requestType = httpRequest.requestType();
        lfResult.cost = httpResponse.apiCost();
        return lfResult;
    }
}
