/*
 * Collects the source flow through a TransformWithLoopCollector, so each value starts a timed loop
 * that reapplies block to it and emits each result here.
 */
package com.lc.lib.coroutine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.transformWithLoop(
    flow: Flow<Any?>,
    millis: Int,
    block: suspend (Any?) -> Any?
) {
    flow.collect(TransformWithLoopCollector(this, millis, block))
}
