package com.lc.lib.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun CoroutineScope.transformWithLoopBody(
    collector: FlowCollector<Any?>,
    block: suspend (Any?) -> Any?,
    it: Any?,
) {
    // Calls block with the same it every 2 s; ends only on cancellation.
    while (true) {
        collector.emit(block(it))
        delay(2000)
    }
}
