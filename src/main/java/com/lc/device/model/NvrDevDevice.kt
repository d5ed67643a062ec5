/*
 * Serializable device record whose derived fields are computed once at construction from
 * productId, refs and the JSON propertiesMap through ThingModelRegistry. deviceProperties holds
 * the registry-converted view and devicePropertiesRefs the plain parsed JSON. deviceRefsSet parses
 * the registry's identifier list. Later assignments to the var inputs do not refresh them.
 */
package com.lc.device.model

import app.iot.ThingModelRegistry
import app.core.JsonUtil
import app.service.DeviceKeys
import java.io.Serializable

data class NvrDevDevice(
    var productId: String? = "",
    var deviceId: String,
    var status: String? = "",
    var mediaConfig: String? = "",
    var refs: String? = "",
    var propertiesMap: String?,
    var ifAuthBind: Boolean? = false,
    var connectState: Int = 0
) : Serializable {
    val deviceRefs: String =
        ThingModelRegistry.getInstance().buildIdentifierList(productId, refs)
    val deviceProperties: Map<String, Any> =
        propertiesMap?.let {
            ThingModelRegistry.getInstance().convertProperties(productId,deviceId,JsonUtil.fromJson(it, PropertiesMapType().getType()) as Map<*, *>?) as Map<String, Any>
        } ?: HashMap()
    val devicePropertiesRefs: HashMap<String, Any> =
        propertiesMap?.let { JsonUtil.fromJson(it, PropertiesHashMapType().type) as HashMap<String, Any>? } ?: HashMap()


    val deviceRefsSet: HashSet<String> = DeviceKeys.KeyBuilder.parseRefSet(deviceRefs)

    fun emptyString(): String {
        return ""
    }
}
