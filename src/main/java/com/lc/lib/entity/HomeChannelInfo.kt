/*
 * Models one device-list channel as a serializable record of identity, picture, role, status and
 * value-added-service fields; clone gives an editable copy and isShare classifies the entry by
 * role.
 */
package com.lc.lib.entity

import android.text.TextUtils
import com.google.gson.internal.LinkedTreeMap
import com.lc.device.vas.VasRights
import java.io.Serializable

/**
 * 描述： 设备列表数据
 */
data class HomeChannelInfo(
    var deviceId: String,
    val channelId: String,
    var channelName: String?,
    var picUrl: String?,
    var picType: String?,
    val role: String,
    var shareToOthers: String?,
    val lastOffLineTime: String?,
    val canBeUpgrade: Boolean,
    var status: String,
    val rules: String?,
    val refs: String?,
    val propertiesMap: String?,
    val mediaConfig: String,
    val catalogIcon:String?,
    var cameraStatus: String?,
    var shortcuts: MutableList<ShortCut>?,
    var vas: MutableList<LinkedTreeMap<String, String>>?, //增值服务权益
    var vasRights: VasRights?, //增值服务权益
) : Serializable {
    // May still be null after deserialization, so the getter falls back to ""
    var productId: String = ""
        get() = field ?: ""



    fun clone(): HomeChannelInfo {
        // Copies shallowly: every constructor field, vas and vasRights included, refers to the
        // same objects as this instance.
        val channelInfo = HomeChannelInfo(
            deviceId = deviceId,
            channelId = channelId,
            channelName = channelName,
            picUrl = picUrl,
            picType = picType,
            role = role,
            shareToOthers = shareToOthers,
            lastOffLineTime = lastOffLineTime,
            canBeUpgrade = canBeUpgrade,
            status = status,
            rules = rules,
            refs = refs,
            propertiesMap = propertiesMap,
            mediaConfig = mediaConfig,
            catalogIcon = catalogIcon,
            cameraStatus = cameraStatus,
            shortcuts = shortcuts,
            vas = vas,
            vasRights = vasRights
        ).also {
            // productId is a body property outside the constructor, so without this line it would
            // stay at its default empty string.
            it.productId = productId
            // Replaces only the shortcuts list with a fresh ArrayList, so adding or removing on
            // the copy leaves the original untouched; the ShortCut elements stay shared.
            it.shortcuts?.let { list -> it.shortcuts = ArrayList<ShortCut>().apply {
                addAll(list)
            }}
        }
        return channelInfo
    }

    fun isShare(): Boolean {

        // The comparison ignores case: role "OWNER" gives false, "share" gives true, and an empty
        // role gives false.
        return !TextUtils.isEmpty(role) && !"owner".equals(role, true)
    }

    enum class ShareStatus {
        share, auth, shareAndAuth, owner
    }
}
