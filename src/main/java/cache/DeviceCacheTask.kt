/*
 * Copies a page of home device entries into the device cache as basic device records. Only kind 2
 * does anything; any other kind leaves the cache untouched. basicDevice maps each device field by
 * field and builds its channels with basicChannel, filling defaults where the home entries allow
 * nulls. Each record is then handed to DeviceCache.putDevice in list order.
 */
package cache

import app.device.cache.DeviceCache
import com.lc.device.model.BasicApInfo
import com.lc.device.model.BasicChannelInfo
import com.lc.device.model.BasicDeviceInfo
import com.lc.device.model.ExtP2pInfo
import com.lc.device.model.P2pConfig
import com.lc.device.vas.Vas
import com.lc.lib.entity.HomeChannelInfo
import com.lc.lib.entity.HomeDeviceInfo

/**
 * Device-cache work run off the main thread, by kind. Kind 2 (after a page of the TV home's
 * device list is merged) puts the page's devices into DeviceCache as BasicDeviceInfo, the basic
 * device info that ChannelContext, DeviceInfoHelper and the push handlers read; putDevice merges
 * them with what was cached before.
 */
class DeviceCacheTask(private val kind: Int, private val devices: List<HomeDeviceInfo>) : Runnable {

    override fun run() {
        // With any other kind, run does nothing even when devices holds entries.
        if (kind == 2) {
            for (device in devices) {
                DeviceCache.putDevice(basicDevice(device))
            }
        }
    }

    /**
     * Fields the home entry lacks are set empty. originalCatalog, deviceUsername and
     * devicePassword are null; a null role or grayFlag becomes an empty string, and a null
     * relatedDevices becomes an empty list. groupControlFlag is set after construction and falls
     * back to "0".
     */
    private fun basicDevice(d: HomeDeviceInfo): BasicDeviceInfo = BasicDeviceInfo(
        _productId = d.productId,
        deviceId = d.deviceId,
        icon = d.icon,
        name = d.name,
        catalog = d.catalog,
        originalCatalog = null,
        channelNum = d.channelNum,
        status = d.status,
        lastOffLineTime = d.lastOffLineTime,
        helpDoc = d.helpDoc,
        role = d.role ?: "",
        canBeUpgrade = d.canBeUpgrade,
        rules = d.rules,
        refs = d.refs,
        multiView = d.multiView,
        expireTime = d.expireTime,
        propertiesMap = d.propertiesMap,
        vasRights = d.vasRights,
        deviceUsername = null,
        devicePassword = null,
        channelList = d.channelList.map { basicChannel(d, it) },
        apList = d.apList.map {
            BasicApInfo(it.deviceId, it.apId, it.apName, it.role, it.canBeUpgrade, it.status, it.rules)
        },
        grayFlag = d.grayFlag ?: "",
        relatedDevices = d.relatedDevices ?: mutableListOf(),
        p2pConfig = d.p2pConfig.let { c ->
            P2pConfig(c.type, c.port, c.account, c.password, c.extP2pInfos?.map { ExtP2pInfo(it.type, it.port) }, c.ak, c.p2pToken)
        },
        category = d.category,
        subCategory = d.subCategory,
        catalogIcon = d.catalogIcon,
        deviceModel = d.deviceModel,
        nvrAuthStatus = d.nvrAuthStatus,
        nvrDevInfo = d.nvrDevInfo
    ).also { it.groupControlFlag = d.groupControlFlg ?: "0" }

    /**
     * A channel whose productId is empty takes its device's productId, so channel "" under device
     * "X" yields "X". A null channelName becomes empty, and mediaFunction is left null.
     */
    private fun basicChannel(d: HomeDeviceInfo, c: HomeChannelInfo): BasicChannelInfo = BasicChannelInfo(
        _productId = c.productId.ifEmpty { d.productId },
        deviceId = c.deviceId,
        channelId = c.channelId,
        channelName = c.channelName ?: "",
        status = c.status,
        lastOffLineTime = c.lastOffLineTime,
        rules = c.rules,
        picUrl = c.picUrl,
        picType = c.picType,
        role = c.role,
        canBeUpgrade = c.canBeUpgrade,
        refs = c.refs,
        mediaFunction = null,
        propertiesMap = c.propertiesMap,
        vas = c.vas?.map {
            // Each vas entry is a map read by key, so a missing key passes null for that argument.
            Vas(it["type"], it["index"], it["recordSaveDays"], it["status"], it["cloudUrl"], it["remainingAmount"], it["flowsType"])
        },
        vasRights = c.vasRights
    )
}
