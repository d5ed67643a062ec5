package com.tellaza.pad.utils

import app.base.ChannelContext

/**
 * What the play screens may do with a channel. A shared channel grants only the functions named in
 * its rules (RulesConfig.Function: videoMonitor, videoRecord, localVideoRecord, calreRioManage,
 * configure ...); the owner's channel grants every function.
 */
object MediaPlayFuncSupportUtils {

    /** Whether the channel allows the function [func]; no channel allows nothing. */
    @JvmStatic
    fun isSupported(channel: ChannelContext?, func: String): Boolean {
        if (channel == null) {
            return false
        }
        val rules = channel.rulesConfig
        return !rules.isShare() || rules.rulesList.contains(func)
    }

    /** A corridor channel streams its video in the default (portrait) show mode, 0. */
    @JvmStatic
    fun isCorridorDevice(channel: ChannelContext?): Boolean {
        return channel?.mediaConfig?.videoStreamShowMode == 0
    }
}
