/*
 * Private FlowCollector extension that takes a Throwable; its body does nothing.
 */
package com.lc.lib.coroutine

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any?>.catchInlinedCatchThrowable(e: Throwable) {
    // 捕获代码块
}
