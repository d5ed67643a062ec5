package com.sensorsdata.analytics.android.sdk.startup

/**
 * Told of an app start by DefaultStrategy: type 0 for a new main process, type 1 for a return to
 * the foreground, with the seconds spent in the background and the top activity's name.
 */
interface onAppStartLintener {
    fun onAppStart(type: Int, fromBackgroundTimS: Long)

    fun onAppStart(type: Int, fromBackgroundTimS: Long, topActivity: String)
}
