package com.lc.lib.entity.api

import java.io.Serializable

/**
 * A device's tag (label) as the tag-info requests answer it: the device and its label code.
 */
data class DeviceLabelInfo(
    val deviceId: String?,
    val productId: String?,
    val code: String?
) : Serializable
