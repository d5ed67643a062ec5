package com.lc.lib.http.http;

import com.lc.stl.http.IApiCost;

/**
 * Constant results: default cost, code 200, type -1.
 */
public final class IRestResponseUtils {
    public static IApiCost apiCost(IRestResponse iRestResponse) {
        return IApiCost.DEFAULT;
    }

    public static int responseCode(IRestResponse iRestResponse) {
        return 200;
    }

    public static int responseType(IRestResponse iRestResponse) {
        return -1;
    }
}
