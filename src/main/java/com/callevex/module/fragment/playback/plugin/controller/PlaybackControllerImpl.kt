/*
 * Plays recorded video (cloud or device) in one play window and drives the cover, password and
 * data-usage prompts around it. Record events (onPlaybackStarted, onPlaybackStatusChanged) build a
 * RecordRemoteSource through MediaSourceFactory and pass it to playSource, which hands it to
 * composePlugin once a network is active. A password prompt's onPasswordSubmit writes the password
 * onto remoteSource and replays it. Most UI work goes through the CoverAdapter holder for
 * composePlugin's window index, and getHostActivity resolves the activity from that holder, so
 * anything needing an activity quietly returns until the cover exists. Cloud and device sources
 * are told apart by LCCloudSource each time, choosing cloudController or devController.
 */
package com.callevex.module.fragment.playback.plugin.controller

import reflect2.MiscHelpers.Companion.hide
import reflect2.MiscHelpers.Companion.show
import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import com.common.view.common_view.base.TipDialog
import com.tellaza.base.R
import com.tellaza.pad.entity.RecordInfo
import com.tellaza.pad.playback.dialog.NoRecordHelpDialog
import com.tellaza.pad.ui.VideoEncryptInputDialog
import com.tellaza.pad.utils.VideoEncryptUtils
import com.lc.media.components.cloud.LCCloudSource
import com.lc.media.components.dev.source.BaseDevSource
import com.lc.media.components.source.RecordRemoteSource
import com.lc.stl.http.ResultResponse
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import com.callevex.module.fragment.playback.plugin.sub_plugin.PlayRecordVideoPlugin
import app.util.Logger
import app.base.ChannelContext
import app.base.ChannelFactory
import app.source.MediaSourceFactory
import app.media.DataFlowUsageHelper
import app.media.DataFlowUsageHandler
import app.dataflow.DataFlowUsageTask
import app.dataflow.IotDeviceController
import app.cloud.CloudPlayPresenter
import app.player2.PlaybackSpeedPresenter
import app.localplayback.CoverAdapter
import app.callback.MultiCallback
import app.config2.AppConfigHolder
import app.util.StringUtil
import app.service.DeviceKeys
import app.resume.ResumeAsync
import player.PlaybackController
import task2.NetworkTaskCallback
import device.password.DevicePasswordManager
import dialog.TipDialogListener
import errors.ErrorMessages
import event.DeviceEventMessage
import org.greenrobot.eventbus.EventBus
import pl.droidsonroids.gif.GifImageView

/**
 * 历史录像播放插件，支持云录像和设备录像
 *
 */
