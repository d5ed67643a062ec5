/*
 * Loads one page of up to 32 detailed devices for a group and merges it into the
 * HomeDeviceCacheManager caches. A refresh restarts at offset 0 with an empty transferStr. A later
 * page continues after the devices already shown for the group, using the cursor saved from the
 * last response. New shown entries are built from clones and merged by productId and deviceId,
 * keeping each device's unfold state. The original page then goes to the handler as message 1. A
 * missing response or device list throws BusinessException(9) before any cache is touched.
 */
package com.lc.lib.model

import com.google.gson.reflect.TypeToken
import com.lc.lib.api.HDBasicInfoQuery
import com.lc.lib.base.WeakRequestPresenter
import com.lc.lib.cache.HomeDeviceCacheManager
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.entity.ShowedHomeDeviceInfo
import com.lc.lib.entity.api.BasicInfoQueryResponse
import com.lc.stl.exception.BusinessException
import app.device.HomeDeviceCacheWriter
import app.AsyncExecutor
import app.cache.DeviceListHandler
import app.home.util.HomeDeviceUtils
import http.civil.CivilClient
import app.tasks2.TaskRunnable
import app.util.DateUtil
import app.util.GsonUtils
import app.util.Logger
import java.util.concurrent.CopyOnWriteArrayList

class DeviceDetailLoader(view: DeviceListHandler, val groupId: Long, val refresh: Boolean, val handler: DeviceListHandler) : WeakRequestPresenter(view) {

    @Throws(BusinessException::class)
    override fun doRequest() {
        Logger.debug("deviceListTag", "开始获取详细列表-1: " + System.currentTimeMillis() + " " + DateUtil.formatTime(System.currentTimeMillis(), "HH:mm:ss.SSS"))
        val showedDeviceMap = HomeDeviceCacheManager.showedDeviceCache
        val currentGroupId = groupId
        // On a non-refresh request, continue after the devices already cached for this group
        val offset = if (refresh) 0L else {
            // For example, with 32 devices already shown for the group, the next page asks for
            // offset 32. A group with no shown list starts at 0.
            showedDeviceMap.cache[currentGroupId]?.size?.toLong() ?: 0L
        }

        val transferStrMap = HomeDeviceCacheManager.transferStrMap
        val transferStr = if (refresh) {
            ""
        } else {
            transferStrMap[currentGroupId] ?: ""
        }
        val req = HDBasicInfoQuery()
        req.data!!.groupId = currentGroupId.toString()
        req.data!!.offset = offset
        req.data!!.transferStr = transferStr
        req.data!!.limit = 32
        val result = CivilClient.getInstance().requestWithCodeFilter(req, 40000) as HDBasicInfoQuery.Response?
        if (result == null || result.data == null || result.data!!.deviceList == null) {
            throw BusinessException(9)
        }
        val basicInfo = GsonUtils.convert(result.data, object : TypeToken<BasicInfoQueryResponse>() {}.type) as BasicInfoQueryResponse?
        val newTransferStr = basicInfo?.transferStr
        // The saved cursor is replaced only when the response carries one. Otherwise the previous
        // cursor stays in transferStrMap for the next page.
        if (newTransferStr != null) {
            transferStrMap.put(currentGroupId, newTransferStr)
        }
        // GsonUtils.convert may yield null, or a null list, and either case is treated as an empty
        // page.
        val deviceList = if (basicInfo == null || basicInfo.deviceList == null) ArrayList<HomeDeviceInfo>() else basicInfo.deviceList
        Logger.debug("deviceListTag", "获取详细列表结束: " + System.currentTimeMillis() + " " + DateUtil.formatTime(System.currentTimeMillis(), "HH:mm:ss.SSS"))
        HomeDeviceCacheManager.refreshDevices(currentGroupId, refresh, deviceList)
        HomeDeviceCacheManager.saveHomeMediaCache(deviceList)
        val refreshDeviceList = ArrayList<HomeDeviceInfo>()
        // The shown list and deviceStore are built from these clones. refreshDevices, the media
        // cache and the handler get the original deviceList.
        for (deviceInfo in deviceList) {
            refreshDeviceList.add(deviceInfo.clone())
        }
        // A refresh of group -1 that returns nothing clears the whole device store and every
        // group's shown list. It also skips saving devices and the background task.
        if (refresh && currentGroupId == -1L && deviceList.isEmpty()) {
            HomeDeviceCacheManager.deviceStore.cache.clear()
            showedDeviceMap.cache.clear()
        } else {
            val showInfoList = CopyOnWriteArrayList<ShowedHomeDeviceInfo>()
            for (deviceInfo in refreshDeviceList) {
                if (null != deviceInfo) {
                    val showedDeviceInfo = HomeDeviceUtils.buildShowedDeviceInfo(currentGroupId, deviceInfo)
                    showInfoList.add(showedDeviceInfo)
                }
            }

            // Existing entries keep their order in the map, and new entries replace matching keys
            // or are appended. Take old [A,B] and a page [B',C]. A later page gives [A,B',C]. A
            // refresh gives [B',C]. In both cases B' keeps B's isUnfold.
            if (showedDeviceMap.cache.containsKey(currentGroupId)) {
                val showedDeviceInfoList = showedDeviceMap.cache.get(currentGroupId)
                val showDeviceInfoMap = LinkedHashMap<String, ShowedHomeDeviceInfo>()
                if (showedDeviceInfoList != null) {
                    for (showedDeviceInfo in showedDeviceInfoList) {
                        showDeviceInfoMap.put(HomeDeviceUtils.joinTwoKeys(showedDeviceInfo.productId, showedDeviceInfo.deviceId), showedDeviceInfo)
                    }
                }
                // Keep the unfold state of devices that were already shown
                for (showedDeviceInfo in showInfoList) {
                    val key = HomeDeviceUtils.joinTwoKeys(showedDeviceInfo.productId, showedDeviceInfo.deviceId)
                    if (showDeviceInfoMap.containsKey(key)) {
                        val oldInfo = showDeviceInfoMap.get(key)
                        showedDeviceInfo.isUnfold = oldInfo!!.isUnfold
                    }
                    showDeviceInfoMap.put(key, showedDeviceInfo)
                }
                // The list is cleared and refilled in place rather than replaced, so any code
                // holding this list object sees the new contents.
                showedDeviceInfoList?.clear()
                if (refresh) {
                    showedDeviceInfoList?.addAll(showInfoList)
                } else {
                    showedDeviceInfoList?.addAll(showDeviceInfoMap.values)
                }
            } else {
                // The first page for a group stores the new CopyOnWriteArrayList directly. No
                // unfold state needs to be carried.
                showedDeviceMap.cache.put(currentGroupId, showInfoList)
            }

            HomeDeviceCacheManager.deviceStore.saveDevices(refreshDeviceList)
            AsyncExecutor.submit2(TaskRunnable(2, deviceList))
        }
        // These last steps run on both branches, including the case where everything was cleared.
        HomeDeviceCacheManager.registerDeviceKeys(currentGroupId, deviceList)
        HomeDeviceCacheManager.Singleton.consumer.accept(HomeDeviceCacheWriter(null))
        handler.obtainMessage(1, deviceList).sendToTarget()
    }
}
