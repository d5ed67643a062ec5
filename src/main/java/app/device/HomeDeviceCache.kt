/*
 * Keeps one process-wide map from a product and device id pair to the latest HomeDeviceInfo,
 * stored in the values of a ConfigValue. Every write goes through cacheDevice on the shared
 * instance, even when saveDevices is called on another instance. If an entry already exists for
 * the key, its channels and access points are folded into the incoming object's lists, and the
 * incoming object then replaces it. getDevice builds its key with the same joinTwoKeys call, so
 * writers and readers must pass the ids in the same order.
 */
package app.device

import app.base.ConfigValue
import app.home.util.HomeDeviceUtils
import com.lc.lib.entity.HomeApInfo
import com.lc.lib.entity.HomeChannelInfo
import com.lc.lib.entity.HomeDeviceInfo
import org.xml.sax.ContentHandler

class HomeDeviceCache(keepDays: Int) :
    ConfigValue(keepDays) {
    companion object {
        @JvmField
        val instance =
            HomeDeviceCache(1)

        @JvmStatic
        fun cacheDevice(device: HomeDeviceInfo) {
            val cachedDevice = instance.getDevice(
                device.productId,
                device.deviceId
            )
            val key = HomeDeviceUtils.joinTwoKeys(
                device.productId,
                device.deviceId
            )
            // 如果之前缓存过设备，则需要对部分字段进行合并
            if (cachedDevice != null) {
                synchronized(cachedDevice) {
                    val oldChannelList = cachedDevice.channelList
                    val newChannelList = device.channelList
                    // Old channels go in first and new ones overwrite them by channelId, so the
                    // incoming list ends up as the union with new data winning. For example, old
                    // [A1, B1] and new [B2, C2] give [A1, B2, C2], because mutableMapOf keeps
                    // first-insertion order. Null entries are dropped.
                    val map = mutableMapOf<String, HomeChannelInfo>()
                    oldChannelList.forEach { channelInfo ->
                        channelInfo?.let {
                            map[it.channelId] = it
                        }
                    }
                    newChannelList.forEach { channelInfo ->
                        channelInfo?.let {
                            map[it.channelId] = it
                        }
                    }
                    newChannelList.clear()
                    newChannelList.addAll(map.values)
                }
                mergeApList(cachedDevice, device)
            }
            // Stores the incoming object, not the cached one, so the merged data survives only
            // because it was written into device's own lists above.
            instance.cache[key] = device
        }

        @JvmStatic
        fun mergeApList(cachedDevice: HomeDeviceInfo, deviceInfo: HomeDeviceInfo) {
            synchronized(cachedDevice) {
                val oldApList = cachedDevice.apList
                val newApList = deviceInfo.apList
                val apMap = mutableMapOf<String, HomeApInfo>()
                oldApList.forEach { apInfo ->
                    apInfo?.let { apMap[it.apId] = it }
                }
                newApList.forEach { apInfo ->
                    apInfo?.let { apMap[it.apId] = it }
                }
                newApList.clear()
                newApList.addAll(apMap.values)
            }
        }
    }

    /** The ConfigValue's map: productId$deviceId to the device. */
    @Suppress("UNCHECKED_CAST")
    val cache: MutableMap<String, HomeDeviceInfo>
        get() = values as MutableMap<String, HomeDeviceInfo>

    override fun getContentHandler(): ContentHandler? = null

    fun saveDevices(data: List<HomeDeviceInfo>) {
        for (deviceInfo in data) {
            cacheDevice(deviceInfo)
        }
    }

    fun getDevice(productId: String?, deviceId: String?): HomeDeviceInfo? {
        val key =
            HomeDeviceUtils.joinTwoKeys(productId, deviceId)
        return cache[key]
    }
}
