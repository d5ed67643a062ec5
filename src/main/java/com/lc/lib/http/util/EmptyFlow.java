/*
 * A Flow whose collect never calls the collector and returns Unit directly instead of suspending,
 * so any collect completes with no values.
 */
package com.lc.lib.http.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmptyFlow implements Flow<Object> {
    /** Emits nothing: collecting it ends at once. */
    @Override
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
