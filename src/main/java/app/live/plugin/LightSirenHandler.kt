/*
 * Matches device property events for a live plugin: kind 0 watches "whiteLight", any other kind
 * watches "siren", and every other identifier is ignored.
 */
package app.live.plugin

import app.iot.IdentifiedRef
import com.lc.device.event.PropertiesEvent
import device.properties.PropertiesEventCallback

class LightSirenHandler(val livePlugin: LivePluginHolder, val kind: Int) :
    PropertiesEventCallback {

    override fun onPropertyEvent(event: PropertiesEvent, ref: IdentifiedRef, value: Any?) {
        when (kind) {
            0 -> {
                if (ref.identifier == "whiteLight") {
                    // The new state is read but not applied
                    val enable = value as Boolean
                    event.deviceId
                    event.channelId
                    event.productId
                }
            }
            else -> {
                if (ref.identifier == "siren") {
                    // The new state is read but not applied
                    val enable = value as Boolean
                    event.deviceId
                    event.channelId
                    event.productId
                }
            }
        }
    }
}
