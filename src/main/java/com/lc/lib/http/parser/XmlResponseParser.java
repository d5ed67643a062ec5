/*
 * Parses an XML reply. When the body holds text between <body> and </body>, XmlBeanUtils converts
 * the whole body into the API's result type, returned with code 200. Otherwise it returns a
 * failure result with code 200 and empty messages.
 */
package com.lc.lib.http.parser;

import com.telberen.utils.HSxml;
import com.telberen.utils.Utils;
import com.lc.btl.lf.http.LfResult;
import com.lc.lib.http.util.XmlBeanUtils;
import com.lc.stl.http.ApiCall;
import com.lc.stl.http.HttpRequest;
import com.lc.stl.http.HttpResponse;
import com.lc.stl.http.ResultParser;
import com.lc.stl.http.ResultResponse;

public class XmlResponseParser implements ResultParser {
    public ResultResponse onException(ApiCall apiCall, Exception exc) {
        return LfResult.failureFromException(exc);
    }

    @Override
    public ResultResponse parseResult(HttpResponse httpResponse, HttpRequest httpRequest) throws RuntimeException {
        new HSxml();
        if (Utils.getSubString(httpResponse.getBody(), "<body>", "</body>") != null) {
            return LfResult.fromResponse(200, "", "", XmlBeanUtils.fromXml(httpResponse.getBody(), (Class) httpRequest.getApi().getResultType()));
        }
        return LfResult.failureWithMessage(200, "", "");
    }
}
