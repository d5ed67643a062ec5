/*
 * Adapts the app's request model to the DmsApiRequest client, and also implements IRestRequest. It
 * is built either from an ApiDefinition plus raw params, parsed for keep-alive, host, MQTT host
 * and timeout, or by wrapping an existing HttpRequest whose values most getters forward. build()
 * serializes the params to JSON and passes them to buildDmsApi with the "POST" method.
 * createResponse returns a SaasApiResponse2 tied to this request, whose requestType reflects the
 * keep-alive flag.
 */
package com.lc.lib.http.dms;

import android.text.TextUtils;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.TelberenClientEnvironment;
import com.lc.lib.http.http.ILCRequest;
import com.lc.lib.http.http.IRestRequest;
import com.lc.stl.http.IApiCost;
import com.lc.stl.http.ApiDefinition;
import com.lc.stl.http.HttpRequest;

import app.core.JsonUtil;
import app.iot.ThingModelRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.http2.SaasApiResponse2;

public class LCDmsRequest extends DmsApiRequest implements ILCRequest, IRestRequest {

    /**
     * Filled only by the api/param constructor; when present it overrides the wrapped request's
     * params.
     */
    private Map<String, Object> param;
    private HttpRequest request;
    private ApiDefinition api;
    private boolean keepAlive = false;
    private String host;
    private String mqttHost;
    /**
     * Starts at 10000 ms; recomputed by the api/param constructor and replaced by setTimeout.
     */
    private int timeOut = 10_000;
    /**
     * Holds -1 until setRequestType assigns a value.
     */
    private int requestType = -1;

    /**
     * Backs instance(); all fields keep their declared defaults, with api, request and param null.
     */
    private LCDmsRequest() {

    }

    /**
     * Chooses 45000 ms for a service lacking a registry ref when the api param type is 4,
     * otherwise 10000, then lets a larger "timeout" param win. Example: type 2 and timeout "15000"
     * give 15000.
     */
    private void createTimeOut(Map<String, Object> param) {
        String productId = "";
        String deviceId = "";
        int service = 0;
        if (param.containsKey("productId")) {
            productId = (String) param.get("productId");
            deviceId = (String) param.get("deviceId");
        }

        boolean noOutputRef;
        if (param.containsKey("service")) {
            service = Integer.parseInt(param.get("service") + "");
            noOutputRef = !ThingModelRegistry.getInstance().hasRef(productId, deviceId, service);
        } else {
            noOutputRef = false;
        }

        if (noOutputRef && api.getParamType() == 4) {
            timeOut = 45_000;
        } else {
            // 普通接口默认超时时间
            timeOut = 10_000;
        }

        // 接口自定义了更大的超时时间，则选取该超时时间
        if (param.containsKey("timeout")) {
            try {
                long customTimeout = Long.parseLong(Objects.requireNonNull(param.get("timeout")).toString());
                if (customTimeout > timeOut)
                    timeOut = (int) customTimeout;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private LCDmsRequest(ApiDefinition api, Map<String, Object> param) {
        this.api = api;
        this.param = param;
        // This replaces only the parameter, not the field, so getParams later falls back while the
        // helpers see an empty map.
        if (param == null)
            param = new HashMap<>();

        keepAliveParamProcess(param);
        createTimeOut(param);
    }

    /**
     * No parsing happens on this path: keepAlive false, host null, own timeout 10000.
     */
    public LCDmsRequest(HttpRequest request) {
        this.request = request;
        this.api = request.getApi();
    }

    private void keepAliveParamProcess(Map<String, Object> param) {
        Object keepAlive = param.get("keepAlive");
        // Matches "true" case-insensitively on the value's string form, so "True" or Boolean.TRUE
        // both enable it.
        this.keepAlive = keepAlive != null && "true".equalsIgnoreCase(keepAlive.toString());
        this.host = param.get("host") == null ? "" : Objects.requireNonNull(param.get("host")).toString();
        // A non-String value here fails the cast with ClassCastException.
        this.mqttHost = param.get("mqttHost") == null ? "" : (String) param.get("mqttHost");

        if (this.keepAlive)
            setKeepAlive(1);
    }

    public static LCDmsRequest instance(ApiDefinition api, Object param) {
        // The param builder runs here and again in build() on the resulting map.
        return new LCDmsRequest(api, api.getParamBuilder().buildParams(param));
    }

    public static LCDmsRequest instance(HttpRequest request) {
        return new LCDmsRequest(request);
    }

    public static LCDmsRequest instance() {
        return new LCDmsRequest();
    }

    @Override
    public IApiCost apiCost() {
        return IApiCost.DEFAULT;
    }

    @Override
    public SaasApiResponse2<?> createResponse() {
        SaasApiResponse2 result = new SaasApiResponse2();
        result.logger = TelberenClientEnvironment.getLogger();
        result.request = this;
        // A keep-alive request marks the response with requestType 0; every other request uses -1.
        result.requestType = keepAlive ? 0 : -1;
        return result;
    }

    @Override
    public boolean build() {
        Map<String, Object> mapParam = api.getParamBuilder().buildParams(getParams());
        // A placeholder key keeps the JSON from being {}; an empty map is sent as {"_nouse":0}.
        if (mapParam.isEmpty()) {
            mapParam.put("_nouse", 0);
        }
        return buildDmsApi("POST", JsonUtil.toJson(mapParam));
    }

    @Override
    public boolean enableCache() {
        return request != null && request.enableCache();
    }

    @Override
    public ApiDefinition getApi() {
        // The wrapped request's api is preferred when it is non-null.
        if (request != null && request.getApi() != null)
            return request.getApi();
        return api;
    }

    @Override
    public String getDefaultParams() {
        if (request != null)
            return request.getDefaultParams();
        return null;
    }

    @Override
    public Map<String, String> getHeaders() {
        if (request != null) return request.getHeaders();
        return null;
    }

    @Override
    public String getRequestId() {
        return null;
    }

    @Override
    public String getLongLinkHost() {
        return host;
    }

    @Override
    public String getMQTTHost() {
        return mqttHost;
    }

    /**
     * Falls back from own params to the wrapped request's, then to a new empty map that is not
     * kept.
     */
    @Override
    public Map<String, Object> getParams() {
        if (param != null) {
            return param;
        }
        if (request != null) {
            return request.getParams();
        }
        return new HashMap<>();
    }

    @Override
    public boolean needKeepAlive() {
        // True only with the flag set and a non-empty host.
        return keepAlive && !TextUtils.isEmpty(host);
    }

    @Override
    public int requestType() {
        return this.requestType;
    }

    @Override
    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public HttpRequest setTimeout(int timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    @Override
    public int timeout() {
        // Example: own 45000, wrapped 10000, returns 45000.
        int timeOut = this.timeOut;
        if (request != null) {
            return Math.max(request.timeout(), timeOut);
        }
        return timeOut;
    }
}
