package com.common.view.common_view.base

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import timer.IntValue
import timer.OrientationListener

/**
 * Activity base class that starts an OrientationListener in onCreate and stops it in onDestroy,
 * applying each orientation it requests as the activity's requested orientation.
 */
open class BaseFragmentActivity : AppCompatActivity(), OrientationListener.OrientationCallback {
    private var orientationListener: OrientationListener? = null

    /**
     * Final, so subclasses cannot change how requested orientations are applied.
     */
    final override fun onOrientationRequest(orientation: IntValue) {
        requestedOrientation = orientation.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Once enabled, each reported orientation change is forwarded to onOrientationRequest.
        orientationListener = OrientationListener(this.baseContext, this).also { it.enable() }
    }

    override fun onDestroy() {
        // Disabled before super.onDestroy so no callback can set orientation on a finishing
        // activity.
        orientationListener?.disable()
        orientationListener = null
        super.onDestroy()
    }
}
