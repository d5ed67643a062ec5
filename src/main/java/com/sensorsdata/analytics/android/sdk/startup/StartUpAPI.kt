/*
 * Holds a chosen strategy behind a fluent builder and falls back to DefaultStrategy when none was
 * loaded. isLogopen is shared by all instances and read by the strategies.
 */
package com.sensorsdata.analytics.android.sdk.startup

import com.sensorsdata.analytics.android.sdk.startup.strategy.DefaultStrategy

class StartUpAPI<T> {

    companion object {
        var isLogopen = false

        val TAG = "SA.StartUpImpl"
    }

    private var strategyInterface: T? = null

    fun loadStrategyImpl(strategyInterface: T?): StartUpAPI<T> {
        this.strategyInterface = strategyInterface
        return this
    }

    fun switchLogOpen(isOpen: Boolean): StartUpAPI<T> {
        isLogopen = isOpen
        return this
    }

    fun getStragegy(): T {
        // The cast is unchecked, so a T unrelated to DefaultStrategy fails only where the caller
        // uses the result.
        return strategyInterface ?: (DefaultStrategy() as T)
    }
}
