/*
 * Tracks the player's current playback speed and pushes changes to the media window. onProgress
 * skips a speed that is almost equal to the stored one. Otherwise it posts a SpeedChangeTask for
 * the attached listener, sets the window speed and stores the new value. getLinkTypePrefix builds
 * a label that names the current stream transport.
 */
package app.player2

import app.player4.PlayPresenter
import com.lorreno.lcsdk.LCSDK_Login
import reflect2.MiscHelpers.Companion.runOnMainThread
import player2.DevPlayListener
import player2.SpeedChangeTask

class PlaybackSpeedPresenter : PlayPresenter<DevPlayListener>(), ProgressListener {
    @JvmField
    var speed = 1.0f

    override fun onProgress(speed: Float) {
        // Negative values mean slow motion: -2 plays at 1/2
        val playSpeed = if (speed < 0.0f) 1 / Math.abs(speed) else speed
        // The check compares raw speeds, not converted ones. Example: stored 1.0 and new 1.00005
        // differ by less than 0.0001, so the method returns early.
        if (!(Math.abs(this.speed - speed) > 0.0001)) {
            return
        }
        val currentListener = player
        if (currentListener != null) {
            val oldSpeed = this.speed
            // The task receives the old raw speed, captured before this.speed is overwritten, and
            // the new raw speed.
            val task = SpeedChangeTask(currentListener, oldSpeed, speed)
            currentListener.handler.runOnMainThread { task.invoke() }
        }
        mediaWindow.setPlaySpeed(playSpeed)
        this.speed = speed
    }

    /** A failed play starts again at normal speed. */
    fun resetSpeed() {
        speed = 1.0f
    }

    /** Sets the stored speed on the window (negative means slow: -2 plays at 1/2). */
    fun applySpeed() {
        mediaWindow.setPlaySpeed(if (speed < 0.0f) 1 / Math.abs(speed) else speed)
    }

    fun getLinkTypePrefix(deviceId: String?, pid: String): String {
        val window = mediaWindow
        // In stream mode 0 the prefix comes from the SDK's P2P link type: 0 gives LOCAL, 1 gives
        // P2P, 2 or -1 gives RELAY, and any other value gives NULL. Mode 3 gives MTS_QUIC, and
        // every other mode gives MTS.
        if (window.getCurStreamMode() == 0) {
            val p2pLinkType = LCSDK_Login.getInstance().getP2PLinkType(deviceId, pid)
            if (p2pLinkType != -1) {
                if (p2pLinkType == 0) {
                    return "P2P_LOCAL:"
                }
                if (p2pLinkType == 1) {
                    return "P2P_P2P:"
                }
                if (p2pLinkType != 2) {
                    return "P2P_NULL:"
                }
            }
            return "P2P_RELAY:"
        }
        if (window.getCurStreamMode() == 3) {
            return "MTS_QUIC:"
        }
        return "MTS:"
    }
}
