/*
 * Serializable request pairing an operation type with the current status value.
 */
package com.tellaza.pad.iot.request

import java.io.Serializable

data class IOTSetImouProtectPopRequest(
    val operateType: Int,
    val vasCurrentStatus: Int //当前状态
) : Serializable
