package com.lc.lib.http.log;

import android.os.SystemClock;

/**
 * The times (SystemClock.elapsedRealtime, ms; 0: not reached) of one OkHttp call's steps, as
 * OkCostEventListener records them; OKApiCost turns them into the request's costs.
 */
public class OkCost {
    public long callStart;
    public long callEnd;
    public long callFailed;
    public long dnsStart;
    public long dnsEnd;
    public long connectStart;
    public long connectEnd;
    public long connectFailed;
    public long secureConnectStart;
    public long secureConnectEnd;
    public long connectionAcquired;
    public long connectionReleased;
    public long requestHeadersStart;
    public long requestHeadersEnd;
    public long requestBodyStart;
    public long requestBodyEnd;
    public long responseHeadersStart;
    public long responseHeadersEnd;
    public long responseBodyStart;
    public long responseBodyEnd;

    /**
     * Makes the call's total run from start (the first attempt's start, when the call was retried)
     * to its end, now when it has not ended yet.
     */
    public void recheckCost(long start) {
        if (callStart == 0 || callStart > start) {
            callStart = start;
        }
        if (callEnd < callStart) {
            callEnd = SystemClock.elapsedRealtime();
        }
    }
}
