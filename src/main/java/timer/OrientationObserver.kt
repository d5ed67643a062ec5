/*
 * Applies sensor-driven landscape rotations to a fragment's activity only when system auto-rotate
 * is on, which it learns from the ACCELEROMETER_ROTATION setting in onChange.
 * updateOrientationListener creates and enables the sensor listener, whose callbacks feed
 * requestOrientation; restoreLandscapeIfNeeded forces landscape regardless of the setting. Every
 * request is dropped while the fragment is not added or has no activity.
 */
package timer

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.database.ContentObserver
import android.os.Handler
import android.provider.Settings
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class OrientationObserver (private val fragment: Fragment, handler: Handler?) : ContentObserver(handler),
    OrientationListener.OrientationCallback {

    val contentResolver by lazy {
        // The !! throws if the fragment has no context when this is first read.
        val view = FrameLayout(fragment.context!!)
        view.layout(0, 0, 0, 0)
        view.context.contentResolver
    }

    // 0便是系统禁止了自动旋转 1是跟随系统旋转
    var lastAutoRotateSetting = 0

    private var orientationListener: OrientationListener? = null

    fun updateOrientationListener() {
        if (!fragment.isAdded || fragment.activity == null) {
            return
        }
        if (orientationListener == null) {
            orientationListener = OrientationListener(fragment.requireContext(), this)
            // Registered once per created listener; on destroy it disables and drops the listener,
            // so a later call builds a new one.
            fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    orientationListener?.disable()
                    orientationListener = null
                }
            })
        }
        orientationListener?.let {

            if (it.canDetectOrientation()) {
                it.enable()
            } else {
                it.disable()
            }
        }
    }

    fun requestOrientation(targetOrientation: Int, forceRotate: Boolean) {
        if (!fragment.isAdded || fragment.activity == null) {
            return
        }
        // Until onChange has run, the setting stays 0 and only forced requests apply.
        if (lastAutoRotateSetting != 0 || forceRotate) {
            try {
                fragment.requireActivity().requestedOrientation = targetOrientation
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onOrientationRequest(orientation: IntValue) {
        requestOrientation(orientation.value, false)
    }

    fun restoreLandscapeIfNeeded() {
        // With no activity the check yields null, not landscape, but requestOrientation then
        // returns early.
        if (fragment.activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return
        }
        requestOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, true)
    }

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        var getIntForUser = 0

        try {
            // 是否开启横竖屏幕切换
            getIntForUser = Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION)

        } catch (e:Settings.SettingNotFoundException) {
            e.printStackTrace()
        }
        // If the setting is missing, 0 is stored and sensor rotation stays off.
        lastAutoRotateSetting = getIntForUser
    }
}
