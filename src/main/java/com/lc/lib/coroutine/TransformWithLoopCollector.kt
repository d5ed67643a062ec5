/*
 * For each upstream value, runs transformWithLoopBody under withTimeout, so block is reapplied to
 * that same value every 2 seconds until the time limit is reached.
 */
package com.lc.lib.coroutine

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withTimeout

internal class TransformWithLoopCollector(
    private val collector: FlowCollector<Any?>,
    private val millis: Int,
    private val block: suspend (Any?) -> Any?
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // millis counts seconds and is widened to Long before scaling, so 3 gives 3000 ms and
        // large values do not overflow. The body never returns, so the timeout throws
        // TimeoutCancellationException out of emit.
        withTimeout(millis * 1000L) {
            transformWithLoopBody(collector, block, value)
        }
    }
}
