/*
 * Reports app starts for the main process only. It sends onAppStart(0, 0) at once, then
 * onAppStart(1, duration, top activity name) whenever the app returns to foreground with
 * fromBackgroundTimS of at least 30. Logging happens only while StartUpAPI.isLogopen is set.
 */
package com.sensorsdata.analytics.android.sdk.startup.strategy

import android.app.Application
import android.text.TextUtils
import com.sensorsdata.analytics.android.sdk.SALog
import com.sensorsdata.analytics.android.sdk.startup.ForegroundCallback
import com.sensorsdata.analytics.android.sdk.startup.StartUpAPI
import com.sensorsdata.analytics.android.sdk.startup.onAppStartLintener
import app.ActivityStack

class DefaultStrategy : StrategyInterface<Application, String, onAppStartLintener> {

    override fun execute(context: Application, processName: String, listener: onAppStartLintener) {


        //只获取主进程中的启动
        if (!TextUtils.equals(processName, context.packageName)) return


        listener.onAppStart(0, 0)

        if (StartUpAPI.isLogopen) {
            SALog.info(StartUpAPI.TAG, "app 事件启动  ------->  新进程启动，processName == $processName ", null)
        }

        //前后台指令
        ForegroundCallback.init(context).setListener(object : ForegroundCallback.Listener {

            // Moves to background are not reported.
            override fun onBecameBackground() {

            }

            override fun onBecameForeground(fromBackgroundTimS: Long) {
                var topActivity = ""
                // Example: 29 reports nothing; 30 reports a start.
                if (fromBackgroundTimS >= 30) {
                    // A failure looking up the top activity is caught, and the event is still sent
                    // with an empty activity name.
                    try {
                        ActivityStack.getTopActivity()
                            ?.let {
                                topActivity = it.javaClass.simpleName
                            }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    listener.onAppStart(1, fromBackgroundTimS, topActivity)
                    if (StartUpAPI.isLogopen)
                        SALog.info(StartUpAPI.TAG, "app 事件启动  ------->  切换前后台( 后 -> 前 )，processName == $processName ", null)
                }

            }
        })


    }

}
