/*
 * Turns playback callbacks from the base report observer into UI and state changes on the host
 * controller: the cover-view holder of a window, the PTZ panel buttons, the bottom bar,
 * per-channel flags in presenter3's preference store, and events on previewObservable. Most
 * callbacks work on window 0 of presenter3.coverViewAdapter.holders; onIVSInfo and onPlayFailure
 * use the window id they receive. onPlayLoading shows the waiting progress and turns off the play
 * button. onPrepareSuccess sorts the channel into offline, dormant, locked, power-saving, standby
 * or ready. onPlayStop and onPlayFailure return the window to its replay state and end recording
 * and talk. Per-holder state such as progressTicker, speedMeter and pendingTasks is created lazily
 * and reused across calls, and host.countDownTimer holds at most one dormancy countdown.
 */
package livepreview

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.tellaza.pad.base.R
import com.tellaza.pad.entity.LiveErrorInfo
import com.tellaza.pad.ui.VideoEncryptInputDialog
import com.tellaza.pad.utils.MediaPlayFuncSupportUtils
import com.lc.media.components.live.source.LCLiveSource
import com.callevex.module.R as PlayR
import kotlinx.serialization.AppServices
import reflect2.MiscHelpers.Companion.hide
import reflect2.MiscHelpers.Companion.setVisible
import reflect2.MiscHelpers.Companion.show
import app.device.cache.DeviceCache
import app.util.DateUtil
import app.util.Logger
import app.base.ChannelFactory
import device.property.DeviceInfoHelper
import app.core.MmkvCache
import app.core.JsonUtil
import app.widget.LiveReportObserver
import app.progress.ProgressTicker
import livecall.view.LiveCallAdapter
import liveadapter.ProgressTextUpdater
import app.live.preview.LivePreviewPresenter
import app.media.DataFlowUsageHandler
import app.dataflow.DataFlowUsageTask

/**
 * Holds no state of its own apart from host. Everything it reads or changes lives in host, in
 * host.presenter3, or in the holders of presenter3's coverViewAdapter.
 */
class LiveCallPlayObserver(val host: LivePreviewController) : LiveReportObserver() {

    /**
     * Returns null when the plugin has no source or the source is not an LCLiveSource, so the base
     * class gets null instead of a failed cast.
     */
    override fun getLiveSource(): LCLiveSource? = host.videoView.livePlugin.source as? LCLiveSource

