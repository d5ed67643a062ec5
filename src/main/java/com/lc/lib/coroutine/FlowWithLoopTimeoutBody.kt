/*
 * Emits the block's result to the given collector every 3 seconds with no exit of its own; it
 * stops only on cancellation, such as the timeout set by flowWithLoopTimeout.
 */
package com.lc.lib.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun CoroutineScope.flowWithLoopTimeoutBody(
    collector: FlowCollector<Any?>,
    block: suspend () -> Any?,
) {
    while (true) {
        collector.emit(block())
        delay(3000)
    }
}
