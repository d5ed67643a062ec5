/*
 * Emits the block's result, waits 3 seconds, and repeats forever, so it ends only when the
 * collecting coroutine is cancelled.
 */
package com.lc.lib.coroutine

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.flowWithLoop(block: suspend () -> Any?) {
    while (true) {
        emit(block())
        delay(3000)
    }
}
