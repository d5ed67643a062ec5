/*
 * Loads a group's whole lightweight device list page by page, 128 devices per request, and
 * replaces the group's entry in deviceLiteCache with clones of the result. Each server device
 * becomes a DeviceLite with its ChannelLite and ApLite children. Pages repeat while a full page
 * comes back, carrying the server's transferStr cursor forward. For group -1, OrgCache.initialized
 * stays true for the whole load and is reset in finally. After a successful load, the
 * refresh-complete event is posted and the handler gets the full list as message 1.
 */
package com.lc.lib.model

import android.text.TextUtils
import com.telberen.client.api.device.list.HDBasicList
import com.lc.device.model.ApLite
import com.lc.device.model.ChannelLite
import com.lc.device.model.DeviceLite
import com.lc.device.model.IOrg
import com.lc.lib.base.WeakRequestPresenter
import com.lc.lib.cache.HomeDeviceCacheManager
import com.lc.lib.entity.BasicListResponse
import com.lc.stl.exception.BusinessException
import app.protocol.action.ActionEvent
import app.message2.BaseMessageHandler
import org.greenrobot.eventbus.EventBus
import app.device.cache.OrgCache
import http.civil.CivilClient
import app.util.DateUtil
import app.util.Logger

class LiteDeviceListLoader(val repository: HomeRepository, view: BaseMessageHandler, val groupId: Long, val handler: BaseMessageHandler) : WeakRequestPresenter(view) {

