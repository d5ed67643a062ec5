/*
 * Holds one home device's record as a serializable data class, with channels, access points,
 * shortcuts and home pages attached. clone first calls the generated copy, then copies over the
 * properties declared in the class body and gives the clone its own lists, so changing list
 * membership on one instance does not affect the other. The ability string is split on demand and
 * the result is cached in abilityArray. Nested enums define fixed sets of names for functions,
 * properties, catalogs, sharing, roles and statuses.
 */
package com.lc.lib.entity

import android.text.TextUtils
import com.lc.device.model.NvrDevDevice
import com.lc.push.device.DHUpGradeInfo
import com.lc.device.model.RelatedDevice
import com.lc.device.vas.VasRights
import java.io.Serializable
import java.util.Collections

/**
 * The generated equals, hashCode, toString and copy use only the constructor parameters, so the
 * properties declared in the class body are left out of them.
 */
data class HomeDeviceInfo(
    val deviceId: String,
    val uuid: String?,
    val icon: String?,
    var name: String,
    val role: String?,
    val catalog: String?,
    var status: String,
    // 是否共享给他人
    val shareToOthers: String?,
    // 掉线时间
    val lastOffLineTime: String?,
    val modify: String?,
    val rules: String?,
    val refs: String?,
    val propertiesMap: String?,
    val action: String?,
    var shortcuts: MutableList<ShortCut>?,
    val p2pConfig: P2pConfig,
    var homepage: MutableList<HomePage>?,
    var upgradePopInfo: DHUpGradeInfo?,
    val canary: Long?,
    val alarmMode: String?,
    val catalogIcon: String?,
    val groupControlFlg: String?,
    var vasRights: VasRights?,
    val helpDoc: String?,
    var productModel: String?,
    var deviceModel: String?,
    var ability: String?,
    var sdcardStatus: String? = null,
    var grayFlag: String? = null,
    val mediaConfig: String?,
    val category: String?,
    val subCategory: String?,
    var relatedDevices: MutableList<RelatedDevice>? = mutableListOf(),
    private var abilityArray: MutableList<String>? = null,
    var expireTime: String?,
    var multiView: Int = 0,
    // 挂载在nvr下部分不支持设备的取消权限状态标志
    val nvrAuthStatus: Boolean? = false,
    val nvrDevInfo: NvrDevDevice?
) : Serializable {
    fun clone(): HomeDeviceInfo {
        // modify, rules, grayFlag, abilityArray and expireTime keep this instance's values
        val homeDeviceInfo = copy(
            deviceId, uuid, icon, name, role, catalog, status,
            shareToOthers, lastOffLineTime, multiView = multiView, refs = refs,
            propertiesMap = propertiesMap, action = action, shortcuts = shortcuts,
            p2pConfig = p2pConfig, homepage = homepage, upgradePopInfo = upgradePopInfo,
            canary = canary, alarmMode = alarmMode, catalogIcon = catalogIcon, groupControlFlg = groupControlFlg,
            vasRights = vasRights, helpDoc = helpDoc,
            productModel = productModel, deviceModel = deviceModel, ability = ability, sdcardStatus = sdcardStatus,
            mediaConfig = mediaConfig, category = category, subCategory = subCategory, relatedDevices = relatedDevices,
            nvrAuthStatus = nvrAuthStatus, nvrDevInfo = nvrDevInfo
        )
        homeDeviceInfo.expireTime = expireTime
        // productId, channelNum, canBeUpgrade, channelList and apList are declared in the class
        // body, so copy does not carry them over and they are set here by hand.
        homeDeviceInfo.productId = productId
        homeDeviceInfo.channelNum = channelNum
        homeDeviceInfo.canBeUpgrade = canBeUpgrade

        // Each clone gets a fresh list, so adding or removing channels or access points on one
        // instance leaves the other's list unchanged, while the element objects are still shared.
        homeDeviceInfo.channelList = mutableListOf()
        homeDeviceInfo.channelList.addAll(channelList)
        homeDeviceInfo.apList = mutableListOf()
        homeDeviceInfo.apList.addAll(apList)

        // copy passed along the same shortcuts and homepage list objects, so each non-null one is
        // replaced with a new list holding the same items; a null list stays null.
        shortcuts?.let { oldShortCuts ->
            val mShortcuts = mutableListOf<ShortCut>()
            homeDeviceInfo.shortcuts = mShortcuts
            mShortcuts.addAll(oldShortCuts)
        }

        homepage?.let { oldHomePages ->
            val mHomePages = mutableListOf<HomePage>()
            homeDeviceInfo.homepage = mHomePages
            mHomePages.addAll(oldHomePages)
        }
        return homeDeviceInfo
    }

    /**
     * The getter returns an empty string if the backing field ever holds null.
     */
    var productId: String = ""
        get() = field ?: ""

    var channelNum = 0

    var canBeUpgrade = false

    var channelList: MutableList<HomeChannelInfo> = mutableListOf()
        get() = field ?: mutableListOf()

    var apList: MutableList<HomeApInfo> = mutableListOf()
        get() = field ?: mutableListOf()

    // Parsed lazily from the comma separated ability string
    fun getAbilityArray(): List<String>? {
        // The list is built on the first call and reused after that, so a later change to ability
        // is not picked up; a null ability gives an empty list, which is cached too.
        if (abilityArray == null) {
            abilityArray = transferAbilityArrayByStr(ability ?: "")
        }
        return abilityArray
    }

    /**
     * Splits on every comma and keeps empty pieces, so "a,,b" gives three entries with an empty
     * middle one; an empty input returns an empty list instead of a list with one empty string.
     */
    private fun transferAbilityArrayByStr(str: String): MutableList<String> = mutableListOf<String>().apply {
        if (TextUtils.isEmpty(str)) {
            return@apply
        }
        str.split(Regex(",")).toTypedArray().let {
            Collections.addAll<String>(this, *it)
        }
    }

    /**
     * A null or empty role gives false, "Owner" gives false because the case is ignored, and
     * "share" gives true.
     */
    fun isShare() = !TextUtils.isEmpty(role) && !"owner".equals(role, ignoreCase = true)

    enum class Function {
        videoMonitor,
        configure,
        alarmMsg,
        videoRecord,
        realtime,
        localVideoRecord,
        calreRioManage,
        seniorConfigure,
    }

    enum class HomeDeviceProperty {
        closeCamera,
        Dormant,
        P_DLS,
        P_devState
    }

    enum class DeviceCatalog {
        UNKNOWN,
        NVR,
        DVR,
        HCVR,
        IPC,
        SD,
        IHG,
        ARC,
        SAM,
        SmartLock,
        ED,
        TS,
        Doorbell,
        Chime,
        HY,
        BluetoothLock,
        IOT,
    }

    enum class ShareStatus {
        share, auth, shareAndAuth, owner
    }

    enum class CameraStatus {
        on, off;
    }

    enum class ShareToOthersState {
        none, shareToOthers;
    }

    /**
     * The name of the owner constant matches the literal that isShare compares role against.
     */
    enum class Role {
        owner, share, auth, shareAndAuth
    }

    enum class Status {
        online, offline,
        sleeping
    }


}
