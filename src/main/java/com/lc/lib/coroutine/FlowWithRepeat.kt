/*
 * Emits the block's result `times` times, waiting 2 seconds after each one; zero or a negative
 * count emits nothing.
 */
package com.lc.lib.coroutine

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.flowWithRepeat(times: Int, block: suspend () -> Any?) {
    repeat(times) {
        emit(block())
        delay(2000)
    }
}
