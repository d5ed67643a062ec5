/*
 * Collects the source flow through a FilterCancelCollector, so only values that pass the predicate
 * reach this collector.
 */
package com.lc.lib.coroutine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any?>.filterCancel(
    flow: Flow<Any?>,
    predicate: suspend (Any?) -> Boolean,
) {
    flow.collect(FilterCancelCollector(this, predicate))
}
