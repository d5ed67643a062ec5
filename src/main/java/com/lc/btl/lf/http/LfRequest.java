/*
 * Mutable HTTP request that its nested Builder fills in and that callers read through the
 * HttpRequest getters. The builder copies the parameter builder and cache flag from the
 * ApiDefinition, then collects raw parameters, headers, id and timeout. getParams converts
 * rawParams into a map on its first call, through paramBuilder or reflection, and caches the
 * result. Later calls, including the builder's addParam and addParams, work on that cached map.
 */
package com.lc.btl.lf.http;

import com.lc.stl.http.ApiDefinition;
import com.lc.stl.http.HttpRequest;
import com.lc.stl.http.IApiCost;
import com.lc.stl.http.ParamBuilder;
import com.lc.stl.http.RequestBuilder2;

import app.log2.LogCategories;

import app.tasks2.IoReflectUtils;

import java.util.HashMap;
import java.util.Map;

public final class LfRequest implements HttpRequest {
    /**
     * Default is 10000. The builder only replaces it with values above 5000, while setTimeout here
     * accepts any value.
     */
    public int timeout = 10000;
    public ApiDefinition api;
    public Object rawParams;
    public Map<String, Object> params;
    public ParamBuilder paramBuilder;
    public Map<String, String> headers;
    public String defaultParams;
    public boolean enableCache;
    /**
     * Stays -1 until setRequestType assigns a type.
     */
    public int requestType = -1;
    public String requestId = null;

    @Override
    public final int timeout() {
        return timeout;
    }

    @Override
    public final ApiDefinition getApi() {
        return api;
    }

    @Override
    public final boolean enableCache() {
        return enableCache;
    }

    @Override
    public final Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public final String getDefaultParams() {
        return defaultParams;
    }

    @Override
    public final Map<String, Object> getParams() {
        // Conversion happens once; after params is set, changing rawParams or paramBuilder no
        // longer alters the result.
        if (params == null) {
            if (paramBuilder != null) {
                params = paramBuilder.buildParams(rawParams);
            } else {
                // Without a parameter builder, reflection converts rawParams; a failure is logged
                // and an empty map is used, as is a null result.
                Map<String, Object> map = new HashMap<>();
                try {
                    map = IoReflectUtils.objectToMap(rawParams);
                } catch (Exception e) {
                    LogCategories.networkLog.logThrowable(e);
                }
                params = map == null ? new HashMap<>() : map;
            }
        }

        return params;
    }

    @Override
    public final IApiCost apiCost() {
        throw new NullPointerException();
    }

    @Override
    public final String getRequestId() {
        return requestId;
    }

    @Override
    public final int requestType() {
        return requestType;
    }

    @Override
    public final void setRequestType(int type) {
        requestType = type;
    }

    @Override
    public final HttpRequest setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }


    public static abstract class Builder<T extends LfRequest> implements RequestBuilder2 {
        public T request;

        public abstract T makeInstance();

        public Builder(ApiDefinition api) {
            // makeInstance runs inside this constructor, before subclass fields are initialised,
            // so implementations must not depend on them.
            request = makeInstance();
            request.api = api;
            request.paramBuilder = api.getParamBuilder();
            // param type 3 never uses the cache
            if (api.getParamType() == 3) {
                request.enableCache = false;
            } else {
                request.enableCache = api.enableCache();
            }
        }

        public Builder addParam(String key, Object value) {
            // Reading params here builds and caches the map from the current rawParams, so
            // setParams and setParamBuilder only take effect if they come before any addParam or
            // addParams call.
            Map<String, Object> map = request.getParams();
            if (map == null) {
                map = new HashMap<>();
            }

            try {
                // A failing put is logged and that key is dropped, but the builder call still
                // returns normally.
                map.put(key, value);
            } catch (Exception e) {
                LogCategories.networkLog.logThrowable(e);
            }

            request.rawParams = map;
            return this;
        }

        public Builder addParams(Map<String, Object> params) {
            Map<String, Object> map = request.getParams();
            if (map == null) {
                map = new HashMap<>();
            }

            // Entries go straight into the cached map returned by getParams, and rawParams is left
            // unchanged.
            map.putAll(params);
            return this;
        }

        public RequestBuilder2 setHeaders(Map<String, String> headers) {
            request.headers = headers;
            return this;
        }

        public RequestBuilder2 setDefaultParams(String defaultParams) {
            request.defaultParams = defaultParams;
            return this;
        }

        @Override
        public RequestBuilder2 setParams(Object params) {
            request.rawParams = params;
            return this;
        }

        @Override
        public Builder setRequestId(String id) {
            request.requestId = id;
            return this;
        }

        @Override
        public HttpRequest build() {
            // Returns the same request object every time, so builder calls made after build still
            // change it.
            return request;
        }

        @Override
        public Builder setTimeout(int timeout) {
            // Values of 5000 or less are ignored: setTimeout(3000) keeps 10000, while
            // setTimeout(8000) stores 8000.
            if (timeout > 5000) {
                request.timeout = timeout;
            }

            return this;
        }

        public Builder setParamBuilder(ParamBuilder paramBuilder) {
            request.paramBuilder = paramBuilder;
            return this;
        }

        public Builder setEnableCache(Boolean enableCache) {
            // Overrides the cache decision made in the constructor, including for param type 3; a
            // null Boolean throws NullPointerException on unboxing.
            request.enableCache = enableCache;
            return this;
        }
    }
}
