/*
 * Serializable pairing of a device list with an optional transfer string.
 */
package com.lc.lib.entity

import com.lc.device.model.DeviceLite
import java.io.Serializable

data class BasicListResponse(val transferStr: String?, val deviceList:List<DeviceLite>): Serializable
