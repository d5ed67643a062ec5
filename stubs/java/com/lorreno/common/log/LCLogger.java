// Stand-in for the native media SDK's logger (the SDK is not in the repo): a small replacement that writes
// to android.util.Log. setExtendLogLevel sets the lowest level that is still written (android.util.Log
// levels; 0 or less writes everything).
package com.lorreno.common.log;

import android.util.Log;

public final class LCLogger {
    private static volatile int sLevel = 0;

    private LCLogger() {
    }

    public static void setExtendLogLevel(int level) {
        sLevel = level;
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    private static void write(int priority, String tag, String msg) {
        if (priority < sLevel) {
            return;
        }
        Log.println(priority, tag == null ? "LCLogger" : tag, msg == null ? "null" : msg);
    }
}
