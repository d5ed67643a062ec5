package app.device

import app.base.ConfigValue
import com.lc.lib.entity.ShowedHomeDeviceInfo

class ShowedDeviceCache(keepDays: Int) :
    ConfigValue(keepDays) {
    companion object {
        @JvmField
        val instance = ShowedDeviceCache(1)
    }

    fun findShowedDevice(
        termId: Long,
        productId: String?,
        deviceId: String?
    ): ShowedHomeDeviceInfo? {
        // Each termId maps to a list. Returns the first entry matching both ids, or null when
        // there is no list or no match.
        val oldDeviceList = valueMap[termId] as List<*>?
        return oldDeviceList?.find {
            val showedHomeDeviceInfo = it as ShowedHomeDeviceInfo?
            showedHomeDeviceInfo?.deviceId == deviceId && showedHomeDeviceInfo?.productId == productId
        } as ShowedHomeDeviceInfo?
    }
}
