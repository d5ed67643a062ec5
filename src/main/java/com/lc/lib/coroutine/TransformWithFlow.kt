/*
 * Collects the source flow, replacing each value with the flow that transform returns and emitting
 * all of that flow's values here.
 */
package com.lc.lib.coroutine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.transformWithFlow(
    flow: Flow<Any?>,
    transform: suspend (Any?) -> Flow<Any?>
) {
    flow.collect(TransformWithFlowCollector(this, transform))
}
