package com.lc.lib.http.http;

import com.lc.stl.http.AbstractApiCall;

import java.util.Comparator;

/**
 * Raw comparator; elements that are not AbstractApiCall throw ClassCastException.
 */
public final class CallPriorityComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return LCNetScheduler.compareCallPriority((AbstractApiCall) obj, (AbstractApiCall) obj2);
    }
}
