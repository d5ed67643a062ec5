/*
 * Wraps a SaaS API response as an HttpResponse tied to the request that produced it. Status, API
 * code, description and error reminder come from state inherited from SaasApiResponse. The typed
 * ResultResponse is built by the request's ApiDefinition result parser, either when parseData runs
 * or lazily on the first getResult.
 */
package com.lc.lib.http.http;

import com.telberen.client.BaseLogger;
import com.telberen.client.TelberenClientEnvironment;
import com.telberen.client.SaasApiResponse;
import com.lc.stl.http.ApiDefinition;
import com.lc.stl.http.ResponseInfo;
import com.lc.stl.http.HttpRequest;
import com.lc.stl.http.HttpResponse;
import com.lc.stl.http.IApiCost;
import com.lc.stl.http.ResultResponse;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class LCResponse<T> extends SaasApiResponse implements HttpResponse, ResponseInfo, IRestResponse {
    private BaseLogger logger = TelberenClientEnvironment.getLogger();

    public ResultResponse<T> result;

    private HttpRequest request;
    private IApiCost apiCost;
    private int requestType;

    /**
     * The request is kept so that getApi, getResult and parseData can reach its ApiDefinition.
     */
    public LCResponse(HttpRequest requset) {
        this.request = requset;
    }

    public LCResponse(HttpRequest request, Object oriParam) {
        this.request = request;
    }

    @Override
    public int code() {
        return 200;
    }

    @Override
    public int apiCode() {
        return apiRetCode;
    }

    @Override
    public String desc() {
        return apiRetDesc;
    }

    @Override
    public String getDateHeader() {
        return "x-pcs-date";
    }

    public String getApi() {
        return request.getApi().getApiName();
    }

    public ResultResponse<T> getResult() {
        // Parses only once; later calls return the cached result, including one set earlier by
        // parseData.
        if(result == null) {
            ApiDefinition api = request.getApi();
            result = api.getResultParser().parseResult(this, request);
        }
        return result;
    }

    @Override
    public void parseData(JSONObject data) {
        try {
            ApiDefinition api = request.getApi();
            result = api.getResultParser().parseResult(this, request);
        } catch (Exception e) {
            e.printStackTrace();
            logger.e("SaasApiResponse parse fail.");
        }
    }

    @Override
    public int statusCode() {
        return getCode();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // Responses of this type expose no body stream.
        return null;
    }

    @Override
    public String errorReminder() {
        return apiErrorReminder;
    }

    @Override
    public int requestType() {
        return requestType;
    }

    public void setRequestType(int type) {
        this.requestType = type;
    }

    @Override
    public IApiCost apiCost() {
        // Null until setApiCost is called.
        return apiCost;
    }

    public void setApiCost(IApiCost apiCost) {
        this.apiCost = apiCost;
    }
}
