package com.telberen.client;

import android.util.Log;

/**
 * The HTTP client's log, written to the Android log under the tag "TelberenClient". Replace it
 * with TelberenClientEnvironment.setLogger.
 */
public class BaseLogger {
    private static final String TAG = "TelberenClient";

    public void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