    override fun onIVSInfo(winID: Int, state: Int) {
        super.onIVSInfo(winID, state)
        // Limit hints are drawn only while the video view reports "PLAYING". In any other state
        // the callback ends right after super.
        if (host.videoView.state != "PLAYING") return
        // states 0..3: the PTZ reached its upper, lower, left or right limit
        when (state) {
            0, 1, 2, 3 -> host.showNotice(PlayR.string.play_camera_meet_rotation_limit_toast)
        }
        // Without channel info nothing is drawn, but the rotation-limit notice above has already
        // been shown.
        host.presenter3.channelInfo ?: return
        val adapter = host.presenter3.coverViewAdapter
        Logger.debug("LCCallLiveAdapter", "LCCallLiveAdapter showPtzLimit: winID == $winID")
        // Unlike most callbacks here, the holder is looked up by the window id passed in, not by
        // 0.
        val holder = adapter.holders.get(winID)
        if (holder != null) {
            // Left and right limits (2, 3) use the vertical view id and a tall bar that wraps its
            // width. Up and down use the horizontal id and a full-width strip. Example: state 2
            // gives WRAP_CONTENT by MATCH_PARENT with LEFT gravity.
            val isVertical = state == 2 || state == 3
            val limitViewId = if (isVertical) holder.ptzLimitVer else holder.ptzLimitHor
            val p2pParent = holder.p2pText.parent as ViewGroup
            // An image already attached under the same id is reused, so repeated events for one
            // edge update a single view instead of stacking new ones.
            var limitImage: ImageView? = p2pParent.findViewById(limitViewId)
            if (limitImage == null) {
                limitImage = ImageView(holder.p2pText.context)
                limitImage.id = limitViewId
                limitImage.setOnClickListener(holder)
            }
            limitImage.setImageResource(when (state) {
                0 -> PlayR.mipmap.video_cloudstage_border_up
                1 -> PlayR.mipmap.video_cloudstage_border_down
                2 -> PlayR.mipmap.video_cloudstage_border_left
                3 -> PlayR.mipmap.video_cloudstage_border_right
                else -> -1
            })
            limitImage.scaleType = ImageView.ScaleType.FIT_XY
            val layoutParams = FrameLayout.LayoutParams(
                if (isVertical) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT,
                if (isVertical) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            )
            when (state) {
                0 -> layoutParams.gravity = Gravity.TOP
                1 -> layoutParams.gravity = Gravity.BOTTOM
                2 -> layoutParams.gravity = Gravity.LEFT
                3 -> layoutParams.gravity = Gravity.RIGHT
            }
            limitImage.layoutParams = layoutParams
            // The parent is searched again: a newly built image is added beside p2pText, and one
            // already attached is only made visible.
            val shownLimitView: View? = (holder.p2pText.parent as? ViewGroup)?.findViewById(limitViewId)
            if (shownLimitView == null) {
                (holder.p2pText.parent as? ViewGroup)?.addView(limitImage)
            } else {
                shownLimitView.visibility = View.VISIBLE
            }
            // One removal Runnable per view id is cached in pendingTasks. Keeping the same
            // instance lets a later event cancel it; a new lambda on each call could not be
            // matched for removal.
            val removeTask = holder.pendingTasks.getOrPut(limitViewId) {
                Runnable { (holder.p2pText.parent as? ViewGroup)?.findViewById<View>(limitViewId)?.let { tip -> (tip.parent as? ViewGroup)?.removeView(tip) } }
            }
            limitImage.removeCallbacks(removeTask)
            // When the Runnable runs, 1150 ms after posting, it looks up the view by id at that
            // moment and detaches it from its parent. If the id is no longer found, nothing
            // happens.
            holder.yuntaiIcon.postDelayed(removeTask, 1150L)
        }
    }

    /**
     * Runs when loading starts. It shows the waiting layout with a progress text on window 0 and
     * turns off the panel's play button. The panel part runs even when channel info is missing.
     */
    override fun onPlayLoading() {
        super.onPlayLoading()
        val channelInfo = host.presenter3.channelInfo
        if (channelInfo != null) {
            val adapter = host.presenter3.coverViewAdapter
            // A missing device or a status that is not a String counts as not dormant. The match
            // on "Dormant" is case-sensitive.
            val isDormant = (DeviceCache.instance.getDevice(channelInfo.deviceSerial, channelInfo.deviceId)?.status as? String)?.contains("Dormant", false) == true
            channelInfo.abilityConfig.supportPTZ()
            val holder = adapter.holders.get(0)
            if (holder != null) {
                Logger.debug("LCCallLiveAdapter", "onLoading")
                // Taps on the window are turned off for the duration of loading.
                holder.setClickEnabled(false)
                Logger.debug("showWaitingProgress", "showWaitingProgress")
                val waitingLayout = holder.waitingLayout
                LiveCallAdapter.cancelAnimator(waitingLayout)
                waitingLayout.show()
                holder.waitingLogo.show()
                val progressText = holder.waitingProgressText
                progressText.show()
                holder.replayLayout.hide()
                holder.replayDescText.hide()
                holder.replayIcon.hide()
                // A dormant device gets an empty progress text and a tick scheduled with 5. Any
                // other device starts at "0%" with 0.
                progressText.text = if (isDormant) "" else "0%"
                // The ticker is created once per holder and kept on it, so later loads reuse it.
                // onPlayStop only resets it.
                if (holder.progressTicker == null) {
                    holder.progressTicker = ProgressTicker(ProgressTextUpdater(holder))
                }
                val ticker = holder.progressTicker!!
                ticker.scheduleTick(if (isDormant) 5 else 0)
                holder.replayLayout.hide()
                holder.coverView.show()
                holder.replayIcon.hide()
                holder.setRightTopVisible(false)
                holder.hideP2pText()
                holder.setRightTopVisible(false)
                holder.simFlowLayout.hide()
            }
        }

        // Without a PTZ panel the method ends here, which also skips hiding the vlog and speed
        // tips below.
        val ptz = host.ptzPanel ?: return
        // During loading, play is disabled and focus moves to the definition text, which stays
        // enabled along with the edit-device button.
        ptz.playButton.isEnabled = false
        ptz.holderView.refreshDrawableState()
        ptz.editDeviceButton.isEnabled = true
        ptz.definitionText.isEnabled = true
        ptz.definitionText.requestFocus()
        host.presenter3.coverViewAdapter.setVlogTipVisible(false)
        host.presenter3.coverViewAdapter.setSpeedTipsVisible(false)
    }

