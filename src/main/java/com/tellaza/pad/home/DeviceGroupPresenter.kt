/*
 * Presenter behind the device home screen: it reads device and channel lists from
 * HomeDeviceCacheManager, keeps per-user settings in the dh_data MmkvCache store and the model's
 * dataStore, and calls back into a weakly held HomeDisturbView. loadGroups runs a
 * GroupListLoadTask on the model's BackgroundRunner and creates that runner on first use. release
 * disposes the runner's subscriptions and drops it, so the next load makes a fresh one. playAll
 * turns a group's devices into channel keys and opens multi-channel playback. switchDisturbMode
 * checks a per-user never-remind flag, written by setNeverRemind, before it goes on to
 * confirmSwitchDisturbMode.
 */
package com.tellaza.pad.home

import android.content.Intent
import android.mobilecommon.jjevent.bean.ConcatHelpers
import android.os.Message
import com.tellaza.pad.home.entity.DHGroup
import com.tellaza.pad.home.entity.GroupListPageInfo
import com.tellaza.pad.home.model.DeviceHomeModel
import com.tellaza.pad.home.model.GroupListLoadTask
import com.lc.lib.base.BackgroundRunner
import com.lc.lib.base.WeakTargetHandler
import com.lc.lib.cache.HomeDeviceCacheManager
import com.lc.lib.entity.HomeChannelInfo
import com.lc.lib.entity.HomeDeviceInfo
import app.home.util.HomeDeviceUtils
import errors.ErrorMessages
import app.device.cache.OrgCache
import api.MulPlayActivityApi
import app.core.MmkvCache
import app.AppContext
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * 设备主页的实现
 */
class DeviceGroupPresenter<T : HomeDisturbView, F : DeviceHomeModel>(view: T) : HomeDeviceView {

    /** The home screen, held weakly so a closed screen can be collected. */
    @JvmField val viewRef = WeakReference<T>(view)

    /**
     * Must be assigned before loadGroups, setNeverRemind, release, or switchDisturbMode with
     * do-not-disturb on; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var model: F
    /**
     * Starts false; onFragmentShown pushes it to the view, and switchDisturbMode reads it to
     * decide whether the confirm dialog is needed.
     */
    @JvmField var disturbEnabled = false //是否开启了一键免打扰
    override fun confirmSwitchDisturbMode() {
        viewRef.get()?.setLoading(true)
        val handler = object : WeakTargetHandler<T>(viewRef) {
            override fun handleViewMessage(msg: Message) {
                viewRef.get()?.setLoading(false)
                if (msg.what == 1 && msg.arg1 == 0) {
                    val success = msg.obj as Boolean
                    if (success) {
                        disturbEnabled = !disturbEnabled
                        viewRef.get()!!.setDisturbOff(disturbEnabled)
                        viewRef.get()!!.showToastRes(if (disturbEnabled) R.string.device_disturb_state_off else R.string.device_disturb_state_on)
                    } else {
                        viewRef.get()!!.showToastRes(R.string.device_disturb_state_failed)
                    }
                } else {
                    val errorMsg = ErrorMessages.getErrorMessage(msg.arg1, viewRef.get()!!.hostActivity)
                    viewRef.get()!!.showToastText(errorMsg)
                }
            }
        }
        val userId = kotlinx.serialization.AppServices.requireAccountProvider().getUserId()
        viewRef.get()!!.hostActivity
        val preferences = MmkvCache.getInstance("dh_data")
        // Stores the string 00:00-23:59 under this user's msg_push_time key, built with the same
        // prefix scheme as the other per-user keys here.
        val key = ConcatHelpers.withPrefix(userId, "msg_push_time")
        preferences.putString(key, "00:00-23:59")
    }

