/*
 * Calls block with this scope as its receiver; any error propagates to the caller.
 */
package com.lc.lib.coroutine

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.runOnIOBody(block: suspend CoroutineScope.() -> Unit) =
    this@runOnIOBody.block()
