/*
 * Runs the endless 3-second emit loop under withTimeout, which stops it by throwing
 * TimeoutCancellationException; millis counts seconds, so 5 means 5000 ms.
 */
package com.lc.lib.coroutine

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withTimeout

suspend fun FlowCollector<Any?>.flowWithLoopTimeout(millis: Int, block: suspend () -> Any?) {
    withTimeout(millis * 1000L) {
        flowWithLoopTimeoutBody(this@flowWithLoopTimeout, block)
    }
}
