/*
 * Wraps a downstream collector and forwards each value only when the suspend predicate returns
 * true, so rejected values, nulls included, are dropped.
 */
package com.lc.lib.coroutine

import kotlinx.coroutines.flow.FlowCollector

internal class FilterCancelCollector(
    private val collector: FlowCollector<Any?>,
    private val predicate: suspend (Any?) -> Boolean
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (predicate(value)) {
            collector.emit(value)
        }
    }
}
