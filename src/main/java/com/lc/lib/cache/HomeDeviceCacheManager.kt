package com.lc.lib.cache

import android.os.Handler
import android.mobilecommon.jjevent.bean.ConcatHelpers
import app.core.MmkvCache
import app.device.HomeDeviceCache
import app.device.SaxConfigHandler
import app.device.ShowedDeviceCache
import app.home.dispatch.HomeMessageDispatch
import app.home.util.HomeDeviceUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lc.device.model.ChannelLite
import com.lc.device.model.DeviceLite
import com.lc.lib.base.BackgroundRunner
import com.lc.lib.base.WeakRequestPresenter
import com.lc.lib.entity.HomeChannelInfo
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.entity.ShowedHomeDeviceInfo
import com.lc.lib.model.HomeListService
import com.lc.stl.exception.BusinessException
import device.property.PropertyDispatcher
import java.util.concurrent.ConcurrentHashMap
import java.util.function.Consumer

/**
 * The home screens' memory of what the device list loaded: every device by product and device id
 * (deviceStore), each group's shown devices in server order (showedDeviceCache), the channel order
 * of the home grid (saved by sorting, kept in cacheStore across runs), the lite lists and the
 * paging cursors. Device events refresh single entries through postDeviceEvent.
 */
object HomeDeviceCacheManager {

    enum class ListSortState {
        SORT_ENABLE,
        SORT_DISABLE,
        SORT_HIDE
    }

    /** Server calls for one device's details. */
    @JvmField
    val deviceInfoStore = HomeListService()

    /** Every loaded device, keyed productId$deviceId. */
    @JvmField
    val deviceStore: HomeDeviceCache = HomeDeviceCache.instance

    /** Per group id, the devices the list shows, in server order. */
    @JvmField
    val showedDeviceCache: ShowedDeviceCache = ShowedDeviceCache.instance

    /** Per group id, the saved channel keys (productId$deviceId$channelId) in the user's order. */
    @JvmField
    val syveFenCache: SaxConfigHandler = SaxConfigHandler.INSTANCE

    /** Persistent store of the lists and orders above. */
    @JvmField
    val cacheStore: MmkvCache = MmkvCache.getInstance("dh_data")

    /** The devices of the TV home, in load order. */
    @JvmField
    val devices = ArrayList<HomeDeviceInfo>()

    /** Per group id, the server's paging cursor (transferStr). */
    @JvmField
    val transferStrMap = ConcurrentHashMap<Long, String>()

    /** Per group key (OrgCache.cacheOrgKey), the devices loaded for that group. */
    @JvmField
    val groupDeviceCache = GroupDeviceCache()

    /** Per org UUID, the lite device list. */
    @JvmField
    val deviceLiteCache = DeviceLiteCache()

    /** "ref$value" of a home page property to the icon / content it shows for that value. */
    @JvmField
    val pageIconMap = ConcurrentHashMap<String, Any>()

    @JvmField
    val pageContentMap = ConcurrentHashMap<String, Any>()

    @JvmField
    val keyBuilder = KeyBuilder()

    /** group$productId$deviceId to the device, filled by registerDeviceKeys. */
    private val deviceKeyMap = ConcurrentHashMap<String, HomeDeviceInfo>()

    /** The channels of the TV home grid in their shown order. */
    private val homeChannelCache = ArrayList<HomeChannelInfo>()

    class GroupDeviceCache {
        @JvmField
        val map = ConcurrentHashMap<String, List<HomeDeviceInfo>>()
    }

    class DeviceLiteCache {
        @JvmField
        val cache = ConcurrentHashMap<String, List<DeviceLite>>()
    }

    class KeyBuilder {
        fun build(groupId: Long, productId: String?, deviceId: String?): String =
            "$groupId$" + HomeDeviceUtils.joinTwoKeys(productId, deviceId)
    }

    /** Runs cache writers off the calling thread. */
    object Singleton {
        @JvmField
        val consumer: Consumer<WeakRequestPresenter> = Consumer { task ->
            BackgroundRunner.executor.execute { task.execute() }
        }
    }

    private fun userId(): Long = kotlinx.serialization.AppServices.requireAccountProvider().getUserId()

    @JvmStatic
    fun getDefaultGroupId(): Long =
        cacheStore.getStore().decodeLong(ConcatHelpers.withPrefix(userId(), "default_group_"), -1L)

    @JvmStatic
    fun getHomeDeviceInfo(productId: String?, deviceId: String?): HomeDeviceInfo? =
        deviceStore.getDevice(productId, deviceId)

    @JvmStatic
    fun getDeviceByKey(key: String): HomeDeviceInfo? = deviceKeyMap[key]

    @JvmStatic
    fun getChannelInfo(productId: String?, deviceId: String?, channelId: String?): HomeChannelInfo? =
        getHomeDeviceInfo(productId, deviceId)?.channelList?.firstOrNull { it.channelId == channelId }

    @JvmStatic
    fun toHomeDeviceInfo(showed: ShowedHomeDeviceInfo?): HomeDeviceInfo? =
        showed?.let { getHomeDeviceInfo(it.productId, it.deviceId) }

