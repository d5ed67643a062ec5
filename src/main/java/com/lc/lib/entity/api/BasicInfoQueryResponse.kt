/*
 * Serializable response pairing a nullable transferStr with a nullable list of HomeDeviceInfo.
 */
package com.lc.lib.entity.api

import com.lc.lib.entity.HomeDeviceInfo

import java.io.Serializable

data class BasicInfoQueryResponse(val transferStr: String?, val deviceList: List<HomeDeviceInfo>?) : Serializable
