package com.lc.device.model

import java.io.Serializable

/**
 * @property productId     产品类型
 * @property deviceId      设备id
 * @property channelId     通道id
 * @property channelName   通道名称
 * @property catalogIcon   通道icon
 * @property groupName     设备所在分组
 * @property role          当前账号在当前设备的角色权限
 * @property familyName    家庭名称
 * @property expireTime    到期时间
 */
data class ChannelLite(
    var productId: String,
    var deviceId: String,
    var channelId: String,
    var channelName: String? = null,
    var catalogIcon: String? = null,
    var groupName: String? = null,
    var role: String? = null,
    var familyName: String? = null,
    var expireTime: String? = ""
): Serializable {

    /**
     * Returns a new instance with every field passed explicitly; fields are immutable Strings, so
     * reassigning a var on the copy leaves the original unchanged.
     */
    fun clone(): ChannelLite {
        return copy(productId, deviceId, channelId, channelName, catalogIcon, groupName, role, familyName, expireTime)
    }

}
