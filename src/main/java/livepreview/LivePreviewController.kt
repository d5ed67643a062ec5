/*
 * Drives a single-window live preview screen. It builds the video view, the bottom bar and the
 * control panel, loads a list of channel keys into the player's source list, and routes button
 * clicks to playback, PTZ, siren, talk, voice-change, snapshot and recording actions. Playback
 * callbacks reach the inner notifier, which forwards events to observers and updates the first
 * cover holder and the panel buttons, and refreshControls recomputes which controls are enabled
 * from the current channel and play state. createBodyView and createFooterView build the holders,
 * onCreate fills channelUuids and registers four property listeners, onViewCreated switches to the
 * chosen source, and onDestroy stops, releases and unregisters those same pieces.
 */
package livepreview

import reflect2.MiscHelpers.Companion.hide
import reflect2.MiscHelpers.Companion.setInvisible
import reflect2.MiscHelpers.Companion.setVisible
import reflect2.MiscHelpers.Companion.show
import android.Manifest
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import app.util.ChannelUtils
import app.dataflow.IotDeviceController
import app.protocol.action.ActionEvent
import app.progress.ElapsedTimer
import app.progress.SpeedMeter
import app.base.ChannelContext
import app.base.ChannelFactory
import app.device.cache.DeviceCache
import app.door.VoidCallback
import app.media.DataFlowUsageHelper
import app.ixlefen.IxleFenManager
import app.lifecycle2.DelegatingCallback
import app.model3.FixedIdentifier
import app.permission.ClickCallback
import app.player4.PlayerEventAction
import app.source.MediaSourceFactory
import app.util.StoragePermissions
import app.util.LocalFileManager
import app.util.ViewUtil
import app.live.plugin.CameraStateHandler
import app.live.plugin.LightSirenHandler
import app.live.plugin.LivePluginHolder
import com.common.view.common_view.LCAlertDialog
import com.tellaza.pad.annotation.Direction
import com.tellaza.pad.annotation.PtzReqParams
import com.tellaza.pad.base.BaseMvpFragment2
import com.tellaza.pad.base.BasePresenter
import com.tellaza.pad.base.PlayerStateObservable
import com.tellaza.pad.base.ObservableView
import com.tellaza.pad.base.R as BaseR
import com.tellaza.pad.cache.MediaConfig
import com.tellaza.pad.cache.StreamClarity
import com.tellaza.pad.entity.IOTPtzMove
import com.tellaza.pad.entity.IOTPtzStepMove
import com.tellaza.pad.iot.request.IOTEnableStartRequest
import com.tellaza.pad.iot.request.IOTEnableStopRequest
import com.tellaza.pad.ui.ChannelSelectDialog
import com.tellaza.pad.ui.DefinitionDialog
import com.tellaza.pad.ui.VideoEncryptInputDialog
import com.tellaza.pad.utils.MediaPlayFuncSupportUtils
import com.tellaza.pad.utils.FileNameUtils
import event.RecordFinishEvent
import event.RecordStartEvent
import event.RecordFailedEvent
import app.event.PlayLoadingEvent
import com.lc.lib.http.bean.IOTServiceParam
import com.lc.lib.http.bean.IotManager
import com.lc.media.components.live.source.LCLiveSource
import com.lc.media.components.live.source.LCRealSource
import com.lorreno.lcsdk.LCSDK_Talk
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.download.ImageDownloader
import com.nostra13.universalimageloader.utils.DiskCacheUtils
import com.nostra13.universalimageloader.utils.MemoryCacheUtils
import com.callevex.module.R
import com.callevex.module.fragment.LCMediaLivePreviewFragment
import com.callevex.module.fragment.playback.plugin.controller.PlaybackActionHandler2
import app.util.Logger
import app.util.DateUtil
import device.property.DeviceInfoHelper
import device.property.PropertyDispatcher
import app.door.VideoResolutionPresenter
import app.door.CallActionCallback
import liveadapter.RecordTick
import liveadapter.SpeedTask
import app.live2.PlayerState
import app.live.LiveActionFunction
import app.live.preview.LivePreviewPresenter
import app.live.view.LiveViewHolder
import app.live.view.AspectRatioRunnable
import app.live.view.LiveOperHolder
import contract.ViewContract
import org.greenrobot.eventbus.EventBus
import sound.SoundRestorer
import timer.CountdownTimer
import voicechange.ModeSelectListener
import voicechange.VoiceChangeHelper
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.Observer
import reflect2.MiscHelpers
import reflect2.MiscHelpers.Companion.runOnMainThread

/**
 * Built around the hosting preview fragment, which supplies the context, activity, resources and
 * fragment manager for every view and dialog made here.
 */
