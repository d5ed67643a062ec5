package com.sensorsdata.analytics.android.sdk.startup

/**
 * Told of an app start with its cost: a cold start (ColdLaunchTime, AppLaunchTime) or a hot start
 * (HotLaunchStrategy). A reporter overrides the one it reports.
 */
interface OnAppStartListener {
    fun onAppColdStart(duration: Int) {}

    fun onAppHotStart(duration: Int) {}
}
