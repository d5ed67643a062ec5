/*
 * Serializable request giving a stream type and a resolution, both as strings.
 */
package com.tellaza.pad.iot.request

import java.io.Serializable

data class IOTVideoResolutionConfigRequest(
    val StreamType: String,
    val Resolution:String
) : Serializable