    /**
     * Puts window 0 back on its cover view and replay state, ends any recording and active talk,
     * and leaves the play button enabled and unselected so playback can be started again.
     */
    override fun onPlayStop() {
        super.onPlayStop()
        val adapter = host.presenter3.coverViewAdapter
        Logger.debug("LCCallLiveAdapter", "onPlayStopped: winID == 0")
        val holder = adapter.holders.get(0)
        if (holder != null) {
            holder.setClickEnabled(false)
            // A null speedMeter is skipped. The ticker is reset, not dropped, so onPlayLoading can
            // reuse it.
            holder.speedMeter?.stop()
            holder.progressTicker?.reset()
            holder.hideP2pText()
            holder.replayLayout.hide()
            holder.setRightTopVisible(false)
            if (holder.state == 6) {
                holder.replayLayout.hide()
            }
            val cover = holder.coverView
            LiveCallAdapter.cancelAnimator(cover)
            cover.show()
            Logger.debug("LCCallLiveAdapter", "isPipMode:false")
            holder.cameraCloseLayout.hide()
        }
        // The replay state is applied after the holder changes above, through a second lookup of
        // holder 0; it is skipped when no holder exists.
        host.presenter3.coverViewAdapter.holders.get(0)?.let { LiveCallAdapter.showReplayState(it) }
        host.ptzPanel?.definitionText?.isEnabled = false
        host.presenter3.stopRecord()
        if (host.presenter3.isTalking()) {
            host.presenter3.talkManager.stopTalk()
        }
        host.ptzPanel?.run {
            playButton.isSelected = false
            playButton.isEnabled = true
            holderView.refreshDrawableState()
        }
    }

