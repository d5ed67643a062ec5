package app.base

import app.cloud.pwd.LcPasswordManager
import device.password.DevicePasswordManager
import java.util.concurrent.ConcurrentHashMap

/**
 * The channels the app knows, by sign key (registered when the channel list is loaded), and the
 * passwords that open their streams and cloud records.
 */
class ChannelFactory {
    companion object {
        @JvmField
        val channels: ConcurrentHashMap<String, ChannelContext> = ConcurrentHashMap()

        /** The registered channel of this sign key, or null. */
        @JvmStatic
        fun find(signKey: String?): ChannelContext? = if (signKey == null) null else channels[signKey]

        @JvmStatic
        fun exists(signKey: String?): Boolean = find(signKey) != null

        /** Registers (or replaces) the channel under its sign key. */
        @JvmStatic
        fun save(channel: ChannelContext, signKey: String) {
            channels[signKey] = channel
        }

        /** The device password (stream key) kept for the channel's device; "" when none is kept. */
        @JvmStatic
        fun getDevicePassword(deviceId: String?, channelId: String?, productId: String?): String {
            if (deviceId.isNullOrEmpty()) return ""
            return DevicePasswordManager.getInstance().getDevicePassword(deviceId)
        }

        /**
         * The key that opens a device's encrypted cloud records: the first kept password that the
         * records' encryptSecret verifies ("" when none does).
         */
        @JvmStatic
        fun getPassword(encryptSecret: String?, deviceId: String?, channelId: String?, productId: String?): String {
            if (deviceId.isNullOrEmpty()) return ""
            return LcPasswordManager().getCloudKey(deviceId, null, encryptSecret, null, null)
        }
    }
}
