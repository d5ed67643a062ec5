package app.trace;

import android.util.Log;

/**
 * Notes each API request by name under a category in the log, so a trace shows which requests ran.
 */
public final class RequestTracker {

    private RequestTracker() {
    }

    public static void record(String category, String apiName) {
        Log.i(category, "request " + apiName);
    }
}
