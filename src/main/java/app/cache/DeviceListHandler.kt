/*
 * Handles the reply message of a device-list load for a DeviceListPresenter, marked as cached or
 * network by fromCache. onMessage first tells the presenter's view which source replied. On
 * success it builds channel IDs and posts them over EventBus. It then renders every channel held
 * by HomeDeviceCacheManager and posts a second event. On failure it shows an error toast.
 */
package app.cache

import toast.ToastUtil

import app.protocol.action.ActionEvent
import android.os.Bundle
import android.os.Message
import app.callback2.DataListener
import app.core.MmkvCache
import app.message2.BaseMessageHandler
import app.util.DateUtil
import app.util.Logger
import com.lc.lib.R
import com.lc.lib.cache.HomeDeviceCacheManager
import com.lc.lib.entity.HomeDeviceInfo
import errors.ErrorMessages
import reflect2.MiscHelpers
import org.greenrobot.eventbus.EventBus

class DeviceListHandler(
    holder: DeviceListPresenter,
    fromCache: Boolean
) : BaseMessageHandler() {

    val fromCache: Boolean = fromCache
    val presenterRef: DeviceListPresenter = holder

    override fun onMessage(msg: Message) {
        // viewRef may be absent or cleared, so the state callback is skipped. It runs for both
        // success and failure.
        val view: DataListener? = presenterRef.viewRef?.get() as DataListener?
        view?.onStateChanged(fromCache)

        if (msg.what == 1) {
            MmkvCache.getInstance("dh_data").putBoolean("LOGIN_NEED_TO_REFRESH", false)
            // When what is 1, obj must be a list of HomeDeviceInfo, or this cast throws
            // ClassCastException.
            val dataList: List<HomeDeviceInfo> = msg.obj as MutableList<HomeDeviceInfo>

            val channelIds = ArrayList<String>()
            for (info in dataList) {
                if (info.channelNum > 1) {
                    for (ch in info.channelList) {
                        // Each channel adds deviceId joined directly, with no separator, to that
                        // channel's second component.
                        channelIds.add(info.deviceId + ch.component2())
                    }
                } else if (info.channelNum == 1) {
                    // A single-channel device "A" yields "A_0". A channelNum of 0 or below adds
                    // nothing.
                    channelIds.add("${info.deviceId}_0")
                }
            }

            val args = Bundle()
            args.putSerializable("Device_Channel_ID", channelIds)
            EventBus.getDefault().post(
                ActionEvent("REFRESH_ALL_DEVICE_LIST_NET_ACTION", args)
            )

            // Only an empty network result shows the toast. An empty cached list stays silent.
            if (!fromCache && dataList.isEmpty()) {
                ToastUtil.show(R.string.device_list_no_more_data)
            }

            // Rendering draws on the cache manager's full channel set, not on dataList.
            val allDevices = HomeDeviceCacheManager.collectAllChannels()
            Logger.debug(
                "deviceListTag",
                "渲染列表--设备详情" + System.currentTimeMillis() + " " +
                        DateUtil.formatTime(System.currentTimeMillis(), "HH:mm:ss.SSS")
            )
            presenterRef.renderDeviceList(allDevices)
            EventBus.getDefault().post(
                ActionEvent("refresh_all_device_list_cache_2_my_device_list_action")
            )
        } else {
            // Any what other than 1 counts as a failure, with the error code in arg1.
            ToastUtil.show(ErrorMessages.getErrorMessage(msg.arg1))
        }
    }

}
