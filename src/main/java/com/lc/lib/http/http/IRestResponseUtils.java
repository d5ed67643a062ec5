/*
 * Static fallbacks for an IRestResponse, whatever response is passed: cost IApiCost.DEFAULT,
 * response code 200, response type -1.
 */
package com.lc.lib.http.http;

import com.lc.stl.http.IApiCost;

public final class IRestResponseUtils {
    public static IApiCost apiCost(IRestResponse response) {
        return IApiCost.DEFAULT;
    }

    public static int responseCode(IRestResponse response) {
        return 200;
    }

    public static int responseType(IRestResponse response) {
        return -1;
    }
}
