/*
 * Static fallbacks for an IRestRequest. Cost is always IApiCost.DEFAULT and request type is -1.
 * setRequestType discards its value, and asRequest returns the same object, ignoring the int
 * argument.
 */
package com.lc.lib.http.http;

import com.lc.stl.http.HttpRequest;
import com.lc.stl.http.IApiCost;

public final class IRestRequestUtils {
    public static IApiCost apiCost(IRestRequest request) {
        return IApiCost.DEFAULT;
    }

    public static int requestType(IRestRequest request) {
        return -1;
    }

    public static void setRequestType(IRestRequest request, int requestType) {
    }

    public static HttpRequest asRequest(IRestRequest request, int i) {
        return request;
    }
}