    /**
     * Runs once the source is prepared. It stores online and dormant flags under the channel's
     * signKey, then takes exactly one display branch in the order offline, dormant, missing
     * password, then power saving, standby or ready. An exception inside the try shows the default
     * cover background instead.
     */
    override fun onPrepareSuccess() {
        super.onPrepareSuccess()
        host.previewObservable.notifySourceChanged(0)
        // The task runner is started only when it has no timer task, so repeated prepares do not
        // start a second one.
        if (host.taskRunner.timerTask == null) {
            host.taskRunner.start()
        }
        val source = host.videoView.livePlugin.source ?: return
        val channelInfo = host.presenter3.channelInfo ?: return
        val channelNo = channelInfo.channelNo
        val mediaConfig = channelInfo.mediaConfig!!
        try {
            val isDormant = channelInfo.isCameraClosed
            val isOffline = channelInfo.isChannelOffline
            val deviceDefName = MediaPlayFuncSupportUtils.isSupported(channelInfo, "configure")
            // PROPERTY_CHANNEL_ONLINE is stored as the negation of isChannelOffline.
            host.presenter3.preferenceStore.forDevice(channelInfo.signKey).putBoolean("PROPERTY_CHANNEL_ONLINE", !isOffline)
            host.presenter3.preferenceStore.saveDormantState(channelInfo.signKey, isDormant)
            // The cast throws ClassCastException for any other source type; the catch below then
            // shows the default cover.
            host.presenter3.applyAuthSettings(source as LCLiveSource, channelInfo)
            Logger.debug("LCCallLiveAdapter", "hideDuration: winID == 0")
            val durationHolder = host.presenter3.coverViewAdapter.holders.get(0)
            if (durationHolder != null) {
                durationHolder.simFlowLayout.hide()
            }
            // The data-flow check runs only when networkingMode is 2 and either simStatus is 2 or
            // the channel is online. The bottom bar's dialog is dismissed first. The handler calls
            // host.onDataFlowChecked with this channel.
            if (channelInfo.networkingMode == 2 && (channelInfo.simStatus == 2 || !isOffline)) {
                host.bottomBar?.dialog?.dismiss()
                val usageHandler = DataFlowUsageHandler { host.onDataFlowChecked(channelInfo) }
                DataFlowUsageTask(
                    host.presenter3.deviceManager,
                    usageHandler,
                    channelInfo,
                    usageHandler
                )
            }
            LivePreviewController.refreshControls(host)
            host.presenter3.coverViewAdapter.showChannelName(0, source.did)
            // True only for streamEncryModel 2 with no stored password for this did, channel
            // number and serial. Any other model never takes the locked branch. Example: model 2
            // with an empty stored password gives true.
            val deviceNoPsk = if (mediaConfig.streamEncryModel == 2) TextUtils.isEmpty(
                ChannelFactory.getDevicePassword(source.did, channelNo.toString(), channelInfo.deviceSerial)
            ) else false
            // Produces a label such as "encrypt=true-issn=false" when the model is 1 and deviceId
            // differs from source.psk.
            host.presenter3.coverViewAdapter.showPlayEntryType(0, "encrypt=${
                mediaConfig.streamEncryModel == 1
            }-issn=${channelInfo.deviceId == source.psk}")
            // The first true case wins, so a channel that is both offline and dormant shows only
            // the offline tips. Every path except the final ready one saves the ready state as
            // false.
            when {
                isOffline -> {
                    host.presenter3.preferenceStore.saveReadyState(channelInfo.signKey, false)
                    // Uses the formatted lastOfflineTime, or "" when the channel has none.
                    val lastLoginTime = if (host.presenter3.channelInfo?.lastOfflineTime != null) {
                        DateUtil.formatCompactDateTime(host.presenter3.channelInfo?.lastOfflineTime)
                    } else {
                        ""
                    }
                    val adapter = host.presenter3.coverViewAdapter
                    DateUtil.formatCompactDateTime(lastLoginTime)
                    adapter.showOfflineTips()
                    // Play, definition and PTZ are turned off. Focus goes to the edit-device
                    // button, which onPlayLoading left enabled.
                    host.ptzPanel?.run {
                        playButton.isEnabled = false
                        definitionText.isEnabled = false
                        ptzButton.isEnabled = false
                        editDeviceButton.requestFocus()
                    }
                }
                isDormant -> {
                    host.presenter3.preferenceStore.saveReadyState(channelInfo.signKey, false)
                    val adapter = host.presenter3.coverViewAdapter
                    // The camera-close view gets the "configure" support result and the stored
                    // IS_PLAY_PIP flag for this channel.
                    adapter.showCameraClose(deviceDefName, host.presenter3.preferenceStore.forDevice(channelInfo.signKey).getBoolean("IS_PLAY_PIP"))
                    host.ptzPanel?.run {
                        playButton.isEnabled = false
                        definitionText.isEnabled = false
                        ptzButton.isEnabled = false
                    }
                }
                deviceNoPsk -> {
                    host.presenter3.preferenceStore.saveReadyState(channelInfo.signKey, false)
                    // The channel is marked PROPERTY_LOCKED and the lock button is shown with
                    // false. The play button is not touched in this branch.
                    host.presenter3.preferenceStore.forDevice(channelInfo.signKey).putBoolean("PROPERTY_LOCKED", true)
                    host.presenter3.coverViewAdapter.showLockBtn(0, false)
                    host.ptzPanel?.run {
                        definitionText.isEnabled = false
                        ptzButton.isEnabled = false
                    }
                }
                else -> {
                    val isSuperPowerSavingMode: Boolean = channelInfo.isConnecting
                    // When isConnecting is true, the channel is flagged with
                    // PROPERTY_DEVICE_SUPER_POWER_SAVING_MODE, and the power status is shown using
                    // devState == 1 and the doorbell flag.
                    if (isSuperPowerSavingMode) {
                        host.presenter3.preferenceStore.saveReadyState(channelInfo.signKey, false)
                        host.presenter3.preferenceStore.forDevice(channelInfo.signKey).putBoolean("PROPERTY_DEVICE_SUPER_POWER_SAVING_MODE", true)
                        host.presenter3.coverViewAdapter.showDevicePowerStatus(channelInfo.devState == 1, channelInfo.isDoorbell)
                    } else if (channelInfo.isStandby) {
                        host.presenter3.preferenceStore.saveReadyState(channelInfo.signKey, false)
                        host.presenter3.coverViewAdapter.showSpeedLayout(0)
                        host.ptzPanel?.run {
                            playButton.isEnabled = false
                            definitionText.isEnabled = false
                            ptzButton.isEnabled = false
                        }
                    } else {
                        // A missing property or one that is not an Int counts as off, so the vlog
                        // tip is hidden.
                        val property = DeviceInfoHelper.getChannelRefProperty(
                            channelInfo.deviceSerial,
                            channelInfo.deviceId,
                            channelNo.toString(),
                            "std_vlogSwitch"
                        ) as? Int
                        if (property == 1) {
                            host.presenter3.coverViewAdapter.setVlogTipVisible(true)
                        } else {
                            host.presenter3.coverViewAdapter.setVlogTipVisible(false)
                        }
                        // This is the only path that saves the ready state as true.
                        host.presenter3.preferenceStore.saveReadyState(channelInfo.signKey, true)
                        val playHolder = host.presenter3.coverViewAdapter.holders.get(0)
                        if (playHolder != null) {
                            Logger.debug("LCCallLiveAdapter", "onPlayStart")
                            playHolder.cameraCloseLayout.hide()
                            playHolder.hideP2pText()
                            playHolder.setRightTopVisible(false)
                        }
                        // In preview mode, the preview flag is cleared before checkNetworkAndPlay
                        // is called with 259.
                        if (host.isPreviewMode) {
                            host.presenter3.preferenceStore.savePreviewState(channelInfo.signKey, false)
                            host.presenter3.checkNetworkAndPlay(259)
                        }
                    }
                }
            }
            Logger.debug("LCCallLiveAdapter", "onAddCameraSuccess: winID == 0")
            // Runs after every branch of the when: it shows the cover of window 0 and hides its
            // replay layout when the holder state is 6.
            val holder = host.presenter3.coverViewAdapter.holders.get(0)
            if (holder != null) {
                if (holder.state == 6) {
                    holder.replayLayout.hide()
                }
                val cover = holder.coverView
                LiveCallAdapter.cancelAnimator(cover)
                cover.show()
            }
        } catch (e: Exception) {
            // Fallback for any exception in the block above: it shows the cover with the default
            // background and hides the waiting layout.
            val coverRes = R.drawable.common_bg_default
            val holder = host.presenter3.coverViewAdapter.holders.get(0)
            if (holder != null) {
                Logger.debug("LCCallLiveAdapter", "showCoverBackground")
                if (holder.state == 6) {
                    holder.replayLayout.hide()
                }
                val cover = holder.coverView
                cover.show()
                val drawable = cover.context.resources.getDrawable(coverRes)
                holder.coverImage.setImageDrawable(drawable)
                holder.waitingLayout.hide()
            }
            e.printStackTrace()
        }
    }

