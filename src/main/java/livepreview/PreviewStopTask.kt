/*
 * Toggles two-way talk on the live preview channel when the action fires. If a talk is running, it
 * stops it, resumes or stops audio depending on whether sound was open, re-enables the sound
 * button, removes window 0's tip and hides the talk UI. Otherwise it cancels a running siren and
 * stops audio. Unless a share-link device is stopped without mirror casting, it then builds a
 * ChannelState request from the session's channel and starts it through the TalkManager's holder.
 * The WAIT_PREVIEW flag in the per-device preference store records whether the start was deferred.
 */
package livepreview

import app.permission.ClickCallback
import com.lorreno.lcsdk.LCSDK_Talk
import app.config2.AppConfigHolder
import app.device2.BindDeviceInfo2
import app.live.preview.LivePreviewPresenter
import state.ChannelState
import app.source.MediaSourceFactory
import app.talk.TalkManager
import app.util.Logger
import app.util.StringUtil
import kotlinx.serialization.AppHelpers

class PreviewStopTask(val presenter: LivePreviewController) : ClickCallback() {

    override fun onAction() {
        val sourceInfo = presenter.presenter3.channelInfo
        if (presenter.presenter3.isTalking()) {
            presenter.presenter3.talkManager.stopTalk()
            // Non-null only when sound was open; it only selects between resuming and stopping
            // audio below.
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

            // The sound button is re-enabled only when the channel supports sound and the video
            // state is PLAYING.
            sourceInfo?.takeIf { it.abilityConfig.supportSound() }?.let {
                if (presenter.presenter3.videoView.state == "PLAYING") {
                    presenter.ptzPanel?.soundButton?.isEnabled = true
                }
            }
            presenter.presenter3.coverViewAdapter.holders.get(0)?.let {
                if (!Logger.enabled) {
                    it.removeTipView()
                } else {
                    it.removeTipView()
                }
            }
            presenter.bottomBar?.showTalkToast(false)
            presenter.voiceChangeHelper.run {
                val isVcTalk = sourceInfo?.getChannelRefsModel()?.containsOption("P_VCTalk") == true
                if (isVcTalk) {
                    presenter.bottomBar?.setVCTalkVisible(false)
                }
            }
        } else {
            presenter.onTalkStateChanged()
            // When sirenState is 2, the siren timer is cancelled and its comment layout hidden
            // before devicePlayer is called.
            if (presenter.sirenState == 2) {
                presenter.cancelSirenTimer()
                presenter.bottomBar?.hideCommentLayout()
                presenter.presenter3.devicePlayer()
            }
            // Read before the talk starts; this value becomes the request's muted field in both
            // branches.
            val presentedAudio = sourceInfo?.getChannelRefsModel()?.containsOption("AudioTalkV1") == true
            presenter.presenter3.talkManager.stopTalk()
            presenter.presenter3.videoView.livePlugin.stopAudio(true)
            val channelInfo = presenter.presenter3.channelInfo
            channelInfo?.let {
                // The !! throws if the channel has no mediaConfig.
                if (it.mediaConfig!!.isSupportShareLink) {
                    val videoViewStatus = presenter.presenter3.videoView.state
                    // A share-link device whose video is STOPPED and whose MIRROR_CAST_STATE is
                    // false gets WAIT_PREVIEW set to true, and the method returns without starting
                    // a talk.
                    if ("STOPPED" == videoViewStatus) {
                        val preferenceStore = presenter.presenter3.preferenceStore
                        val channel = presenter.presenter3.channelInfo
                        val key = channel?.signKey ?: ""
                        if (!preferenceStore.forDevice(key).getBoolean("MIRROR_CAST_STATE")) {
                            preferenceStore.forDevice(key).putBoolean("WAIT_PREVIEW", true)
                            return
                        }
                    }
                }
            }
            val preferenceStore = presenter.presenter3.preferenceStore
            val channel = presenter.presenter3.channelInfo
            val key = channel?.signKey ?: ""
            // Reached only when the talk is not deferred, so the flag is cleared before the
            // request is built.
            preferenceStore.forDevice(key).putBoolean("WAIT_PREVIEW", false)

            // With no channel info nothing is started and onAction ends here.
            presenter.presenter3.channelInfo?.let { ifmChannel ->
                val talkManager = presenter.presenter3.talkManager
                val deviceId = ifmChannel.deviceId
                val channelNo = ifmChannel.channelNo
                val deviceSerial = ifmChannel.deviceSerial
                // The talk goes to the channel the session holds.
                val talkChannel = ifmChannel.session.getChannel()
                val mediaConfig = talkChannel.mediaConfig!!
                val nvrInfo = talkChannel.getNvrInfo()
                // With NVR info, the request targets the NVR id on channel 0 and binds the
                // front-end device id, channel number and serial with bindType 1. Without it, the
                // request targets the session channel's own device id and number.
                val zqStartTalkRequest = if (nvrInfo != null) {
                    val nvrDid = nvrInfo.nvrDid ?: ""
                    val nvrMediaConfig = nvrInfo.nvrMediaConfig!!
                    val nvrAbilities = nvrInfo.channelRefs
                    ChannelState(nvrDid, 0).apply {
                        title = talkChannel.signKey
                        description = nvrInfo.nvrPid ?: ""
                        settings.bindPid = deviceSerial ?: ""
                        settings.bindCid = channelNo
                        settings.bindDid = deviceId
                        settings.bindType = 1
                        level = nvrMediaConfig.streamEncryModel
                        // The account comes from the talk channel's mediaConfig but is decrypted
                        // with the NVR id as third argument; the url also uses that mediaConfig
                        // with the NVR id.
                        token = AppHelpers.decryptAes(
                            AppConfigHolder.instance.config.cryptKey,
                            mediaConfig.deviceAccount,
                            nvrDid
                        )
                        url = MediaSourceFactory.resolveDevicePassword(
                            mediaConfig,
                            nvrDid
                        )
                        // In the NVR branch, AEC is on exactly when the abilities contain "aecv2"
                        // or "aecv3".
                        message = MediaSourceFactory.buildPskForDevice(
                            mediaConfig.streamEncryModel,
                            nvrDid,
                            mediaConfig.devicePassword
                        )
                        // active is set to true in both branches.
                        active = true
                        muted = presentedAudio
                        // The talk type is "talk" whenever a talk type is configured, and "" otherwise.
                        remark = if (nvrMediaConfig.talkType.isNotEmpty()) {
                            "talk"
                        } else ""
                        // count is 1 when HTTP talk is supported and 0 otherwise; paused copies
                        // the share-link support flag.
                        count = if (nvrMediaConfig.isSupportTalkHttp()) 1 else 0
                        paused = nvrMediaConfig.isSupportShareLink
                        // When the NVR has no channel refs, both checks yield false, so AEC stays
                        // off.
                        visible = nvrAbilities?.containsOption("aecv2") == true || nvrAbilities?.containsOption(
                            "aecv3"
                        ) == true
                        // Transport fields come from the NVR's media config: TLS, QUIC when the
                        // refs contain "cm_quic", the v4 stream URL and wssekey.
                        hidden = nvrMediaConfig.tls
                        flagged = nvrAbilities?.containsOption("cm_quic") == true
                        host = nvrMediaConfig.streamUrlV4
                        path = nvrMediaConfig.wssekey
                    }
                } else {
                    val talkDeviceId = talkChannel.deviceId
                    ChannelState(talkDeviceId, talkChannel.channelNo).apply {
                        title = talkChannel.signKey
                        description = talkChannel.deviceSerial ?: ""
                        settings = BindDeviceInfo2(deviceId, channelNo, deviceSerial ?: "")
                        level = mediaConfig.streamEncryModel
                        // Account and password are both decrypted with the app crypt key and the
                        // talk channel's device id.
                        token = StringUtil.decryptRtspAuth(
                            AppConfigHolder.instance.config.cryptKey,
                            mediaConfig.deviceAccount,
                            talkDeviceId
                        )
                        url = StringUtil.decryptRtspAuth(
                            AppConfigHolder.instance.config.cryptKey,
                            mediaConfig.devicePassword,
                            talkDeviceId
                        )
                        // enabled is set only in this branch, from isAnhengEncry.
                        enabled = mediaConfig.isAnhengEncry
                        // Unlike the NVR branch, the PSK is built from buildAuthPassword rather
                        // than the raw devicePassword.
                        val authPassword = MediaSourceFactory.buildAuthPassword(
                            mediaConfig,
                            talkChannel.deviceId
                        )
                        message = MediaSourceFactory.buildPskForDevice(
                            mediaConfig.streamEncryModel,
                            talkDeviceId,
                            authPassword
                        )
                        active = true
                        muted = presentedAudio
                        remark = if (mediaConfig.talkType.isNotEmpty()) {
                            "talk"
                        } else ""
                        count = if (mediaConfig.isSupportTalkHttp()) 1 else 0
                        paused = mediaConfig.isSupportShareLink
                        // A multi-channel device never enables AEC. For example, multi-channel
                        // with "aecv2" gives AEC off.
                        val abilities = talkChannel.getChannelRefsModel()
                        visible =
                            !talkChannel.multiChannel && (abilities.containsOption(
                                "aecv2"
                            ) || abilities.containsOption(
                                "aecv3"
                            ))
                        hidden = mediaConfig.tls
                        // getChannelRefsModel is used without a null check here, so the cm_quic
                        // and AEC flags read it directly.
                        flagged = abilities.containsOption("cm_quic")
                        host = mediaConfig.streamUrlV4
                        path = mediaConfig.wssekey
                    }
                }

                // Stop any running talk before starting the new request
                synchronized(TalkManager::class.java) {
                    // While the TalkManager class lock is held, the SDK talk is stopped, the
                    // holder's request is cleared and then the new request is started. Two callers
                    // using this lock therefore cannot interleave these steps.
                    val ixleFenManager = talkManager.talkHolder
                    LCSDK_Talk.stopTalk()
                    ixleFenManager.talkRequest = null
                    talkManager.talkHolder.startTalk(zqStartTalkRequest)
                }
                return
            }
        }
    }
}
