/*
 * Click handler for the TV home screen, with clickType choosing the action. 0 dismisses the
 * upgrade prompt and records when it was closed. 1 starts multi-channel playback of every channel
 * in the fragment's adapter. Any other value reloads the fragment's data. Every branch ends by
 * reporting the click to the Sensors Data auto-track helper.
 */
package com.tellaza.pad.home

import reflect2.MiscHelpers.Companion.hide

import android.view.View
import app.home.util.HomeDeviceUtils
import com.lc.lib.entity.HomeChannelInfo
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.util.Logger
import api.MulPlayActivityApi
import app.core.MmkvCache

class TvHomeClickListener(val fragment: TvHomeFragment, val clickType: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                val upgradeLayout: View? = fragment.upgradeLayout
                if (upgradeLayout != null) {
                    upgradeLayout.hide()
                }
                // Stores the current time in milliseconds under last_closed_time in dh_data, value
                // first and key second, before showUpgrade is cleared.
                MmkvCache.getInstance("dh_data").putLong(System.currentTimeMillis(), "last_closed_time")
                fragment.showUpgrade = false
                fragment.refreshUpgradeState()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            1 -> {
                val channels: MutableList<HomeChannelInfo> = fragment.adapter.data
                val devices: MutableList<String> = ArrayList<String>(channels.size)
                for (channel in channels) {
                    val channelKey = HomeDeviceUtils.joinThreeKeys(channel.productId, channel.deviceId, channel.channelId)
                    devices.add(channelKey)
                }
                Logger.debug("316661", "deviceList--$devices")
                // Keys keep the adapter's order, and playback starts with group id -1 instead of a
                // real group.
                val list: ArrayList<String> = ArrayList<String>()
                list.addAll(devices)
                (android.support.v4.media.OneLineHelpers.navigation("/mul_play/activity/JalroNixActivity") as MulPlayActivityApi)
                    .startPlayback(list, -1L)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            else -> {
                fragment.refreshData()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

}
