/*
 * Collects nothing: execute never calls the listener and ignores the context and parameter. It
 * only logs when SALog logging is enabled.
 */
package com.sensorsdata.analytics.android.sdk.startup.strategy

import android.content.Context
import com.sensorsdata.analytics.android.sdk.SALog
import com.sensorsdata.analytics.android.sdk.startup.StartUpAPI
import com.sensorsdata.analytics.android.sdk.startup.onAppStartLintener

class EmptyStrategy : StrategyInterface<Context, Int, onAppStartLintener> {

    override fun execute(context: Context, para: Int, listener: onAppStartLintener) {
        if (SALog.isLogEnabled()) {
            SALog.i(StartUpAPI.TAG, "空策略，不执行app启动事件采集")
        }
    }
}
