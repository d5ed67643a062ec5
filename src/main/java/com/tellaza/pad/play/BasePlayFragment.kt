/*
 * Base fragment for playback screens that pairs itself with a presenter and ties device state to
 * its lifecycle. onCreate builds the presenter from createPresenter() and hands it a weak
 * reference to this fragment as its view, while onDestroy cancels the presenter's jobs. Between
 * onResume and onPause it keeps an auto-rotate content observer registered and holds a
 * screen-bright wake lock. It also implements LoadingListener with one reusable progress dialog
 * and reports error codes through CommonUtils.
 */
package com.tellaza.pad.play

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import android.provider.Settings
import app.cloud.pwd.CommonUtils
import com.tellaza.pad.base.BasePresenter
import com.tellaza.pad.base.LoadingListener
import com.tellaza.pad.base.R
import com.lc.btl.lf.base.LfFragment
import timer.OrientationObserver
import java.lang.ref.WeakReference

abstract class BasePlayFragment<V : LoadingListener, P : BasePresenter<V>> : LfFragment(), LoadingListener {
    private val rotationObserver by lazy {
        OrientationObserver(this, Handler())
    }
    var wakeLock: PowerManager.WakeLock? = null

    final override fun onErrorCode(errCode: Int) {
        activity?.let {
            CommonUtils.callQuietlyInt(errCode, it)
        }
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        rotationObserver.apply {
            // Falls back to 0 when the auto-rotate setting is absent.
            lastAutoRotateSetting = try {
                Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION)
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
                0
            }
        }
    }

    lateinit var presenter: P
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter()
        // The weak reference lets the fragment be collected even if the presenter outlives it, and
        // the cast assumes subclasses implement V.
        @Suppress("UNCHECKED_CAST")
        presenter.view = WeakReference(this as V)

        rotationObserver.restoreLandscapeIfNeeded()
        rotationObserver.updateOrientationListener()
    }

    override fun onDestroy() {
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroy()
        // This also catches the exception thrown when presenter is read before onCreate assigned
        // it.
        try {
            presenter.cancelJobs()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        rotationObserver.also {
            it.contentResolver.unregisterContentObserver(it)
        }
        // The lock is released and nulled, so each onResume creates a fresh one.
        wakeLock?.release()
        wakeLock = null
    }

    @SuppressLint("InvalidWakeLockTag")
    override fun onResume() {
        super.onResume()
        rotationObserver.also {
            it.contentResolver.registerContentObserver(
                    Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
                    true, it
            )
        }

        // The lock is acquired with no timeout and held until onPause, and ON_AFTER_RELEASE lets
        // the screen stay on briefly after release.
        wakeLock = (activity?.getSystemService(Context.POWER_SERVICE) as? PowerManager)
                ?.newWakeLock(
                        PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                                or PowerManager.ON_AFTER_RELEASE,
                        "BasePlayFragment"
                )
        wakeLock?.acquire()
    }

    abstract fun createPresenter(): P

    private var progressDialog: ProgressDialog? = null

    // Shows the loading dialog while the fragment's activity is alive.
    override fun onLoadStart() {
        val host = activity ?: return
        if (host.isFinishing) {
            return
        }
        val dialog = progressDialog ?: ProgressDialog(host, R.style.mobile_common_custom_dialog).also {
            it.setCanceledOnTouchOutside(false)
            progressDialog = it
        }
        if (!dialog.isShowing) {
            dialog.show()
            // ProgressDialog installs its own layout when first shown, so the custom layout is set
            // after show() to replace it.
            dialog.setContentView(R.layout.mobile_common_progressdialog_layout)
        }
    }

    override fun onLoadFinish() {
        val host = activity ?: return
        if (!host.isFinishing && progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
    }
}