    override fun playAll(group: DHGroup?) {
        // A null group does nothing: no toast and no playback.
        if (group == null) {
            return
        }
        val groupId = group.getGroupId()
        val allDeviceList = HomeDeviceCacheManager.getShowedDevices(groupId)
        val devicesTemp = ArrayList<HomeDeviceInfo>()
        // Second source for the group's device count, read from groupDeviceCache under the
        // OrgCache key; a missing entry leaves devicesTemp empty.
        val deviceCache = HomeDeviceCacheManager.groupDeviceCache.map[OrgCache.cacheOrgKey(groupId)] as List<HomeDeviceInfo>?
        if (deviceCache != null) {
            devicesTemp.addAll(deviceCache)
        }
        // Prefers the cache count and falls back to the shown list, e.g. cache 5 and shown 3 gives
        // 5 (sort path), while cache empty and shown 1 gives 1 (plain path).
        val allSize = if (devicesTemp.isEmpty()) allDeviceList.size else devicesTemp.size
        val deviceClone = ArrayList<HomeDeviceInfo>()
        // devicesTemp only feeds this count; the devices that get listed still come from
        // allDeviceList and the saved sort keys.
        if (allSize in 2..32) {
            // Saved sort keys for this group; null when nothing is stored, in which case every
            // shown device stays unsorted.
            val sortedList = (HomeDeviceCacheManager.syveFenCache.values as Map<*, *>?)?.get(groupId) as List<String>?
            val map = mutableMapOf<String, HomeDeviceInfo>()
            for (info in allDeviceList) {
                // Keyed by the two-part product/device key; after the loop below the map holds
                // only devices with no saved sort key.
                val key = HomeDeviceUtils.joinTwoKeys(info.productId, info.deviceId)
                map[key] = info
            }
            if (sortedList != null) {
                for (sortedInfo in sortedList) {
                    // 三段式的排序键带有通道部分，去掉末尾两位后再与设备键匹配
                    if (Regex("\\$").split(sortedInfo, 0).size == 3) {
                        // For example p$d$1 becomes p$d; keys with any other number of $-separated
                        // parts are matched unchanged.
                        if (map.containsKey(sortedInfo.substring(0, sortedInfo.length - 2))) {
                            map.remove(sortedInfo.substring(0, sortedInfo.length - 2))
                        }
                    } else {
                        if (map.containsKey(sortedInfo)) {
                            map.remove(sortedInfo)
                        }
                    }
                }
            }
            val notSortedDevices = ArrayList<HomeDeviceInfo>()
            notSortedDevices.addAll(map.values) //本地未排序的设备排在前面，已排序的设备随后按排序键顺序追加
            // The same keys are resolved into devices through keyBuilder and getDeviceByKey, so
            // the appended part follows the saved order.
            val sortedKeys = (HomeDeviceCacheManager.syveFenCache.values as Map<*, *>?)?.get(groupId) as List<String>?
            val sortedDevices = ArrayList<HomeDeviceInfo>()
            if (sortedKeys != null) {
                for (sortedKey in sortedKeys) {
                    // Only the first two parts are used, so a three-part channel key resolves to
                    // its device; keys matching no cached device are skipped.
                    val parts = sortedKey.split(Regex("\\$"))
                    val productId = if (parts.isNotEmpty()) parts[0] else ""
                    val deviceId = if (parts.size > 1) parts[1] else ""
                    val info = HomeDeviceCacheManager.getDeviceByKey(
                        HomeDeviceCacheManager.keyBuilder.build(groupId, productId, deviceId)
                    )
                    // Keys such as p$d$1 and p$d$2 resolve to the same device, and contains stops
                    // it being added twice.
                    if (info != null && !sortedDevices.contains(info)) {
                        sortedDevices.add(info)
                    }
                }
            }
            notSortedDevices.addAll(sortedDevices)
            for (info in notSortedDevices) {
                deviceClone.add(info.clone())
            }
        } else {
            for (info in allDeviceList) {
                deviceClone.add(info.clone())
            }
        }
        val channels = ArrayList<HomeChannelInfo>()
        for (homeDeviceInfo in deviceClone) {
            val channelNumber = homeDeviceInfo.channelNum
            // Devices with a zero channel count or the SmartLock catalog add nothing; the rest add
            // their whole channelList, in device order.
            if (channelNumber != 0 && "SmartLock" != homeDeviceInfo.catalog) {
                channels.addAll(homeDeviceInfo.channelList)
            }
        }
        if (channels.isEmpty()) {
            if (viewRef.get() != null) {
                (viewRef.get() ?: return).showToastRes(R.string.group_no_channels_tips)
            }
        } else {
            val deviceList = ArrayList<String>()
            val mediaActions = kotlinx.serialization.AppServices.requireMediaPlayActivity()
            for (channel in channels) {
                val channelKey = HomeDeviceUtils.joinThreeKeys(channel.productId, channel.deviceId, channel.channelId)
                // Channels for which opensInEasyMediaPlay returns true are left out of the
                // multi-play list.
                if (mediaActions.opensInEasyMediaPlay(channelKey)) {
                    continue
                }
                deviceList.add(channelKey)
            }
            // The remaining channel keys and the group id go to the MulPlayActivityApi at the
            // multi-play route; if every channel was left out, the same toast as for an empty
            // group is shown.
            if (deviceList.isNotEmpty()) {
                (android.support.v4.media.OneLineHelpers.navigation("/mul_play/activity/JalroNixActivity") as MulPlayActivityApi)
                    .startPlayback(deviceList, group.getGroupId())
            } else {
                if (viewRef.get() != null) {
                    (viewRef.get() ?: return).showToastRes(R.string.group_no_channels_tips)
                }
            }
        }
    }

