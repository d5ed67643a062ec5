/*
 * Holds, per group id, the list of ShowedHomeDeviceInfo for that group in the values map of a
 * shared ConfigValue instance, and looks entries up by id pair.
 */
package app.device

import app.base.ConfigValue
import com.lc.lib.entity.ShowedHomeDeviceInfo
import org.xml.sax.ContentHandler

class ShowedDeviceCache(keepDays: Int) :
    ConfigValue(keepDays) {
    companion object {
        @JvmField
        val instance = ShowedDeviceCache(1)
    }

    /** The ConfigValue's map: group id to the devices that group shows. */
    @Suppress("UNCHECKED_CAST")
    val cache: MutableMap<Long, MutableList<ShowedHomeDeviceInfo>>
        get() = values as MutableMap<Long, MutableList<ShowedHomeDeviceInfo>>

    override fun getContentHandler(): ContentHandler? = null

    fun findShowedDevice(
        termId: Long,
        productId: String?,
        deviceId: String?
    ): ShowedHomeDeviceInfo? {
        // Returns the first entry whose deviceId and productId both equal the arguments. It
        // returns null when termId has no list or nothing matches.
        val oldDeviceList = cache[termId] as List<*>?
        return oldDeviceList?.find {
            val showedHomeDeviceInfo = it as ShowedHomeDeviceInfo?
            showedHomeDeviceInfo?.deviceId == deviceId && showedHomeDeviceInfo?.productId == productId
        } as ShowedHomeDeviceInfo?
    }
}
