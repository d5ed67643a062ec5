package app.base

import android.content.Context
import android.content.SharedPreferences
import app.AppContext

/**
 * Per-channel live preview settings, kept by sign key: PTZ open, camera closed, the states the
 * live screen last saw (ready, dormant, preview, wake-up ...), and any named flag of a channel.
 */
class DevicePreferences {

    /** The named flags of one channel. */
    class ChannelPrefs(private val prefs: SharedPreferences, private val signKey: String) {
        fun getBoolean(name: String): Boolean = prefs.getBoolean("$signKey:$name", false)

        fun putBoolean(name: String, value: Boolean) {
            prefs.edit().putBoolean("$signKey:$name", value).apply()
        }
    }

    private val prefs: SharedPreferences by lazy {
        AppContext.getAppContext().getSharedPreferences("live_preview_channel_prefs", Context.MODE_PRIVATE)
    }

    fun forDevice(signKey: String): ChannelPrefs = ChannelPrefs(prefs, signKey)

    fun isPtzOpened(signKey: String): Boolean = forDevice(signKey).getBoolean("PTZ_STATE_IS_OPENED")

    fun putCameraClosed(signKey: String, closed: Boolean) = forDevice(signKey).putBoolean("CAMERA_CLOSED", closed)

    fun isCameraClosed(signKey: String): Boolean = forDevice(signKey).getBoolean("CAMERA_CLOSED")

    fun setCameraCloseVisible(signKey: String, visible: Boolean) = forDevice(signKey).putBoolean("CAMERA_CLOSE_VISIBLE", visible)

    fun setWakeUp(signKey: String, enable: Boolean) = forDevice(signKey).putBoolean("WAKE_UP", enable)

    fun setNeedRefresh(signKey: String, need: Boolean) = forDevice(signKey).putBoolean("NEED_REFRESH", need)

    fun setPasswordValid(signKey: String, valid: Boolean) = forDevice(signKey).putBoolean("PASSWORD_VALID", valid)

    fun saveReadyState(signKey: String, ready: Boolean) = forDevice(signKey).putBoolean("READY", ready)

    fun saveDormantState(signKey: String, dormant: Boolean) = forDevice(signKey).putBoolean("DORMANT", dormant)

    fun savePreviewState(signKey: String, previewing: Boolean) = forDevice(signKey).putBoolean("PREVIEW", previewing)
}
