package com.sensorsdata.analytics.android.sdk.startup

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Watches the application's started activities: the last one stopping sends the app to the
 * background, the first one starting again brings it back, with the whole seconds it spent away.
 */
class ForegroundCallback private constructor() : Application.ActivityLifecycleCallbacks {

    interface Listener {
        fun onBecameForeground(fromBackgroundTimS: Long)

        fun onBecameBackground()
    }

    private var listener: Listener? = null
    private var started = 0
    private var backgroundSince = 0L

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onActivityStarted(activity: Activity) {
        started++
        if (started == 1 && backgroundSince != 0L) {
            val seconds = (System.currentTimeMillis() - backgroundSince) / 1000
            backgroundSince = 0L
            listener?.onBecameForeground(seconds)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (started > 0) started--
        if (started == 0) {
            backgroundSince = System.currentTimeMillis()
            listener?.onBecameBackground()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private val callbacks = HashMap<Application, ForegroundCallback>()

        /** The one callback of this application, registered with it on the first call. */
        @JvmStatic
        fun init(application: Application): ForegroundCallback = synchronized(callbacks) {
            callbacks.getOrPut(application) {
                ForegroundCallback().also { application.registerActivityLifecycleCallbacks(it) }
            }
        }
    }
}
