/*
 * Describes one server API call: method, protocol, parameter type, content type, channels, host,
 * url and expected result type, all exposed through the ApiDefinition getters. The GET and POST
 * factories preset common values, and the chaining setters adjust the rest. getRequestBuilder
 * turns the definition into an LfRequest builder through ApiRequestBuilder. It carries over the
 * parameter builder, which defaults to the shared DefaultParamBuilder.
 */
package com.lc.btl.lf.http;

import androidx.annotation.NonNull;

import com.lc.stl.http.ApiDefinition;
import com.lc.stl.http.Host;
import com.lc.stl.http.ParamBuilder;
import com.lc.stl.http.ParamEncipher;
import com.lc.stl.http.RequestBuilder2;
import com.lc.stl.http.ResultParser;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ApiRequest implements ApiDefinition {

    protected int requestMethod, requestProtocol, paramType, supportChannels[];
    protected ParamEncipher paramEncipher;
    protected Map<String, Object> otherHeaderParams = new HashMap<>();
    @NonNull
    protected ResultParser resultParse;
    protected String api, url, contentType, defaultParams;
    protected ParamBuilder paramBuilder;
    protected Host host;
    protected Type resultType;
    protected boolean codeFilterEnable = true, enableCache = false;

    /**
     * GET preset that leaves content type, channels and result type unset, so getSupportChannels
     * yields an empty array and getResultType yields null.
     */
    public static ApiRequest GET(String api) {
        ApiRequest request = new ApiRequest();
        request.requestProtocol = 2;
        request.requestMethod = 1;
        request.paramType = 1;
        request.setApi(api);
        return request;
    }


    /**
     * POST preset with a JSON body content type and support channel 16. The method is stored both
     * directly and through setRequestMethod, ending at 2 either way, and code filtering stays on
     * as it is by default.
     */
    public static ApiRequest POST(String api, Type resultBeanClass) {
        ApiRequest request = new ApiRequest();
        request.requestProtocol = 2;
        request.requestMethod = 2;
        request.paramType = 1;
        request.setRequestMethod(2);
        request.setContentType("application/json; charset=utf-8");
        request.setSupportChannels(16);
        request.setCodeFilterEnable(true);
        request.resultType = resultBeanClass;
        request.setApi(api);
        return request;
    }

    @Override
    public boolean enableCache() {
        return enableCache;
    }

    @Override
    public ParamEncipher getParamEncipher() {
        return null;
    }

    @Override
    @NonNull
    public String getApiName() {
        return api;
    }

    @Override
    public int getRequestMethod() {
        return requestMethod;
    }

    @Override
    public int getRequestProtocol() {
        return requestProtocol;
    }

    @Override
    public int getParamType() {
        return paramType;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    public String getDefaultParams() {
        return defaultParams;
    }

    @Override
    public ResultParser getResultParser() {
        return resultParse;
    }

    @Override
    public int[] getSupportChannels() {
        // A null channel array is reported as a fresh empty array, so callers can iterate without
        // a null check.
        return supportChannels == null ? new int[0] : supportChannels;
    }

    @Override
    public Host getHost() {
        return host;
    }

    @Override
    public Type getResultType() {
        return resultType;
    }

    @Override
    public RequestBuilder2 getRequestBuilder() {
        // The builder starts from getParamBuilder(); this call sets that same builder, which falls
        // back to the default when none was set.
        return new ApiRequestBuilder(this)
                .setParamBuilder(getParamBuilder());
    }

    @NonNull
    @Override
    public ParamBuilder getParamBuilder() {
        // With no builder set, every request shares the single DefaultParamBuilder instance.
        return paramBuilder == null ? DefaultParamBuilder.Holder.instance : paramBuilder;
    }

    @Override
    public boolean needCodeFilter() {
        return codeFilterEnable;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public ApiRequest setRequestMethod(int requestMethod) {
        this.requestMethod = requestMethod;
        return this;
    }

    public ApiRequest setUrl(String url) {
        if (url == null) {
            return this;
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            this.url = url;
        } else {
            Host host = getHost();
            if (host != null) {
                this.url = (host.getHost() + url).intern();
            } else {
                this.url = url;
            }
        }

        return this;
    }

    /**
     * Completes a stored relative url with the new host, so setUrl and setHost give the same
     * combined url in either order; a null host leaves the url unchanged.
     */
    public ApiRequest setHost(Host host) {
        this.host = host;
        if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
            if (host != null) {
                url = (host.getHost() + url).intern();
            }
        }

        return this;
    }

    public ApiRequest setCodeFilterEnable(boolean flag) {
        codeFilterEnable = flag;
        return this;
    }

    public ApiRequest setEnableCache(boolean flag) {
        enableCache = flag;
        return this;
    }

    /**
     * Stores the varargs array itself, so passing no values gives an empty array rather than null.
     */
    public ApiRequest setSupportChannels(@NonNull int... channel) {
        supportChannels = channel;
        return this;
    }

    public ApiRequest setParamEncipher(ParamEncipher paramEncipher) {
        return this;
    }

    public void setContentType(String ContentType) {
        contentType = ContentType;
    }
}
