package livepreview

import app.permission.ClickCallback
import com.lorreno.lcsdk.LCSDK_Talk
import common.CommonUtils
import app.config2.AppConfigHolder
import app.device2.BindDeviceInfo2
import kotlinx.serialization.h_2
import app.live.preview.LivePreviewPresenter
import request.ZqStartTalkRequest
import app.source.MediaSourceFactory
import app.talk.TalkManager
import app.util.Logger
import app.util.StringUtil

class PreviewStopTask(val presenter: LivePreviewController) : ClickCallback() {

    /**
     * While a talk is running, this stops it and restores the audio and controls. Otherwise it
     * builds a fresh talk request and starts it.
     */
    override fun onClick() {
        val sourceInfo = presenter.presenter3.channelInfo
        if (presenter.presenter3.isTalking()) {
            presenter.presenter3.stopPlayback()
            // Audio is reopened only if sound was on before. Otherwise it is closed with true.
            val presentedAudio = if (presenter.presenter3.isSoundOpen()) {
                presenter.presenter3
            } else {
                null
            }
            val videoView = presenter.presenter3.videoView
            if (presentedAudio != null) {
                videoView.livePlugin.resumeAudio()
            } else {
                videoView.livePlugin.stopAudio(true)
            }

            // The sound button is re-enabled only when the channel supports sound and the video is
            // playing.
            sourceInfo?.takeIf { it.channelRefsModel.supportsSound() }?.let {
                if (presenter.presenter3.videoView.state == "PLAYING") {
                    presenter.ptzPanel?.soundButton?.isEnabled = true
                }
            }
            presenter.presenter3.coverViewAdapter.holders.get(0)?.let {
                if (!Logger.enabled) {
                    it.hideTalkingView()
                } else {
                    it.hideTalkingView()
                }
            }
            presenter.bottomBar?.showTalkToast(false)
            presenter.voiceChangeHelper.value.run {
                // The VC talk bar is hidden only when the abilities include "P_VCTalk". A null
                // sourceInfo counts as not having it.
                val isVcTalk = sourceInfo?.channelRefsModel?.abilities?.contains("P_VCTalk") == true
                if (isVcTalk) {
                    presenter.bottomBar?.setVCTalkVisible(false)
                }
            }
        } else {
            presenter.prepareTalk()
            // With sirenState 2, the siren timer is cancelled and playback resumed before the talk
            // is set up.
            if (presenter.sirenState == 2) {
                presenter.cancelSirenTimer()
                presenter.bottomBar?.hideCommentLayout()
                presenter.presenter3.resumePlayback()
            }
            val presentedAudio = sourceInfo?.channelRefsModel?.abilities?.contains("AudioTalkV1") == true
            // Any current talk is stopped and the sound closed before the new request is built.
            presenter.presenter3.talkManager.stopTalk()
            presenter.presenter3.videoView.livePlugin.stopAudio(true)
            val channelInfo = presenter.presenter3.channelInfo
            channelInfo?.let {
                // For a share-link channel whose video is stopped and whose MIRROR_CAST_STATE is
                // false, only WAIT_PREVIEW=true is stored and no talk starts. In every other case
                // WAIT_PREVIEW is reset to false below.
                if (it.mediaConfig.isSupportShareLink) {
                    val videoViewStatus = presenter.presenter3.videoView.state
                    if ("STOPPED" == videoViewStatus) {
                        val preferenceStore = presenter.presenter3.preferenceStore
                        val channel = presenter.presenter3.channelInfo
                        val key = channel?.signKey ?: ""
                        if (!preferenceStore.forDevice(key).getBoolean("MIRROR_CAST_STATE")) {
                            val preferenceStore2 = presenter.presenter3.preferenceStore
                            val channel2 = presenter.presenter3.channelInfo
                            val key2 = channel2?.signKey ?: ""
                            preferenceStore2.forDevice(key2).putBoolean("WAIT_PREVIEW", true)
                            return
                        }
                    }
                }
            }
            val preferenceStore3 = presenter.presenter3.preferenceStore
            val channel3 = presenter.presenter3.channelInfo
            val key3 = channel3?.signKey ?: ""
            preferenceStore3.forDevice(key3).putBoolean("WAIT_PREVIEW", false)

            presenter.presenter3.channelInfo?.let { ifmChannel ->
                val talkManager = presenter.presenter3.talkManager
                val deviceId = ifmChannel.deviceId
                val channelNo = ifmChannel.channelNo
                val deviceSerial = ifmChannel.deviceSerial
                // An active session routes the talk to its current channel, which is asserted
                // non-null. Otherwise the bound channel is used.
                val talkChannel = (if (ifmChannel.session.active.value) {
                    ifmChannel.session.currentChannel()
                } else {
                    ifmChannel
                })!!
                val mediaConfig = talkChannel.mediaConfig
                // On an NVR channel, the request goes to the NVR's did with channel 0, and the
                // bound device travels in bindInfo with sourceType 1. Other channels address the
                // device and its channel directly.
                val nvrInfo = if (CommonUtils.isNvrChannel(talkChannel)) {
                    talkChannel.nvrInfo
                } else {
                    null
                }
                val zqStartTalkRequest = if (nvrInfo != null) {
                    val nvrDid = nvrInfo.nvrDid
                    ZqStartTalkRequest(nvrDid, 0).apply {
                        signKey = talkChannel.signKey
                        productId = nvrInfo.nvrPid
                        bindInfo.deviceSerial = deviceSerial
                        bindInfo.channelNo = channelNo
                        bindInfo.deviceId = deviceId
                        bindInfo.sourceType = 1
                        encryptMode = nvrInfo.nvrMediaConfig.streamEncryModel
                        account = h_2.o(
                            AppConfigHolder.instance.config.cryptKey,
                            mediaConfig.deviceAccount,
                            nvrDid
                        )
                        password = MediaSourceFactory.resolveDevicePassword(
                            mediaConfig,
                            nvrDid
                        )
                        // In the NVR branch, supportAec and enableAec are both true exactly when
                        // the abilities contain "aecv2" or "aecv3".
                        supportAec = nvrInfo.channelRefs.abilities.contains("aecv2") || nvrInfo.channelRefs.abilities.contains(
                            "aecv3"
                        )
                        psk = MediaSourceFactory.buildPsk(
                            mediaConfig.streamEncryModel,
                            nvrDid,
                            mediaConfig.devicePassword
                        )
                        autoStart = true
                        audioTalkV1 = presentedAudio
                        // talkType is "talk" whenever a talk type is configured, and "" otherwise.
                        talkType = if (nvrInfo.nvrMediaConfig.talkType.isNotEmpty()) {
                            "talk"
                        } else ""
                        supportTalkHttp = if (nvrInfo.nvrMediaConfig.isSupportTalkHttp) 1 else 0
                        supportShareLink = nvrInfo.nvrMediaConfig.isSupportShareLink
                        enableAec = nvrInfo.channelRefs.abilities.contains("aecv2") || nvrInfo.channelRefs.abilities.contains(
                            "aecv3"
                        )
                        tls = nvrInfo.nvrMediaConfig.tls
                        useQuic = nvrInfo.channelRefs.abilities.contains("cm_quic")
                        streamUrlV4 = nvrInfo.nvrMediaConfig.streamUrlV4
                        wssekey = nvrInfo.nvrMediaConfig.wssekey
                    }
                } else {
                    val talkDeviceId = talkChannel.deviceId
                    ZqStartTalkRequest(talkDeviceId, talkChannel.channelNo).apply {
                        signKey = talkChannel.signKey
                        productId = talkChannel.deviceSerial
                        bindInfo = BindDeviceInfo2(deviceId, channelNo, deviceSerial)
                        encryptMode = mediaConfig.streamEncryModel
                        account = StringUtil.decryptRtspAuth(
                            AppConfigHolder.instance.config.cryptKey,
                            mediaConfig.deviceAccount,
                            talkDeviceId
                        )
                        password = StringUtil.decryptRtspAuth(
                            AppConfigHolder.instance.config.cryptKey,
                            mediaConfig.devicePassword,
                            talkDeviceId
                        )
                        anhengEncrypt = mediaConfig.isAnhengEncry
                        // A multi-channel device reports AEC support but never enables it. For
                        // example, multi-channel with "aecv2" gives supportAec true and enableAec
                        // false.
                        supportAec =
                            talkChannel.isChannelMultiChannel || talkChannel.channelRefsModel.abilities.contains(
                                "aecv2"
                            ) || talkChannel.channelRefsModel.abilities.contains("aecv3")
                        // In this branch, psk is built from buildAuthPassword's result. The NVR
                        // branch passes mediaConfig.devicePassword.
                        val authPassword = MediaSourceFactory.buildAuthPassword(
                            mediaConfig,
                            talkChannel.deviceId
                        )
                        psk = MediaSourceFactory.buildPsk(
                            mediaConfig.streamEncryModel,
                            talkDeviceId,
                            authPassword
                        )
                        autoStart = true
                        audioTalkV1 = presentedAudio
                        talkType = if (mediaConfig.talkType.isNotEmpty()) {
                            "talk"
                        } else ""
                        supportTalkHttp = if (mediaConfig.isSupportTalkHttp) 1 else 0
                        supportShareLink = mediaConfig.isSupportShareLink
                        enableAec =
                            !talkChannel.isChannelMultiChannel && (talkChannel.channelRefsModel.abilities.contains(
                                "aecv2"
                            ) || talkChannel.channelRefsModel.abilities.contains(
                                "aecv3"
                            ))
                        tls = mediaConfig.tls
                        useQuic = talkChannel.channelRefsModel.abilities.contains("cm_quic")
                        streamUrlV4 = mediaConfig.streamUrlV4
                        wssekey = mediaConfig.wssekey
                    }
                }

                // Stop any running talk before starting the new request
                synchronized(TalkManager::class.java) {
                    // Holding TalkManager's class lock keeps the SDK stop, the request reset and
                    // the new start from interleaving with other code that locks the same class.
                    val ixleFenManager = talkManager.ixleFenManager
                    LCSDK_Talk.stopTalk()
                    ixleFenManager.talkRequest = null
                    talkManager.ixleFenManager.startTalk(zqStartTalkRequest)
                }
                return
            }
        }
    }
}
