/*
 * Serializable model of one device channel's media attributes; vas holds Gson LinkedTreeMap string
 * maps, the map type Gson builds when parsing JSON objects, and refs is the only property with a
 * default.
 */
package com.lc.lib.entity

import com.google.gson.internal.LinkedTreeMap
import java.io.Serializable

/**设备的媒体属性数据模型对象*/
data class MediaInfo(
        var  deviceId: String?,
        var  channelId: String?,
        var  productId: String?,
        var  mediaConfig: String?,
        var  role: String?,
        var  status: String?,
        val  picUrl: String?,
        val  picType: String?,
        val  vas: List<LinkedTreeMap<String, String>>?,
        var  expireTime: String?,
        var  ownerId: String?,
        var  familyId: String?,
        val  nvrProductId: String?,
        val  nvrDeviceId: String?,
        var  refs: String? = "",
        var propertiesMap: String?
) : Serializable{

    /**
     * Lists all sixteen properties in declaration order; if refs is omitted at construction it
     * prints as "refs=" with an empty value, not null.
     */
    override fun toString(): String {
        return "MediaInfo(deviceId=$deviceId, channelId=$channelId, productId=$productId, mediaConfig=$mediaConfig, role=$role, status=$status, picUrl=$picUrl, picType=$picType, vas=$vas, expireTime=$expireTime, ownerId=$ownerId, familyId=$familyId, nvrProductId=$nvrProductId, nvrDeviceId=$nvrDeviceId, refs=$refs, propertiesMap=$propertiesMap)"
    }
}
