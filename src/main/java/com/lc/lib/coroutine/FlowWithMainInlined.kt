/*
 * Private variant that runs the block once and emits its result to this collector.
 */
package com.lc.lib.coroutine

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any?>.flowWithMainInlined(block: suspend () -> Any?) {
    //执行中
    emit(block())
}
