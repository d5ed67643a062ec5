// Stand-in for the native media SDK's REST logger (the SDK is not in the repo): writes through LCLogger.
package com.lorreno.common.rest.utils;

import com.lorreno.common.log.LCLogger;

public class BaseLogger_inside {
    private static final String TAG = "LCSDK_REST";

    public void debug(String msg) {
        LCLogger.d(TAG, msg);
    }

    public void info(String msg) {
        LCLogger.i(TAG, msg);
    }

    public void error(String msg) {
        LCLogger.e(TAG, msg);
    }
}
