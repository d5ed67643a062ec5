/*
 * Measures milliseconds between startRecord and endRecord on a lazily created shared instance and
 * reports the result once to the listener.
 */
package com.sensorsdata.analytics.android.sdk.startup

//获取app 冷启动耗时
class ColdLaunchTime {
    companion object {
        private var instance: ColdLaunchTime? = null

        @JvmStatic
        fun getInstance(): ColdLaunchTime {
            if (instance == null) {
                instance = ColdLaunchTime()
            }
            return instance!!
        }
    }

    private var sTime: Long = 0
    private var mListener: OnAppStartListener? = null

    fun setListener(listener: OnAppStartListener) {
        mListener = listener
    }

    fun endRecord() {
        // Zero means nothing is being recorded, so endRecord without a start, or a second call,
        // does nothing.
        if (sTime == 0L) return

        val appStartTime = System.currentTimeMillis() - sTime

        // Example: start at 1000 and end at 1850 reports 850. The time is reset even if no
        // listener is set.
        mListener?.onAppColdStart(appStartTime.toInt())
        sTime = 0
    }

    fun startRecord() {
        sTime = System.currentTimeMillis()
    }
}
