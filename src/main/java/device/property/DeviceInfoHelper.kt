/*
 * Offers static lookups and updates over the device cache, each taking product and device ids that
 * may be null. Device lookups can overlay NVR state from DeviceCache2 onto a cloned entry. Channel
 * lookups find a channel by id in the device's channel list. Property reads and writes go through
 * those lookups and touch nothing when the device or channel is missing.
 */
package device.property

import app.device.cache.DeviceCache
import app.device.cache.DeviceCache2
import app.iot.ThingModelRegistry
import com.lc.device.model.BasicChannelInfo
import com.lc.device.model.BasicDeviceInfo
import com.lc.device.model.NvrDevice

object DeviceInfoHelper {

    @JvmField
    val deviceManager: DeviceCache = DeviceCache.instance

    @JvmStatic
    fun findDeviceWithNvr(productId: String?, deviceId: String?, nvrProductId: String?, nvrDeviceId: String?): BasicDeviceInfo? {
        // A null deviceId is turned into an empty string before the cache key is joined.
        val info = deviceManager.cache[DeviceCache.joinKey(productId, deviceId ?: "")] as BasicDeviceInfo?
        val clone = info?.clone()
        val nvrDevice = clone?.nvrDevInfo
        // The overlay is done only when the clone already carries nvrDevInfo; otherwise the clone
        // is returned as it is.
        if (clone != null && nvrDevice != null) {
            // DeviceCache2 holds a nested map: the outer key is built from the device ids and the
            // inner key from the NVR ids.
            val nvrDevices = (DeviceCache2.INSTANCE.values as Map<*, *>?)?.get(DeviceCache2.buildKey(productId, deviceId)) as Map<*, *>?
            val device = nvrDevices?.get(DeviceCache2.buildKey(nvrProductId, nvrDeviceId)) as NvrDevice?
            if (device != null) {
                // When no NvrDevice is found under those keys, the clone keeps its cached NVR
                // fields.
                clone.nvrAuthStatus = device.auth
                clone.nvrDevInfo = device.nvrDevDevice
            }
        }
        return clone
    }

    @JvmStatic
    fun findChannel(productId: String?, deviceId: String?, channelId: String?): BasicChannelInfo? {
        val basicDeviceInfo = deviceManager.getDevice(productId ?: "", deviceId ?: "")
        val basicChannelInfoList = basicDeviceInfo?.channelList
        // Returns the first channel whose id matches, or null when the device, its list or a match
        // is missing.
        return basicChannelInfoList?.find { it.channelId == channelId }
    }

    @JvmStatic
    fun getChannelRefProperty(productId: String?, deviceId: String?, channelId: String?, ref: String): Any? {
        val channel: BasicChannelInfo? = findChannel(productId, deviceId, channelId)
        return channel?.channelProperties?.get(ref)
    }

    @JvmStatic
    fun getDeviceProperty(productId: String?, deviceId: String?, tslIdentifier: String?): Any? {
        val device = deviceManager.getDevice(productId ?: "", deviceId ?: "")
        return device?.deviceProperties?.get(tslIdentifier)
    }

    @JvmStatic
    fun putChannelProperties(productId: String?, deviceId: String?, channelNo: String?, properties: Map<String, Any?>) {
        val basicChannelInfo = findChannel(productId, deviceId, channelNo)
        // The converted values go into channelProperties and the raw input into
        // channelPropertiesRefs, both merged over existing entries. channelNo is matched against
        // channelId.
        basicChannelInfo?.channelProperties?.putAll(ThingModelRegistry.getInstance().convertProperties(productId, deviceId, properties) as Map<String, Any>)
        basicChannelInfo?.channelPropertiesRefs?.putAll(properties as Map<String, Any>)
    }
}
