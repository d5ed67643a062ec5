/*
 * Looks up channels and devices for the device search screen and filters all cached channels by
 * typed text. The two suspend lookups read the home device cache on the IO dispatcher and fall
 * back to a second source when the first read comes back empty. They bracket that work with calls
 * on the weakly held view, which do nothing once release has cleared the reference. The filter
 * runs on the caller's thread and builds one entry per distinct device and channel pair.
 */
package com.tellaza.pad.home.search

import android.content.Intent
import android.text.TextUtils

import app.util.Logger

import com.lc.device.model.ChannelLite
import com.lc.lib.base.ActivityPresenter
import com.lc.lib.cache.HomeDeviceCacheManager
import com.lc.lib.entity.HomeChannelInfo
import com.lc.lib.entity.HomeDeviceInfo

import java.lang.ref.WeakReference
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceSearchPresenter<T : SearchContract>(view: T) : ActivityPresenter {
    /** The search screen, held weakly so a closed screen can be collected. */
    val viewRef = WeakReference(view)

    override fun onNewIntent(intent: Intent) {
    }

    /**
     * After clearing, every viewRef.get() below yields null, so lookups and filtering still run
     * but no longer touch the screen.
     */
    override fun release() {
        viewRef.clear()
    }

    suspend fun getChannelByDeviceId(
        productId: String,
        deviceId: String,
        channelId: String
    ): HomeChannelInfo? {
        viewRef.get()?.hideLoading()
        val channelInfo = withContext(Dispatchers.IO) {
            // A direct channel hit is returned as is; only a miss searches the device's own
            // channel list for a matching channelId.
            val channelInfo:HomeChannelInfo? = HomeDeviceCacheManager.getChannelInfo(productId, deviceId, channelId)
            if (channelInfo == null) {
                try {
                    val deviceInfo = HomeDeviceCacheManager.getHomeDeviceInfo(productId, deviceId)
                    if (deviceInfo != null) {
                        val channelList = deviceInfo.channelList
                        if (!channelList.isNullOrEmpty()) {
                            for (channelInfo1 in channelList) {
                                if (channelInfo1.channelId == channelId) {
                                    // Returns the first channel in list order whose id equals
                                    // channelId; if none matches, the null from the first lookup
                                    // is the result.
                                    return@withContext channelInfo1
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Failures are only logged, so the caller receives null rather than an
                    // exception.
                    Logger.debug(TAG, "getChannelByDeviceId error:${e.message}")
                }
            }
            channelInfo
        }
        viewRef.get()?.dismissDialog()
        return channelInfo
    }

    suspend fun getDeviceById(
        productId: String,
        deviceId: String
    ): HomeDeviceInfo? {
        viewRef.get()?.hideLoading()
        val variable = withContext(Dispatchers.IO) {
            // When the cache has no entry, refreshDeviceById is asked for the device; an exception
            // there leaves the result null.
            var variable = HomeDeviceCacheManager.getHomeDeviceInfo(productId, deviceId)
            if (variable == null) {
                val errorTokenUserId = -1L
                try {
                    variable = HomeDeviceCacheManager.refreshDeviceById(errorTokenUserId,productId, deviceId, false)
                } catch (e: Exception) {
                    Logger.debug(
                        TAG,
                        "deviceDetailsInfoGetByDeviceId error:${e.message}"
                    )
                }
            }
            variable
        }
        viewRef.get()?.dismissDialog()
        return variable
    }

    fun filterDevicesByInput(input: String): ArrayList<ChannelLite> {
        val deviceList = ArrayList<ChannelLite>()
        viewRef.get()?.dismissDialog()
        val allChannels =
            HomeDeviceCacheManager.collectAllChannels()

        Logger.debug(
            TAG,
            "filterDevicesByInput:${allChannels.size}"
        )
        // A channel matches when the input, lowercased with the default locale, is a substring of
        // the device name, else the channel name, else the device id, checked in that order and
        // skipping empty fields. An empty input matches any channel with at least one non-empty
        // field, since every string contains the empty string.
        allChannels.forEach { homeChannelInfo ->
            val deviceLite = HomeDeviceCacheManager.findDeviceLite(
                homeChannelInfo.productId, homeChannelInfo.deviceId
            )
            var isMatch = false
            if (!TextUtils.isEmpty(deviceLite?.deviceName)) {
                deviceLite
                    ?.deviceName
                    ?.lowercase(Locale.getDefault())
                    ?.let {
                        isMatch = it.contains(input.lowercase(Locale.getDefault()))
                    }
            }
            if (!isMatch && !TextUtils.isEmpty(homeChannelInfo.channelName)) {
                homeChannelInfo.channelName
                    ?.lowercase(Locale.getDefault())
                    ?.let {
                        isMatch = it.contains(input.lowercase(Locale.getDefault()))
                    }
            }
            if (!isMatch && !TextUtils.isEmpty(homeChannelInfo.deviceId)) {
                isMatch = homeChannelInfo.deviceId.lowercase(Locale.getDefault())
                    .contains(input.lowercase(Locale.getDefault()))
            }
            if (isMatch) {
                // A missing channel name is written onto the channel object itself as device name,
                // hyphen, channel id; for example, Garage and channel 2 give Garage-2.
                if (homeChannelInfo.channelName == null) {
                    homeChannelInfo.channelName =
                        "${deviceLite?.deviceName}-${homeChannelInfo.channelId}"
                }

                // Create a new ChannelLite instance with the updated channelName
                var exists: Boolean = false
                // Flags the channel as a duplicate when an entry with the same device id and
                // channel id was already added.
                for (item in deviceList) {
                    if((item.deviceId == homeChannelInfo.deviceId)
                    &&(item.channelId == homeChannelInfo.channelId)){
                        exists = true
                    }
                }
                if(!exists){
                    // A device with exactly one channel is listed under its device name alone, so
                    // Garage-2 from above would become Garage.
                    if (deviceLite?.channelLites?.isNotEmpty() == true) {
                        if(deviceLite!!.channelLites!!.size == 1){
                            homeChannelInfo.channelName = deviceLite.deviceName.toString()
                        }
                    }
                    val updatedChannelLite = ChannelLite(
                        homeChannelInfo.productId,
                        homeChannelInfo.deviceId,
                        homeChannelInfo.channelId,
                        homeChannelInfo.channelName,
                        homeChannelInfo.catalogIcon
                    )
                    // Results keep the order in which collectAllChannels returned the channels.
                    deviceList.add(updatedChannelLite)
                }
            }
        }
        return deviceList
    }

}

private const val TAG = "DeviceSearchPresenter"