    /** The lite entry of a device; a device only loaded in full gets one built from its details. */
    @JvmStatic
    fun findDeviceLite(productId: String?, deviceId: String?): DeviceLite? {
        for (list in deviceLiteCache.cache.values) {
            list.firstOrNull { it.productId == productId && it.deviceId == deviceId }?.let { return it }
        }
        val device = getHomeDeviceInfo(productId, deviceId) ?: return null
        val lite = DeviceLite(deviceId = device.deviceId, productId = device.productId, deviceName = device.name,
            catalog = device.catalog, channelNum = device.channelNum, catalogIcon = device.catalogIcon)
        lite.channelLites = device.channelList.map {
            ChannelLite(device.productId, device.deviceId, it.channelId, it.channelName, it.catalogIcon)
        }.toMutableList()
        return lite
    }

    /** The devices a group shows, in the shown order; ones no longer stored are skipped. */
    @JvmStatic
    fun getShowedDevices(groupId: Long): ArrayList<HomeDeviceInfo> {
        val result = ArrayList<HomeDeviceInfo>()
        showedDeviceCache.cache[groupId]?.forEach { showed ->
            getHomeDeviceInfo(showed.productId, showed.deviceId)?.let { result.add(it) }
        }
        return result
    }

    private fun channelsOf(device: HomeDeviceInfo): List<HomeChannelInfo> {
        // A device parsed by Gson skips the field initialisers, so a missing list reads as null.
        @Suppress("SENSELESS_COMPARISON")
        if (device.channelList == null) {
            device.channelList = mutableListOf()
        }
        for (channel in device.channelList) {
            channel.deviceId = device.deviceId
            channel.productId = device.productId
        }
        return device.channelList
    }

    private fun channelKey(channel: HomeChannelInfo): String =
        HomeDeviceUtils.joinThreeKeys(channel.productId, channel.deviceId, channel.channelId)

    /** Channels whose key is in order come after the others, in that order. */
    private fun applyOrder(channels: List<HomeChannelInfo>, order: List<*>?): ArrayList<HomeChannelInfo> {
        if (order.isNullOrEmpty()) return ArrayList(channels)
        val byKey = LinkedHashMap<String, HomeChannelInfo>()
        channels.forEach { byKey[channelKey(it)] = it }
        val sorted = ArrayList<HomeChannelInfo>()
        for (key in order) {
            byKey.remove(key)?.let { sorted.add(it) }
        }
        val result = ArrayList<HomeChannelInfo>(byKey.values)
        result.addAll(sorted)
        return result
    }

    /**
     * Every channel of the default group's shown devices, in the saved order. Falls back to the
     * TV home's devices when no group list was loaded.
     */
    @JvmStatic
    fun collectAllChannels(): ArrayList<HomeChannelInfo> {
        val groupId = getDefaultGroupId()
        val shown = getShowedDevices(groupId)
        val source: List<HomeDeviceInfo> = if (shown.isEmpty()) synchronized(devices) { ArrayList(devices) } else shown
        val channels = ArrayList<HomeChannelInfo>()
        source.forEach { channels.addAll(channelsOf(it)) }
        return applyOrder(channels, (syveFenCache.values as Map<*, *>?)?.get(groupId) as List<*>?)
    }

    @JvmStatic
    fun getHomeChannelCache(): ArrayList<HomeChannelInfo> = synchronized(homeChannelCache) { ArrayList(homeChannelCache) }

    private fun homeMediaKey(): String = "homeMedia$" + userId()

    /**
     * Given channels (a sorted grid), their order becomes the saved home order. Given devices (a
     * load), their channels are laid out by the saved order, new ones last.
     */
    @JvmStatic
    fun saveHomeMediaCache(list: List<*>) {
        val channels = ArrayList<HomeChannelInfo>()
        var sorted = false
        for (item in list) {
            when (item) {
                is HomeDeviceInfo -> channels.addAll(channelsOf(item))
                is HomeChannelInfo -> {
                    channels.add(item)
                    sorted = true
                }
            }
        }
        val result: ArrayList<HomeChannelInfo>
        if (sorted) {
            cacheStore.putString(homeMediaKey(), channels.joinToString("-") { channelKey(it) })
            result = channels
        } else {
            val saved = cacheStore.getString(homeMediaKey())
            val order = if (saved.isNullOrEmpty()) null else saved.split("-")
            // Here new channels go after the ordered ones.
            val keys = LinkedHashMap<String, HomeChannelInfo>()
            channels.forEach { keys[channelKey(it)] = it }
            result = ArrayList()
            order?.forEach { key -> keys.remove(key)?.let { result.add(it) } }
            result.addAll(keys.values)
            list.filterIsInstance<HomeDeviceInfo>().forEach { registerListeners(it) }
        }
        synchronized(homeChannelCache) {
            homeChannelCache.clear()
            homeChannelCache.addAll(result)
        }
        kotlinx.serialization.AppServices.requireMediaPlayActivity().registerChannels(Gson().toJson(result))
    }

