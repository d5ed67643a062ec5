/*
 * Calls block on this scope; if it throws, the error goes to onError and is not rethrown.
 */
package com.lc.lib.coroutine

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.catchRunOnMainBody(
    block: suspend CoroutineScope.() -> Unit,
    onError: (Throwable) -> Unit
) = try {
  this@catchRunOnMainBody.block()
} catch (error: Throwable) {
  onError(error)
}
