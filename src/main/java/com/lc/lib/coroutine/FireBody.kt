/*
 * Private FlowCollector extension that only reads the listener from the given CoroutineConfig into
 * a local.
 */
package com.lc.lib.coroutine

import app.cloud.pwd.CommonUtils
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any?>.fireBody(controller: CoroutineConfig) {
    //执行中
    val listener: CommonUtils = controller.listener
}
