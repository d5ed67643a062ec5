/*
 * Serializable holder of a nullable type and port, listed inside P2pConfig.
 */
package com.lc.device.model

import java.io.Serializable

data class ExtP2pInfo(
    var type: Int?,
    var port: Int?
) : Serializable
