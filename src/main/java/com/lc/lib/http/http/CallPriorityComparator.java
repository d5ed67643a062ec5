/*
 * Raw Comparator that casts both arguments to AbstractApiCall and defers to
 * LCNetScheduler.compareCallPriority, so higher-priority calls sort first.
 */
package com.lc.lib.http.http;

import com.lc.stl.http.AbstractApiCall;

import java.util.Comparator;

public final class CallPriorityComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return LCNetScheduler.compareCallPriority((AbstractApiCall) first, (AbstractApiCall) second);
    }
}
