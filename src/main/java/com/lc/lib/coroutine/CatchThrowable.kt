/*
 * Private FlowCollector extension that passes the given throwable to the supplied suspend
 * callback.
 */
package com.lc.lib.coroutine

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any?>.catchThrowable(
    e: Throwable,
    function: suspend (Throwable) -> Unit,
) {
    function(e)
}
