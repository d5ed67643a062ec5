/*
 * Runs one of several unrelated UI and device jobs from a single Runnable. The job is chosen by
 * type and acts on target, which must have the type that the chosen case casts it to. Type 0 runs
 * a pull-to-refresh pending runnable. Type 1 finishes an active refresh on a SmartRefreshLayout.
 * Type 2 turns home device entries into login parameters and passes them as JSON to the media play
 * activity. Types other than 0 to 3 lay out a grid video fragment.
 */
package app.tasks2

import android.text.TextUtils
import android.view.MotionEvent
import app.AppContext
import app.config2.AppConfigHolder
import app.core.MmkvCache
import app.util.ViewUtil
import com.contrarywind.view.WheelView
import com.google.gson.Gson
import com.tellaza.pad.mine.fragment.file.GridVideoFragment
import com.lc.lib.base.DeviceLoginParams
import com.lc.device.model.ExtP2pInfo
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.ui.pullrefresh.PullToRefreshBase
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import device.password.DevicePasswordManager
import kotlinx.serialization.AppServices
import kotlinx.serialization.AppHelpers
import rx.scheduler.SchedulerUtils

class TaskRunnable(@JvmField val type: Int, @JvmField val target: Any?) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            0 -> {
                try {
                    (target as PullToRefreshBase<*>.PendingRunnable).run()
                } catch (e: Throwable) {
                    // Any throwable from the pending runnable goes to SchedulerUtils.reportError
                    // instead of propagating out of run.
                    SchedulerUtils.reportError(e)
                }
                return
            }
            1 -> {
                val layout = target as SmartRefreshLayout
                // Only a layout still in the Refreshing state is changed; in any other state this
                // case does nothing.
                if (layout.mState == RefreshState.Refreshing) {
                    if (layout.mRefreshHeader != null) {
                        // During a vertical drag, the drag is ended: the touch spinner is reset to
                        // 0 and a synthetic ACTION_DOWN (action 0) is dispatched at the last X and
                        // at touchY plus spinner.
                        if (layout.mVerticalPermit) {
                            layout.mTouchSpinner = 0
                            layout.mTouchY = layout.mLastTouchY
                            layout.mVerticalPermit = false
                            val currentTimeMillis = System.currentTimeMillis()
                            layout.superDispatchTouchEvent(MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 0, layout.mLastTouchX, layout.mTouchY + layout.mSpinner, 0))
                        }
                        val onFinish = layout.mRefreshHeader.onFinish()
                        layout.notifyStateChanged(RefreshState.RefreshFinish)
                        // The value from onFinish is used as the spinner animation time.
                        // Int.MAX_VALUE leaves the layout as it is. A spinner already at 0 resets
                        // at once. Otherwise the spinner animates back to 0.
                        if (onFinish < Int.MAX_VALUE) {
                            if (layout.mSpinner == 0) {
                                layout.resetStatus()
                            } else {
                                layout.animSpinner(0, onFinish)
                            }
                        }
                    } else {
                        // Without a header there is nothing to animate, so the status resets
                        // immediately.
                        layout.resetStatus()
                    }
                }
                return
            }
            2 -> {
                val devices = target as List<HomeDeviceInfo>
                val list = ArrayList<DeviceLoginParams>()
                if (devices.size > 0) {
                    for (info in devices) {
                        // IoT devices with a product id and NVR devices are not logged in here
                        if (!TextUtils.isEmpty(info.productId) && "IOT" == info.catalog || info.nvrDevInfo != null) {
                            continue
                        }
                        // Entries without a p2pConfig are also skipped, so every later read of
                        // p2pConfig is on a non-null value.
                        if (info.p2pConfig == null) {
                            continue
                        }
                        val password = info.p2pConfig.password
                        val account = info.p2pConfig.account
                        val encryptedPassword: String
                        // A stored password is decrypted with the configured cipherKey and the
                        // device id. If it is empty, the value from DevicePasswordManager is
                        // decrypted the same way.
                        if (!TextUtils.isEmpty(password)) {
                            encryptedPassword = AppHelpers.decryptAes(AppConfigHolder.instance.config.cipherKey, password, info.deviceId)
                        } else {
                            // The shared manager is created with a double check under the class
                            // lock, so concurrent runs create at most one instance.
                            if (DevicePasswordManager.instance == null) {
                                synchronized(DevicePasswordManager::class.java) {
                                    if (DevicePasswordManager.instance == null) {
                                        DevicePasswordManager.instance = DevicePasswordManager()
                                    }
                                }
                            }
                            val manager = DevicePasswordManager.instance!!
                            val defaultPassword = manager.getDevicePassword(info.deviceId)
                            encryptedPassword = AppHelpers.decryptAes(AppConfigHolder.instance.config.cipherKey, defaultPassword, info.deviceId)
                        }
                        val encryptedAccount = AppHelpers.decryptAes(AppConfigHolder.instance.config.cipherKey, account, info.deviceId)
                        val params: DeviceLoginParams?
                        if (info.p2pConfig == null) {
                            params = null
                        } else {
                            AppContext.getAppContext()
                            val forceRtsp = MmkvCache.getInstance("dh_data").getBoolean("isForceRTSP", false)
                            val p2pType = info.p2pConfig.type
                            // When isForceRTSP is set in the dh_data cache, port 37777 replaces
                            // the configured port.
                            val port = if (forceRtsp) 37777 else info.p2pConfig.port
                            params = DeviceLoginParams(info.productId, info.deviceId, p2pType, port, encryptedAccount, encryptedPassword)
                            val extP2pInfos = info.p2pConfig.extP2pInfos
                            // Null entries in extP2pInfos are dropped. The extended list is set
                            // only when the source list is non-empty.
                            if (extP2pInfos != null && extP2pInfos.size > 0) {
                                val extList = ArrayList<ExtP2pInfo>()
                                for (extInfo in extP2pInfos) {
                                    if (extInfo != null) {
                                        val p2pInfo = ExtP2pInfo(extInfo.type, extInfo.port)
                                        extList.add(p2pInfo)
                                    }
                                }
                                params.setExtP2PInfo(extList)
                            }
                            params.setDevP2PAk(info.p2pConfig.ak)
                            params.setDevP2PSk(info.p2pConfig.p2pToken)
                        }
                        if (params != null) {
                            list.add(params)
                        }
                    }
                }
                // The list is sent even when it is empty. For example, no eligible devices
                // serialize to [], which is still passed to addDevices.
                val json = Gson().toJson(list)
                AppServices.requireMediaPlayActivity().addDevices(json)
                return
            }
            3 -> {
                val wheelView = target as WheelView
                wheelView.currentItem
                throw NullPointerException()
            }
            else -> {
                // Padding and spacing come from the density truncated to an Int. For example,
                // density 2.75 becomes 2, giving side padding of 16 and spacings of 10. The column
                // width is then recomputed.
                val fragment = target as GridVideoFragment
                val density = ViewUtil.updateDensity(fragment.activity)
                val gridView = fragment.gridView
                val unit = density.toInt()
                val padding = unit * 8
                gridView.setPadding(padding, 0, padding, 0)
                val spacing = unit * 5
                fragment.gridView.setHorizontalSpacing(spacing)
                fragment.gridView.setVerticalSpacing(spacing)
                fragment.updateColumnWidth()
                return
            }
        }
    }
}
