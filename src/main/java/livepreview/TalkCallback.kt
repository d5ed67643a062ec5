/*
 * Updates a LivePreviewController's UI and audio in response to talk events. Each callback first
 * calls the TalkObserver base method and then the controller's onTalkStateChanged. On failure it
 * shows a message chosen by error code, stops the talk and restores the talk button. On stop it
 * restores the button and hides the voice-change control. On success it disables the button and,
 * when the playing source matches the talk request, starts audio cues and sets up voice change. A
 * match compares the source's did, cid and pid with the request's key, type and description.
 */
package livepreview

import reflect2.MiscHelpers.Companion.setVisible
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.core.MmkvCache
import app.talk.TalkManager
import app.talk3.TalkObserver
import app.util.Logger
import com.lorreno.lcsdk.LCSDK_Talk
import com.callevex.module.R
import reflect2.MiscHelpers

class TalkCallback(@JvmField val controller: LivePreviewController) : TalkObserver() {

    override fun onTalkFailure(code: Int) {
        super.onTalkFailure(code)
        val owner = controller
        owner.onTalkStateChanged()
        // Several codes share a message. 1009 and 3021 show the key error. 1012, 3018 and 11027
        // show the being-answered toast. 1013, 3017 and 11026 show the answer-failed notice. Any
        // other code shows the generic talk failure text.
        when (code) {
            1009 -> owner.showNotice(R.string.play_talk_key_error)
            3021 -> owner.showNotice(R.string.play_talk_key_error)
            1012 -> owner.showNotice(R.string.play_call_toast_being_answer)
            1013 -> owner.showNotice(R.string.play_call_answer_failed)
            3017 -> owner.showNotice(R.string.play_call_answer_failed)
            3018 -> owner.showNotice(R.string.play_call_toast_being_answer)
            11026 -> owner.showNotice(R.string.play_call_answer_failed)
            11027 -> owner.showNotice(R.string.play_call_toast_being_answer)
            else -> owner.showNotice(R.string.play_module_video_preview_talk_failed)
        }
        owner.presenter3.talkManager.stopTalk()
        // The first cover holder loses its tip view whether or not logging is enabled.
        val holder = owner.presenter3.coverViewAdapter.holders.get(0)
        if (holder != null) {
            if (!Logger.enabled) {
                holder.removeTipView()
            } else {
                holder.removeTipView()
            }
        }
        val source = owner.videoView.livePlugin.source
        val did = source?.did
        val didTarget = owner.presenter3.talkManager.talkHolder.talkRequest
        if (did == didTarget?.key) {
            val cid = source?.cid
            val cidTarget = owner.presenter3.talkManager.talkHolder.talkRequest
            if (cid == cidTarget?.type) {
                val pid = source?.pid
                val pidTarget = owner.presenter3.talkManager.talkHolder.talkRequest
                pid == pidTarget?.description
            }
        }
        val talkPanel = owner.ptzPanel
        if (talkPanel != null) {
            val talkButton = talkPanel.talkButton
            if (talkButton != null) {
                // The button is re-enabled only when the channel supports talk and the video view
                // state is exactly PLAYING. A null channel leaves it disabled.
                val channel = owner.presenter3.channelInfo
                talkButton.isEnabled = channel != null && channel.abilityConfig.supportTalkSpeek() &&
                    owner.videoView.state == "PLAYING"
            }
        }
    }

    override fun onTalkStart() {
        super.onTalkStart()
        controller.onTalkStateChanged()
    }

    override fun onTalkStop() {
        super.onTalkStop()
        val owner = controller
        owner.onTalkStateChanged()
        val talkPanel = owner.ptzPanel
        if (talkPanel != null) {
            val talkButton = talkPanel.talkButton
            if (talkButton != null) {
                val presenter = owner.presenter3
                val channel = presenter.channelInfo
                val enabled: Boolean
                // Same enable rule as in onTalkFailure, with a null channel giving false.
                if (channel != null) {
                    enabled = channel.abilityConfig.supportTalkSpeek() &&
                        owner.videoView.state == "PLAYING"
                } else {
                    enabled = false
                }
                talkButton.isEnabled = enabled
            }
        }
        // The voice-change control is hidden once talk has stopped.
        owner.bottomBar?.setVCTalkVisible(false)
    }

