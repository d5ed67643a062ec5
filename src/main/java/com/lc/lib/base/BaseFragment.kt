/*
 * Base fragment that ties shared duties to the lifecycle. It registers with EventBus in onCreate;
 * in onDestroy it unregisters, calls presenter.cancelAll() and dismisses any loading dialog.
 * rotationObserver reads the auto-rotate setting on attach and watches it only between onResume
 * and onPause. On attach and detach the fragment adds itself to, and removes itself from, the
 * hosting BaseFragmentActivity's dialogs collection, and it forwards click and visibility events
 * to Sensors Data tracking. Several of these lifecycle methods are final, so subclasses cannot
 * skip the steps.
 */
package com.lc.lib.base

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.loading.LoadingDialogHelper
import app.protocol.key.ProtocolKey
import app.util.Logger
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timer.OrientationObserver
import ui2.CancellableHandlers

/**
 * 默认所有的 Fragment 都使用这个
 *
 *
 * 有两点比较特别：
 * 1. 每个 Fragment 都会注册 EventBus，事件通过 onMessageEvent(ProtocolKey) 回调。
 * 2. 构造一个 CancellableHandlers，在 onDestroy 时调用 [CancellableHandlers.cancelAll]。
 */
open class BaseFragment : Fragment(),View.OnClickListener {

    private var toast: Toast? = null
    /**
     * Created in onCreate; reading it earlier throws because it is lateinit.
     */
    lateinit var presenter: CancellableHandlers
    open fun showToastRes(resId: Int) {
        toastFromResource(resId)
    }

    open fun showToastText(text: String) {
        showToastMessage(text)
    }

    private fun toastFromResource(resId: Int) {
        val activity = activity
        if (activity == null || activity.isFinishing) {
            // may return null when switch fragment quickly
            return
        }
        // An unknown resource id falls back to an empty message instead of failing.
        var message = ""
        try {
            message = activity.getString(resId)
        } catch (e: Resources.NotFoundException) {
            Logger.debug("toast", "resource id not found!!!")
        }
        showToastMessage(message)
    }

    private fun showToastMessage(message: String?) {
        // Skips the toast when the fragment is not added, or its activity is gone or finishing.
        if (!isAdded) return
        val activity = activity
        if (activity == null || activity.isFinishing) {
            return
        }
        // Above API 27 each call makes a fresh Toast; on 27 and below a single Toast is kept and
        // only its text and duration are replaced before showing it again.
        if (Build.VERSION_CODES.O_MR1 < Build.VERSION.SDK_INT) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        } else {
            if (toast == null) {
                toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
            } else {
                toast!!.setText(message)
                toast!!.duration = Toast.LENGTH_SHORT
            }
            toast!!.show()
        }
    }

    // 记录自动旋转设置，并登记到所属 BaseFragmentActivity 的集合中
    public final override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing setting is treated as 0, meaning auto-rotate is off.
        rotationObserver.lastAutoRotateSetting = try {
            Settings.System.getInt(rotationObserver.contentResolver, Settings.System.ACCELEROMETER_ROTATION)
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            0
        }

        val activity = activity
        if (activity is BaseFragmentActivity) {
            // Locks on the activity so concurrent changes to dialogs stay consistent; the contains
            // check keeps out duplicate entries.
            synchronized(activity) {
                if (!activity.dialogs.contains(this)) {
                    activity.dialogs.add(this)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        presenter = CancellableHandlers()
        rotationObserver.restoreLandscapeIfNeeded()
        rotationObserver.updateOrientationListener()
    }

    /**
     * Built when the fragment is constructed, with a Handler bound to the constructing thread's
     * Looper, so it already exists when onAttach runs.
     */
    val rotationObserver: OrientationObserver = OrientationObserver(this,Handler())

    final override fun onDestroy() {
        super.onDestroy()
        // 在退出时消除正在进行的LoadingDialog
        LoadingDialogHelper.dismissDialog()
        // Pairs with the registration in onCreate, so EventBus keeps no reference after
        // destruction.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        //取消请求
        presenter.cancelAll()
    }

    override fun onDestroyView() {
        // Also dismissed before the view is torn down, for when the view is destroyed while the
        // fragment itself stays.
        LoadingDialogHelper.dismissDialog()
        super.onDestroyView()
    }

    final override fun onDetach() {
        val activity = activity
        if (activity is BaseFragmentActivity) {
            synchronized(activity) {
                if (activity.dialogs.contains(this)) {
                    activity.dialogs.remove(this)
                }
            }
        }
        super.onDetach()
    }

    /**
     * Runs on the main thread for each ProtocolKey posted to EventBus; the default ignores it, and
     * subclasses override it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: ProtocolKey?) {

    }

    final override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so rotation changes are observed only while
        // the fragment is resumed.
        rotationObserver.contentResolver.unregisterContentObserver(rotationObserver)
        FragmentTrackHelper.trackFragmentPause(this);
    }

    override fun onResume() {
        super.onResume()
        rotationObserver.contentResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), true, rotationObserver)
        FragmentTrackHelper.trackFragmentResume(this);
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
