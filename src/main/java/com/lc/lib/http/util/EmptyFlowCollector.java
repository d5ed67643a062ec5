/*
 * Raw FlowCollector whose emit returns Unit directly, so emitting never suspends and nothing is
 * kept.
 */
package com.lc.lib.http.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmptyFlowCollector<T> implements FlowCollector {
    /** Takes each value and drops it. */
    @Override
    public Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
