/*
 * Runs block on this scope and passes any thrown error to onError instead of rethrowing it.
 */
package com.lc.lib.coroutine

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.catchRunOnIOBody(
    block: suspend CoroutineScope.() -> Unit,
    onError: (Throwable) -> Unit
) = try {
  this@catchRunOnIOBody.block()
} catch (error: Throwable) {
  onError(error)
}
