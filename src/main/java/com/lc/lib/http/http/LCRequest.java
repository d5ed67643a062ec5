/*
 * Adapts this library's requests to the SaaS client's request type. When built from an
 * ApiDefinition and a param map, it derives keep-alive, hosts and timeout from the map. When built
 * around an existing HttpRequest, it mostly delegates to that request. Accessors mix the two
 * sources: params and request id prefer this object's own values, getApi prefers the wrapped
 * request's API, and timeout takes the larger value. build serializes the params for the SaaS
 * call, and createResponse pairs the request with an LCResponse.
 */
package com.lc.lib.http.http;

import android.text.TextUtils;

import app.core.JsonUtil;
import app.iot.ThingModelRegistry;
import com.telberen.client.SaasApiRequest;
import com.lc.stl.http.ApiDefinition;
import com.lc.stl.http.HttpRequest;
import com.lc.stl.http.IApiCost;

import java.util.HashMap;
import java.util.Map;

public class LCRequest extends SaasApiRequest implements ILCRequest, IRestRequest {
    private String host;
    private String mqttHost;

    private ApiDefinition api;
    private Map<String, Object> param;

    private HttpRequest request;

    private boolean keepAlive = false;
    /**
     * 10 seconds in milliseconds. createTimeOut may replace it, and setTimeout overwrites it
     * outright.
     */
    private int timeOut = 1000 * 10;

    /**
     * Stays -1 until setRequestType is called; LCRestCall sets it after each exchange.
     */
    private int requestType = -1;

    private String requestId;

    private LCRequest() { }

    /**
     * Chooses the base timeout, then lets a larger "timeout" entry raise it. Without a "productId"
     * key, both ids stay empty strings when querying the thing-model registry.
     */
    private void createTimeOut(Map<String, Object> custom) {
        String productId = "";
        String deviceId = "";
        if(custom.containsKey("productId")) {
            productId = (String)custom.get("productId");
            deviceId = (String)custom.get("deviceId");
        }
        boolean hasRef = false;
        if(custom.containsKey("service")) {
            hasRef = ThingModelRegistry.getInstance().hasRef(productId, deviceId, Integer.parseInt("" + custom.get("service")));
        }
        // 45 seconds applies only when a "service" is given, the registry has no ref for it, and
        // the API's param type is 4; every other case gets 10 seconds.
        if(custom.containsKey("service") && !hasRef && api.getParamType() == 4) {
            this.timeOut = 1000 * 45;
        } else {
            this.timeOut = 1000 * 10;
        }
        // The override only raises the timeout. With a base of 10000, "60000" gives 60000 and
        // "5000" leaves 10000. A non-numeric value is printed and ignored.
        if(custom.containsKey("timeout")) {
            try {
                long timeOut = Long.parseLong(custom.get("timeout").toString());
                if(timeOut > this.timeOut) {
                    this.timeOut = (int) timeOut;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Deprecated
    public static LCRequest instance(ApiDefinition api, Object param) {
        return new LCRequest(api, api.getParamBuilder().buildParams(param));
    }

    public static LCRequest instance() {
        return new LCRequest();
    }

    /**
     * The field keeps the caller's map, possibly null. Keep-alive and timeout processing get an
     * empty map in its place, so a null map yields keepAlive false, empty hosts and a 10-second
     * timeout.
     */
    private LCRequest(ApiDefinition api, Map<String, Object> param) {
        this.api = api;
        this.param = param;

        if(param == null)
            param = new HashMap<>();

        keepAliveParamProcess(param);
        createTimeOut(param);
    }

    /**
     * Wraps an existing request without reading its params. keepAlive stays false and host stays
     * null, so needKeepAlive returns false, and the own timeout stays at the 10-second default.
     */
    public LCRequest(HttpRequest request) {
        this.request = request;
        this.api = request.getApi();
    }

    public static LCRequest instance(HttpRequest request) {
        return new LCRequest(request);
    }

    private void keepAliveParamProcess(Map<String, Object> params) {
        Object keepAliveParam = params.get("keepAlive");
        // Any value whose string form is "true", ignoring case, enables keep-alive; anything else,
        // including null, disables it.
        keepAlive = keepAliveParam != null && "true".equalsIgnoreCase(keepAliveParam.toString());

        host = params.get("host") == null ? "" : params.get("host").toString();
        mqttHost = params.get("mqttHost") != null ? (String) params.get("mqttHost") : "";

        // Also flags keep-alive on the inherited SaaS request state, with argument 1.
        if(keepAlive) {
            setKeepAlive(1);
        }
    }

    @Override
    public IApiCost apiCost() {
        return IApiCost.DEFAULT;
    }

    @Override
    public boolean build() {
        // Params are rebuilt through the API's param builder on every build, from whatever
        // getParams returns.
        final Map<String, Object> param = this.api.getParamBuilder().buildParams(this.getParams());
        // An empty map gets a placeholder entry, so the serialized JSON is never an empty object.
        if(param.isEmpty()) {
            param.put("_nouse", 0);
        }
        return buildSaasApi(this.api.getApiName(), JsonUtil.toJson(param), "56906");
    }

    @Override
    public boolean enableCache() {
        return request != null && request.enableCache();
    }

    @Override
    public ApiDefinition getApi() {
        if(request != null && request.getApi() != null) {
            return request.getApi();
        }
        return api;
    }

    @Override
    public String getDefaultParams() {
        return request != null ? request.getDefaultParams() : null;
    }

    @Override
    public Map<String, String> getHeaders() {
        return request != null ? request.getHeaders() : null;
    }

    @Override
    public String getLongLinkHost() {
        return host;
    }

    @Override
    public String getMQTTHost() {
        return mqttHost;
    }

    @Override
    public Map<String, Object> getParams() {
        // Own params win; otherwise the wrapped request's. With neither, a new empty map is
        // returned that is not stored, so changes to it are lost.
        if(param != null) return param;
        return request != null ? request.getParams() : new HashMap<>();
    }

    @Override
    public String getRequestId() {
        // An id set through setRequestId overrides the wrapped request's id.
        if(requestId != null) return requestId;
        return request != null ? request.getRequestId() : null;
    }

    @Override
    public boolean needKeepAlive() {
        // Keep-alive takes effect only when a long-link host was supplied as well.
        return keepAlive && !TextUtils.isEmpty(host);
    }

    @Override
    public int requestType() {
        return requestType;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public HttpRequest setTimeout(int timeout) {
        this.timeOut = timeout;
        return this;
    }

    @Override
    public int timeout() {
        // The larger timeout wins: own 10000 and wrapped 30000 give 30000.
        int origin = timeOut;
        if(request != null)
            origin = Math.max(request.timeout(), origin);
        return origin;
    }

    @Override
    public LCResponse createResponse() {
        LCResponse response = new LCResponse(this, param);
        // Marks keep-alive responses with type 0 and all others with -1.
        response.setRequestType(keepAlive ? 0 : -1);
        return response;
    }
}
