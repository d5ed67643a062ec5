/*
 * Serializable record of product, device and group ids, two mutable id lists and an isUnfold flag;
 * deepCopy yields a copy with its own lists.
 */
package com.lc.lib.entity

import java.io.Serializable

data class ShowedHomeDeviceInfo(
    val productId: String?,
    val deviceId: String?,
    val groupId: Long?,
    var apIdList: MutableList<String>,
    var channelIdList: MutableList<String>,
    var isUnfold: Boolean
) : Serializable {

    /**
     * 深拷贝
     */
    fun deepCopy(): ShowedHomeDeviceInfo {
        // copy() alone would share both list objects; fresh ArrayLists let the copy's lists change
        // without touching the original.
        return copy().also {
            it.apIdList = ArrayList<String>().also { e ->
                e.addAll(this@ShowedHomeDeviceInfo.apIdList)
            }
            it.channelIdList = ArrayList<String>().also { e ->
                e.addAll(this@ShowedHomeDeviceInfo.channelIdList)
            }
        }
    }
}
