/*
 * Base for factories that turn an HttpRequest into an OkHttp Call. It holds the request, a
 * CodeFilter and a lazily computed timeout, and shares one process-wide OkHttpClient. Subclasses
 * supply call creation, the date header and header building. getTimeOut computes the timeout from
 * the request params the first time it finds zero, then reports the larger of that value and the
 * request's own timeout.
 */
package com.lc.lib.http.call;

import com.lc.stl.http.CodeFilter;
import com.lc.stl.http.HttpRequest;

import app.iot.ThingModelRegistry;

import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import app.threads.ThreadNames;

public abstract class HttpCallFactory {
    protected CodeFilter codeFilter;
    /**
     * Volatile so the double-checked lock in getClient publishes a fully built instance; being
     * public, it can also be assigned directly before first use.
     */
    public static volatile OkHttpClient client = null;
    private final HttpRequest request;
    /**
     * Zero means not yet computed; once getTimeOut fills it, later calls reuse it even when they
     * pass a different request.
     */
    protected int timeout = 0;

    public HttpCallFactory(HttpRequest request, CodeFilter codeFilter) {
        this.request = request;
        this.codeFilter = codeFilter;
    }


    /**
     * Uses 45000 ms when the params name a service with no registry ref and the api param type is
     * 4, else 10000; a larger "timeout" param raises it. Example: service "3" with no ref, type 4,
     * timeout "60000" gives 60000.
     */
    private void createTimeOut(HttpRequest request) {
        String productId = "";
        String deviceId = "";
        int service = 0;
        Map<String, Object> param = request.getParams();
        if (param == null) {
            timeout = 10_000;
            return;
        }
        if (param.containsKey("productId")) {
             productId = (String) param.get("productId");
             deviceId = (String) param.get("deviceId");
        }

        boolean noOutputRef;
        if (param.containsKey("service")) {
            // The value is parsed through its string form, so a non-numeric service throws
            // NumberFormatException out of this method.
            service = Integer.parseInt(param.get("service") + "");
            noOutputRef = !ThingModelRegistry.getInstance().hasRef(productId, deviceId, service);
        } else {
            noOutputRef = false;
        }

        if (noOutputRef && request.getApi().getParamType() == 4) {
            timeout = 45_000;
        } else {
            // 普通接口默认超时时间
            timeout = 10_000;
        }

        // 接口自定义了更大的超时时间，则选取该超时时间
        if (param.containsKey("timeout")) {
            try {
                long customTimeout = Long.parseLong(Objects.requireNonNull(param.get("timeout")).toString());
                // Only a larger value replaces the default; a smaller or unparsable one leaves it,
                // and a parse failure is only printed.
                if (customTimeout > timeout)
                    timeout = (int) customTimeout;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static OkHttpClient getClient() {
        if (client == null) {
            // Logged on every call that finds no client yet, before the lock is taken.
            ThreadNames.network.info("please init client");
            synchronized (HttpCallFactory.class) {
                if (client == null) {
                    client = new OkHttpClient();
                }
            }
        }
        return client;
    }

    public final Call createCall(HttpRequest request) {
        return createCall(request, null);
    }

    public abstract Call createCall(HttpRequest request, String eventId);

    public abstract String getDateHead();

    public HttpRequest getRequest() {
        return request;
    }

    /**
     * Example: computed 10000, request.timeout() 30000, returns "30000".
     */
    public String getTimeOut(HttpRequest request) {
        if (timeout == 0)
            createTimeOut(request);
        return String.valueOf(Math.max(timeout, request.timeout()));
    }

    public abstract Map<String, String> buildHeaders(HttpRequest request, String eventId, String qual, String constantHeaderName);
}
