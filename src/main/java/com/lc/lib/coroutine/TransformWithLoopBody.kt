package com.lc.lib.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun CoroutineScope.transformWithLoopBody(
    collector: FlowCollector<Any?>,
    block: suspend (Any?) -> Any?,
    value: Any?,
) {
    // Calls block with the same value every 2 s; ends only on cancellation.
    while (true) {
        collector.emit(block(value))
        delay(2000)
    }
}
