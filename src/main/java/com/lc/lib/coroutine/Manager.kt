/*
 * Extensions run a suspending block on its receiver under the IO or Main dispatcher and return the
 * block's result.
 */
package com.lc.lib.coroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <T, R> T.withIO(block: suspend T.() -> R): R {
    return withContext(Dispatchers.IO) { block(this@withIO) }
}

suspend fun <T, R> T.withMain(block: suspend T.() -> R): R {
    return withContext(Dispatchers.Main) { block(this@withMain) }
}
