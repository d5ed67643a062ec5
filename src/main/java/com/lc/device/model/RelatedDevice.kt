/*
 * Serializable record that ties a device id to its product id and type.
 */
package com.lc.device.model

import java.io.Serializable

data class RelatedDevice(
    var productId: String? = "",
    var deviceId: String,
    var type: String? = ""
) : Serializable
