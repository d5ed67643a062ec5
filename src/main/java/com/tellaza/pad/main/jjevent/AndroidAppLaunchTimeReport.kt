/*
 * Collects cold-start timings for the a_app_launch_time event through chained setters, each of
 * which returns this. The setters can run in any order. report() then fills in the login flag and
 * hands the whole object to EventReporter.trackV3Log.
 */
package com.tellaza.pad.main.jjevent

import android.mobilecommon.jjevent.EventReporter
import android.util.Log
import kotlinx.serialization.AppServices
import java.io.Serializable

class AndroidAppLaunchTimeReport : Serializable {
    /**
     * 事件ID
     */
    private val event_id = "a_app_launch_time"

    /**
     * 1 when logged in, 0 otherwise. Any earlier value is overwritten each time report() runs.
     */
    private var a_is_login = 0

    private var a_launch_total_time: Long = 0

    /** SDK 初始化时间 */
    private var a_init_sdk_time = ""

    /** 闪屏页展示时间 */
    private var a_splash_time: Long = 0

    /** 广告页展示时间 */
    private var a_ad_time: Long = 0

    /**
     * Stays 0 unless setTimestamp is called before report().
     */
    private var timestamp: Long = 0

    /** 事件上报 */
    fun report() {
        // Login state is read when report() runs, not when the setters run. A null isLoggedIn()
        // counts as 0.
        a_is_login = if (AppServices.requireAccountProvider().isLoggedIn() == true) 1 else 0
        Log.d("AppLaunchTime", "timestamp: $timestamp ,a_is_login: $a_is_login ,a_init_sdk_time:$a_init_sdk_time , a_splash_time: $a_splash_time ,a_ad_time: $a_ad_time ,a_launch_total_time: $a_launch_total_time")
        System.currentTimeMillis()
        System.currentTimeMillis()
        EventReporter.trackV3Log(this)
    }

    fun setAdTime(adTime: Long): AndroidAppLaunchTimeReport {
        a_ad_time = adTime
        return this
    }

    /**
     * A null argument keeps whatever value was stored before.
     */
    fun setInitSDKTime(initSDKTime: String?): AndroidAppLaunchTimeReport {
        if (initSDKTime != null) {
            a_init_sdk_time = initSDKTime
        }
        return this
    }

    fun setLaunchTotalTime(launchTotalTime: Long): AndroidAppLaunchTimeReport {
        a_launch_total_time = launchTotalTime
        return this
    }

    fun setSplashTime(splashTime: Long): AndroidAppLaunchTimeReport {
        a_splash_time = splashTime
        return this
    }

    fun setTimestamp(timestamp: Long): AndroidAppLaunchTimeReport {
        this.timestamp = timestamp
        return this
    }
}
