package tracing;

import android.util.Log;

/**
 * A trace line under a category in the log (the thing-model loads note which model they fetch).
 */
public final class TraceLog {

    private TraceLog() {
    }

    public static void log(String category, String message) {
        Log.i(category, message);
    }
}
