package lifecycle

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * What the app registers once at start: the activity lifecycle tracker, and the receiver that
 * follows the screen going off and on.
 */
object ActivityLifecycleHolder {

    @JvmField
    var tracker: ActivityLifecycleTracker? = null

    /** False after the screen went off, true again once it is back on. */
    @JvmField
    @Volatile
    var screenOn = true

    @JvmField
    val screenReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_SCREEN_OFF -> screenOn = false
                Intent.ACTION_SCREEN_ON -> screenOn = true
            }
        }
    }
}
