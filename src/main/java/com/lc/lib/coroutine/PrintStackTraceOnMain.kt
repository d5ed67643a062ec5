/*
 * Error handler that only prints the given throwable's stack trace and returns Unit.
 */
package com.lc.lib.coroutine

internal object PrintStackTraceOnMain : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable): Unit = it.printStackTrace()
}
