/*
 * Before a device preview opens, this refreshes the chosen device from the server, rebuilds the
 * home device cache around it, requests its tag info, and then runs the notification check. The
 * loading dialog is shown in the caller's context, both network stages run on the IO dispatcher,
 * and the dismissal and the check run back in the caller's context. Each stage catches its own
 * exceptions, so a failed device refresh still lets the tag request, the dismissal and the
 * notification check go ahead.
 */
package com.tellaza.pad.home

import com.google.gson.reflect.TypeToken
import com.telberen.client.api.device.manager.DeviceTagInfoGet
import com.lc.lib.api.TvSingleInfoQuery
import com.lc.lib.cache.HomeDeviceCacheManager
import com.lc.lib.entity.HomeChannelInfo
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.entity.api.DeviceLabelInfo
import com.lc.lib.entity.api.IotDeviceTagInfo
import app.loading.LoadingDialogHelper
import app.home.util.HomeDeviceUtils
import app.util.GsonUtils
import app.util.Logger
import device.property.DeviceInfoHelper
import http.civil.CivilClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun gotoPreview(
    fragment: TvHomeFragment,
    selectedDevice: HomeDeviceInfo?,
    device: HomeChannelInfo
) {
    fragment.activity?.let { LoadingDialogHelper.show(it) }
    withContext(Dispatchers.IO) {
        try {
            //获取单个设备信息
            val query = TvSingleInfoQuery()
            query.data.deviceId = device.deviceId
            query.data.productId = device.productId
            val resp = CivilClient.getInstance().requestWithCodeFilter(query, 15000) as TvSingleInfoQuery.Response
            val homeSingleInfo = GsonUtils.convert(resp.data, object : TypeToken<HomeDeviceInfo>() {}.type) as HomeDeviceInfo
            Logger.debug("316661", "homeSingleInfo -- $homeSingleInfo")
            // An empty deviceId in the reply leaves every cache untouched.
            if (homeSingleInfo.deviceId.isNotEmpty()) {
                // 用最新的设备信息替换选中的设备
                val devices = fragment.homeDevices.map {
                    if (it.deviceId == selectedDevice?.deviceId) {
                        homeSingleInfo
                    } else {
                        it
                    }
                }

                // 非选中设备的通道属性转为字符串
                for (deviceInfo in devices) {
                    val basicDeviceInfo = DeviceInfoHelper.findDeviceWithNvr(
                        deviceInfo.productId,
                        deviceInfo.deviceId,
                        deviceInfo.nvrDevInfo?.productId,
                        deviceInfo.nvrDevInfo?.deviceId
                    )
                    // Devices with no stored basic info are skipped and keep their channels as
                    // they are.
                    if (basicDeviceInfo == null) {
                        continue
                    }
                    val channelList = basicDeviceInfo.channelList
                    // Replaces the channel list on the found object. Channels of every
                    // non-selected device get propertiesMap set to the string form of their
                    // property refs; the selected device's channels stay as they are.
                    basicDeviceInfo.channelList = channelList.map { channel ->
                        if (deviceInfo.deviceId != selectedDevice?.deviceId) {
                            channel.copy(propertiesMap = channel.channelPropertiesRefs.toString())
                        } else {
                            channel
                        }
                    }.toMutableList()
                }

                // 按 deviceId 去重
                val tempIds = HashSet<String>()
                // HashSet.add returns false for an id it already holds, so the first occurrence is
                // kept: ids A, B, A become A, B.
                val deviceIds = devices.filter { tempIds.add(it.deviceId) }

                // 更新缓存
                HomeDeviceCacheManager.devices.clear()
                HomeDeviceCacheManager.devices.addAll(deviceIds)
                HomeDeviceCacheManager.deviceStore.saveDevices(deviceIds)
                HomeDeviceCacheManager.saveHomeMediaCache(deviceIds)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            //获取设备标签
            if (device.productId.isEmpty()) {
                val iotTagInfo = DeviceTagInfoGet()
                iotTagInfo.data.deviceId = device.deviceId
                val resp = CivilClient.getInstance().requestWithCodeFilter(iotTagInfo, 15000) as DeviceTagInfoGet.Response
                GsonUtils.convert(resp.data, object : TypeToken<DeviceLabelInfo>() {}.type) as DeviceLabelInfo
            } else {
                val v1IotTagInfo = IotDeviceTagInfo()
                v1IotTagInfo.data.deviceId = device.deviceId
                v1IotTagInfo.data.productId = device.productId
                val resp = CivilClient.getInstance().requestWithCodeFilter(v1IotTagInfo, 15000) as IotDeviceTagInfo.IotDeviceTagResponse
                GsonUtils.convert(resp.data, object : TypeToken<DeviceLabelInfo>() {}.type) as DeviceLabelInfo
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    // Runs whether either stage failed, since both catch their exceptions inside withContext.
    LoadingDialogHelper.dismissDialog()

    HomeDeviceUtils.checkDeviceNotifications(
        fragment.activity,
        selectedDevice,
        device
    )
}
