/*
 * Serializable request that carries only a user id for a device-ability setting.
 */
package com.tellaza.pad.iot.request

import java.io.Serializable

data class IOTSetDeviceAbilityRequest(
    val userId: Long
) : Serializable
