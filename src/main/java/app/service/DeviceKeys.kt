package app.service

import android.text.TextUtils
import app.device.cache.DeviceCache2
import com.lc.device.model.DeviceIdentity
import com.lc.device.model.NvrDevice

/**
 * Builds device keys; buildDeviceKey uses the format productId:deviceId:channelId:apId:
 */
class DeviceKeys {
    companion object {
        @JvmField
        val helper = KeyBuilder()
    }

    class KeyBuilder {
        companion object {
            @JvmStatic
            fun buildDeviceKey(device: DeviceIdentity): String {
                val product = device.productId?.let { "$it:" } ?: ":"
                val id = device.deviceId?.let { "$it:" } ?: ":"
                val channel = if (device.channelId == -1) ":" else "${device.channelId}:"
                val ap = device.apId?.let { "$it:" } ?: ":"
                return product + id + channel + ap
            }

            @JvmStatic
            fun parseRefSet(refs: String): HashSet<String> {
                val result = HashSet<String>()
                try {
                    result.addAll(refs.split(","))
                } catch (e: Exception) {
                }
                return result
            }
        }

        fun buildKey(
            prefix: String?,
            channelId: String?,
            deviceId: String?,
            productId: String?,
            nvrDevice: String?
        ): String {
            val prefixStr: String? = if (prefix == null || prefix == "null") "" else prefix
            if (!TextUtils.isEmpty(nvrDevice) && !TextUtils.isEmpty(productId)) {
                return "$prefixStr$$channelId$$deviceId$$nvrDevice$$productId"
            }
            return buildFallbackKey(prefix, channelId, deviceId)
        }

        fun buildFallbackKey(prefix: String?, channelId: String?, deviceId: String?): String {
            val emptyPrefix: String? = if (prefix == null || prefix == "null") "" else prefix
            var deviceIdVal: String? = ""
            val productIdVal: String
            val nvrPair: NvrDevice? = DeviceCache2.INSTANCE.findAuthDevice(prefix, channelId)
            val subDevice = nvrPair?.nvrDevDevice
            if (subDevice != null && !TextUtils.isEmpty(subDevice.productId) && !TextUtils.isEmpty(subDevice.deviceId)) {
                deviceIdVal = subDevice.deviceId
                productIdVal = subDevice.productId.toString()
            } else {
                productIdVal = ""
            }
            return if (!TextUtils.isEmpty(deviceIdVal) && !TextUtils.isEmpty(productIdVal)) {
                "$emptyPrefix$$channelId$$deviceId$$deviceIdVal$$productIdVal"
            } else {
                "$emptyPrefix$$channelId$$deviceId"
            }
        }
    }
}
