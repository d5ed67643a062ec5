/*
 * Base fragment that ties a presenter, a shared loading dialog, an auto-rotate settings observer
 * and analytics tracking to the fragment lifecycle. onAttach seeds the observer with the current
 * setting, onCreate builds the presenter and dialog, onCreateView inflates the subclass layout,
 * and onViewCreated then calls initView before initData. The presenter holds a weak reference to
 * this fragment as its view, which is cleared, and its jobs cancelled, in onDestroyView.
 */
package com.lc.lib.base.kotlin

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lc.lib.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.cache.DeviceListPresenter
import timer.OrientationObserver
import java.lang.ref.WeakReference
import reflect2.MiscHelpers

abstract class BaseFragment<V : LoadView, P : ViewJobRegistry<V>> : Fragment(), LoadView,
    View.OnClickListener {

    /**
     * Made in onCreate and dismissed in onDestroy; showLoading and hideLoading do nothing while it
     * is null.
     */
    var progressDialog: ProgressDialog? = null
    lateinit var presenter: P
    /**
     * Lazy, so it is first made in onAttach, once the fragment is attached; it is told on the main thread.
     */
    private val rotationObserver by lazy {
        OrientationObserver(this, Handler(Looper.getMainLooper()))
    }

    /**
     * onCreate casts the result to P without a check, so a subclass must return an instance of its
     * own presenter type P.
     */
    abstract fun createPresenter(): DeviceListPresenter

    /**
     * 获取布局ID
     */
    open fun getLayoutId(inflater: LayoutInflater): Int = 0

    /**
     * 初始化View
     */
    open fun initView() {}

    /**
     * 初始化数据
     */
    open fun initData() {}

    final override fun showProgress(progress: Int) {
        toast.ToastUtil.show(progress)
    }

    final override fun showLoading() {
        // Returns when there is no activity as well as when it is finishing, because a null
        // isFinishing does not equal false.
        if (activity?.isFinishing != false)
            return
        progressDialog?.let {
            if (it.isShowing)
                return
        }
        // The layout is set after show() because the dialog builds its own content when it is
        // first shown; setting it afterwards replaces that content.
        progressDialog?.show()
        progressDialog?.setContentView(R.layout.mobile_common_progressdialog_layout)
    }

    final override fun hideLoading() {
        if (activity?.isFinishing != false)
            return
        progressDialog?.let {
            if (it.isShowing)
                it.dismiss()
        }
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        rotationObserver.apply {
            // Reads the system auto-rotate flag, 1 when on and 0 when off; a missing setting is
            // treated as 0, off.
            lastAutoRotateSetting = try {
                Settings.System.getInt(
                    contentResolver,
                    Settings.System.ACCELEROMETER_ROTATION
                )
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
                0
            }
        }
    }

    @SensorsDataInstrumented
    final override fun onClick(view: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = this.createPresenter() as P
        // The fragment itself must implement V, since this cast and the one in onCreateView both
        // assume it.
        presenter.viewRef = WeakReference(this as V)

        progressDialog = ProgressDialog(activity, R.style.mobile_common_custom_dialog)
        progressDialog?.window?.setWindowAnimations(R.style.mobile_common_dialog_anima)
        progressDialog?.setCanceledOnTouchOutside(false)
        rotationObserver.run {
            restoreLandscapeIfNeeded()
            updateOrientationListener()
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set again for each new view, since onDestroyView clears it.
        presenter.viewRef = WeakReference(this as V)
        // The default getLayoutId of 0 is not a layout, so subclasses must override it;
        // attachToRoot is false because the fragment adds the view itself.
        return inflater.inflate(getLayoutId(inflater), container, false)
    }

    final override fun onDestroy() {
        super.onDestroy()
        progressDialog?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling each job here keeps presenter work from reaching a view that is gone; the
        // weak reference stays null until the next onCreateView.
        presenter.jobs.forEach { it.value.cancel() }
        presenter.viewRef = null
    }

    @SensorsDataInstrumented
    final override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so the observer hears setting changes only
        // while the fragment is resumed.
        rotationObserver.contentResolver.unregisterContentObserver(rotationObserver)
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        rotationObserver.contentResolver.registerContentObserver(
            Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
            true,
            rotationObserver
        )
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