class LivePreviewController internal constructor(fragment: LCMediaLivePreviewFragment) :
    BaseMvpFragment2<ViewContract, BasePresenter<ViewContract>>(fragment),
    ObservableView,
    ViewContract,
    SeekBar.OnSeekBarChangeListener {
    var talkActive = false
    /**
     * Set by refreshControls from the channel's PTZ or zoom-focus ability together with
     * videoMonitor support, forced to false when controls are reset, and passed into the
     * definition dialog.
     */
    var ptzAvailable = false
    /**
     * Started in onPause in preview mode and cancelled in onResume and onDestroy, so the stream is
     * stopped only if the screen stays paused for the full countdown.
     */
    var pauseTimer: CountDownTimer? = null
    @JvmField
    var bottomBar: LiveViewHolder? = null
    /**
     * Created in createFooterView, which returns no view of its own.
     */
    var ptzPanel: LiveOperHolder? = null
    /**
     * Holds a zero-based position after onCreate, but updateIndexLabel stores the one-based value
     * shown to the user, so after onViewCreated the current key is channelUuids[currentIndex - 1],
     * as the edit-device click reads it.
     */
    var currentIndex = 0
    var definitionDialog: DefinitionDialog<StreamClarity>? = null
    /**
     * Only the value 2 makes the siren-confirm and pop_comment_part2 paths cancel the countdown
     * and call devicePlayer; cancelSirenTimer and pop_cancel reset it to 0.
     */
    var sirenState = 0
    var countDownTimer: DormancyCountDownTimer? = null
    /**
     * Captured when PTZ is opened from the click handler and when controls are reset, from
     * whichever panel button had focus at that moment.
     */
    var lastFocusedView: View? = null
    /**
     * True only when the opening bundle's LC_MEDIA_TYPE is LC_MEDIA_TYPE_PREVIEW; onResume replays
     * and onPause schedules the delayed stop only in this mode.
     */
    var isPreviewMode = true
    /**
     * Lets onResume skip the replay on the first resume, which follows view creation, and act only
     * on later returns.
     */
    var isFirstResume = true
    /**
     * Ordered list of channel sign keys; its size is the denominator of the page label and its
     * order decides the slot each source takes in the player's list.
     */
    val channelUuids = ArrayList<String>()
    /**
     * Checks the play, definition, PTZ and edit-device buttons in that order and returns the first
     * that has focus, or null when none of them does or the panel is not built yet.
     */
    val focusedView: View?
        get() {
            if (ptzPanel?.playButton?.isFocused == true) {
                return ptzPanel?.playButton
            }
            if (ptzPanel?.definitionText?.isFocused == true) {
                return ptzPanel?.definitionText
            }
            if (ptzPanel?.ptzButton?.isFocused == true) {
                return ptzPanel?.ptzButton
            }
            if (ptzPanel?.editDeviceButton?.isFocused == true) {
                return ptzPanel?.editDeviceButton
            }
            return null
        }

    /**
     * Created on first use; onCreate and onDestroy both read its four identifiers, so registration
     * and removal use the same keys.
     */
    val eventHandlers: LivePluginHolder by lazy {
        LivePluginHolder(this)
    }

    val taskRunner: CountdownTimer by lazy {
        PresenterFactory(this, 0).invoke() as CountdownTimer
    }

    /**
     * Wraps videoView, so first access here also creates the player view if it does not exist yet.
     */
    val previewObservable: PreviewStateNotifier by lazy {
        PreviewStateNotifier(videoView)
    }

    val voiceChangeHelper: VoiceChangeHelper by lazy {
        VoiceChangeHelper(fragment)
    }

    /**
     * Created lazily on first use; createBodyView reads it first and adds its video window to the
     * bottom bar's container.
     */
    val videoView: PlayerState by lazy {
        LiveActionFunction(2, fragment, this).invoke() as PlayerState
    }

    val presenter3: LivePreviewPresenter by lazy {
        PresenterFactory(this, 1).invoke() as LivePreviewPresenter
    }

    /**
     * Handed out through getObserver; it is the observer this view offers to others, while
     * addObserver2 adds observers to previewObservable.
     */
    val previewObserver: Observer = PreviewEventObserver(this, 0)

    /**
     * Observable tied to the player: each callback marks itself changed before notifying, because
     * java.util.Observable only delivers notifyObservers after setChanged, then updates the first
     * cover holder and the panel.
     */
    inner class PreviewStateNotifier(
        mMulLivePlugin: PlayerState,
    ) : PlayerStateObservable(mMulLivePlugin) {
        // Notifies a RecordStartEvent, shows the recording label on window 0 and starts its
        // elapsed timer, then marks the record button selected.
        fun onPlayPaused() {
            setChanged()
            notifyObservers(RecordStartEvent(0))
            val holder = presenter3.coverViewAdapter.holders.get(0)
            if (holder != null) {
                holder.recordingText.show()
                // The timer is made once per holder and then restarted on later calls, so repeated
                // events reuse one ElapsedTimer.
                if (holder.recordTimer == null) {
                    holder.recordTimer = ElapsedTimer(RecordTick(holder))
                }
                holder.recordTimer?.start()
            }

            ptzPanel?.let {
                it.recordButton.isSelected = true
            }
        }

        // Notifies a RecordFailedEvent and clears the recording state on window 0 and on the
        // record button; the timer is stopped only if one exists.
        fun onPlayStopped() {
            setChanged()
            notifyObservers(RecordFailedEvent(0))
            val holder = presenter3.coverViewAdapter.holders.get(0)
            if (holder != null) {
                holder.recordingText.hide()
                holder.recordTimer?.stop()
            }

            ptzPanel?.let {
                it.recordButton.isSelected = false
            }
        }

        // Runs when playback begins: starts the task runner, recomputes all controls, then, only
        // when the plugin has a source, rebuilds the first cell, refreshes the cover image and
        // updates the panel.
        fun onPlayBegin() {
            taskRunner.start()
            refreshControls(this@LivePreviewController)
            val streamSource = videoView.livePlugin.source
            if (streamSource != null) {
                val device = presenter3.channelInfo
                // Cell clicks are turned off for none-pass channels; with no current channel
                // clicks stay enabled.
                val isNonePass = if (device != null) device.mediaConfig!!.isNonePass else false
                val playerPlugin = presenter3.coverViewAdapter
                val holder = playerPlugin.holders.get(0)
                if (holder != null) {
                    Logger.debug("LCCallLiveAdapter", "onPlayBegin")
                    holder.setClickEnabled(!isNonePass)
                    holder.coverView.hide()
                    holder.waitingLayout.setInvisible()
                    holder.progressTicker?.reset()
                    holder.cameraCloseLayout.hide()
                    holder.powerSavingLayout.hide()
                    holder.replayLayout.hide()
                    holder.state = -1
                    // The speed label starts at "0kB/s"; Locale.US fixes the number format
                    // whatever the device locale is.
                    val netSpeed =
                        String.format(Locale.US, "%.0fkB/s", 0f)
                    val speedView = holder.speedTipsText
                    speedView.text = netSpeed
                    speedView.show()
                    holder.speedTipsIcon.show()
                    holder.setRightTopVisible(true)
                    holder.progressTicker?.reset()
                    // With logging off the tip view and p2p text are removed; with logging on the
                    // p2p text is shown half-transparent and empty.
                    if (!Logger.enabled) {
                        holder.removeTipView()
                        holder.hideP2pText()
                    } else {
                        val textView = holder.p2pText
                        textView.show()
                        textView.alpha = 0.5f
                        textView.text = ""
                    }

                    // The speed meter is created once per holder and restarted on every playback
                    // start.
                    if (holder.speedMeter == null) {
                        holder.speedMeter = SpeedMeter(SpeedTask(holder))
                    }
                    holder.speedMeter?.start()
                    holder.state = 1
                }
                val pskCode = streamSource.psk
                IotDeviceController.syncDeviceName(presenter3.channelInfo, pskCode, true)

                val activity = fragment.activity
                var config: MediaConfig? = null
                // If the encryption-key input dialog is showing when playback begins, observers
                // get a PlayLoadingEvent.
                val dialog = if (activity == null) null
                else activity.supportFragmentManager.findFragmentByTag("VIDEO_ENCRYPT_DIALOG") as VideoEncryptInputDialog?
                if (dialog != null && dialog.isVisible) {
                    setChanged()
                    notifyObservers(PlayLoadingEvent(0))
                }

                presenter3.coverViewAdapter.hidePlayEntry(0)
                SoundRestorer.restore(presenter3)
                // Without a current channel the id is "" and the channel part is the text "null",
                // since calling toString on a null Int? gives "null" in Kotlin.
                val coverFile = kotlinx.serialization.AppServices.coverImagePath(
                    if (device != null) device.deviceId else "",
                    device?.channelNo.toString()
                )
                // A fresh frame is written over the cover file; the cache eviction and broadcast
                // below run only when that snapshot reports success.
                val isCoverExists = videoView.livePlugin.snapshot(coverFile, false)
                if (isCoverExists) {
                    // The file URI is evicted from both Universal Image Loader caches so images
                    // loaded by that URI read the new file instead of the stale cached bitmap.
                    val imageUri =
                        ImageDownloader.Scheme.FILE.wrap(coverFile)
                    MemoryCacheUtils.removeFromCache(
                        imageUri,
                        ImageLoader.getInstance().memoryCache
                    )
                    DiskCacheUtils.removeFromCache(
                        imageUri,
                        ImageLoader.getInstance().diskCache
                    )
                    // Listeners of channel_cover_update_action receive the device id and channel
                    // number, both possibly null or "null" when no channel is set.
                    val data = Bundle()
                    data.putString("device_id", device?.deviceId)
                    data.putString("channel_id", device?.channelNo.toString())
                    val eventInfo = ActionEvent("channel_cover_update_action")
                    eventInfo.bundle = data
                    EventBus.getDefault().post(eventInfo)
                }
                val callAdapter = presenter3.coverViewAdapter
                val did = streamSource.did
                if (device != null) {
                    config = device.mediaConfig
                }
                // config is set only when device is non-null; without a current device the model is null.
                val streamEncryModel = config?.streamEncryModel
                val psk = streamSource.psk
                // Example: with stream encryption model 1 and a did equal to the psk the entry
                // type is "encrypt=true-issn=true"; any other model gives "encrypt=false".
                callAdapter.showPlayEntryType(
                    0,
                    "encrypt=" + (streamEncryModel == 1) + "-issn=" + did.equals(psk)
                )

                ptzPanel?.let {
                    // The definition label reads SD for a sub stream and HD for the main stream.
                    val streamStr =
                        if (!streamSource.isMainStream) fragment.resources.getString(R.string.device_manager_sd_stream) else fragment.resources.getString(
                            R.string.device_manager_hd_stream
                        )
                    it.definitionText.text = streamStr
                    val playButton = it.playButton
                    playButton.isEnabled = true
                    it.definitionText.isEnabled = true
                    playButton.isSelected = true
                    val ptzButton = it.ptzButton
                    // Focus moves to the PTZ button when it is enabled, otherwise to the play
                    // button, so a remote or keyboard user lands on a usable control.
                    if (ptzButton.isEnabled) {
                        ptzButton.requestFocus()
                    } else {
                        playButton.requestFocus()
                    }
                    // Sound control is disabled while a talk runs or when the channel's audio
                    // encoding is off; with no channel only the talk state counts.
                    val controlAble =
                        if ((device != null && !device.getChannelRefsModel().isAudioEncodeOn()) || presenter3.isTalking()) false else true
                    val soundButton = it.soundButton
                    soundButton.isEnabled = controlAble
                    soundButton.isSelected = presenter3.isSoundOpen()
                }
            }
        }

        // Notifies a RecordFinishEvent carrying the path and error code, then clears the recording
        // label, timer and record button like onPlayStopped.
        fun onSnapshotTaken(errorCode: Int, coverPath: String) {
            setChanged()
            notifyObservers(RecordFinishEvent(coverPath, errorCode))
            val holder = presenter3.coverViewAdapter.holders.get(0)
            if (holder != null) {
                holder.recordingText.hide()
                holder.recordTimer?.stop()
            }

            ptzPanel?.let {
                it.recordButton.isSelected = false
            }
        }
    }

    /**
     * Example: device "Door", channel "Cam1", multi-channel → title "Door - Cam1"; the subtitle is
     * "Cam1" only if the stream entry has several cameras, otherwise "".
     */
    class ChannelTitleFactory {
        companion object {
            // 创建标题的 Pair
            @JvmStatic
            fun createTitlePair(device: ChannelContext): Pair<String, String> {
                var title = device.deviceName

                if (device.multiChannel) {
                    title = device.deviceName + " - " + device.channelName
                }
                var subTitle = ""
                if (device.streamEntry.hasMultiCamera()) {
                    subTitle = device.channelName
                }

                return Pair(title, subTitle)
            }
        }
    }

    /**
     * The presenter made here is cast back to VideoResolutionPresenter by the siren, mute,
     * view-created and destroy paths.
     */
    override fun createPresenter(): BasePresenter<ViewContract> {
        return VideoResolutionPresenter()
    }

    /**
     * Builds the bottom bar, makes the player's video window inside its container, adds the
     * player's play listener and enables cell moving; bottomBar is non-null from here on, which
     * the !! calls rely on.
     */
    override fun createBodyView(inflater: LayoutInflater, parent: ViewGroup): View? {
        bottomBar = LiveViewHolder(this, inflater, parent)
        val plugin = videoView
        val videoWindow = plugin.livePlugin.createView(inflater, bottomBar!!.videoContainer)
        plugin.livePlugin.player.addListener(plugin.playListener.value)
        plugin.livePlugin.gesture.cellMoveEnabled = true
        bottomBar!!.videoContainer.addView(videoWindow)

        return bottomBar!!.rootView
    }

    /**
     * Only builds the panel holder for later use; returning null leaves this screen without a
     * footer view.
     */
    override fun createFooterView(inflater: LayoutInflater, parent: ViewGroup): View? {
        ptzPanel = LiveOperHolder(this, inflater, parent)
        return null
    }

    /**
     * Reads the opening arguments from the second bundle, then registers the four property
     * listeners that onDestroy removes again.
     */
    override fun onCreate(inState: Bundle?, outState: Bundle?) {
        super.onCreate(inState, outState)

        outState?.let {
            // Absent group ids fall back to -1; the channel list is built only when a CHANNEL_UUID
            // is present.
            val groupId = it.getLong("GROUP_ID", -1L)
            val channelUuid = it.getString("CHANNEL_UUID")

            if (channelUuid != null) {
                val deviceListInGroup = ArrayList<ChannelContext>()
                // Each key from the group query is looked up; keys without a channel are skipped,
                // and on a Google channel build none-pass channels are skipped as well.
                for (uuid in kotlinx.serialization.AppServices.requireHomeListProvider().queryTasks(groupId)) {
                    val device = ChannelFactory.find(uuid as String)
                    // On a Google channel build, none-pass channels are left out of the group.
                    if (device != null && (!ChannelUtils.isGoogleChannel(fragment.requireContext()) || !device.mediaConfig!!.isNonePass)) {
                        deviceListInGroup.add(device)
                    }
                }

                // This local list shadows the field; its keys are appended to the field in group
                // order.
                val channelUuids = ArrayList<String>()
                for (device in deviceListInGroup) {
                    channelUuids.add(device.signKey)
                }

                this.channelUuids.addAll(channelUuids)
                // The start position is the opened channel's place in the list, or 0 when that key
                // is not in the group.
                currentIndex =
                    if (this.channelUuids.indexOf(channelUuid) == -1) 0 else this.channelUuids.indexOf(
                        channelUuid
                    )
            }

            val prvArray =
                it.getStringArrayList("CHANNEL_UUID_ARRAY")
            // Keys from CHANNEL_UUID_ARRAY are appended after any group keys, so both lists add to
            // the same field.
            prvArray?.let { array -> this.channelUuids.addAll(array) }
            isPreviewMode = it.getString("LC_MEDIA_TYPE") == "LC_MEDIA_TYPE_PREVIEW"
        }

        // Two CameraStateHandler and two LightSirenHandler instances, each given a flag of 0 or 1,
        // listen on the four identifiers of eventHandlers.
        val viewModel = eventHandlers
        PropertyDispatcher.getInstance().addListener(viewModel._tipAnimator.value as FixedIdentifier, CameraStateHandler(viewModel, 1))
        PropertyDispatcher.getInstance().addListener(viewModel._windowConfig.value as FixedIdentifier, LightSirenHandler(viewModel, 0))
        PropertyDispatcher.getInstance().addListener(viewModel._recordHelper.value as FixedIdentifier, LightSirenHandler(viewModel, 1))
        PropertyDispatcher.getInstance().addListener(viewModel._devicePlugin.value as FixedIdentifier, CameraStateHandler(viewModel, 0))
    }

    /**
     * Turns each key into a live source, replaces the player's source list and switches to the
     * source at currentIndex, then sets the page label and starts the task runner.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter as VideoResolutionPresenter
        val plugin = videoView
        val index: Int = currentIndex
        val count = channelUuids.size
        val videoSources = ArrayList<LCRealSource>()
        // A channel without media config adds no source, and a NumberFormatException is logged and
        // skips only that channel, so sources can be fewer than keys and later indexes shift.
        for (i in 0 until count) {
            val channelUuid = channelUuids[i]

            try {
                val device = ChannelFactory.find(channelUuid)
                val mediaConfig = device?.mediaConfig
                if (mediaConfig != null) {
                    val videoSource = MediaSourceFactory.createLiveSource(device, mediaConfig)
                    videoSources.add(videoSource)
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        with(plugin) {
            // Any previous source is stopped and cleared before the new list is built, so the
            // plugin does not keep playing an old channel.
            sources.sources.clear()
            if (livePlugin.source != null) {
                livePlugin.stopAsync()
                livePlugin.source = null
            }
            // startPosition is one-based; videoPlayPosition below turns it back into the
            // zero-based index.
            val startPosition = index + 1
            sources.startPosition = startPosition
            for (i in videoSources.indices) {
                sources.sources.add(videoSources[i])
                // The test is true only for i == index. Example: index 1 with sources [A, B] →
                // after adding B, its first key match is slot 1, which is cleared and then set to
                // B again; an earlier duplicate of B's key would be cleared to null instead.
                if (index <= i && i <= index) {
                    val videoSource = videoSources[i]
                    val videoPlayPosition = sources.startPosition - 1
                    // Clear any earlier slot that already holds the same source
                    val allSources = sources.sources
                    var oldPosition = -1
                    for (j in allSources.indices) {
                        if (allSources[j]?.signKey == videoSource.signKey) {
                            oldPosition = j
                            break
                        }
                    }
                    if (oldPosition != -1) {
                        val list = sources.sources
                        if (oldPosition < list.size) {
                            list[oldPosition] = null
                        }
                    }
                    // When the target slot is past the end the list is padded. Example: size 2,
                    // position 4 → delta 2 adds null, null, then the source, which lands at index
                    // 4.
                    if (videoPlayPosition >= sources.sources.size) {
                        val delta =
                            videoPlayPosition - sources.sources.size
                        for (j in 0..delta) {
                            if (j == delta) {
                                sources.sources.add(videoSource)
                            } else {
                                sources.sources.add(null)
                            }
                        }
                    } else {
                        val list = sources.sources
                        if (videoPlayPosition < list.size) {
                            list[videoPlayPosition] = videoSource
                        }
                    }
                    // Only the source at the start index is switched to; the rest only fill the
                    // list.
                    livePlugin.switchSource(
                        videoSource
                    )
                }
            }
        }
        // The size value is read and discarded.
        channelUuids.size
        // Stores the one-based position; from here on currentIndex counts from 1.
        updateIndexLabel(currentIndex + 1)
        presenter3.coverViewAdapter.setSpeedTipsVisible(false)
        taskRunner.start()
    }

    /**
     * Example: index 2 with five keys shows "2/5"; the value stored in currentIndex is also the
     * one shown.
     */
    fun updateIndexLabel(index: Int) {
        currentIndex = index
        bottomBar?.pageText?.text =
            currentIndex.toString() + "/" + channelUuids.size
    }

    /**
     * Returns the channel picker's view: all listed channels except corridor devices, and
     * none-pass channels on a Google channel build, with the current channel preselected.
     */
    override fun createHeaderView(inflater: LayoutInflater, parent: ViewGroup): View? {
        val deviceUuidList = ArrayList<ChannelContext>()
        for (uuid in kotlinx.serialization.AppServices.requireHomeListProvider().queryTasks(-1L)) {
            val device = ChannelFactory.find(uuid as String)
            // Corridor devices are always left out of the picker, and none-pass channels are too
            // on a Google channel build.
            if (device != null && (!ChannelUtils.isGoogleChannel(fragment.requireContext()) || !device.mediaConfig!!.isNonePass) &&
                !MediaPlayFuncSupportUtils.isCorridorDevice(device)
            ) {
                deviceUuidList.add(device)
            }
        }

        val selectedDeviceList = ArrayList<ChannelContext>()
        presenter3.channelInfo?.let {
            selectedDeviceList.add(it)
        }

        val channelSelectDialog =
            ChannelSelectDialog(
                this,
                fragment.requireContext(), deviceUuidList, selectedDeviceList,
                { selected -> kotlinx.serialization.AppServices.requireMediaPlayActivity().playPreviews(ArrayList(selected.map { it.signKey })) }
            )
        return channelSelectDialog.dialogView
    }

    /**
     * Observers added here receive the record, load and menu events that previewObservable
     * notifies.
     */
    override fun addObserver2(observer: Observer?) {
        previewObservable.addObserver(observer)
    }

    override fun getObserver(): Observer = previewObserver

    override fun initMenu(inflater: LayoutInflater?) {
    }

    /**
     * Dispatches by view id; a null view gives a null id and matches no branch.
     */
    override fun onClick(v: View?) {
        val btnId = v?.id

        // 直接退出
        if (btnId == R.id.iv_preview_back) {
            val activity = fragment.activity
            activity?.onBackPressed()
        } else if (btnId == R.id.iv_play) {
            // 开始和停止的点击
            if (presenter3.videoView.state == "STOPPED") {
                presenter3.checkRtspAuth()
            } else {
                presenter3.videoView.livePlugin.stopAsync()
            }
        } else if (btnId == R.id.iv_ptz) {
            // 显示或者隐藏的ptz
            val device = presenter3.channelInfo ?: return
            val isSelected = presenter3.preferenceStore.isPtzOpened(device.signKey)
            setPtzState(!isSelected)
            presenter3.coverViewAdapter.showPtzBackground(!isSelected)
            if (!isSelected) {
                lastFocusedView = focusedView
            }
        } else if (btnId == R.id.iv_opendoor) {
            // Flips the door button's selection, persists it under OPEN_DOOR_BTN_STATE for the
            // channel (key "" without one), shows or hides the open-door view to match and sets
            // its state listener.
            ptzPanel?.let {
                val doorButton = it.openDoorButton
                if (doorButton != null) {
                    val selectedCached = doorButton.isSelected
                    val prefs = presenter3.preferenceStore
                    val key = presenter3.channelInfo?.signKey ?: ""
                    prefs.forDevice(key).putBoolean("OPEN_DOOR_BTN_STATE", !selectedCached)

                    bottomBar?.let { bar ->
                        bar.openDoorView.setVisible(!selectedCached)
                    }
                    ptzPanel?.openDoorButton?.isSelected = !selectedCached
                    bottomBar?.let { bar -> bar.openDoorView.setStateListener(DelegatingCallback(bar)) }
                }
            }
        } else if (btnId == R.id.iv_siren) {
            // 打开关闭警笛
            presenter3.channelInfo?.run {
                toggleSiren(v?.isSelected == false, this)
            }
        } else if (btnId == R.id.iv_silence) {
            // 关闭设备警笛
            presenter3.channelInfo?.let {
                val actionPresenter = presenter as VideoResolutionPresenter
                actionPresenter.view?.get()?.onLoadStart()
                val params = IOTServiceParam.Builder(it.deviceId, it.deviceSerial)
                    .channelId(it.channelNo.toString())
                    .service("mute")
                    .builder()
                (actionPresenter.`iotManager$delegate`.value as IotManager).doService(
                    params,
                    CallActionCallback(1, actionPresenter)
                )
            }
        } else if (btnId == R.id.iv_talk) {
            // The talk action runs through PreviewStopTask once RECORD_AUDIO is requested.
            requestPermissions(
                arrayOf(Manifest.permission.RECORD_AUDIO),
                PreviewStopTask(this)
            )
        } else if (btnId == R.id.iv_vc_talk) {
            // Without the P_VCTalk option the current voice mode is applied directly; with it a
            // popup offers the modes and applies the chosen one through the same function.
            val source = presenter3.channelInfo
            val helper = voiceChangeHelper
            // 切换音频格式
            val updateSpeech: (Int) -> Unit = { state: Int ->
                when (state) {
                    0 ->
                        bottomBar?.vcTalkButton
                            ?.setImageResource(BaseR.mipmap.video_intercon_voice_fault)

                    1 ->
                        bottomBar?.vcTalkButton
                            ?.setImageResource(BaseR.mipmap.video_intercon_voice_uncle)

                    3 ->
                        bottomBar?.vcTalkButton
                            ?.setImageResource(BaseR.mipmap.video_intercon_voice_dianzi)
                }

                synchronized(IxleFenManager::class.java) {
                    LCSDK_Talk.setSpeechChange(true, state, 0.0f)
                }
            }
            if (source != null) {
                if (!source.getChannelRefsModel().containsOption("P_VCTalk")) {
                    updateSpeech(helper.currentMode)
                } else {
                    val popup = helper.popup.value
                    popup.selectedIndex = helper.currentMode
                    popup.adapter.notifyDataSetChanged()
                    popup.onItemSelected = ModeSelectListener(0, helper, updateSpeech)
                    val anchor = helper.fragment.requireView()
                    popup.setContentView(popup.popupView)
                    // In right-to-left layouts the popup is anchored at the top start with the RTL
                    // animation, otherwise at the top end.
                    if (ViewUtil.isRtl(helper.fragment.requireContext())) {
                        popup.animationStyle = BaseR.style.RTL_PopupDialog
                        popup.showAtLocation(anchor, Gravity.TOP or Gravity.START, 0, 0)
                    } else {
                        popup.animationStyle = BaseR.style.PopupDialog
                        popup.showAtLocation(anchor, Gravity.TOP or Gravity.END, 0, 0)
                    }
                }
            }
        } else if (btnId == R.id.iv_record) {
            // Needs storage permission; without it permissions are requested with a callback whose
            // onAction does nothing here.
            if (StoragePermissions.hasPermissions(fragment.requireContext())) {
                presenter3.let {
                    val videoView = it.videoView
                    val channel = it.channelInfo
                    if (channel != null) {
                        // The type part of the name is LCORRIDOR for corridor devices and L for
                        // others.
                        var type = "L"
                        if (MediaPlayFuncSupportUtils.isCorridorDevice(channel)) {
                            type = "LCORRIDOR"
                        }
                        val deviceId = channel.deviceId
                        val date =
                            Date()
                        val format = DateUtil.createFormat("yyyyMMddHHmmssSSS")
                        val format1 = DateUtil.createFormat("MMddHHmmss")
                        // The year part is date.year minus 114 written with at least two digits.
                        val dYear = String.format("%02d", date.year - 114)
                        val videoDir = LocalFileManager.getVideoDirectory(
                            kotlinx.serialization.AppServices.requireAccountProvider().getUserId()
                        )
                        val localDateTime = format.format(date)
                        val localDateTime1 = format1.format(date)
                        // 设置保存的文件名
                        val save = StringBuilder()
                        save.append(videoDir)
                        save.append(localDateTime)
                        save.append("_")
                        save.append(deviceId)
                        save.append("_")
                        save.append(type).append("_0_").append(type).append(dYear)
                        val fstamp = save.append(localDateTime1).toString()
                        val paths = Array(2) { "" }
                        paths[0] = fstamp + ".mp4"
                        paths[1] = fstamp + ".jpg"
                        FileNameUtils.prepareFile(null, paths[0])
                        FileNameUtils.prepareFile(null, paths[1])
                        // A running recording is stopped by the same button; otherwise a new one
                        // starts only if storage passes the check.
                        if (!videoView.livePlugin.presenter.mediaWindow.isRecording) {
                            if (it.checkStorage()) {
                                val pathImg = paths[1]
                                val pathVideo = paths[0]
                                val livePlugin = videoView.livePlugin
                                if (pathImg.length > 0 && pathVideo.length > 0) {
                                    // A thumbnail snapshot must succeed before recording starts; a
                                    // failed snapshot sends the record-deleted event instead.
                                    if (livePlugin.snapshot(pathImg, false)) {
                                        val recorder = livePlugin.presenter
                                        val window = recorder.mediaWindow
                                        if (!window.isRecording) {
                                            // startRecord returning 0 counts as started: the
                                            // listener keeps the file path and start time and
                                            // posts its event on the main thread; any other code
                                            // sends the record-deleted event.
                                            if (window.startRecord(pathVideo, 1) == 0) {
                                                val listener = recorder.player
                                                if (listener != null) {
                                                    listener.filePath = pathVideo
                                                    listener.playerTime = System.currentTimeMillis()
                                                    listener.handler.runOnMainThread { PlayerEventAction(listener, 9).invoke() }
                                                }
                                            } else {
                                                recorder.player?.let { listener ->
                                                    listener.handler.runOnMainThread { listener.dispatchRecordDeletedEvent() }
                                                }
                                            }
                                        }
                                    } else {
                                        livePlugin.player.let { listener ->
                                            listener.handler.runOnMainThread { listener.dispatchRecordDeletedEvent() }
                                        }
                                    }
                                }
                            }
                        } else {
                            it.stopRecord()
                        }
                    }
                }
            } else {
                requestPermissions(StoragePermissions.permissions, RecordPermissionCallback())
            }
        } else if (btnId == R.id.iv_snap) {
            // Storage permission first, then the storage check and a current channel; the snapshot
            // goes to a new file named like a recording, and its second argument is true here.
            if (StoragePermissions.hasPermissions(fragment.requireContext())) {
                presenter3.let {
                    if (it.checkStorage()) {
                        val videoView = it.videoView
                        val channel = it.channelInfo
                        if (channel != null) {
                            val type = if (MediaPlayFuncSupportUtils.isCorridorDevice(channel)) "LCORRIDOR" else "L"
                            val path = snapshotPath(channel.deviceId, type)
                            videoView.livePlugin.snapshot(path, true)
                        }
                    }
                }
            } else {
                requestPermissions(StoragePermissions.permissions, SnapPermissionCallback())
            }
        } else if (btnId == R.id.iv_edit_device) {
            // currentIndex is one-based after onViewCreated, so 1 is subtracted to get the list
            // index of the current key.
            kotlinx.serialization.AppServices.requireMediaPlayActivity().openRecordList(channelUuids[currentIndex - 1])
        } else if (btnId == BaseR.id.edit_cancle) {
            ptzPanel?.editDeviceButton?.isSelected = false
            // Clears the edit button's selection and tells observers to open the channel select
            // menu.
            previewObservable.notifyOpenChannelSelectMenu()
        } else if (btnId == R.id.pop_comment_part2) {
            // Only while sirenState is 2 does this cancel the countdown and call devicePlayer.
            if (sirenState == 2) {
                cancelSirenTimer()
                presenter3.devicePlayer()
            }
        } else if (btnId == R.id.pop_cancel) {
            bottomBar?.hideCommentLayout()
            sirenState = 0
        }
    }

    /**
     * Shows or hides the PTZ background and, for a current channel, stores the state under
     * PTZ_STATE_IS_OPENED; the rudder becomes visible only when shown and the channel supports
     * PTZ.
     */
    fun setPtzState(show: Boolean) {
        presenter3.coverViewAdapter.showPtzBackground(show)
        presenter3.channelInfo?.let {
            val plugin = videoView
            plugin.setPtzOpened(show)
            presenter3.preferenceStore.forDevice(it.signKey).putBoolean("PTZ_STATE_IS_OPENED", show)
            (presenter3.channelInfo)?.run {
                // The PTZ button is deselected here whatever the new state is.
                ptzPanel?.let { panel ->
                    panel.ptzButton.isSelected = false
                }

                bottomBar?.let { bar ->
                    val isSupportPtz = abilityConfig.supportPTZ()
                    // The zoom-focus result is not used; rudder visibility depends only on
                    // supportPTZ.
                    getChannelRefsModel().hasZoomFocus()
                    bar.rudder.setVisible(show && isSupportPtz)
                }
            }
        }
    }

    /**
     * Runs only while playing and with a non-empty clarity list; it opens the definition dialog
     * with the clarity that matches the current stream preselected.
     */
    fun showDefinitionDialog() {
        if (presenter3.videoView.state == "PLAYING") {
            presenter3.channelInfo?.let {
                val clarities = it.mediaConfig!!.streamClarity
                if (clarities == null || clarities.isEmpty()) {
                    return
                }
                val streamSource = videoView.livePlugin.source
                val currentSource =
                    if (streamSource is LCLiveSource) streamSource else null

                var stream: StreamClarity? = null
                // A clarity matches when size, main-stream flag and name all equal the live
                // source's. Example: no match at index 0 sets clarities[0], and a later match
                // overwrites it; with no live source the first clarity is used.
                for (clarity in clarities) {
                    if (currentSource != null) {
                        val imageSizeTag =
                            clarity.imageSize == currentSource.imageSize
                        val mainStreamTag =
                            clarity.isMainStream() == currentSource.isMainStream
                        val nameTag = clarity.name == currentSource.streamName
                        if (imageSizeTag && mainStreamTag && nameTag) {
                            stream = clarity
                        }
                    }

                    if (stream == null) {
                        stream = clarities[0]
                    }
                }

                val context = fragment.requireContext()
                val messages = ArrayList<String>()
                clarities.forEach { clarity ->
                    messages.add(clarity.name)
                }
                val name = stream?.name ?: clarities[0].name

                // The dialog is kept in definitionDialog so onDestroy can dismiss it, and
                // ptzAvailable is passed in.
                definitionDialog = DefinitionDialog(
                    context, clarities,
                    messages, name, ptzAvailable, PlaybackActionHandler2(2, this)
                )
                val activity = fragment.activity
                val dialog = definitionDialog
                if (dialog != null) {
                    dialog.show(
                        activity!!.supportFragmentManager,
                        ""
                    )
                }
            }
        }
    }

    /**
     * Sends a move for the given direction to the current channel and shows the direction arrow on
     * window 0; a null direction sends nothing and shows nothing.
     */
    fun sendPtzCommand(direction: Direction?, duration: PtzReqParams.Duration) {
        val device = presenter3.channelInfo ?: return
        // Only the eight movement directions map here; null stays null.
        val moveDirection = when (direction) {
            null -> null
            Direction.Up -> PtzReqParams.Direction.Up
            Direction.Down -> PtzReqParams.Direction.Down
            Direction.Left -> PtzReqParams.Direction.Left
            Direction.Right -> PtzReqParams.Direction.Right
            Direction.Left_up -> PtzReqParams.Direction.Left_up
            Direction.Left_down -> PtzReqParams.Direction.Left_down
            Direction.Right_up -> PtzReqParams.Direction.Right_up
            Direction.Right_down -> PtzReqParams.Direction.Right_down
        }
        val mand: PtzReqParams?
        if (moveDirection != null) {
            val operation = PtzReqParams.Operation.Move
            // The request starts with the general duration, then the caller's duration replaces
            // it, and the operation is always Move.
            mand = PtzReqParams()
            mand.operation = operation
            mand.duration = PtzReqParams.Duration.Generral
            mand.operation = operation
            mand.direction = moveDirection
        } else {
            mand = null
        }
        if (mand != null) {
            mand.duration = duration
        }
        if (mand != null) {
            mand.operation = PtzReqParams.Operation.Move
        }
        val ptzHelper = presenter3.deviceManager
        val callback = VoidCallback()
        if (device.abilityConfig != null && mand != null) {
            val operation = mand!!.operation
            var zoomType = ""
            var moveY = 0.0
            var moveTime = 0L
            var moveX: Double
            val stepType: Int
            var zoom: Double
            // Duration sets the move time in ms: Long 30000, Generral 500, Short 200, anything
            // else 0.
            if (operation == PtzReqParams.Operation.Move) {
                val moveDuration = mand.duration
                if (moveDuration == PtzReqParams.Duration.Long) {
                    moveTime = 30000L
                } else if (moveDuration == PtzReqParams.Duration.Generral) {
                    moveTime = 500L
                } else if (moveDuration == PtzReqParams.Duration.Short) {
                    moveTime = 200L
                }
                val ptzDirection = mand.direction
                // Moves use ±0.625 per axis with positive x right and positive y up. Example:
                // Left_down keeps x -0.625 and copies it to y; Right_up sets both to 0.625.
                moveX = -0.625
                if (ptzDirection == PtzReqParams.Direction.Left) {
                    stepType = 1
                    zoom = 0.0
                } else if (ptzDirection == PtzReqParams.Direction.Right) {
                    stepType = 2
                    moveX = 0.625
                    zoom = 0.0
                } else if (ptzDirection == PtzReqParams.Direction.Up) {
                    stepType = 3
                    moveX = 0.0
                    zoom = 0.0
                    moveY = 0.625
                } else if (ptzDirection == PtzReqParams.Direction.Down) {
                    stepType = 4
                    zoom = 0.0
                    moveY = -0.625
                    moveX = 0.0
                } else if (ptzDirection == PtzReqParams.Direction.Left_up) {
                    stepType = 13
                    zoom = 0.0
                    moveY = 0.625
                } else if (ptzDirection == PtzReqParams.Direction.Left_down) {
                    stepType = 14
                    zoom = 0.0
                    moveY = moveX
                } else if (ptzDirection == PtzReqParams.Direction.Right_up) {
                    stepType = 23
                    moveX = 0.625
                    zoom = 0.0
                    moveY = moveX
                } else if (ptzDirection == PtzReqParams.Direction.Right_down) {
                    stepType = 24
                    zoom = 0.0
                    moveY = -0.625
                    moveX = 0.625
                } else if (ptzDirection == PtzReqParams.Direction.ZoomIn) {
                    zoom = -0.5
                    zoomType = "zoomTele"
                    moveX = 0.0
                    stepType = 0
                } else if (ptzDirection == PtzReqParams.Direction.ZoomOut) {
                    zoom = 0.5
                    zoomType = "zoomWide"
                    moveX = 0.0
                    stepType = 0
                } else {
                    stepType = 0
                    moveX = 0.0
                    zoom = 0.0
                }
            } else {
                stepType = 0
                moveX = 0.0
                zoom = 0.0
            }
            // The stream URL goes into keepAlive with the request.
            val streamUrl = device.mediaConfig!!.streamUrl
            var service: String
            val input: Any
            // The ability decides the service family: two-direction first, then four, else eight.
            if (device.abilityConfig.supportTwoPTZ()) {
                                service = "PtzStepMoveTwoLR"
                // A Short press uses the step service with the step code only when the channel
                // lists that step option; otherwise a continuous move with x, y, zoom and time is
                // sent under the matching Move service. Example: four-PTZ, Short, Right, no option
                // → PtzMoveFour with "0.625", "0.0", "0.0", 200.
                if (device.getChannelRefsModel().containsOption("PtzStepMoveTwoLR") && mand.duration == PtzReqParams.Duration.Short &&
                    mand.operation != PtzReqParams.Operation.Stop
                ) {
                    input = IOTPtzStepMove(stepType, zoomType)
                } else {
                    input = IOTPtzMove(moveX.toString(), moveY.toString(), zoom.toString(), moveTime.toInt())
                    service = "PtzMoveTwoLR"
                }
            } else if (device.abilityConfig.supportFourPTZ()) {
                                service = "PtzStepMoveFour"
                if (device.getChannelRefsModel().containsOption("PtzStepMoveFour") && mand.duration == PtzReqParams.Duration.Short &&
                    mand.operation != PtzReqParams.Operation.Stop
                ) {
                    input = IOTPtzStepMove(stepType, zoomType)
                } else {
                    input = IOTPtzMove(moveX.toString(), moveY.toString(), zoom.toString(), moveTime.toInt())
                    service = "PtzMoveFour"
                }
            } else {
                                service = "PtzStepMoveEight"
                if (device.getChannelRefsModel().containsOption("PtzStepMoveEight") && mand.duration == PtzReqParams.Duration.Short &&
                    mand.operation != PtzReqParams.Operation.Stop
                ) {
                    input = IOTPtzStepMove(stepType, zoomType)
                } else {
                    input = IOTPtzMove(moveX.toString(), moveY.toString(), zoom.toString(), moveTime.toInt())
                    service = "PtzMoveEight"
                }
            }
            val param = IOTServiceParam.Builder(device.deviceId, device.deviceSerial)
                .channelId(device.channelNo.toString())
                .inputData(input)
                .service(service)
                .keepAlive(true, streamUrl)
                .builder()
            // The reply goes to a VoidCallback; the result is not checked here.
            ptzHelper.manager.doService(param, callback)
        }
        val shownDirection = when (direction) {
            null -> null
            Direction.Up -> PtzReqParams.Direction.Up
            Direction.Down -> PtzReqParams.Direction.Down
            Direction.Left -> PtzReqParams.Direction.Left
            Direction.Right -> PtzReqParams.Direction.Right
            Direction.Left_up -> PtzReqParams.Direction.Left_up
            Direction.Left_down -> PtzReqParams.Direction.Left_down
            Direction.Right_up -> PtzReqParams.Direction.Right_up
            Direction.Right_down -> PtzReqParams.Direction.Right_down
        }
        if (shownDirection != null) {
            val adapter = presenter3.coverViewAdapter
            // Short presses hide the arrow layout again after 200 ms; longer presses leave it
            // shown.
            val autoHide = if (duration == PtzReqParams.Duration.Short) 1 else 0
            Logger.debug("LCCallLiveAdapter", "showDuration: winID == 0")
            val holder = adapter.holders.get(0)
            if (holder != null) {
                holder.durationPtzLayout.show()
                val rootView = holder.itemView
                // The hide task is stored once per holder so removeCallbacks can find the same
                // instance and cancel a hide still pending from an earlier press.
                val hideRunnable = holder.pendingTasks.getOrPut(R.id.duration_ptz_layout) {
                    Runnable { holder.durationPtzLayout.hide() }
                }
                rootView.removeCallbacks(hideRunnable)
                val arrowRight = holder.durationRightIcon
                val arrowLeft = holder.durationLeftIcon
                val arrowDown = holder.durationDownIcon
                val arrowUp = holder.durationTopIcon
                // Only the four straight directions change the arrows; diagonal moves show the
                // layout with the arrows left as before.
                if (shownDirection == PtzReqParams.Direction.Up) {
                    arrowUp.show()
                    arrowDown.hide()
                    arrowLeft.hide()
                    arrowRight.hide()
                } else if (shownDirection == PtzReqParams.Direction.Left) {
                    arrowUp.hide()
                    arrowDown.hide()
                    arrowLeft.show()
                    arrowRight.hide()
                } else if (shownDirection == PtzReqParams.Direction.Right) {
                    arrowUp.hide()
                    arrowDown.hide()
                    arrowLeft.hide()
                    arrowRight.show()
                } else if (shownDirection == PtzReqParams.Direction.Down) {
                    arrowUp.hide()
                    arrowDown.show()
                    arrowLeft.hide()
                    arrowRight.hide()
                }
                if (autoHide != 0) {
                    rootView.postDelayed(hideRunnable, 200L)
                }
            }
        }
    }

    /**
     * Cancels the pending delayed stop; on later resumes in preview mode it restores sound if it
     * was on and replays a stopped player when PROPERTY_CAN_PLAY is stored for the channel.
     */
    override fun onResume() {
        pauseTimer?.cancel()

        if (isPreviewMode && !isFirstResume) {
            if (presenter3.isSoundOpen()) {
                SoundRestorer.restore(presenter3)
            }

            presenter3.apply {
                val plugin = videoView
                val prefs = preferenceStore
                val device = channelInfo
                if (prefs.forDevice(device?.signKey ?: "").getBoolean("PROPERTY_CAN_PLAY") &&
                    plugin.state == "STOPPED"
                ) {
                    checkNetworkAndPlay(259)
                }
            }
        }
        isFirstResume = false
    }

    /**
     * Stops everything in the presenter and turns off the gesture sensor; in preview mode a
     * 10-second countdown then stops the stream unless onResume cancels it first.
     */
    override fun onPause() {
        presenter3.stopAll()
        presenter3.videoView.livePlugin.view?.gestureLayout?.setSensorEnabled(false)

        if (isPreviewMode) {
            Logger.info("LivePreviewPlugin", "onFinish start")
            // Tick interval equals the total, so onTick has nothing to do and only onFinish
            // matters.
            pauseTimer = object : CountDownTimer(
                (10 * 1000).toLong(),
                (10 * 1000).toLong()
            ) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    Logger.info("LivePreviewPlugin", "onFinish")
                    presenter3.videoView.livePlugin.stopAsync()
                }
            }
            pauseTimer!!.start()
        }
    }

    /**
     * Tears down in order: observers, timers and dialog, then the stream, talk listeners and
     * pending device requests, then the player, task runner, holders, property listeners and
     * presenter.
     */
    override fun onDestroy() {
        super.onDestroy()

        previewObservable.deleteObservers()

        pauseTimer?.cancel()
        pauseTimer = null
        countDownTimer?.cancel()
        countDownTimer = null
        definitionDialog?.dismiss()
        definitionDialog = null

        presenter3.apply {
            videoView.livePlugin.stopAsync()
            // Removal runs under the IxleFenManager class lock used for the other talk SDK calls
            // here.
            val talk = mTalkCallback
            synchronized(IxleFenManager::class.java) {
                talkManager.talkHolder.listeners.remove(talk)
                LCSDK_Talk.mListener.removeTalkListener(talk)
            }
            deviceManager.manager.cancelAll()
        }

        videoView.apply {
            livePlugin.release()
            sources.sources.clear()
        }
        // Pending messages on the runner's handler are cleared so none run after destroy.
        taskRunner.apply {
            stop()
            handler.removeCallbacksAndMessages(null)
        }

        bottomBar?.release()

        ptzPanel?.release()

        // Removes the four identifiers registered in onCreate.
        val viewModel = eventHandlers
        PropertyDispatcher.getInstance().removeListener(viewModel._tipAnimator.value as FixedIdentifier)
        PropertyDispatcher.getInstance().removeListener(viewModel._windowConfig.value as FixedIdentifier)
        PropertyDispatcher.getInstance().removeListener(viewModel._recordHelper.value as FixedIdentifier)
        PropertyDispatcher.getInstance().removeListener(viewModel._devicePlugin.value as FixedIdentifier)

        (presenter as VideoResolutionPresenter).release()
    }

    /**
     * The talk button follows the talk: selected while a talk runs on the live window.
     */
    fun onTalkStateChanged() {
        ptzPanel?.talkButton?.isSelected = presenter3.isTalking()
    }

    /**
     * After a data-flow (4G card) query of the channel: the tip asks once a day whether to go on
     * playing over the card; going on plays, declining stops the window.
     */
    fun onDataFlowChecked(channel: ChannelContext) {
        // Without an attached activity no tip is shown.
        val activity = fragment.activity ?: return
        if (DataFlowUsageHelper.shouldShowDataFlowTip(channel)) {
            DataFlowUsageHelper.showDataFlowTip(
                activity,
                channel.signKey,
                DataFlowUsageHelper.ConfirmClickListener { presenter3.checkNetworkAndPlay(259) },
                DataFlowUsageHelper.CancelClickListener { presenter3.videoView.livePlugin.stopAsync() }
            )
        }
    }

    /**
     * Stops and drops the siren countdown, hides the comment layout and resets sirenState to 0.
     */
    fun cancelSirenTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
        bottomBar?.hideCommentLayout()
        sirenState = 0
    }

    /**
     * Does nothing without an activity. Switching on asks for confirmation first and then calls
     * EnableStart; switching off calls EnableStop at once, both with the current timestamp and
     * multi-channel flag.
     */
    fun toggleSiren(on: Boolean, panel: ChannelContext) {
        if (fragment.activity == null) {
            return
        }
        if (on) {
            val builder = LCAlertDialog.Builder(fragment.requireContext())
            builder.setTitle(R.string.common_hint)
            builder.setMessage(R.string.play_module_start_siren_tips)
            builder.setLeftButton(R.string.common_cancel, null)
            builder.setRightButton(
                R.string.common_confirm,
                object : LCAlertDialog.ButtonClickListener {
                    override fun onButtonClick(dialog: LCAlertDialog, which: Boolean) {
                        // A running siren countdown is cleared and devicePlayer is called before
                        // the new start request.
                        if (sirenState == 2) {
                            cancelSirenTimer()
                            bottomBar?.hideCommentLayout()
                            presenter3.devicePlayer()
                        }

                        val actionPresenter = presenter as VideoResolutionPresenter
                        val time = DateUtil.getCurrentTimestamp()
                        actionPresenter.view?.get()?.onLoadStart()
                        // The click time in ms is handed to the reply callback.
                        val currentTimeMillis = System.currentTimeMillis()
                        val params = IOTServiceParam.Builder(panel.deviceId, panel.deviceSerial)
                            .channelId(panel.channelNo.toString())
                            .inputData(IOTEnableStartRequest(time, 0, panel.multiChannel))
                            .service("EnableStart")
                            .builder()
                        (actionPresenter.`iotManager$delegate`.value as IotManager).doService(
                            params,
                            CallActionCallback(actionPresenter, currentTimeMillis)
                        )

                        dialog.dismiss()
                    }
                }
            )
            builder.create()
                .show(fragment.requireActivity().supportFragmentManager, "SirenTipDialog")
            return
        }
        val actionPresenter = presenter as VideoResolutionPresenter
        val time = DateUtil.getCurrentTimestamp()
        actionPresenter.view?.get()?.onLoadStart()
        val params = IOTServiceParam.Builder(panel.deviceId, panel.deviceSerial)
            .inputData(IOTEnableStopRequest(time, 0, panel.multiChannel))
            .channelId(panel.channelNo.toString())
            .service("EnableStop")
            .builder()
        (actionPresenter.`iotManager$delegate`.value as IotManager).doService(params, CallActionCallback(1, actionPresenter))
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    /**
     * Callbacks passed to the storage permission request; onAction does nothing, so the record or
     * snapshot click has to be repeated.
     */
    class RecordPermissionCallback : ClickCallback() {
        override fun onAction() {
        }
    }

    class SnapPermissionCallback : ClickCallback() {
        override fun onAction() {
        }
    }

    companion object {
        /**
         * A new snapshot's file in the user's snapshot folder, named like a recording:
         * <time>_<device>_<type>_0_<type><year><MMddHHmmss>.jpg, its folder made.
         */
        @JvmStatic
        fun snapshotPath(deviceId: String, type: String): String {
            val date = Date()
            val dir = LocalFileManager.getSnapshotDirectory(kotlinx.serialization.AppServices.requireAccountProvider().getUserId())
            val stamp = DateUtil.createFormat("yyyyMMddHHmmssSSS").format(date)
            val year = String.format("%02d", date.year - 114)
            val time = DateUtil.createFormat("MMddHHmmss").format(date)
            val path = dir + stamp + "_" + deviceId + "_" + type + "_0_" + type + year + time + ".jpg"
            FileNameUtils.prepareFile(null, path)
            return path
        }

        /** The device behind the channel is being upgraded (its cached status says so). */
        private fun isUpgrading(device: ChannelContext): Boolean =
            DeviceCache.instance.getDevice(device.deviceSerial, device.deviceId)?.status == "upgrading"

        @JvmStatic
        fun refreshControls(controller: LivePreviewController) {
            val device = controller.presenter3.channelInfo
            if (device != null) {
                controller.bottomBar?.pageText?.let { it.show() }
                val ptzOpened = controller.presenter3.preferenceStore.isPtzOpened(device.signKey)
                val prefs = controller.presenter3.preferenceStore
                val openDoorState = prefs.forDevice(device.signKey).getBoolean("OPEN_DOOR_BTN_STATE")
                val isCorridor = MediaPlayFuncSupportUtils.isCorridorDevice(controller.presenter3.channelInfo)
                controller.bottomBar?.hideCommentLayout()
                val panel = controller.ptzPanel
                if (panel != null) {
                    // PTZ counts as available when the channel has PTZ or zoom focus and also
                    // supports videoMonitor.
                    controller.ptzAvailable =
                        (device.abilityConfig.supportPTZ() || device.getChannelRefsModel().hasZoomFocus()) &&
                            MediaPlayFuncSupportUtils.isSupported(device, "videoMonitor")
                    // A zoom-focus-only channel gets the focus icon on the PTZ button; others get
                    // the standard PTZ icon.
                    if (device.getChannelRefsModel().hasZoomFocus() && !device.abilityConfig.supportPTZ()) {
                        controller.ptzPanel?.ptzButton
                            ?.setImageResource(BaseR.drawable.play_module_ptz_bianjiao_selector)
                    } else {
                        controller.ptzPanel?.ptzButton
                            ?.setImageResource(BaseR.drawable.play_module_ptz_04_selector)
                    }
                    val source = controller.videoView.livePlugin.source
                    val resources = controller.fragment.resources
                    val streamName = if (source != null && !source.isMainStream)
                        resources.getString(R.string.device_manager_sd_stream)
                    else
                        resources.getString(R.string.device_manager_hd_stream)
                    panel.definitionText.text = streamName
                    SoundRestorer.restore(controller.presenter3)
                    controller.presenter3.isTalking()
                    val offline = device.isOffline
                    val sleeping = device.isStandby
                    val upgrading = isUpgrading(device)
                    val privacy = device.isCameraClosed
                    val playing = controller.presenter3.videoView.state == "PLAYING"
                    val videoMonitor = MediaPlayFuncSupportUtils.isSupported(device, "videoMonitor")
                    val panel1 = controller.ptzPanel
                    if (panel1 != null) {
                        val ptzButton = panel1.ptzButton
                        ptzButton.isSelected = ptzOpened
                        panel1.talkButton.setVisible(!isCorridor)
                        // The edit button is enabled exactly when the talk button is visible,
                        // which the line above ties to the channel not being a corridor device.
                        panel1.editDeviceButton.isEnabled = panel.talkButton.visibility == View.VISIBLE
                        panel1.definitionText.isEnabled = !sleeping && !upgrading && !offline && playing
                        panel1.openDoorButton.isSelected = openDoorState
                        panel1.playButton.isEnabled = !offline && !sleeping && !upgrading && !privacy
                        // Enabled when (ability present, not shared or videoMonitor, and PTZ
                        // supported) or (videoMonitor and zoom focus), and also not upgrading,
                        // online, videoMonitor supported and playing.
                        ptzButton.isEnabled = (device.abilityConfig != null &&
                            (!device.rulesConfig.isShare() || MediaPlayFuncSupportUtils.isSupported(device, "videoMonitor")) &&
                            device.abilityConfig.supportPTZ() ||
                            MediaPlayFuncSupportUtils.isSupported(device, "videoMonitor") && device.getChannelRefsModel().hasZoomFocus()) &&
                            !isUpgrading(device) && !offline && videoMonitor && playing
                        panel1.snapButton.isEnabled = !offline && !sleeping && !upgrading && playing
                        panel1.recordButton.isEnabled = !offline && !sleeping && !upgrading && playing
                        panel1.soundButton.isEnabled = playing
                    }
                }
                val device1 = controller.presenter3.channelInfo
                if (device1 != null) {
                    controller.presenter3.coverViewAdapter.setChannelName(ChannelTitleFactory.createTitlePair(device1))
                }
                // Snapshot and record enablement is set again from the play state alone, replacing
                // the values set in the panel block.
                if (controller.presenter3.videoView.state == "PLAYING") {
                    controller.bottomBar?.pageText?.let { it.show() }
                    controller.ptzPanel?.snapButton?.isEnabled = true
                    controller.ptzPanel?.recordButton?.isEnabled = true
                } else {
                    controller.ptzPanel?.snapButton?.isEnabled = false
                    controller.ptzPanel?.recordButton?.isEnabled = false
                }
                val vlogSwitch = DeviceInfoHelper.getChannelRefProperty(
                    device.deviceSerial,
                    device.deviceId,
                    device.channelNo.toString(),
                    "std_vlogSwitch"
                )
                // The vlog tip shows only when std_vlogSwitch is the Int 1; a missing or non-Int
                // value hides it.
                val switchValue = if (vlogSwitch is Int) vlogSwitch else null
                if (switchValue == null || switchValue != 1) {
                    controller.presenter3.coverViewAdapter.setVlogTipVisible(false)
                } else {
                    controller.presenter3.coverViewAdapter.setVlogTipVisible(true)
                }
                val bar = controller.bottomBar
                if (bar != null) {
                    val corridor = MediaPlayFuncSupportUtils.isCorridorDevice(device)
                    // The aspect ratio is posted to run after the container's next layout pass.
                    bar.videoContainer.post(AspectRatioRunnable(corridor, bar, 0))
                    // Four-direction support is checked before eight, and anything else gets the
                    // two-direction rudder.
                    if (device.abilityConfig.supportFourPTZ() == true) {
                        controller.bottomBar?.rudder?.setSupportFourDirection(true)
                    } else if (device.abilityConfig.supportEightPTZ() == true) {
                        controller.bottomBar?.rudder?.setSupportEightDirection(true)
                    } else {
                        controller.bottomBar?.rudder?.setSupportTwoDirection(true)
                    }
                    val supportPTZ = device.abilityConfig.supportPTZ()
                    device.getChannelRefsModel().hasZoomFocus()
                    bar.rudder.setVisible(ptzOpened && supportPTZ)
                    bar.openDoorView.setVisible(openDoorState)
                    // Returning here skips the reset below; it is reached only with a channel and
                    // a bottom bar.
                    return
                }
            }
            // No device or no bottom bar: reset the controls
            val prefs = controller.presenter3.preferenceStore
            prefs.isPtzOpened(controller.presenter3.channelInfo?.signKey ?: "")
            val prefs1 = controller.presenter3.preferenceStore
            val openDoorState = prefs1.forDevice(controller.presenter3.channelInfo?.signKey ?: "")
                .getBoolean("OPEN_DOOR_BTN_STATE")
            val panel = controller.ptzPanel
            if (panel != null) {
                controller.ptzAvailable = false
                panel.disableButtons()
            }
            val bar = controller.bottomBar
            if (bar != null) {
                bar.rudder.setVisible(false)
                bar.openDoorView.setVisible(openDoorState)
            }
            // Focus is captured after the buttons are disabled, and the cell switches to its empty
            // view.
            controller.lastFocusedView = controller.focusedView
            controller.presenter3.coverViewAdapter.showEmptyCellView()
            val device2 = controller.presenter3.channelInfo
            if (device2 != null) {
                controller.presenter3.coverViewAdapter.setChannelName(ChannelTitleFactory.createTitlePair(device2))
            }
        }
    }
}
