package com.lc.lib.coroutine

/**
 * Runs function in the caller's coroutine; its exceptions reach the caller.
 */
internal suspend fun on(lightControllerModel: Any?, function: suspend (Any?) -> Unit) {
    function(lightControllerModel)
}
