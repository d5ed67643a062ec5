/*
 * Connects device property updates and EventBus action events to the home screen's cached device
 * data and to registered fragments. The two property callbacks either patch the icon or content of
 * a cached HomePage and post a single-device refresh action, or pass the device to
 * HomeDeviceCacheManager.postDeviceEvent with a message handler. onMessageEvent runs on the main
 * thread and handles that refresh action along with other action names. It walks groupFragments
 * and pageFragments and calls refresh methods on each fragment that is still reachable. Both maps
 * hold weak references, so a collected fragment is skipped but its entry stays in the map.
 */
package app.home.dispatch

import android.os.Bundle
import app.iot.IdentifiedRef
import app.iot.ThingModelRegistry
import app.protocol.action.ActionEvent
import app.protocol.key.ProtocolKey
import app.util.Logger
import com.lc.device.event.PropertiesEvent
import com.lc.lib.cache.HomeDeviceCacheManager
import com.lc.lib.entity.HomePage
import com.lc.lib.p_home.DeviceGroupContentFragment
import device.property.DeviceInfoHelper
import device.properties.PropertiesEventCallback
import device.properties.PropertiesMapCallback
import java.lang.ref.WeakReference
import java.util.regex.Pattern
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object HomeMessageDispatch : PropertiesMapCallback, PropertiesEventCallback {
    /**
     * Registered fragments, read in insertion order. Each live value must be a
     * DeviceGroupContentFragment, because onMessageEvent casts it to that type and would throw on
     * any other type.
     */
    @JvmField
    val groupFragments: LinkedHashMap<String, WeakReference<Any>> = LinkedHashMap()
    @JvmField
    val pageFragments: LinkedHashMap<String, WeakReference<Any>> = LinkedHashMap()

    @JvmStatic
    fun sendRefreshSingleDevice(productId: String?, deviceId: String?) {
        // This action name matches isCacheSingleRefresh in onMessageEvent, which only calls
        // refreshFromCache on pageFragments. That branch does not read the product and device ids
        // placed in the bundle.
        val actionEvent = ActionEvent("refresh_single_device_by_id_cache_action")
        val bundle = Bundle()
        bundle.putString("product_id", productId)
        bundle.putString("device_id", deviceId)
        bundle.putString("channel_id", null)
        actionEvent.bundle = bundle
        EventBus.getDefault().post(actionEvent)
    }

    override fun onPropertiesReceived(
        event: PropertiesEvent,
        properties: Map<String?, Any?>?
    ) {
        if (properties != null) {
            // The loop runs once per key and logs the whole map each time, so a map with three
            // keys posts three device events for the same device.
            for ((name, _) in properties.entries) {
                Logger.debug(
                    "HomeMessageDispatch",
                    "onPropsChanged : $properties"
                            + "  device: " + event
                )
                //数字的正则表达式
                val compile = Pattern.compile("^-?[0-9]+$")
                // A null key throws here. The pattern accepts an optional minus sign followed by
                // digits only, so "12" and "-3" match but "12a" and "" do not.
                val isNumber = compile.matcher(name!!).find()
                val identifier = if (isNumber) {
                    ThingModelRegistry.getInstance()
                        .findPropertyByRef(
                            event.productId, event.deviceId,
                            name.toInt()
                        )
                } else {
                    null
                }
                // Only a numeric key resolving to "closeCamera" refreshes directly. Every other
                // key, non-numeric ones included, posts a ClientMessageHandler(1).
                if ("closeCamera" == identifier?.identifier) {
                    sendRefreshSingleDevice(event.productId, event.deviceId)
                } else {
                    HomeDeviceCacheManager.postDeviceEvent(
                        ClientMessageHandler(1),
                        event.productId,
                        event.deviceId
                    )
                }
            }
        }
    }

    override fun onPropertyEvent(
        event: PropertiesEvent,
        identifier: IdentifiedRef,
        value: Any
    ) {
        // The lookup key is the ref text, a dollar sign, and the value, so ref 5 with value true
        // gives "5$true". A null ref produces a key that starts with the text null.
        val propertyIcon =
            HomeDeviceCacheManager.pageIconMap[identifier.ref.toString() + "$" + value] as String?
        Logger.debug(
            "HomeMessageDispatch",
            "onPropsChanged : " + identifier.identifier.toString() + " value: " + value + "  deviceId: " + event.deviceId.toString() + " : "
        )
        // With no icon mapped for this ref and value, the device is handed to the cache manager
        // with ClientMessageHandler(0) instead of being patched.
        if (propertyIcon == null) {
            HomeDeviceCacheManager.postDeviceEvent(
                ClientMessageHandler(0),
                event.productId,
                event.deviceId
            )
        } else {
            //update pic
            val page: HomePage? = HomeDeviceCacheManager.getHomeDeviceInfo(
                event.productId,
                event.deviceId
            )?.homepage?.firstOrNull {
                // Because ?: binds tighter than ==, a null ref matches pages whose property is the
                // empty string. The lookup at 111 has no ?: and so compares against null.
                it.property == identifier.ref?.toString() ?: ""
            }
            page?.propertyIcon = propertyIcon
            sendRefreshSingleDevice(event.productId, event.deviceId)
        }
        val propertyContent =
            HomeDeviceCacheManager.pageContentMap[identifier.ref.toString() + "$" + value] as String?
        val homePage: HomePage? = HomeDeviceCacheManager.getHomeDeviceInfo(
            event.productId,
            event.deviceId
        )?.homepage?.firstOrNull { it.property == identifier.ref?.toString() }
        // The content step runs whatever the icon step did, so one event can lead to two refresh
        // posts. It only acts on a page whose propertyArea is "2", ignoring case. If no page
        // matches, the content step does nothing.
        if ("2".equals(homePage?.propertyArea, ignoreCase = true)) {
            if (propertyContent == null) {
                HomeDeviceCacheManager.postDeviceEvent(
                    ServerMessageHandler(0),
                    event.productId,
                    event.deviceId
                )
            } else {
                //update content
                val page: HomePage? = HomeDeviceCacheManager.getHomeDeviceInfo(
                    event.productId,
                    event.deviceId
                )?.homepage?.firstOrNull {
                    it.property == identifier.ref?.toString() ?: ""
                }
                if (page != null)
                    page.propertyContent = propertyContent
                sendRefreshSingleDevice(event.productId, event.deviceId)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ProtocolKey) {
        // Other ProtocolKey events are ignored. A missing bundle or key becomes "", and that empty
        // string is what the sync branch passes as the ids.
        if (event is ActionEvent) {
            val bundle = event.bundle
            val productId = bundle?.getString("product_id") ?: ""
            val deviceId = bundle?.getString("device_id") ?: ""
            val action: String = event.action
            // Logout clears the device store, the shown-device cache and the device manager cache,
            // then returns without touching any fragment.
            if ("logout_action" == action) {
                // 清空所有Device设备列表数据
                HomeDeviceCacheManager.deviceStore.cache.clear()
                HomeDeviceCacheManager.showedDeviceCache.cache.clear()
                DeviceInfoHelper.deviceManager.cache.clear()
                return
            }
            //刷新全部设备
            val isHttpAllRefresh = "refresh_all_device_list" == action
            //刷新全部设备
            val isCacheAllRefresh = "refresh_all_device_list_cache_action" == action
            //刷新单个设备
            val isSyncSingleRefresh =
                "refresh_single_device_by_id_sync_action" == action

            //刷新单个设备
            val isCacheSingleRefresh =
                "refresh_single_device_by_id_cache_action" == action
            //刷新单个设备
            val isCacheSingleIotRefresh =
                "refresh_single_iot_by_id_cache_action" == action

            val isCacheAllRefresh2MyDevice =
                "refresh_all_device_list_cache_2_my_device_list_action" == action

            var listener: WeakReference<Any>?
            val listenerGroup = groupFragments
            val listenerPage = pageFragments
            //刷新所有设备
            if (isHttpAllRefresh) {
                for (entry in listenerGroup.entries) {
                    listener = entry.value
                    (listener?.get() as DeviceGroupContentFragment?)?.refreshDeviceList()
                }
                for (entry in listenerPage.entries) {
                    listener = entry.value
                    (listener?.get() as DeviceGroupContentFragment?)?.refreshDeviceList()
                }
            } else if (isCacheAllRefresh) {
                for (entry in listenerGroup.entries) {
                    listener = entry.value
                    (listener?.get() as DeviceGroupContentFragment?)?.refreshFromCache()
                }
                for (entry in listenerPage.entries) {
                    listener = entry.value
                    (listener?.get() as DeviceGroupContentFragment?)?.refreshFromCache()
                }
            } else if (isSyncSingleRefresh) {
                // For each group entry, the fragment refreshes from cache and shows loading. Then
                // a CallbackMessageHandler wrapping that same fragment is posted for the device. A
                // collected entry still posts, but with a null fragment.
                for (entry in listenerGroup.entries) {
                    listener = entry.value
                    (listener?.get() as DeviceGroupContentFragment?)?.refreshFromCache()
                    val fragment = listener?.get() as DeviceGroupContentFragment?
                    fragment?.showLoading()
                    HomeDeviceCacheManager.postDeviceEvent(
                        CallbackMessageHandler(
                            fragment
                        ), productId, deviceId
                    )
                }
                // Same sequence as the group loop, applied to page fragments.
                for (entry in listenerPage.entries) {
                    listener = entry.value
                    (listener?.get() as DeviceGroupContentFragment?)?.refreshFromCache()
                    listener = entry.value
                    val fragment = listener?.get() as DeviceGroupContentFragment?
                    fragment?.showLoading()
                    HomeDeviceCacheManager.postDeviceEvent(
                        CallbackMessageHandler(
                            fragment
                        ), productId, deviceId
                    )
                }
            } else if (isCacheSingleRefresh || isCacheSingleIotRefresh || isCacheAllRefresh2MyDevice) {
                for (entry in listenerPage.entries) {
                    listener = entry.value
                    (listener?.get() as DeviceGroupContentFragment?)?.refreshFromCache()
                }
            }
        }
    }
}
