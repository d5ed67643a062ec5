/*
 * Adapts the app's request model to the CivilApiRequest client. An instance is built from an
 * ApiDefinition plus raw params, which are turned into a map and parsed for keep-alive, host and
 * timeout. It can also wrap an existing HttpRequest, to which most getters delegate. build()
 * serializes the params to JSON and hands them, with the api name, to buildCivilApi.
 * createResponse links a CivilResponse back to this request.
 */
package com.lc.lib.http.civil;

import android.text.TextUtils;

import com.telberen.client.CivilApiRequest;
import com.telberen.client.TelberenClientEnvironment;
import com.telberen.client.TelberenResponse;
import com.lc.lib.http.http.ILCRequest;
import com.lc.stl.http.IApiCost;
import com.lc.stl.http.ApiDefinition;
import com.lc.stl.http.HttpRequest;

import app.core.JsonUtil;
import app.iot.ThingModelRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import civil.CivilResponse;

public class LCCivilRequest extends CivilApiRequest implements ILCRequest {
    /**
     * Set only by the api/param constructor; when non-null it wins over the wrapped request's
     * params in getParams.
     */
    private Map<String, Object> param;
    private HttpRequest request;
    private ApiDefinition api;
    private boolean keepAlive = false;
    private String host;
    private String mqttHost;
    /**
     * Default 10000 ms; the api/param constructor recomputes it and setTimeout overwrites it.
     */
    private int timeOut = 10_000;
    /**
     * Stays -1 until setRequestType is called.
     */
    private int requestType = -1;

    /**
     * Used by instance(); every field keeps its initializer default, with api, request and param
     * null.
     */
    private LCCivilRequest() {

    }

    /**
     * Same rule as the call factory, but it reads the api field and needs a non-null map. Example:
     * service "5" without a ref and param type 4 gives 45000; a "timeout" of "20000" then leaves
     * it at 45000.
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

    private LCCivilRequest(ApiDefinition api, Map<String, Object> param) {
        this.api = api;
        this.param = param;
        // Only the local variable is replaced, so the field stays null and getParams falls back,
        // while the two helpers below read an empty map.
        if (param == null)
            param = new HashMap<>();

        // Both steps read the same map; the keep-alive step must run after api is set only through
        // createTimeOut, which uses api.
        keepAliveParamProcess(param);
        createTimeOut(param);
    }

    /**
     * Nothing is parsed here, so keepAlive stays false, host stays null, needKeepAlive is false,
     * and the own timeout stays 10000.
     */
    public LCCivilRequest(HttpRequest request) {
        this.request = request;
        this.api = request.getApi();
    }

    private void keepAliveParamProcess(Map<String, Object> param) {
        Object keepAlive = param.get("keepAlive");
        // Any value whose string form is "true" in any case, such as Boolean.TRUE or "TRUE", turns
        // it on.
        this.keepAlive = keepAlive != null && "true".equalsIgnoreCase(keepAlive.toString());
        this.host = param.get("host") == null ? "" : Objects.requireNonNull(param.get("host")).toString();
        // The cast needs a String, so a value of another type throws ClassCastException.
        this.mqttHost = param.get("mqttHost") == null ? "" : (String) param.get("mqttHost");

        if (this.keepAlive)
            setKeepAlive(1);
    }

    public static LCCivilRequest instance(ApiDefinition api, Object param) {
        // build() later runs the param builder again over the map produced here.
        return new LCCivilRequest(api, api.getParamBuilder().buildParams(param));
    }

    public static LCCivilRequest instance(HttpRequest request) {
        return new LCCivilRequest(request);
    }

    public static LCCivilRequest instance() {
        return new LCCivilRequest();
    }

    @Override
    public IApiCost apiCost() {
        return IApiCost.DEFAULT;
    }

    @Override
    public boolean build() {
        // An empty result gets a placeholder key, so {} becomes {"_nouse":0} before serializing.
        Map<String, Object> mapParam = api.getParamBuilder().buildParams(getParams());
        if (mapParam.isEmpty()) {
            mapParam.put("_nouse", 0);
        }
        return buildCivilApi(api.getApiName(), JsonUtil.toJson(mapParam));
    }

    @Override
    public TelberenResponse createResponse() {
        CivilResponse result = new CivilResponse();
        result.logger = TelberenClientEnvironment.getLogger();
        result.request = this;
        return result;
    }

    @Override
    public boolean enableCache() {
        return request != null && request.enableCache();
    }

    @Override
    public ApiDefinition getApi() {
        // A wrapped request's api takes priority when it has one.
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
     * Order: own params, then the wrapped request's, then a fresh empty map that is not stored.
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
        // Needs both the flag and a non-empty host; keepAlive "true" with no host gives false.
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
        // Example: own 10000, wrapped request 30000, returns 30000.
        int timeOut = this.timeOut;
        if (request != null) {
            return Math.max(request.timeout(), timeOut);
        }
        return timeOut;
    }
}