    /**
     * Sorts failures into three groups: connect or auth errors, which open or update the password
     * dialog and the lock button; code 11011, which shows the speed layout; and all others, which
     * are shown as a play error. Recording and talk end in every case.
     */
    override fun onPlayFailure(winID: Int, errCode: Int, errMsg: String?) {
        super.onPlayFailure(winID, errCode, errMsg)
        host.presenter3.coverViewAdapter.holders.get(winID)?.let { LiveCallAdapter.showReplayState(it) }
        host.presenter3.stopRecord()
        if (host.presenter3.isTalking()) {
            host.presenter3.talkManager.stopTalk()
        }
        // The panel reacts only to failures on window 0.
        if (winID == 0) {
            host.ptzPanel?.run {
                val channelInfo = host.presenter3.channelInfo
                val source = host.videoView.livePlugin.source
                playButton.isSelected = false
                playButton.isEnabled = false
                // Definition stays enabled when channel info or source is missing. Otherwise it is
                // enabled only for model 2 with no stored password, the same test as deviceNoPsk
                // in onPrepareSuccess.
                definitionText.isEnabled =
                    if (channelInfo != null && source != null) {
                        if (channelInfo.mediaConfig!!.streamEncryModel == 2) TextUtils.isEmpty(
                            ChannelFactory.getDevicePassword(
                                source.did,
                                channelInfo.channelNo.toString(),
                                channelInfo.deviceSerial
                            )
                        ) else false
                    } else true
                holderView.refreshDrawableState()
            }
        }
        val isErrorCode =
            AppServices.isConnectErrorCode(errCode) || AppServices.isAuthErrorCode(errCode)
        if (isErrorCode) {
            // If a dialog with the tag is visible and targets this window, the wrong-password
            // error is shown in it. Otherwise presenter3 opens the dialog and is told whether this
            // was a connect error.
            val encryptDialog = host.fragment.activity?.supportFragmentManager?.findFragmentByTag("VIDEO_ENCRYPT_DIALOG") as VideoEncryptInputDialog?
            val dialog = if (encryptDialog == null || host.fragment.activity == null) null
            else host.fragment.activity?.supportFragmentManager?.findFragmentByTag("VIDEO_ENCRYPT_DIALOG") as VideoEncryptInputDialog?
            if (encryptDialog != null && dialog != null && dialog.isVisible && winID == encryptDialog.targetId) {
                encryptDialog.showError(PlayR.string.live_view_enter_password_wrong)
            } else {
                host.presenter3.showEncryptDialog(winID, AppServices.isConnectErrorCode(errCode))
            }
            val adapter = host.presenter3.coverViewAdapter
            // The lock button flag is true for connect errors. For auth errors it is true only
            // when the media config reports TCM support.
            adapter.showLockBtn(
                winID, if (AppServices.isConnectErrorCode(
                        errCode
                    )
                ) true else host.presenter3.channelInfo?.mediaConfig?.isSupportTCM() == true && AppServices.isAuthErrorCode(
                    errCode
                )
            )
            return
        }
        // Any other failure closes a password dialog left open for this window.
        host.presenter3.dismissEncryptDialog(winID)
        // Code 11011 disables play and definition and shows the speed layout instead of the
        // generic error view.
        if (errCode == 11011) {
            host.ptzPanel?.playButton?.isEnabled = false
            host.ptzPanel?.holderView?.refreshDrawableState()
            host.ptzPanel?.definitionText?.isEnabled = false
            host.presenter3.coverViewAdapter.showSpeedLayout(winID)
            return
        }
        host.presenter3.coverViewAdapter.showPlayError(winID, errCode)
    }

