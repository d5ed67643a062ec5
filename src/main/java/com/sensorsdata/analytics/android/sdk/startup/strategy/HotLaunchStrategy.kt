/*
 * Reports hot starts only. It registers a ForegroundCallback listener and calls onAppHotStart each
 * time the app returns to foreground with fromBackgroundTimS of at least 30. Unlike
 * DefaultStrategy, it does not check the process name and sends nothing when execute runs.
 */
package com.sensorsdata.analytics.android.sdk.startup.strategy

import android.app.Application
import com.sensorsdata.analytics.android.sdk.SALog
import com.sensorsdata.analytics.android.sdk.startup.ForegroundCallback
import com.sensorsdata.analytics.android.sdk.startup.OnAppStartListener
import com.sensorsdata.analytics.android.sdk.startup.StartUpAPI

class HotLaunchStrategy : StrategyInterface<Application, String, OnAppStartListener> {

    override fun execute(context: Application, processName: String, listener: OnAppStartListener) {

        ForegroundCallback.init(context).setListener(object : ForegroundCallback.Listener {

            override fun onBecameBackground() {

            }

            override fun onBecameForeground(fromBackgroundTimS: Long) {
                if (fromBackgroundTimS >= 30) {
                    // Passes 0 rather than the background duration.
                    listener.onAppHotStart(0)


                    if (StartUpAPI.isLogopen)
                        SALog.info(StartUpAPI.TAG, "app 事件启动  ------->  切换前后台( 后 -> 前 )，processName == $processName ", null)
                }

            }
        })
    }


}
