// Stand-in for the native media SDK's saved talk parameters (the SDK is not in the repo): each talk start
// saves what it was asked for, so the talk can be restarted with the same parameters (and the fallback
// encrypt mode).
package com.lorreno.lcsdk.Data

import app.device2.BindDeviceInfo2
import com.lc.lib.http.bean.IotManager
import com.lorreno.common.rest.client.ProxySeverParameter
import com.lorreno.common.talk.VideoSampleCfg

class TalkParameter {
    var deviceSn = ""
    var channelId = 0
    var bindDeviceInfo: BindDeviceInfo2? = null
    var userName = ""
    var psw = ""
    var deviceType = ""
    var talkType = ""
    var subType = 0
    var encryptMode = 0
    var encryptMode_2 = 0
    private var psk = ""
    var forceMts = false
    var context = 0L
    var sharedLinkMode = 0
    var isSharedLink = false
    var isTls = false
    var requestId = ""
    var isAudioEncode = false
    var wsseKey = ""
    var serverParameter: ProxySeverParameter? = null
    var isAssistInfo = false
    private var pid = ""
    var iotManager: IotManager? = null
    var quic = "0"
    var talkConfig = LCTalkConfig("")
    var videoSampleCfg: VideoSampleCfg? = null
    var terminalId = ""
    var handleKey = ""
    /** true for an HTTP (DHHTTP) talk, false for RTSP. */
    var isOPT = false

    fun getPSK(): String = psk

    fun devicePid(): String = pid

    /** The restart uses the fallback encrypt mode. */
    fun useSecondaryEncryptMode() {
        encryptMode = encryptMode_2
    }

    fun saveDHHTTPTalkParameter(
        deviceSn: String, channelId: Int, bindDeviceInfo: BindDeviceInfo2?, userName: String?, psw: String?,
        deviceType: String, talkType: String, subType: Int, encryptMode: Int, encryptMode2: Int, psk: String,
        forceMts: Boolean, context: Long, sharedLinkMode: Int, isTls: Boolean, requestId: String,
        isAudioEncode: Boolean, wsseKey: String?, serverParameter: ProxySeverParameter?, isAssistInfo: Boolean,
        devicePid: String?, iotManager: IotManager?, quic: String?, talkConfig: LCTalkConfig?,
        videoSampleCfg: VideoSampleCfg?
    ) {
        save(deviceSn, channelId, bindDeviceInfo, userName, psw, deviceType, talkType, subType, encryptMode, psk,
            forceMts, context, isTls, requestId, isAudioEncode, isAssistInfo, devicePid, iotManager, talkConfig)
        this.encryptMode_2 = encryptMode2
        this.sharedLinkMode = sharedLinkMode
        this.isSharedLink = sharedLinkMode != 0
        this.wsseKey = wsseKey ?: ""
        this.serverParameter = serverParameter
        this.quic = quic ?: "0"
        this.videoSampleCfg = videoSampleCfg
        this.isOPT = true
    }

    fun saveRTSPTalkParameter(
        deviceSn: String, channelId: Int, bindDeviceInfo: BindDeviceInfo2?, userName: String?, psw: String?,
        deviceType: String, talkType: String, isAudioEncode: Boolean, subType: Int, encryptMode: Int, psk: String,
        forceMts: Boolean, context: Long, isTls: Boolean, requestId: String, isAssistInfo: Boolean,
        devicePid: String?, talkConfig: LCTalkConfig?, iotManager: IotManager?
    ) {
        save(deviceSn, channelId, bindDeviceInfo, userName, psw, deviceType, talkType, subType, encryptMode, psk,
            forceMts, context, isTls, requestId, isAudioEncode, isAssistInfo, devicePid, iotManager, talkConfig)
        this.encryptMode_2 = encryptMode
        this.sharedLinkMode = 0
        this.isSharedLink = false
        this.serverParameter = null
        this.quic = "0"
        this.videoSampleCfg = null
        this.isOPT = false
    }

    private fun save(
        deviceSn: String, channelId: Int, bindDeviceInfo: BindDeviceInfo2?, userName: String?, psw: String?,
        deviceType: String, talkType: String, subType: Int, encryptMode: Int, psk: String, forceMts: Boolean,
        context: Long, isTls: Boolean, requestId: String, isAudioEncode: Boolean, isAssistInfo: Boolean,
        devicePid: String?, iotManager: IotManager?, talkConfig: LCTalkConfig?
    ) {
        this.deviceSn = deviceSn
        this.channelId = channelId
        this.bindDeviceInfo = bindDeviceInfo
        this.userName = userName ?: ""
        this.psw = psw ?: ""
        this.deviceType = deviceType
        this.talkType = talkType
        this.subType = subType
        this.encryptMode = encryptMode
        this.psk = psk
        this.forceMts = forceMts
        this.context = context
        this.isTls = isTls
        this.requestId = requestId
        this.isAudioEncode = isAudioEncode
        this.isAssistInfo = isAssistInfo
        this.pid = devicePid ?: ""
        this.iotManager = iotManager
        this.talkConfig = talkConfig ?: LCTalkConfig("")
        this.handleKey = ""
        this.terminalId = ""
    }
}