    @Throws(BusinessException::class)
    override fun doRequest() {
        // groupId below -1 maps to 1, exactly -1 maps to 0 and anything else maps to 2. Only type
        // 0 changes behaviour here, by sending a null groupId and toggling OrgCache.initialized.
        val type = if ((groupId < -1L)) 1 else if ((groupId == -1L)) 0 else 2
        if (type == 0) {
            OrgCache.initialized.set(true)
        }
        val resultLiteDeviceList = ArrayList<DeviceLite>()
        // offset and transferStr start empty and are updated after each page from the accumulated
        // count and the server's cursor.
        var offset: Long = 0
        var transferStr = ""
        try {
        do {
            Logger.debug("baseDeviceList--Tag", "获取轻量列表单次开始 : " + System.currentTimeMillis() + " " + DateUtil.formatTime(System.currentTimeMillis(), "HH:mm:ss.SSS"))
            val req = HDBasicList()
            req.data!!.offset = offset
            // The page size must stay in step with the 128 checked at the loop's end, or paging
            // stops early or runs on.
            req.data!!.limit = 128
            req.data!!.transferStr = transferStr
            req.data!!.groupId = if ((type == 0)) null else groupId.toString()
            val response = CivilClient.getInstance().requestWithCodeFilter(req, 40000) as HDBasicList.Response?
            if (response == null) {
                throw BusinessException(9)
            }
            val data = response.data
            // Three cases are handled. An empty list gives an empty page that keeps the cursor,
            // and a non-null list is converted. If data is non-null but its list is null, the page
            // is empty. If data itself is null, data!! throws.
            val page = if ((data != null && data.deviceList != null && data.deviceList.isEmpty())) {
                BasicListResponse(data.transferStr, ArrayList<DeviceLite>())
            } else if (data != null && data.deviceList != null) {
                // 列表转换出来
                var productId: String
                val homeDeviceInfoList = ArrayList<DeviceLite>()
                for (device in data.deviceList) {
                    val homeDeviceInfo = DeviceLite()
                    productId = device.productId
                    // TextUtils.isEmpty also covers null, so a missing productId becomes "".
                    if (TextUtils.isEmpty(productId)) {
                        productId = ""
                    }
                    homeDeviceInfo.productId = productId
                    homeDeviceInfo.deviceId = device.deviceId
                    // Every lite carries the loader's groupId rather than a value from the server,
                    // so a type 0 load tags all devices with -1.
                    homeDeviceInfo.groupId = groupId
                    homeDeviceInfo.productModel = device.productModel
                    homeDeviceInfo.deviceName = device.deviceName
                    homeDeviceInfo.deviceModel = device.deviceModel
                    homeDeviceInfo.deviceModelName = device.deviceModelName
                    homeDeviceInfo.catalog = device.catalog
                    homeDeviceInfo.channelNum = device.channelNum
                    homeDeviceInfo.catalogIcon = device.catalogIcon
                    if (device.channelList != null) {
                        val channelLites = ArrayList<ChannelLite>()
                        for (channelInfo in device.channelList) {
                            // Channel and AP entries reuse the device's normalized productId and
                            // leave their last three fields empty.
                            channelLites.add(
                                ChannelLite(
                                    if (TextUtils.isEmpty(device.productId)) "" else device.productId,
                                    device.deviceId,
                                    channelInfo.channelId,
                                    channelInfo.channelName,
                                    channelInfo.catalogIcon,
                                    channelInfo.groupName,
                                    "",
                                    "",
                                    ""
                                )
                            )
                        }
                        homeDeviceInfo.channelLites = channelLites
                    }
                    if (device.apList != null) {
                        val apLites = ArrayList<ApLite>()
                        for (apInfo in device.apList) {
                            apLites.add(
                                ApLite(
                                    if (TextUtils.isEmpty(device.productId)) "" else device.productId,
                                    device.deviceId,
                                    apInfo.apId,
                                    apInfo.apName,
                                    apInfo.catalogIcon,
                                    apInfo.groupName,
                                    "",
                                    "",
                                    ""
                                )
                            )
                        }
                        homeDeviceInfo.apLites = apLites
                    }
                    homeDeviceInfoList.add(homeDeviceInfo)
                }

                BasicListResponse(data.transferStr, homeDeviceInfoList)
            } else BasicListResponse(data!!.transferStr, ArrayList<DeviceLite>())

            // A null cursor from the server becomes "", which the next request sends as-is.
            transferStr = page!!.transferStr ?: ""
            Logger.debug("baseDeviceList--Tag", "获取轻量列表单次结束 : " + System.currentTimeMillis() + " " + DateUtil.formatTime(System.currentTimeMillis(), "HH:mm:ss.SSS"))
            resultLiteDeviceList.addAll(page!!.deviceList)
            // A full page of 128 means more devices may follow
            val isLoadMore = !(page == null || page.deviceList == null || page.deviceList.size != 128)
            if (isLoadMore) offset = resultLiteDeviceList.size.toLong()
        } while (isLoadMore)
        Logger.debug("baseDeviceList--Tag", "获取轻量列表全部结束: " + System.currentTimeMillis() + " " + DateUtil.formatTime(System.currentTimeMillis(), "HH:mm:ss.SSS"))
        // 成功之后需要保存
        // An empty result drops the group's cached lite list without notifying org listeners.
        if (resultLiteDeviceList.isEmpty()) {
            val org = IOrg.build("", groupId)
            val orgUUID = org.getOrgUUID()
            HomeDeviceCacheManager.deviceLiteCache.cache.remove(orgUUID)
        } else {
            val org = IOrg.build("", groupId)
            val orgUUID = org.getOrgUUID()
            // Any existing list for the group is dropped first, then replaced below by clones. The
            // caches and the handler therefore hold separate DeviceLite instances.
            HomeDeviceCacheManager.deviceLiteCache.cache.remove(orgUUID)
            val liteClones = ArrayList<DeviceLite>()
            for (deviceLite in resultLiteDeviceList) {
                liteClones.add(deviceLite.clone())
            }
            var group = IOrg.build("", groupId)
            // If IOrg.build yields null, IOrg.DEFAULT is used for the org map and cache key.
            if (group == null) {
                group = IOrg.DEFAULT
            }
            // Keeps an org already registered under this UUID and inserts the built one only when
            // absent.
            OrgCache.orgMap.put(group.getOrgUUID(), OrgCache.orgMap.get(group.getOrgUUID()) ?: group)
            HomeDeviceCacheManager.deviceLiteCache.cache.put(group.getOrgUUID(), liteClones)
            if (!OrgCache.orgList.isEmpty()) {
                // Every registered listener is cast to OrgChangeListener, so a listener of another
                // type throws ClassCastException.
                for (orgListener in OrgCache.orgList) {
                    (orgListener as OrgChangeListener).notifyChanged()
                }
            }
        }
        } finally {
        // Runs on success and on failure, so OrgCache.initialized is never left set by a type 0
        // load.
        if (type == 0) {
            OrgCache.initialized.set(false)
        }
        }
        // Reached only when no exception was thrown, so listeners of this event see only completed
        // loads.
        EventBus.getDefault().post(ActionEvent("refresh_device_lite_list_complete_action"))
        Logger.debug("baseDeviceList--Tag", "轻量列表保存结束: " + System.currentTimeMillis() + " " + DateUtil.formatTime(System.currentTimeMillis(), "HH:mm:ss.SSS"))
        handler.obtainMessage(1, resultLiteDeviceList).sendToTarget()
    }
}
