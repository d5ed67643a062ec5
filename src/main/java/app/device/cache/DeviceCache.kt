/*
 * Keeps device records in memory by product and device id and records NVR links in DeviceCache2.
 * putDevice stores each incoming device under joinKey, after recording its NVR pairing, pushing an
 * NVR's status to linked entries and merging channel and AP lists with the stored entry. getDevice
 * returns a clone whose NVR fields are taken from DeviceCache2 when a record exists there.
 * refreshStorageCapacity reloads one device on AsyncExecutor and hands it to DeviceCacheTask.
 */
package app.device.cache

import app.AsyncExecutor
import app.base.ConfigValue
import app.util.Logger
import cache.DeviceCacheTask
import com.lc.lib.cache.HomeDeviceCacheManager
import com.lc.stl.exception.BusinessException
import com.lc.device.model.BasicApInfo
import com.lc.device.model.BasicChannelInfo
import com.lc.device.model.BasicDeviceInfo
import com.lc.device.model.NvrDevice
import org.xml.sax.ContentHandler

class DeviceCache : ConfigValue(1) {
    /** The devices by joinKey(productId, deviceId): the ConcurrentHashMap of ConfigValue(1). */
    @Suppress("UNCHECKED_CAST")
    val cache: MutableMap<String, BasicDeviceInfo>
        get() = values as MutableMap<String, BasicDeviceInfo>

    /** Holds values in memory only; nothing is parsed into it. */
    override fun getContentHandler(): ContentHandler? = null

    /**
     * Null when nothing is stored under the key. Only a device that already has nvrDevInfo is
     * looked up in DeviceCache2; if no record is found, its own nvrAuthStatus and nvrDevInfo stay.
     */
    fun getDevice(productId: String?, deviceId: String): BasicDeviceInfo? {
        val newDevice: BasicDeviceInfo? = cache[joinKey(productId, deviceId)]?.clone()
        if (newDevice?.nvrDevInfo != null) {
            val nvrDevice: NvrDevice? = DeviceCache2.INSTANCE.findAuthDevice(productId, deviceId)
            if (nvrDevice != null) {
                newDevice.nvrAuthStatus = nvrDevice.auth
                newDevice.nvrDevInfo = nvrDevice.nvrDevDevice
            }
        }
        return newDevice
    }

    /**
     * A storage push said the device's storage changed: the device is read from the cloud again
     * (off the main thread, as the home list refreshes one device) and cached here anew, so its
     * properties (StorageCapacity, which ChannelContext's storage state reads) are the current
     * ones. A failed read leaves the cache as it was.
     */
    fun refreshStorageCapacity(productId: String?, deviceId: String) {
        AsyncExecutor.submit2 {
            try {
                val device = HomeDeviceCacheManager.refreshDeviceById(-1L, productId, deviceId, true)
                // listOfNotNull gives the task an empty list when the refresh returns null.
                DeviceCacheTask(2, listOfNotNull(device)).run()
            } catch (e: BusinessException) {
                Logger.error("DeviceCache", "refreshStorageCapacity $deviceId: ${e.errorCode}")
            }
        }
    }

    companion object {
        /**
         *  合并设备 AP 列表
         */

        fun mergeApList(oldDevice: BasicDeviceInfo, device: BasicDeviceInfo) {
            // Locks the old record, the same lock putDevice's channel merge takes.
            synchronized(oldDevice){
                // Map 用于存储唯一的 BasicApInfo
                val uniqueApItems = linkedMapOf<Any, BasicApInfo>()
                // 添加老的 List 中的元素，去重
                oldDevice.apList.forEach { item ->
                    uniqueApItems[item.apId] = item
                }
                // New items go in second, so an apId in both lists keeps its first position but
                // takes the new item, and old-only items survive. Example: old [a1, b1], new [b2,
                // c2] gives [a1, b2, c2].
                device.apList.forEach { item ->
                    uniqueApItems[item.apId] = item
                }
                device.apList = ArrayList(uniqueApItems.values)  // 将去重后的结果添加到新设备的列表
            }
        }

        @JvmField
        val instance = DeviceCache()


        fun putDevice(device: BasicDeviceInfo) {
            val key = joinKey(device.productId, device.deviceId)
            val oldDevice: BasicDeviceInfo? = instance.cache[key]

            val nvrInfo  = device.nvrDevInfo
            var nvrStatus = device.nvrAuthStatus
            // A device linked to an NVR is entered in DeviceCache2 under its own key, with the
            // NVR's key inside; a missing auth status is stored as false.
            if (nvrInfo != null) {
                if (nvrStatus == null) {
                    nvrStatus = false
                }
                val sub = DeviceCache2.buildKey(device.productId, device.deviceId)
                val nvrDevice = NvrDevice(nvrStatus, nvrInfo)
                // The inner map is created on first use and then kept, so every NVR link of one
                // device collects in it.
                var subDevices = (DeviceCache2.INSTANCE.values as MutableMap<String, MutableMap<String, NvrDevice>>)[sub]
                if (subDevices == null) {
                    subDevices = linkedMapOf()
                    (DeviceCache2.INSTANCE.values as MutableMap<String, MutableMap<String, NvrDevice>>)[sub] = subDevices
                }
                subDevices[DeviceCache2.buildKey(nvrDevice.nvrDevDevice.productId, nvrDevice.nvrDevDevice.deviceId)] = nvrDevice
            }

            // 更新子设备状态
            if (device.category == "Store" && device.subCategory == "NVR_S") {
                val key = DeviceCache2.buildKey(device.productId, device.deviceId)
                val values = mutableListOf<MutableMap<String, NvrDevice>>()
                (DeviceCache2.INSTANCE.values as MutableMap<String, MutableMap<String, NvrDevice>>).forEach { (_, v) ->
                    values.add(v)
                }
                values.forEach {
                    it[key]?.nvrDevDevice?.status = device.status
                }
            }

            // Channels merge as in mergeApList, keyed by channelId with new values winning;
            // without an old entry the incoming lists are stored unchanged.
            if (oldDevice != null) {
                synchronized(oldDevice){
                    // Map 用于存储唯一的 ChannelInfo
                    val uniqueItems = linkedMapOf<Any, BasicChannelInfo>()
                    // 添加老的 List 中的元素，去重
                    oldDevice.channelList.forEach { item ->
                        uniqueItems[item.channelId] = item
                    }
                    device.channelList.forEach { item ->
                        uniqueItems[item.channelId] = item
                    }
                    device.channelList = ArrayList(uniqueItems.values)  // 将去重后的结果添加到新设备的列表
                }
                mergeApList(oldDevice, device)
            }
            // Replaces the old entry, so fields other than the two merged lists come only from the
            // new device.
            instance.cache[key] = device
        }

        /**
         * ("P1", "D9") gives "P1$D9"; a null productId gives "$D9", the same key as an empty one.
         */
        fun joinKey(productId: String?, deviceId: String): String {
            return "${productId ?: ""}${'$'}$deviceId"
        }
    }

}
