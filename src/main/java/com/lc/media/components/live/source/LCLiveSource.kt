/*
 * Carries the settings for fetching one live stream on top of LCRealSource: protocol and
 * encryption modes, TLS and QUIC flags, the entry address, salt, Long handles and optional audio
 * and video sample configs. toString reports most of them but leaves out isQuic, streamUrlV4, the
 * sample configs and associcatChannels.
 */
package com.lc.media.components.live.source

import com.lorreno.common.talk.AudioSampleCfg
import com.lorreno.common.talk.VideoSampleCfg

class LCLiveSource : LCRealSource() {
    var protocolMode = 0
    var forceMts = false
    var isSharedLinkMode = false

    // 是否跳过设备鉴权
    var isSkipAuth = false
    var isQuic = false
    var isTls = false
    var imageSize = -1
    //是否抛P2p鉴权失败错误
    var isThrowP2pAuthErr = true

    //取流地址
    var streamEntryAddr: String? = null

    var salt: String? = null
    var streamName: String = ""

    var encryptMode: Int = 1
    /**
     * The list reference is fixed, but its entries can be added or removed in place.
     */
    val associcatChannels = arrayListOf<LCLiveSource>()

    /**
     * 是否支持 BoundingBox 控制
     */
    var isSupportBoundingBox = false

    var streamHandler: Long = 0L

    /**
     * 通道playHandler
     */
    var playport: Long = 0L

    var streamUrlV4: String? = null
    /**
     * Internal, so only code in this module can set it; it stays null until assigned.
     */
    internal var videoSampleCfg: VideoSampleCfg? = null


    internal var audioSampleCfg: AudioSampleCfg? = null


    override fun toString(): String {
        return "LCLiveSource(protocolMode=$protocolMode, forceMts=$forceMts, isSharedLinkMode=$isSharedLinkMode, isSkipAuth=$isSkipAuth, isTls=$isTls, isThrowP2pAuthErr=$isThrowP2pAuthErr, streamEntryAddr=$streamEntryAddr, salt=$salt, imageSize=$imageSize, streamName='$streamName', encryptMode=$encryptMode, isSupportBoundingBox=$isSupportBoundingBox, streamHandler=$streamHandler, playport=$playport)"
    }


}
