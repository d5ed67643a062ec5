/*
 * Private helper that calls the callback with the value in the caller's own context, without
 * switching dispatcher.
 */
package com.lc.lib.coroutine

private suspend fun onMain(
    value: Any?,
    function: suspend (Any?) -> Unit,
) {
    function(value)
}
