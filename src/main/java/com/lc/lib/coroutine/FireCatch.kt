/*
 * Private FlowCollector extension that takes a config and a throwable and only reads the config's
 * listener into a local.
 */
package com.lc.lib.coroutine

import app.cloud.pwd.CommonUtils
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any?>.fireCatch(
    controller: CoroutineConfig,
    e: Throwable,
) {
    //执行异常
    val listener: CommonUtils = controller.listener
}
