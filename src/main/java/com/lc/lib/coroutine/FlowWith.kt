/*
 * Runs the suspend block once and emits its result, null included, to this collector.
 */
package com.lc.lib.coroutine

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.flowWith(block: suspend () -> Any?) {
    //执行中
    emit(block())
}
