package com.sensorsdata.analytics.android.sdk.startup.strategy

/**
 * A way of collecting app-start events: run in a context (the Application), with a parameter (the
 * process name), telling the given listener.
 */
interface StrategyInterface<C, P, L> {
    fun execute(context: C, para: P, listener: L)
}