    override fun onTalkSuccess() {
        super.onTalkSuccess()
        val owner = controller
        owner.onTalkStateChanged()
        owner.bottomBar?.showTalkToast(true)
        val source = owner.videoView.livePlugin.source
        val did = source?.did
        val didTarget = owner.presenter3.talkManager.talkHolder.talkRequest
        // The debug label depends only on did and cid matching the request; pid is not compared
        // here.
        if (did == didTarget?.key) {
            val cid = source?.cid
            val cidTarget = owner.presenter3.talkManager.talkHolder.talkRequest
            if (cid == cidTarget?.type) {

                // The stream mode is read under the TalkManager class lock. Mode 0 labels the talk
                // P2P-talk and any other mode labels it MTS-talk.
                val isP2pTalk = synchronized(TalkManager::class.java) {
                    LCSDK_Talk.curStreamMode == 0
                }
                val holder = owner.presenter3.coverViewAdapter.holders.get(0)
                if (holder != null) {
                    if (!Logger.enabled) {
                        holder.removeTipView()
                    } else {
                        holder.removeTipView()
                        // Debug builds label the play window with the talk stream type
                        val playView = holder.p2pText
                        val label = TextView(playView.context)
                        label.text = if (isP2pTalk) "P2P-talk" else "MTS-talk"
                        label.setTextColor(playView.resources.getColor(R.color.c30))
                        label.id = 305419879
                        label.alpha = 0.5f
                        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        params.gravity = 51
                        label.layoutParams = params
                        // The label is added to the play view's parent, not to the view itself, so
                        // it overlays the play window.
                        val parent = playView.parent as ViewGroup
                        parent.addView(label)
                    }
                }
            }
        }
        // The talk button stays disabled during talk; onTalkStop and onTalkFailure are where it is
        // enabled again.
        owner.ptzPanel?.talkButton?.isEnabled = false
        val currentSource = owner.videoView.livePlugin.source
        val currentDid = currentSource?.did
        val currentDidTarget = owner.presenter3.talkManager.talkHolder.talkRequest
        if (currentDid == currentDidTarget?.key) {
            val currentCid = currentSource?.cid
            val currentCidTarget = owner.presenter3.talkManager.talkHolder.talkRequest
            if (currentCid == currentCidTarget?.type) {
                val currentPid = currentSource?.pid
                val currentPidTarget = owner.presenter3.talkManager.talkHolder.talkRequest
                // Audio cues, voice-change setup and control refresh run only when did, cid and
                // pid all match the active talk request.
                if (currentPid == currentPidTarget?.description) {
                    val talkManager = owner.presenter3.talkManager
                    talkManager.playSampleAudio()
                    talkManager.playAlertSound()
                    val channel = owner.presenter3.channelInfo
                    val voiceChangeConfig = owner.voiceChangeHelper
                    // If the channel's refs model lists P_VCTalk, speech change is switched on
                    // with the helper's current mode. Otherwise it is called with mode 0 and the
                    // control is hidden; a null channel counts as not listing it.
                    if (if (channel != null) channel.getChannelRefsModel().containsOption("P_VCTalk") else false) {
                        owner.bottomBar?.setVCTalkVisible(true)
                        LCSDK_Talk.setSpeechChange(true, voiceChangeConfig.currentMode, 0.0f)
                        // The voice change guide is shown only once
                        if (!MmkvCache.getInstance("MEDIA_DOCUMENT").getBoolean("Live_vc_talk_guide_key", false)) {
                            // The flag is stored before the tip is shown, so every later success
                            // skips this branch.
                            MmkvCache.getInstance("MEDIA_DOCUMENT").putBoolean("Live_vc_talk_guide_key", true)
                            owner.bottomBar?.setVCTalkVisible(true)
                            val voicePanel = owner.bottomBar
                            if (voicePanel != null) {
                                voicePanel.vcTalkTip.setVisible(true)
                            }
                        }
                    } else {
                        LCSDK_Talk.setSpeechChange(true, 0, 0.0f)
                        owner.bottomBar?.setVCTalkVisible(false)
                    }
                    // Controls are refreshed only if the channel supports an alarm sound or a
                    // white light. A null channel or config counts as unsupported, and the method
                    // returns early.
                    val supportAlarmSound = channel?.getMediaFunctionsConfig()?.supportAlarmSound() ?: false
                    if (!supportAlarmSound) {
                        val supportWhiteLight = channel?.getMediaFunctionsConfig()?.supportWhiteLight() ?: false
                        if (!supportWhiteLight) {
                            return
                        }
                    }
                    LivePreviewController.refreshControls(owner)
                }
            }
        }
    }
}
