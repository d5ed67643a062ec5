/*
 * Static fallbacks for an ILCRequest. Cost is always IApiCost.DEFAULT and request type is -1.
 * setRequestType discards its value, and asRequest returns the same object, ignoring the int
 * argument.
 */
package com.lc.lib.http.http;

import com.lc.stl.http.HttpRequest;
import com.lc.stl.http.IApiCost;

public final class ILCRequestUtils {
    public static IApiCost apiCost(ILCRequest request) {
        return IApiCost.DEFAULT;
    }

    public static int requestType(ILCRequest request) {
        return -1;
    }

    public static void setRequestType(ILCRequest request, int requestType) {
    }

    public static HttpRequest asRequest(ILCRequest request, int i) {
        return request;
    }
}
