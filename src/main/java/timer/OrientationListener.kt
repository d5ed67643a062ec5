/*
 * Turns raw sensor angles into landscape or reverse-landscape requests, calling back only when the
 * chosen orientation changes.
 */
package timer

import android.content.Context
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener

class OrientationListener(
    context: Context,
    private val callback: OrientationCallback?
) : OrientationEventListener(context) {

    private var lastOrientation = -1

    override fun onOrientationChanged(orientation: Int) {
        var newOrientation = -1
        if (orientation != -1) {
            // Only 81–99 and 261–279 degrees pick a side; other angles, including -1 for unknown,
            // keep the last choice, so 120 after 90 sends nothing.
            if (81 <= orientation && orientation < 100) {
                newOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            } else if (261 <= orientation && orientation < 280) {
                newOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
        if (newOrientation != -1 && lastOrientation != newOrientation) {
            try {
                callback?.onOrientationRequest(IntValue(newOrientation))
                // Set after the callback returns, so an InterruptedException leaves it unchanged
                // and the next reading in that window retries.
                lastOrientation = newOrientation
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    interface OrientationCallback {
        // 旋转屏幕
        fun onOrientationRequest(orientation: IntValue)
    }
}