public class PlaybackControllerImpl(
    public val composePlugin: PlaybackController,
    public val dataFlowHandler: DataFlowUsageHandler,
) : PlaybackObservable(), VideoEncryptInputDialog.PasswordInputCallback {

    /**
     * Lazy, and declared before both init blocks, so the coverViewAdapter getter already works
     * when the second init builds the overlay.
     */
    public val coverViewAdapterHolder: Lazy<CoverAdapter> =
        lazy {
            // Each button tag from the cover goes to this controller's ButtonTagHandler. Tags it
            // does not recognise are ignored.
            CoverAdapter(ButtonTagHandler())
        }
    /**
     * 101 makes onPasswordSubmit redraw the cover with the password; 102 makes it reapply the
     * password and replay. playSource resets it to 102.
     */
    public var sourceMode: Int = 102
    /**
     * The source a submitted password is applied to; onPasswordSubmit refreshes it from
     * composePlugin.playSource whenever that is non-null.
     */
    public var remoteSource: RecordRemoteSource? = null
    /**
     * Last record handed in by a playback event; its thumbnail URL and did/cid/pid feed cover
     * loading and the password dialog.
     */
    public var recordInfo: RecordInfo? = null
    public val playState: String = "idle"
    public var playRecordListener: PlayRecordVideoPlugin.PlayRecordListener? = null
    /**
     * Set by the first init block, so a new controller keeps the speed the active presenter
     * already had instead of falling back to 1.
     */
    public var speed: Float

    /**
     * The speed is inherited only when the matching controller has both a view and a source;
     * otherwise initialSpeed stays 1f.
     */
    init {
        var initialSpeed = 1f
        val source = composePlugin.playSource
        if (source != null) {
            if (source is LCCloudSource) {
                val cloudController = composePlugin.cloudController
                if (cloudController.view != null && cloudController.cloudSource != null) {
                    initialSpeed = cloudController.presenter.speed
                }
            } else {
                val devController = composePlugin.devController
                if (devController.view != null && devController.currentSource != null) {
                    initialSpeed = (devController.presenter as PlaybackSpeedPresenter).speed
                }
            }
        }
        speed = initialSpeed
    }

    /**
     * Error code that last opened the password dialog; 4012 is one of the three codes
     * showCheckPasswordDialog answers with its own input dialog.
     */
    public var lastErrorCode: Int = 4012
    public var autoPlay: Boolean = true
    /**
     * Runs the device password check in onPasswordSubmit and is handed to each DataFlowUsageTask.
     */
    public val logger: IotDeviceController = IotDeviceController("PlaybackControllerImpl")

    /**
     * Puts the cover view in the overlay when one exists, then shows the cover's start state for
     * this window.
     */
    init {
        val adapter = coverViewAdapter
        val overlayView = composePlugin.overlayView
        if (overlayView != null) {
            val view = adapter.createView(overlayView)
            // Old children are removed first so that re-creating a controller on the same overlay
            // leaves a single cover view filling it.
            overlayView.removeAllViews()
            view.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            overlayView.addView(view)
        }
        coverViewAdapter.onPlayStart(composePlugin.getPlayWindowIndex())
    }

    /**
     * One listener shared by every cover load, so each loaded image gets the same fade-in.
     */
    public val coverLoadListener: CoverLoadListener = CoverLoadListener()

    /**
     * Closes a visible password dialog for the host activity; with no host activity or no visible
     * dialog nothing happens.
     */
    override fun cancel() {
        val activity = getHostActivity()

        activity?.let {
            val dialog = VideoEncryptUtils.findEncryptDialog(it)

            if (dialog != null && dialog.isVisible) {
                "" == dialog.savedText
                try {
                    // Dismissing with state loss avoids a failure when the activity has already
                    // saved its state; an IllegalStateException from a detached dialog is
                    // swallowed.
                    dialog.dismissAllowingStateLoss()
                } catch (e: IllegalStateException) {
                    // dialog is already detached
                }
            }
        }
    }

    /**
     * 密码提交
     *
     * @param position
     * @param password
     * @param isRTSP
     */
    override fun onPasswordSubmit(position: Int, password: String?, isRTSP: Boolean) {
        // Prefer the source composePlugin is playing now, so the password goes to the stream that
        // asked for it; a null there keeps the previous remoteSource.
        val newSource = composePlugin.playSource
        if (newSource != null) {
            remoteSource = newSource
        }
        if (getHostActivity() == null || remoteSource == null) {
            return
        }
        // In mode 101 the password is not sent to the device; it goes into the cover callback so
        // the cover image can be loaded with it.
        if (sourceMode == 101) {
            showCover(recordInfo?.backgroudThumbUrl, password)
        } else if (sourceMode == 102) {
            // Without a channel for the source's signKey there is nothing to verify against, and
            // the submission is dropped.
            val channelContext = ChannelFactory.find(
                remoteSource!!.signKey
            ) ?: return
            // Whether the channel's media config supports TCM decides if the password is also
            // stored as psk (RTSP path) or as authPassword (plain path).
            val isRtcm = channelContext.mediaConfig?.isSupportTCM() ?: false
            if (isRTSP) {
                // The RTSP password is encrypted with the app's configured key and the device
                // serial before it is checked against the device account.
                val encryptedPassword = StringUtil.encryptPassword(
                    AppConfigHolder.instance.config.encryptKey, password ?: "",
                    channelContext.deviceSerial ?: ""
                )
                // Verification is asynchronous; the source is only changed and replayed in
                // onSuccess, so a wrong password leaves it untouched.
                logger.verifyPassword(
                    channelContext, channelContext.mediaConfig?.deviceAccount ?: "",
                    encryptedPassword, object : NetworkTaskCallback<Void?>() {
                        override fun onSuccess(response: ResultResponse<Void?>) {
                            super.onSuccess(response)
                            (remoteSource as? BaseDevSource)?.authPassword = password
                            remoteSource?.enablePwd = password
                            if (isRtcm) {
                                remoteSource?.psk = password!!
                            }
                            // Other listeners learn the device password changed through the event
                            // bus before the replay starts.
                            EventBus.getDefault().post(
                                DeviceEventMessage(
                                    "RECORD_INFO_UPDATE_DEVICE_PASSWORD", password
                                )
                            )
                            playSource(remoteSource)
                            // Creates the password manager on first use, checking again under its
                            // class lock so two callbacks cannot each create one.
                            if (DevicePasswordManager.instance == null) {
                                synchronized(DevicePasswordManager::class.java) {
                                    if (DevicePasswordManager.instance == null) {
                                        DevicePasswordManager.instance = DevicePasswordManager()
                                    }
                                }
                            }
                            // The password is kept under the device serial, with an empty serial
                            // or password when either is null.
                            DevicePasswordManager.instance!!.setDevicePassword(
                                channelContext.deviceSerial ?: "", password ?: ""
                            )
                        }

                        // Each failure reopens the dialog for this window with an error text;
                        // returning true reports the failure as handled.
                        override fun onFailure(response: ResultResponse<*>?): Boolean {
                            // Code 3036 gets the dedicated wrong-password text; any other code is
                            // mapped through ErrorMessages, and a null response maps as -1000.
                            if (response != null && response.code() == 3036) {
                                VideoEncryptUtils.updateEncryptDialog(
                                    getHostActivity(), composePlugin.getPlayWindowIndex(), R.string.device_manager_password_error,
                                    isRtcm, true
                                )
                            } else {
                                VideoEncryptUtils.updateEncryptDialog(
                                    getHostActivity(), composePlugin.getPlayWindowIndex(), ErrorMessages.toResId(
                                        response?.code() ?: -1000
                                    ), isRtcm, true
                                )
                            }
                            return true
                        }
                    })
            } else {
                // Without RTSP auth the password is applied locally and playback retried with no
                // server check; cloud sources take it only as psk.
                when (remoteSource) {
                    is LCCloudSource -> {
                        remoteSource?.psk = password!!
                    }

                    is BaseDevSource -> {
                        remoteSource?.enablePwd = password
                        remoteSource?.psk = password!!
                        if (isRtcm) {
                            (remoteSource as? BaseDevSource)?.authPassword = password
                        }
                    }
                }
                // The loading state is shown before replay so the cover does not keep the old
                // prompt while the stream reconnects.
                coverViewAdapter.showLoading(composePlugin.getPlayWindowIndex())
                playSource(remoteSource)
            }
        }
    }

    override fun onPlaybackStarted(
        mediaChannel: ChannelContext,
        recordInfo: RecordInfo,
        startPosition: Long,
    ) {
        // The start point is held at least 2000 before the record's end. Example: endTime 100000
        // and startPosition 99500 leave 500, so playback starts at 98000; startPosition 90000 is
        // kept.
        super.onPlaybackStarted(mediaChannel, recordInfo, if (recordInfo.endTime - startPosition < 2000) recordInfo.endTime - 2000 else startPosition)
        val mediaConfig = mediaChannel.mediaConfig
        this.recordInfo = recordInfo
        // Loading is shown and audio unmuted first; the data-usage branch below may mute again.
        coverViewAdapter.showLoading(composePlugin.getPlayWindowIndex())
        composePlugin.setMuted(false)
        if (recordInfo.isCloud && mediaConfig != null) {
            val source = MediaSourceFactory.createCloudSource(mediaConfig, mediaChannel.deviceSerial, recordInfo, recordInfo.startTime, if (recordInfo.endTime - startPosition < 2000) recordInfo.endTime - 2000 else startPosition)
            source.speed = speed
            playSource(source)
        } else {
            // A device record is played by file name only when the channel has the
            // PlaybackByFilename option and the record has a file name; otherwise by time range up
            // to the record's end.
            val source = if (mediaChannel.getChannelRefsModel().containsOption(
                    "PlaybackByFilename"
                ) && RecordInfo.RecordType.DeviceLocal != RecordInfo.RecordType.PrivateCloud && !TextUtils.isEmpty(
                    recordInfo.fileName
                )
            ) {
                MediaSourceFactory.createFileDevSource(recordInfo, recordInfo.startTime, if (recordInfo.endTime - startPosition < 2000) recordInfo.endTime - 2000 else startPosition, mediaChannel, speed)
            } else {
                MediaSourceFactory.createTimeDevSource(recordInfo, recordInfo.startTime, if (recordInfo.endTime - startPosition < 2000) recordInfo.endTime - 2000 else startPosition, recordInfo.endTime, mediaChannel, speed)
            }
            source.speed = speed
            // For a channel DataFlowUsageHelper reports as local-playable, a DataFlowUsageTask is
            // created with the data-flow handler before playback.
            if (DataFlowUsageHelper.isLocalPlayable(mediaChannel)) {
                DataFlowUsageTask(logger, dataFlowHandler, mediaChannel, dataFlowHandler)
            }
            // When the data-usage tip is due, the window is locked and muted and the source is
            // held until the user answers; confirm plays it, cancel stops without showing the
            // cover.
            if (DataFlowUsageHelper.shouldShowDataFlowTip(mediaChannel)) {
                coverViewAdapter.showLock(composePlugin.getPlayWindowIndex(), false)
                composePlugin.setMuted(true)
                getHostActivity()?.let {
                    DataFlowUsageHelper.showDataFlowTip(
                        fragmentActivity = it, signKey = mediaChannel.signKey,
                        confirm = DataFlowUsageHelper.ConfirmClickListener { playSource(source) },
                        cancel = DataFlowUsageHelper.CancelClickListener {
                            stopPlayback(false)
                        }
                    )
                }
            } else {
                playSource(source)
            }
        }
    }

    /**
     * Like onPlaybackStarted but for a seek or change within a record: no clamp near the end, and
     * loading is shown only when asked.
     */
    override fun onPlaybackStatusChanged(
        mediaChannel: ChannelContext,
        recordInfo: RecordInfo,
        startPosition: Long,
        endPosition: Long,
        showLoading: Boolean,
    ) {
        super.onPlaybackStatusChanged(
            mediaChannel,
            recordInfo,
            startPosition,
            endPosition,
            showLoading
        )
        val mediaConfig = mediaChannel.mediaConfig
        this.recordInfo = recordInfo
        if (showLoading) {
            coverViewAdapter.showLoading(composePlugin.getPlayWindowIndex())
        }
        composePlugin.setMuted(false)
        if (recordInfo.isCloud && mediaConfig != null) {
            val source = MediaSourceFactory.createCloudSource(
                mediaConfig,
                mediaChannel.deviceSerial,
                recordInfo,
                recordInfo.startTime,
                startPosition
            )
            source.speed = speed
            playSource(source)
        } else {
            // SDplayByTime wins over file playback and is the only branch that ends at
            // endPosition; the others play to the record's endTime.
            val source = if (mediaChannel.getChannelRefsModel().containsOption(
                    "SDplayByTime"
                )
            ) {
                MediaSourceFactory.createTimeDevSource(
                    recordInfo,
                    recordInfo.startTime,
                    startPosition,
                    endPosition,
                    mediaChannel,
                    speed
                )
            } else if (!TextUtils.isEmpty(recordInfo.fileName)) {
                // With a file name present, PlaybackByFilename chooses file playback; otherwise
                // the record is played by time.
                if (mediaChannel.getChannelRefsModel().containsOption(
                        "PlaybackByFilename"
                    ) && RecordInfo.RecordType.DeviceLocal != RecordInfo.RecordType.PrivateCloud
                ) {
                    MediaSourceFactory.createFileDevSource(
                        recordInfo,
                        recordInfo.startTime,
                        startPosition,
                        mediaChannel,
                        speed
                    )
                } else {
                    MediaSourceFactory.createTimeDevSource(
                        recordInfo,
                        recordInfo.startTime,
                        startPosition,
                        recordInfo.endTime,
                        mediaChannel,
                        speed
                    )
                }
            } else {
                MediaSourceFactory.createTimeDevSource(
                    recordInfo,
                    recordInfo.startTime,
                    startPosition,
                    recordInfo.endTime,
                    mediaChannel,
                    speed
                )
            }
            source.speed = speed
            if (DataFlowUsageHelper.isLocalPlayable(mediaChannel)) {
                DataFlowUsageTask(logger, dataFlowHandler, mediaChannel, dataFlowHandler)
            }
            if (DataFlowUsageHelper.shouldShowDataFlowTip(mediaChannel)) {
                coverViewAdapter.showLock(composePlugin.getPlayWindowIndex(), false)
                composePlugin.setMuted(true)
                getHostActivity()?.let {
                    DataFlowUsageHelper.showDataFlowTip(
                        fragmentActivity = it,
                        signKey = mediaChannel.signKey,
                        confirm = DataFlowUsageHelper.ConfirmClickListener { playSource(source) },
                        cancel = DataFlowUsageHelper.CancelClickListener { stopPlayback(false) },
                    )
                }
            } else {
                playSource(source)
            }
        }
    }

    /**
     * Opens the password prompt that fits an error code and remembers the code in lastErrorCode;
     * without a host activity nothing is shown.
     */
    public fun showCheckPasswordDialog(code: Int, isRTSPAuth: Boolean) {
        Logger.debug(
            "PlaybackControllerImpl",
            "displayCheckPasswordDialog , isRTSPAuthFailed == $isRTSPAuth , code == $code"
        )
        lastErrorCode = code
        val activity = getHostActivity() ?: return
        // Codes other than 4009, 4011 and 4012 use the shared encrypt dialog, with TCM support
        // looked up from the record's did, cid and pid.
        if (code != 4009 && code != 4011 && code != 4012) {
            VideoEncryptUtils.showEncryptDialog(
                activity,
                this,
                composePlugin.getPlayWindowIndex(),
                VideoEncryptUtils.isTcmSupported(
                    recordInfo?.did,
                    recordInfo?.cid.toString(),
                    recordInfo?.pid
                ),
                isRTSPAuth
            )
            return
        }
        val did = recordInfo?.did
        val cid = recordInfo?.cid.toString()
        val pid = recordInfo?.pid
        if (!TextUtils.isEmpty(did) && !TextUtils.isEmpty(cid)) {
            val channelContext = ChannelFactory.find(
                DeviceKeys.helper.buildFallbackKey(pid, did, cid)
            )
            channelContext?.mediaConfig?.isSupportTCM()
        }
        // An existing dialog under VIDEO_ENCRYPT_DIALOG is reused so repeated errors do not stack
        // prompts.
        var passwordDialog =
            activity.supportFragmentManager.findFragmentByTag("VIDEO_ENCRYPT_DIALOG") as VideoEncryptInputDialog?
        val isChangePassword = code == 4011
        // RTSP auth and code 4011 ask for the device password; 4009 and 4012 without RTSP ask for
        // the video encryption password.
        val titleId = if (isRTSPAuth || isChangePassword) {
            R.string.device_manager_device_password
        } else {
            R.string.device_settings_video_encrypt
        }
        val contentId = if (isRTSPAuth || isChangePassword) {
            R.string.play_module_dev_rtsp_auth_password_content
        } else {
            R.string.mobile_common_input_video_password_tip
        }
        if (passwordDialog == null) {
            passwordDialog = VideoEncryptInputDialog(this, titleId, contentId, 0)
        }
        // The dialog is set up and added only when it is not already added, visible or being
        // removed; otherwise the open one is left as it is.
        if (!passwordDialog.isAdded && !passwordDialog.isVisible && !passwordDialog.isRemoving) {
            passwordDialog.setUseLongPassword(isRTSPAuth)
            passwordDialog.setTitle(titleId)
            passwordDialog.setSubtitle(contentId)
            val ft = activity.supportFragmentManager.beginTransaction()
            ft.add(passwordDialog, "VIDEO_ENCRYPT_DIALOG")
            ft.commitAllowingStateLoss()
        }
    }

    /**
     * The host activity is the context of this window's cover item view; no holder yet, or a
     * context that is not a FragmentActivity, gives null.
     */
    public fun getHostActivity(): FragmentActivity? {
        val holder = coverViewAdapter.holders[composePlugin.getPlayWindowIndex()]
        val context = if (holder != null) holder.itemView.context else null
        return if (context is FragmentActivity) context else null
    }

    /**
     * Every cover call reads this getter, which builds the adapter on first use through
     * coverViewAdapterHolder.
     */
    public val coverViewAdapter: CoverAdapter
        get() = coverViewAdapterHolder.value

    /**
     * Nothing happens without a host activity or a source; every path that starts a stream here
     * goes through this method.
     */
    public fun playSource(source: RecordRemoteSource?) {
        val activity = getHostActivity()
        if (activity == null || source == null) {
            return
        }
        // Marks the controller as playing a remote source, so a later password submission takes
        // the replay path.
        sourceMode = 102
        val connectivityManager =
            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = connectivityManager.activeNetworkInfo
        // With no active or available network the source is not started; window 0 is put back to
        // its start cover and the speed is reset.
        if (null == info || !info.isAvailable) {
            val userHolder = coverViewAdapter.holders[composePlugin.getPlayWindowIndex()]
            if (userHolder != null) {
                userHolder.resetCover()
                coverViewAdapter.onPlayStart(0)
                userHolder.resetSpeed()
            }
        } else {
            val manager =
                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = manager.activeNetworkInfo
            // Both the Wi-Fi and the other-network branch hand the source to composePlugin.
            if (activeNetwork != null && activeNetwork.type == ConnectivityManager.TYPE_WIFI) {
                composePlugin.setPlaySource(source)
                return
            }
            composePlugin.setPlaySource(source)
        }
    }

    /**
     * 显示封面
     *
     * @param url
     * @param userId
     */
    public fun showCover(url: String?, userId: String?) {
        // The cover needs the host activity for its decoder callback, so nothing is drawn without
        // it.
        getHostActivity() ?: return
        val isGetAlarmCapture = url.isNullOrEmpty()
        // An empty url falls back to the record's thumbnail; if that is empty too, the default big
        // cover drawable is shown.
        val recordUrl = if (isGetAlarmCapture) recordInfo?.backgroudThumbUrl else url
        if (recordUrl.isNullOrEmpty()) {
            coverViewAdapter.showCover(
                composePlugin.getPlayWindowIndex(),
                com.tellaza.pad.base.R.drawable.play_module_common_defaultcover_big
            )
            return
        }
        val adapter = coverViewAdapter
        val windowIndex = composePlugin.getPlayWindowIndex()
        // The decoder callback carries the userId (onPasswordSubmit passes the password here), the
        // record's did, and this controller with its activity.
        val coverCallback =
            MultiCallback(userId, recordInfo?.did, ControllerCallback(this, getHostActivity()!!))
        val userHolder = adapter.holders[windowIndex]
        if (userHolder != null) {
            Logger.debug("LCComposeCoverAdapter", "showCover:$recordUrl")
            val coverView: GifImageView = userHolder.coverView
            coverView.show()
            if (!TextUtils.isEmpty(recordUrl)) {
                ImageLoader.getInstance().displayImage(
                    recordUrl, ImageViewAware(coverView, false),
                    // The cover's decoder (encrypted covers) rides with the options to the loader.
                    DisplayImageOptions.Builder().cloneFrom(adapter.imageOptions.value)
                        .extraForDownloader(coverCallback).build(),
                    coverLoadListener
                )
            }
            // The waiting progress is hidden as soon as the load is queued; the image appears
            // later through coverLoadListener.
            userHolder.waitingProgressLayout.hide()
        }
    }

    /**
     * Acts as the play/pause button: with no source it only shows the start cover, PLAYING pauses,
     * PAUSE resumes, any other state replays the current source.
     */
    public fun togglePlayPause() {
        val composePlugin = composePlugin
        if (composePlugin.playSource == null) {
            coverViewAdapter.onPlayStart(composePlugin.getPlayWindowIndex())
            return
        }

        val state = composePlugin.getPlayStatus()
        if ("PLAYING" == state) {
            // Speed goes back to 1.0 before pausing, so playback resumes at normal speed.
            composePlugin.setSpeed(1.0f)
            composePlugin.pause()
            return
        }

        if ("PAUSE" == state) {
            // Observers are told about the resume for this window before the controller is asked
            // to resume.
            val resumeAsync = ResumeAsync(composePlugin.getPlayWindowIndex())
            setChanged()
            notifyObservers(resumeAsync)
            val source = composePlugin.playSource
            if (source != null) {
                if (source is LCCloudSource) {
                    val cloudController = composePlugin.cloudController
                    val playListener = cloudController.player
                    // The controller's own listener state decides what happens. A paused
                    // controller with a source resumes its player. LOADING or PLAYING is left
                    // alone. Any other state starts a fresh play of its source.
                    if (playListener.state == "PAUSE" && cloudController.cloudSource != null) {
                        cloudController.presenter.mediaWindow.resumeAsync()
                    } else if (playListener.state == "LOADING" || playListener.state == "PLAYING") {
                    } else {
                        cloudController.playCloudSource(null)
                    }
                } else {
                    val devController = composePlugin.devController
                    val playListener = devController.player
                    if (playListener.state == "PAUSE" && devController.currentSource != null) {
                        devController.presenter.mediaWindow.resumeAsync()
                    } else if (playListener.state == "PLAYING" || playListener.state == "LOADING") {
                    } else {
                        devController.openSource(null)
                    }
                }
            }
        } else {
            playSource(composePlugin.playSource)
        }
    }

    /**
     * Ends playback on the controller that matches the current source; showCover chooses whether
     * the window returns to its start cover or keeps its last frame.
     */
    public fun stopPlayback(showCover: Boolean) {
        val composePlugin = composePlugin
        val source = composePlugin.playSource
        val recording = if (source != null) {
            if (source is LCCloudSource) {
                composePlugin.cloudController.presenter.mediaWindow.isRecording()
            } else {
                composePlugin.devController.presenter.mediaWindow.isRecording()
            }
        } else {
            false
        }
        // An active recording is stopped first, so it ends before the stream does.
        if (recording) {
            stopRecording()
        }
        if (showCover) {
            coverViewAdapter.onPlayStart(composePlugin.getPlayWindowIndex())
        }
        val currentSource = composePlugin.playSource
        if (currentSource != null) {
            if (currentSource is LCCloudSource) {
                composePlugin.cloudController.stopAsync()
            } else {
                composePlugin.devController.stopAsync()
            }
        }
    }

    /**
     * Stops a running recording on the presenter for the current source; with no source or no
     * recording nothing happens.
     */
    public fun stopRecording() {
        val remoteSource = composePlugin.playSource
        val recording = if (null != remoteSource) {
            if (remoteSource is LCCloudSource) {
                composePlugin.cloudController.presenter.mediaWindow.isRecording()
            } else {
                composePlugin.devController.presenter.mediaWindow.isRecording()
            }
        } else {
            false
        }
        if (recording) {
            val currentSource = composePlugin.playSource
            if (currentSource != null) {
                if (currentSource is LCCloudSource) {
                    composePlugin.cloudController.presenter.stopRecording()
                } else {
                    composePlugin.devController.presenter.stopRecording()
                }
            }
        }
    }

    /**
     * Receives cover button tags; only the two help tags open dialogs, and all other tags are
     * ignored.
     */
    public inner class ButtonTagHandler {
        /** The controller whose cover sends the tags (the cover's replay and password clicks). */
        public val playbackController: PlaybackControllerImpl
            get() = this@PlaybackControllerImpl

        public fun onButtonTag(btnTag: String?) {
            // Shows the cancelable no-record help dialog, provided the host activity exists.
            if (btnTag == "BTN_TAG_NO_RECORD_HELP") {
                val activity = getHostActivity()
                if (activity != null) {
                    val dialog = NoRecordHelpDialog()
                    dialog.isCancelable = true
                    dialog.show(activity.supportFragmentManager, NoRecordHelpDialog::class.java.name)
                }
            } else if (btnTag == "BTN_TAG_NO_LINKED_RECORD_HELP") {
                // Builds a cancelable tip with the no-recording message and a single acknowledge
                // button whose TipDialogListener handles the click.
                val activity = getHostActivity() ?: return
                val title = activity.resources.getString(com.callevex.module.R.string.common_msg_tip)
                val msg = activity.resources.getString(com.callevex.module.R.string.video_content_imformative_message_no_recording)
                val confirmListener = TipDialogListener()
                val okText = activity.resources.getString(com.callevex.module.R.string.mobile_common_i_known)
                val dialog = TipDialog()
                if (!TextUtils.isEmpty(title)) {
                    dialog.title = title
                }
                if (!TextUtils.isEmpty(msg)) {
                    dialog.message = msg
                }
                if (!TextUtils.isEmpty(null)) {
                    dialog.leftButtonText = null
                    dialog.leftListener = null
                }
                if (!TextUtils.isEmpty(okText)) {
                    dialog.rightButtonText = okText
                    dialog.rightListener = confirmListener
                }
                TextUtils.isEmpty(null)
                dialog.isCancelable = true
                // A null tag means the tip cannot be found later by tag, so each click adds a new
                // dialog.
                dialog.show(activity.supportFragmentManager, null)
            }
        }
    }

    /**
     * Fades each loaded cover in over 200 ms from transparent and makes sure a GIF cover view is
     * visible.
     */
    public class CoverLoadListener : SimpleImageLoadingListener() {
        override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
            view?.alpha = 0f
            view?.animate()?.alpha(1f)?.setDuration(200)?.start()
            if (view is GifImageView) {
                view.show()
            }
        }
    }

    /**
     * What a record cover's decoder reports to (EncryptedFileImageDecoder.playbackController): the
     * controller whose record it shows and the activity it runs on.
     */
    class ControllerCallback(
        @JvmField val controller: PlaybackControllerImpl,
        @JvmField val activity: android.app.Activity
    )
}