    override fun onFragmentShown() {
        if (viewRef.get() != null) {
            viewRef.get()?.setDisturbOff(disturbEnabled)
        }
    }

    override fun loadGroups() {
        val loadingHandler = object : WeakTargetHandler<T>(viewRef) {
            override fun handleViewMessage(msg: Message) {
                // Success needs what == 1 and arg1 == 0; anything else shows the load error.
                if (msg.what == 1 && msg.arg1 == 0) {
                    val groupInfoData = msg.obj as GroupListPageInfo
                    val list = ArrayList<Any>()
                    list.addAll(groupInfoData.groupList)
                    // An unsynced, non-empty page is replaced by an empty list, so groups are
                    // shown only when the page is synced.
                    if (groupInfoData.isSyncFlag || list.size <= 0) {
                        (viewRef.get() as HomeDisturbView).showDevices(list)
                    } else {
                        list.clear()
                        (viewRef.get() as HomeDisturbView).showDevices(list)
                    }
                } else {
                    (viewRef.get() as HomeDisturbView).showLoadError()
                }
            }
        }
        // loadingHandler is passed for both handler parameters of the task.
        val loadTask = GroupListLoadTask(model, loadingHandler, loadingHandler)
        // Double-checked creation, locked on the DeviceHomeModel class, so concurrent first calls
        // share one BackgroundRunner.
        if (model.holder == null) {
            synchronized(DeviceHomeModel::class.java) {
                if (model.holder == null) {
                    model.holder = BackgroundRunner()
                }
            }
        }
        model.holder!!.execute(loadTask)
    }

    override fun setNeverRemind() {
        val key = ConcatHelpers.withPrefix(kotlinx.serialization.AppServices.requireAccountProvider().getUserId(), "need_show_dialog_")
        // Same user-prefixed need_show_dialog_ key that switchDisturbMode reads.
        model.dataStore.putBoolean(key, true)
    }

    override fun getDevices(): ArrayList<HomeChannelInfo> {
        return HomeDeviceCacheManager.collectAllChannels()
    }

    override fun switchDisturbMode() {
        // With do-not-disturb on and the flag never set, the confirm dialog is shown and no refresh happens.
        if (disturbEnabled) {
            val key = ConcatHelpers.withPrefix(kotlinx.serialization.AppServices.requireAccountProvider().getUserId(), "need_show_dialog_")
            // Defaults to false, so while do-not-disturb is on the dialog appears on every switch
            // until setNeverRemind has run for this user.
            val isEnabled = model.dataStore.getBoolean(key, false)
            if (!isEnabled) {
                viewRef.get()!!.showDisturbModeConfirm()
                return
            }
        }
        confirmSwitchDisturbMode()
    }

    override fun onNewIntent(intent: Intent) {
    }

    override fun release() {
        // Disposes the subscriptions only if they exist and are not yet disposed; a second call,
        // or a call before any load, finds holder null and does nothing.
        if (model.holder != null) {
            val runner = model.holder!!
            val disposables = runner.disposables
            if (disposables != null && !disposables.isDisposed) {
                runner.disposables!!.dispose()
                runner.disposables!!.clear()
            }
            runner.disposables = null
            model.holder = null
        }
    }

    override fun getDefaultGroupId(): Long {
        return HomeDeviceCacheManager.getDefaultGroupId()
    }

    override fun getSortState(): HomeDeviceCacheManager.ListSortState? {
        //设备总数量大于1且不超过32时允许排序
        val allChannel: ArrayList<HomeChannelInfo> = HomeDeviceCacheManager.collectAllChannels()
        // Counts channels, not devices: 1 channel gives SORT_HIDE, 2 to 32 give SORT_ENABLE, and
        // 33 gives SORT_HIDE.
        return if (allChannel.size > 1 && allChannel.size <= 32) {
            HomeDeviceCacheManager.ListSortState.SORT_ENABLE
        } else {
            HomeDeviceCacheManager.ListSortState.SORT_HIDE
        }
    }

    override fun selectGroup(groupId: Long) {
        val userId = kotlinx.serialization.AppServices.requireAccountProvider().getUserId()
        AppContext.getAppContext()
        // The id is saved under this user's default_group_ key, with the value passed before the
        // key.
        MmkvCache.getInstance("dh_data").putLong(groupId, ConcatHelpers.withPrefix(userId, "default_group_"))
    }

}
