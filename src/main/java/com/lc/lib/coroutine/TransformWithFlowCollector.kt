/*
 * For each upstream value, builds an inner flow with transform and emits all of it downstream
 * before returning. Inner flows therefore run one after another, as with flatMapConcat, and an
 * empty inner flow emits nothing for that value.
 */
package com.lc.lib.coroutine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class TransformWithFlowCollector(
    private val collector: FlowCollector<Any?>,
    private val transform: suspend (Any?) -> Flow<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emitAll(transform(value))
    }
}
