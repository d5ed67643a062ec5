/*
 * Tracks whether the app is in the foreground by listening to activity lifecycle callbacks, and
 * measures how long it stayed in the background. A pause posts a type-0 TaskDispatcher 600 ms
 * later, which marks the app invisible and records the time. A resume cancels that pending task,
 * and on the first resume after a real backgrounding it computes the elapsed duration.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import app.util.Logger

class BackgroundTracker : Application.ActivityLifecycleCallbacks {
    @JvmField
    var visible = false
    @JvmField
    var paused = true
    @JvmField
    val handler = Handler()
    @JvmField
    var backTask: TaskDispatcher? = null

    @JvmField
    var enterBecameBackTime: Long = 0
    @JvmField
    var enterBecameBackDuration: Long = 0

    companion object {
        @JvmField
        var instance: BackgroundTracker? = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        paused = false
        val oldVisible = visible
        visible = true
        if (backTask != null) {
            handler.removeCallbacks(backTask!!)
        }
        if (!oldVisible) {
            // enterBecameBackTime stays 0 until the first backgrounding, so the first resume
            // reports 0. For example, backgrounded at 10000 ms and resumed at 15000 ms gives 5000.
            enterBecameBackDuration =
                if (enterBecameBackTime == 0L) 0 else System.currentTimeMillis() - enterBecameBackTime
            Logger.debug(
                "onActivityResumed",
                "enterBecameBackDuration:$enterBecameBackDuration"
            )
        }
    }

    override fun onActivityPaused(activity: Activity) {
        paused = true
        if (backTask != null) {
            handler.removeCallbacks(backTask!!)
        }
        // The app counts as backgrounded unless another activity resumes within 600 ms.
        backTask = TaskDispatcher(0, this)
        handler.postDelayed(backTask!!, 600L)
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