    override fun onPlaySuccess(winID: Int) {
        super.onPlaySuccess(winID)
        host.previewObservable.onPlayBegin()
        // The window plays: the password dialog that asked for it closes (as the multi-screen's does).
        host.presenter3.dismissEncryptDialog(winID)
    }

    override fun onSoundChanged(enable: Boolean) {
        super.onSoundChanged(enable)
        host.ptzPanel?.run {
            soundButton.isSelected = enable
        }
        // Sound is stored per channel in the MEDIA_DOCUMENT cache: signKey "abc" gives the key
        // IS_OPEN_SOUND_abc.
        host.presenter3.channelInfo?.run {
            MmkvCache.getInstance("MEDIA_DOCUMENT").putBoolean("IS_OPEN_SOUND_" + signKey, enable)
        }
    }

    /**
     * The record callbacks are passed on to previewObservable under the event names it provides:
     * success to paused, finish to snapshot taken, failure to stopped.
     */
    override fun onRecordSuccess() {
        super.onRecordSuccess()
        host.previewObservable.onPlayPaused()
    }

    override fun onRecordFinish(duration: Int, coverPath: String) {
        super.onRecordFinish(duration, coverPath)
        host.previewObservable.onSnapshotTaken(duration, coverPath)
    }

    override fun onRecordFail() {
        super.onRecordFail()
        host.previewObservable.onPlayStopped()
    }

