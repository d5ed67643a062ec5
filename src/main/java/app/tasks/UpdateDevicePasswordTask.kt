package app.tasks

import app.device.cache.DeviceCache
import app.util.Logger
import com.lc.device.model.BasicDeviceInfo

/**
 * Keeps the password that the player retrieved from the device (did) in the device cache, so
 * later plays of that device start with it.
 */
class UpdateDevicePasswordTask(
    private val deviceInfo: BasicDeviceInfo,
    private val password: String?,
    private val did: String?
) : Runnable {

    override fun run() {
        deviceInfo.devicePassword = password
        DeviceCache.putDevice(deviceInfo)
        Logger.debug("UpdateDevicePasswordTask", "device password updated: $did")
    }
}