    /** Stores one page of a group's devices. */
    @JvmStatic
    fun refreshDevices(groupId: Long, refresh: Boolean, deviceList: List<HomeDeviceInfo>) {
        deviceList.forEach { channelsOf(it) }
        val key = app.device.cache.OrgCache.cacheOrgKey(groupId)
        val merged = ArrayList<HomeDeviceInfo>()
        if (!refresh) {
            groupDeviceCache.map[key]?.let { merged.addAll(it) }
        }
        for (device in deviceList) {
            merged.removeAll { it.productId == device.productId && it.deviceId == device.deviceId }
            merged.add(device)
        }
        groupDeviceCache.map[key] = merged
    }

    /** Makes each device findable by its group key and lets its events reach the home list. */
    @JvmStatic
    fun registerDeviceKeys(groupId: Long, deviceList: List<HomeDeviceInfo>) {
        for (device in deviceList) {
            deviceKeyMap[keyBuilder.build(groupId, device.productId, device.deviceId)] = device
            registerListeners(device)
        }
    }

    private fun eventKey(productId: String?, deviceId: String?, channelId: String?): String =
        (productId ?: "") + ":" + (deviceId ?: "") + ":" + (channelId ?: "") + "::"

    private fun registerListeners(device: HomeDeviceInfo) {
        val dispatcher = PropertyDispatcher.getInstance()
        val keys = ArrayList<String>()
        keys.add(eventKey(device.productId, device.deviceId, null))
        device.channelList.forEach { keys.add(eventKey(device.productId, device.deviceId, it.channelId)) }
        for (key in keys) {
            dispatcher.productListeners.getOrPut(key) { ConcurrentHashMap.newKeySet() }.add(HomeMessageDispatch)
            device.homepage?.forEach { page ->
                dispatcher.propertyListeners.getOrPut(key + page.property) { ConcurrentHashMap.newKeySet() }
                    .add(HomeMessageDispatch)
            }
        }
        device.homepage?.forEach { page ->
            val pageKey = page.property + "$" + page.propertyValue
            pageIconMap[pageKey] = page.propertyIcon
            pageContentMap[pageKey] = page.propertyContent
        }
    }

    /**
     * Fetches one device from the server. With save, the device replaces its stored copy and its
     * entry in the TV home's list.
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun refreshDeviceById(userId: Long, productId: String?, deviceId: String?, save: Boolean): HomeDeviceInfo? {
        val device = deviceInfoStore.getDeviceInfo(productId, deviceId)
        @Suppress("SENSELESS_COMPARISON")
        if ((device.productId == null || device.productId.isEmpty()) && productId != null) {
            device.productId = productId
        }
        channelsOf(device)
        if (save) {
            HomeDeviceCache.cacheDevice(device)
            synchronized(devices) {
                val index = devices.indexOfFirst { it.productId == device.productId && it.deviceId == device.deviceId }
                if (index >= 0) devices[index] = device
            }
        }
        return device
    }

    /**
     * Refreshes one device off the main thread; the handler gets what 1 with the device, or what 2
     * with the error code in arg1.
     */
    @JvmStatic
    fun postDeviceEvent(handler: Handler?, productId: String?, deviceId: String?) {
        BackgroundRunner.executor.execute {
            try {
                val device = refreshDeviceById(-1L, productId, deviceId, true)
                handler?.obtainMessage(1, device)?.sendToTarget()
            } catch (e: BusinessException) {
                handler?.obtainMessage(2, e.errorCode, e.expandCode, e)?.sendToTarget()
            }
        }
    }

    /**
     * Reads a group's shown list, its devices and its saved order back from cacheStore (as
     * HomeDeviceCacheWriter and SyveFenTask wrote them).
     */
    @JvmStatic
    fun loadCache(homeId: Long) {
        val gson = Gson()
        val showedJson = cacheStore.getString("showedCahe" + kotlinx.serialization.AppServices.requireAccountProvider().getUserId() + "$" + homeId)
        if (!showedJson.isNullOrEmpty()) {
            val list: MutableList<ShowedHomeDeviceInfo> =
                gson.fromJson(showedJson, object : TypeToken<ArrayList<ShowedHomeDeviceInfo>>() {}.type)
            showedDeviceCache.cache[homeId] = java.util.concurrent.CopyOnWriteArrayList(list)
        }
        if (homeId == -1L) {
            val devicesJson = cacheStore.getString("homeCahe" + kotlinx.serialization.AppServices.requireAccountProvider().getUserId())
            if (!devicesJson.isNullOrEmpty()) {
                val map: Map<String, HomeDeviceInfo> =
                    gson.fromJson(devicesJson, object : TypeToken<LinkedHashMap<String, HomeDeviceInfo>>() {}.type)
                deviceStore.saveDevices(ArrayList(map.values))
            }
        }
        val order = cacheStore.getString("syveFen$" + kotlinx.serialization.AppServices.requireAccountProvider().getUserId() + "$" + homeId)
        if (!order.isNullOrEmpty()) {
            @Suppress("UNCHECKED_CAST")
            (syveFenCache.values as MutableMap<Any, Any>)[homeId] = ArrayList(order.split("-"))
        }
    }
}
