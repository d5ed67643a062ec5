/*
 * Passes the value straight to the suspend callback and returns once the callback completes.
 */
package com.lc.lib.coroutine

internal suspend fun on(value: Any?, function: suspend (Any?) -> Unit) {
    function(value)
}
