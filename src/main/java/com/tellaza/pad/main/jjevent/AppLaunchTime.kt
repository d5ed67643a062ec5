/*
 * Process-wide holder of cold-start timings, reached through getInstance(). startRecord() stamps
 * the start, and the splash, ad and per-SDK init durations are stored as other code reports them.
 * endRecord() computes the elapsed total and passes it to the registered OnAppStartListener.
 */
package com.tellaza.pad.main.jjevent

import android.util.Log
import com.sensorsdata.analytics.android.sdk.startup.OnAppStartListener
import java.io.Serializable
import java.util.HashMap

class AppLaunchTime : Serializable {
    private var mListener: OnAppStartListener? = null

    private val Tag = "AppLaunchTime"

    private var sStartTime: Long = 0 //记录app冷启动开始的时间

    private var sSplashTime: Long = 0 //记录闪屏页显示的时长

    private var sAdTime: Long = 0 //记录广告页显示的时长

    /**
     * Keyed by SDK name, so a repeated name overwrites the earlier time. getSDKInitTime returns
     * this same map, not a copy.
     */
    private var sdkInitList = HashMap<String, Long>()

    /** 记录SDK冷启动时间 */
    fun addSDKInitData(name: String, time: Long, isThirdParty: Boolean = false) {
        Log.d(Tag, "sdk init: $name, time: $time, isThirdParty: $isThirdParty")
        sdkInitList.put(name, time)
        Log.d(Tag, "sdk init: ${sdkInitList.size}")
    }

    /** 记录冷启动总体时长 */
    fun endRecord() {
        // If startRecord() was never called, the start stays 0 and nothing is reported. Example:
        // start 1000 and now 3500 give 2500 ms, which is narrowed to Int for the listener.
        if (sStartTime != 0L) {
            val totalTime = System.currentTimeMillis() - sStartTime
            Log.d(Tag, "app launch total time: $totalTime")
            // With no listener set, the total is only logged.
            mListener?.onAppColdStart(totalTime.toInt())
        }
    }

    fun getAdTime(): Long {
        return sAdTime
    }

    fun getSDKInitTime(): HashMap<String, Long> {
        return sdkInitList
    }

    fun getSplashTime(): Long {
        return sSplashTime
    }

    /** 记录广告页启动的时长 */
    fun setAdTime(time: Long) {
        Log.d(Tag, "ad time: $time")
        sAdTime = time
    }

    fun setListener(listener: OnAppStartListener) {
        mListener = listener
    }

    /** 记录闪屏页启动的时长 */
    fun setSplashTime(time: Long) {
        Log.d(Tag, "splash time: $time")
        sSplashTime = time
    }

    /** 记录冷启动开始时间 */
    fun startRecord() {
        sStartTime = System.currentTimeMillis()
        Log.d(Tag, "app start time: $sStartTime")
    }

    companion object {
        private var instance: AppLaunchTime? = null

        @JvmStatic
        fun getInstance(): AppLaunchTime {
            // Created on the first call, and the same instance is returned after that.
            if (instance == null) {
                instance = AppLaunchTime()
            }
            return instance!!
        }
    }
}
