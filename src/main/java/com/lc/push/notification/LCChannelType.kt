/*
 * Each constant pairs a notification id with a channel id, a channel-name string resource and a
 * raw sound resource.
 */
package com.lc.push.notification

import androidx.annotation.RawRes
import androidx.annotation.StringRes

import com.lc.push.R

/**
 * 通知渠道 类型和配置
 */
enum class LCChannelType(
    val notifyId : Int,
    val channelId: String,
    @StringRes val channelName: Int,
    @RawRes
    var soundId : Int
) {
    MSG_RING_CHANNEL(2001, "ring_channel_id", R.string.ring_channel_name, R.raw.play_call_bell),
    MSG_SOS_CHANNEL(3001, "sos_channel_id", R.string.sos_channel_name, R.raw.alarmbell_30),
    /**
     * Gives 0 instead of a raw resource for its sound; soundId is a var, so any code can reassign
     * it on the shared constant.
     */
    MSG_NORMAL_CHANNEL(4001, "normal_channel_id", R.string.normal_channel_name, 0)
}