    override fun onSnapPicSuccess(pictureFile: String?) {
        super.onSnapPicSuccess(pictureFile)
        // A null picture path is passed on as an empty string.
        host.previewObservable.notifySnapPicSuccess(pictureFile ?: "")
    }

    override fun onSnapPicFail() {
        super.onSnapPicFail()
        host.previewObservable.notifyCaptureFailed()
    }

    /**
     * Does not call super. It passes currWinID to addBytes on the speed meter of window 0, if
     * there is one.
     */
    override fun onWindowChanged(currWinID: Int) {
        val adapter = host.presenter3.coverViewAdapter
        val holder = adapter.holders.get(0)
        if (holder != null) {
            val meter = holder.speedMeter
            if (meter != null) {
                meter.addBytes(currWinID)
            }
        }
    }

    override fun onStreamInfo(code: Int, json: String?) {
        super.onStreamInfo(code, json)
        // 3028: the device is about to enter dormancy, json carries the countdown
        if (code == 3028 && json != null) {
            try {
                // A parse failure or bad cast is caught below and logged, so the dormancy UI is
                // then skipped.
                val errorInfo = JsonUtil.fromJson(json, LiveErrorInfo::class.java) as LiveErrorInfo?
                val bottomBar = host.bottomBar
                if (bottomBar != null) {
                    val message = PlayR.string.device_popup_dormancy_immediately
                    bottomBar.commentLayout.setVisible(true)
                    bottomBar.commentPart1.setText(message)
                    bottomBar.popCancel.setVisible(false)
                    bottomBar.commentPart2.requestFocus()
                }
                // sirenState becomes 2 whether or not the bottom bar exists.
                host.sirenState = 2
                val countDownM: Long? =
                    if (errorInfo != null) errorInfo.countDownTime.toLong() else null
                if (countDownM != null) {
                    val adapter = host.presenter3.coverViewAdapter
                    // countDownTime is taken as seconds: a value of 30 gives a 30000 ms timer.
                    val millisInFuture = countDownM * 1000
                    // Any earlier timer is cancelled, and the new one is stored in
                    // host.countDownTimer before it starts, so only one dormancy countdown runs at
                    // a time.
                    host.countDownTimer?.cancel()
                    DormancyCountDownTimer(
                        host, adapter,
                        millisInFuture
                    ).also { host.countDownTimer = it }.start()
                }
            } catch (e: Exception) {
                Logger.debug(
                    "com.lc.media.components.base.BaseObserver",
                    "onPlayError -catch:$e"
                )
            }
        }
    }
}
