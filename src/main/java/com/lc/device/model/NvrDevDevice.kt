package com.lc.device.model

import app.iot.ThingModelRegistry
import app.core.JsonUtil
import refs.RefsParser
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
    /**
     * Computed once at construction: later changes to productId or refs do not update it.
     */
    val deviceRefs: String =
        ThingModelRegistry.getInstance().refs2ids(productId, refs)
    /**
     * A null propertiesMap yields an empty map rather than null.
     */
    val deviceProperties: Map<String, Any> =
        propertiesMap?.let {
            ThingModelRegistry.getInstance().convertProperties(productId,deviceId,JsonUtil.fromJson(it, PropertiesMapType().getType()))
        } ?: HashMap()
    val devicePropertiesRefs: HashMap<String, Any> =
        propertiesMap?.let { JsonUtil.fromJson(it, PropertiesHashMapType().type) } ?: HashMap()


    /**
     * Must stay declared after deviceRefs, since initializers run in order and it reads that
     * value.
     */
    val deviceRefsSet: HashSet<String> = RefsParser.parseDeviceRefsSet(deviceRefs)

    fun emptyString(): String {
        return ""
    }
}
