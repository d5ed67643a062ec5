package livepreview

import kotlin.reflect.p_2.Companion.hide
import kotlin.reflect.p_2.Companion.setInvisible
import kotlin.reflect.p_2.Companion.setVisible
import kotlin.reflect.p_2.Companion.show
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import appconfig.AppFlags
import busevent.BusEvent
import app.progress.ElapsedTimer
import app.progress.SpeedMeter
import channeluuid.ChannelUuid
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
import com.lc.lib.http.bean.IOTServiceParam
import com.lc.media.components.live.source.LCLiveSource
import com.lc.media.components.live.source.LCRealSource
import com.lorreno.lcsdk.LCSDK_Talk
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.download.ImageDownloader
import com.nostra13.universalimageloader.utils.DiscCacheUtils
import com.nostra13.universalimageloader.utils.MemoryCacheUtils
import com.callevex.module.R
import com.callevex.module.fragment.LCMediaLivePreviewFragment
import com.callevex.module.fragment.playback.plugin.controller.DefinitionSelectListener
import commonutils.LayoutUtils
import app.util.Logger
import commonutils.PathUtils
import commonutils.StoragePermissionUtils
import app.util.DateUtil
import datacenter.DevicePropertyStore
import datacenter.EventCenter
import devicecache.DeviceCache
import devicecache.DeviceChannel
import liveaction.EnableStopCallback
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
import permission.PermissionCallback
import playevent.PauseResumeHandler
import playevent.PlayEventRegistry
import playevent.PlayStopHandler
import playnotify.RecordSavedEvent
import playnotify.RecordStartedEvent
import playnotify.RecordStoppedEvent
import playnotify.StreamReadyEvent
import popup.ChannelFilter
import ptzcontrol.PtzHelper
import recorder.RecordNotifier
import sound.SoundRestorer
import sourcefactory.SourceFactory
import talkhelper.TalkHelper
import taskrunner.TaskRunner
import voicechange.ModeSelectListener
import voicechange.VoiceChangeHelper
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.Observer
import kotlin.reflect.p_2
import kotlin.reflect.p_2.Companion.runOnMainThread
import kotlin.text.n_2

class LivePreviewController(fragment: LCMediaLivePreviewFragment) :
    BaseMvpFragment2<ViewContract, BasePresenter<ViewContract>>(fragment),
    ObservableView,
    ViewContract,
    SeekBar.OnSeekBarChangeListener {
    var talkActive = false
    var ptzAvailable = false
    var pauseTimer: CountDownTimer? = null
    var bottomBar: LiveViewHolder? = null
    var ptzPanel: LiveOperHolder? = null
    var currentIndex = 0
    var definitionDialog: DefinitionDialog<StreamClarity>? = null
    var sirenState = 0
    var countDownTimer: SirenCountDownTimer? = null
    var lastFocusedView: View? = null
    var isPreviewMode = true
    var isFirstResume = true
    val channelUuids = ArrayList<String>()
    /**
     * Returns the first focused panel button, checked in this order: play, definition, PTZ, edit.
     * Returns null when none of them has focus.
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

    val eventHandlers: PlayEventRegistry by lazy {
        PlayEventRegistry(this)
    }

    val taskRunner: TaskRunner by lazy {
        TaskRunner(this)
    }

    val previewObservable: PreviewStateNotifier by lazy {
        PreviewStateNotifier(videoView)
    }

    val voiceChangeHelper: VoiceChangeHelper by lazy {
        VoiceChangeHelper(fragment)
    }

    val videoView: PlayerState by lazy {
        LiveActionFunction(2, fragment, this).invoke() as PlayerState
    }

    val presenter3: LivePreviewPresenter by lazy {
        PresenterFactory(this, 1).invoke() as LivePreviewPresenter
    }

    val previewObserver: Observer = PreviewObserver(this, 0)

    /**
     * Forwards record and stream events to observers, and mirrors the record state on window 0 and
     * on the record icon.
     */
    inner class PreviewStateNotifier(
        mMulLivePlugin: PlayerState,
    ) : PlayerStateObservable(mMulLivePlugin) {
        // Notifies RecordStartedEvent, shows the recording view and starts the window's record
        // timer, creating the timer on first use.
        fun onPlayPaused() {
            setChanged()
            notifyObservers(RecordStartedEvent(0))
            val holder = presenter3.coverViewAdapter.holders.get(0)
            if (holder != null) {
                holder.recordingText.show()
                if (holder.recordTimer == null) {
                    holder.recordTimer = ElapsedTimer(RecordTick(holder))
                }
                holder.recordTimer?.start()
            }

            ptzPanel?.let {
                it.recordIcon.isSelected = true
            }
        }

        // Notifies RecordStoppedEvent and stops the record timer. The timer object is kept so the
        // next start reuses it.
        fun onPlayStopped() {
            setChanged()
            notifyObservers(RecordStoppedEvent(0))
            val holder = presenter3.coverViewAdapter.holders.get(0)
            if (holder != null) {
                holder.recordingText.hide()
                holder.recordTimer?.stop()
            }

            ptzPanel?.let {
                it.recordIcon.isSelected = false
            }
        }

        // Runs when the stream starts: it resets window 0 to its playing state, updates the PSK,
        // refreshes the channel cover and sets up the panel buttons.
        fun onPlayBegin() {
            val z = true
            taskRunner.start()
            refreshControls(this@LivePreviewController)
            val streamSource = videoView.livePlugin.source
            if (streamSource != null) {
                val device = presenter3.channelInfo
                val isNonePass = if (device != null) device.mediaConfig.isNonePass else false
                val playerPlugin = presenter3.coverViewAdapter
                val holder = playerPlugin.holders.get(0)
                if (holder != null) {
                    Logger.debug("LCCallLiveAdapter", "onPlayBegin")
                    holder.setLockVisible(!isNonePass)
                    holder.loadingView.hide()
                    holder.errorView.setInvisible()
                    holder.loadingAnimator?.stop()
                    holder.offlineTip.hide()
                    holder.failTip.hide()
                    holder.encryptTip.hide()
                    // -1 clears any earlier error code for the window.
                    holder.errorCode = -1
                    val netSpeed =
                        String.format(Locale.US, "%.0fkB/s", 0f)
                    val speedView = holder.speedText
                    speedView.text = netSpeed
                    speedView.show()
                    holder.speedIcon.show()
                    holder.infoLayout.show()
                    holder.loadingAnimator?.stop()
                    // Debug builds show the half-transparent debug text instead of the live speed
                    // and info updates.
                    if (!Logger.enabled) {
                        holder.startSpeedUpdate()
                        holder.startInfoUpdate()
                    } else {
                        val textView = holder.debugText
                        textView.show()
                        textView.alpha = 0.5f
                        textView.text = ""
                    }

                    // The speed timer is created once per holder and restarted on every play
                    // begin.
                    if (holder.speedMeter == null) {
                        holder.speedMeter = SpeedMeter(SpeedTask(holder))
                    }
                    holder.speedMeter?.start()
                    holder.setPlaying(true)
                }
                val pskCode = streamSource.psk
                presenter3.ptzHelper()
                PtzHelper.updatePsk(presenter3.channelInfo, pskCode, true)

                val activity = fragment.activity
                var config: MediaConfig? = null
                val dialog = if (activity == null) null
                else activity.supportFragmentManager.findFragmentByTag("VIDEO_ENCRYPT_DIALOG") as VideoEncryptInputDialog?
                if (dialog != null && dialog.isVisible) {
                    setChanged()
                    notifyObservers(StreamReadyEvent(0))
                }

                presenter3.setPlayTip(0)
                SoundRestorer.restore(presenter3)
                val coverFile = kotlinx.serialization.h_2.w(
                    if (device != null) device.deviceId else "",
                    device?.channelId.toString()
                )
                // snapshot reports whether the cover file was written. Only then are cached copies
                // dropped and the cover update posted.
                val isCoverExists = videoView.livePlugin.snapshot(coverFile, false)
                if (isCoverExists) {
                    val imageUri =
                        ImageDownloader.Scheme.FILE.wrap(coverFile)
                    // Both the memory and the disk entries for the file URI are removed, so the
                    // image loader cannot serve the old picture stored under the same path.
                    MemoryCacheUtils.removeFromCache(
                        imageUri,
                        ImageLoader.getInstance().memoryCache
                    )
                    DiscCacheUtils.removeFromCache(
                        imageUri,
                        ImageLoader.getInstance().diskCache
                    )
                    val data = Bundle()
                    data.putString("device_id", device?.deviceId)
                    data.putString("channel_id", device?.channelId.toString())
                    val eventInfo = BusEvent("channel_cover_update_action")
                    eventInfo.data = data
                    EventBus.getDefault().post(eventInfo)
                }
                val callAdapter = presenter3.coverViewAdapter
                val did = streamSource.did
                if (device != null) {
                    config = device.mediaConfig
                }
                // config is set only when device is non-null, so this line needs a current device.
                val streamEncryModel = config!!.streamEncryModel
                val psk = streamSource.psk
                callAdapter.setDebugInfo(
                    0,
                    "encrypt=" + (streamEncryModel == 1) + "-issn=" + did.equals(psk)
                )

                ptzPanel?.let {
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
                    // Focus goes to the PTZ button when it is enabled, otherwise to the play
                    // button.
                    if (ptzButton.isEnabled) {
                        ptzButton.requestFocus()
                    } else {
                        playButton.requestFocus()
                    }
                    // Sound stays disabled for a device without audio support, and while talk is
                    // active.
                    val controlAble =
                        if ((device != null && !device.capabilities().supportsAudio()) || presenter3.isTalking()) false else z
                    val soundButton = it.soundButton
                    soundButton.isEnabled = controlAble
                    soundButton.isSelected = presenter3.isSoundOpen()
                }
            }
        }

        // Reports the saved path with its error code, then resets the same record UI as
        // onPlayStopped.
        fun onSnapshotTaken(errorCode: Int, coverPath: String) {
            setChanged()
            notifyObservers(RecordSavedEvent(coverPath, errorCode))
            val holder = presenter3.coverViewAdapter.holders.get(0)
            if (holder != null) {
                holder.recordingText.hide()
                holder.recordTimer?.stop()
            }

            ptzPanel?.let {
                it.recordIcon.isSelected = false
            }
        }
    }

    class ChannelTitleFactory {
        companion object {
            // 创建标题的 Pair
            @JvmStatic
            fun createTitlePair(device: DeviceChannel): Pair<String, String> {
                // The title is the device name, or "device - channel" for a multi-channel device.
                // The subtitle is the channel name only when the config shows it, otherwise empty.
                var title = device.deviceName()

                if (device.isMultiChannel) {
                    title = device.deviceName() + " - " + device.channelName()
                }
                var subTitle = ""
                if (device.configOptions().showChannelName()) {
                    subTitle = device.channelName()
                }

                return Pair(title, subTitle)
            }
        }
    }

    override fun createPresenter(): BasePresenter<ViewContract> {
        return VideoResolutionPresenter()
    }

    override fun createBodyView(inflater: LayoutInflater, parent: ViewGroup): View? {
        // bottomBar has to exist before the player window is built, because the window goes into
        // its video container.
        bottomBar = LiveViewHolder(this, inflater, parent)
        val plugin = videoView
        val videoWindow = plugin.livePlugin.createView(inflater, bottomBar!!.videoContainer)
        plugin.livePlugin.player.addListener(plugin.playListener.value)
        plugin.livePlugin.options.enableGesture = true
        bottomBar!!.videoContainer.addView(videoWindow)

        return bottomBar!!.rootView
    }

    override fun createFooterView(inflater: LayoutInflater, parent: ViewGroup): View? {
        // The panel is kept in ptzPanel, and this method returns null.
        ptzPanel = LiveOperHolder(this, inflater, parent)
        return null
    }

    override fun onCreate(inState: Bundle?, outState: Bundle?) {
        super.onCreate(inState, outState)

        outState?.let {
            kotlinx.serialization.h_2.x()
            val groupId = it.getLong("GROUP_ID", -1L)
            val channelUuid = it.getString("CHANNEL_UUID")

            if (channelUuid != null) {
                val deviceListInGroup = ArrayList<DeviceChannel>()
                for (uuid in kotlinx.serialization.h_2.x().j0(groupId)) {
                    val device = DeviceCache.find(uuid)
                    // When AppFlags.filterNonePass is set, none-pass channels are left out of the
                    // group.
                    if (device != null && (!AppFlags.filterNonePass || !device.mediaConfig.isNonePass)) {
                        deviceListInGroup.add(device)
                    }
                }

                val channelUuids = ArrayList<String>()
                for (device in deviceListInGroup) {
                    channelUuids.add(
                        ChannelUuid.create(device.productId, device.deviceId, device.channelId.toString())
                    )
                }

                this.channelUuids.addAll(channelUuids)
                // indexOf returns -1 for an unknown uuid, and that case falls back to the first
                // channel.
                currentIndex =
                    if (this.channelUuids.indexOf(channelUuid) == -1) 0 else this.channelUuids.indexOf(
                        channelUuid
                    )
            }

            val prvArray =
                it.getStringArrayList("CHANNEL_UUID_ARRAY")
            // This array is appended after the group list, so a bundle carrying both yields their
            // concatenation in that order.
            prvArray?.let { array -> this.channelUuids.addAll(array) }
            isPreviewMode = it.getString("LC_MEDIA_TYPE") == "LC_MEDIA_TYPE_PREVIEW"
        }

        // These four registrations are undone in onDestroy with the same lazily created handler
        // objects.
        val viewModel = eventHandlers
        EventCenter.getInstance().register(viewModel.playEvent.value, PlayStopHandler(viewModel, 1))
        EventCenter.getInstance().register(viewModel.pauseEvent.value, PauseResumeHandler(viewModel, 0))
        EventCenter.getInstance().register(viewModel.resumeEvent.value, PauseResumeHandler(viewModel, 1))
        EventCenter.getInstance().register(viewModel.stopEvent.value, PlayStopHandler(viewModel, 0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter as VideoResolutionPresenter
        val plugin = videoView
        val index: Int = currentIndex
        val count = channelUuids.size
        val videoSources = ArrayList<LCRealSource>()
        for (i in 0 until count) {
            val channelUuid = channelUuids[i]

            try {
                val device = DeviceCache.find(channelUuid)
                val mediaConfig = device?.mediaConfig
                if (mediaConfig != null) {
                    val videoSource = SourceFactory.createSource(device!!, device.mediaConfig)
                    videoSources.add(videoSource)
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        with(plugin) {
            sources.sources.clear()
            if (livePlugin.source != null) {
                livePlugin.stopAsync()
                livePlugin.source = null
            }
            val startPosition = index + 1
            sources.startPosition = startPosition
            for (i in videoSources.indices) {
                sources.sources.add(videoSources[i])
                // The range test index <= i && i <= index is true only when i == index, so only
                // the source at the saved position is played; every other source is just queued.
                if (index <= i && i <= index) {
                    val videoSource = videoSources[i]
                    // startPosition was set to index + 1 above, so this gives index again. For
                    // currentIndex 2 the play slot is 2.
                    val videoPlayPosition = sources.startPosition - 1
                    // Clear any earlier slot that already holds the same source
                    val allSources = sources.sources
                    var oldPosition = -1
                    // The search scans from the front and can hit slot i itself, because the
                    // source was just appended there. That slot is nulled and then filled again
                    // below when i is the play slot.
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
                    // Padding case: with 2 entries and play slot 4, delta is 2. j runs over 0..2
                    // and appends null, null, then the source, which lands at index 4.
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
                    livePlugin.play(
                        videoSource
                    )
                }
            }
        }
        channelUuids.size
        // updateIndexLabel stores its argument, so from here on currentIndex is 1-based. For a
        // saved index of 0 the label reads "1/3" and currentIndex becomes 1.
        updateIndexLabel(currentIndex + 1)
        videoView.livePlugin.options.showTitle = false
        taskRunner.start()
    }

    fun updateIndexLabel(index: Int) {
        currentIndex = index
        bottomBar?.indexText?.text =
            currentIndex.toString() + "/" + channelUuids.size
    }

    override fun createHeaderView(inflater: LayoutInflater, parent: ViewGroup): View? {
        kotlinx.serialization.h_2.x()
        val deviceUuidList = ArrayList<DeviceChannel>()
        for (uuid in kotlinx.serialization.h_2.x().j0(-1L)) {
            val device = DeviceCache.find(uuid)
            // Corridor devices are always left out of the picker, and none-pass channels are too
            // when the flag is set.
            if (device != null && (!AppFlags.filterNonePass || !device.mediaConfig.isNonePass) &&
                !MediaPlayFuncSupportUtils.isCorridorDevice(device)
            ) {
                deviceUuidList.add(device)
            }
        }

        val selectedDeviceList = ArrayList<DeviceChannel>()
        LivePreviewPresenter.currentDeviceOf(presenter3)?.let {
            selectedDeviceList.add(it)
        }

        val channelSelectDialog =
            ChannelSelectDialog(
                this,
                fragment.requireContext(), deviceUuidList, selectedDeviceList,
                ChannelFilter(2)
            )
        return channelSelectDialog.getDialogView()
    }

    override fun addObserver2(observer: Observer?) {
        previewObservable.addObserver(observer)
    }

    override fun getObserver(): Observer = previewObserver

    override fun initMenu(inflater: LayoutInflater?) {
    }

    override fun onClick(v: View?) {
        val btnId = v?.id

        // 直接退出
        if (btnId == R.id.iv_preview_back) {
            val activity = fragment.activity
            activity?.onBackPressed()
        } else if (btnId == R.id.iv_play) {
            // 开始和停止的点击
            if (presenter3.videoView.state == "STOPPED") {
                presenter3.startPlay()
            } else {
                presenter3.videoView.livePlugin.stopAsync()
            }
        } else if (btnId == R.id.iv_ptz) {
            // 显示或者隐藏的ptz
            val device = presenter3.channelInfo ?: return
            // The open state is read from stored prefs, so the toggle follows what was last saved
            // for this channel.
            val isSelected = presenter3.preferenceStore.isPtzOpened(device.signKey)
            setPtzState(!isSelected)
            presenter3.coverViewAdapter.showPtzBackground(!isSelected)
            if (!isSelected) {
                // The focused button is remembered when the PTZ view opens.
                lastFocusedView = focusedView
            }
        } else if (btnId == R.id.iv_opendoor) {
            ptzPanel?.let {
                val doorButton = it.openDoorButton
                if (doorButton != null) {
                    val selectedCached = doorButton.isSelected
                    val prefs = presenter3.preferenceStore
                    // Without a current device the state is stored under an empty key.
                    val key = presenter3.channelInfo?.signKey ?: ""
                    prefs.forDevice(key).putBoolean("OPEN_DOOR_BTN_STATE", !selectedCached)

                    bottomBar?.let { bar ->
                        bar.openDoorView.setVisible(!selectedCached)
                    }
                    ptzPanel?.openDoorButton?.isSelected = !selectedCached
                    bottomBar?.openDoorListener = OpenDoorListener(this)
                }
            }
        } else if (btnId == R.id.iv_siren) {
            // 打开关闭警笛
            LivePreviewPresenter.currentDeviceOf(presenter3)?.run {
                // A click on an unselected button turns the siren on; a click on a selected one
                // turns it off.
                toggleSiren(v?.isSelected == false, this)
            }
        } else if (btnId == R.id.iv_silence) {
            // 关闭设备警笛
            LivePreviewPresenter.currentDeviceOf(presenter3)?.let {
                val actionPresenter = presenter as VideoResolutionPresenter
                actionPresenter.viewRef?.get()?.showLoading()
                val params = IOTServiceParam.Builder(it.deviceId, it.productId)
                    .channelId(it.channelId.toString())
                    .service("mute")
                    .builder()
                actionPresenter.iotManager.value.doService(
                    params,
                    CallActionCallback(1, actionPresenter)
                )
            }
        } else if (btnId == R.id.iv_talk) {
            permissionRequester.value.request(
                arrayOf("android.permission.RECORD_AUDIO"),
                TalkPermissionCallback(this)
            )
        } else if (btnId == R.id.iv_vc_talk) {
            val source = presenter3.channelInfo
            val helper = voiceChangeHelper
            // 切换音频格式
            val updateSpeech: (Int) -> Unit = { state: Int ->
                when (state) {
                    0 ->
                        bottomBar?.voiceChangeIcon
                            ?.setImageResource(BaseR.mipmap.video_intercon_voice_fault)

                    1 ->
                        bottomBar?.voiceChangeIcon
                            ?.setImageResource(BaseR.mipmap.video_intercon_voice_uncle)

                    3 ->
                        bottomBar?.voiceChangeIcon
                            ?.setImageResource(BaseR.mipmap.video_intercon_voice_dianzi)
                }

                synchronized(TalkHelper::class.java) {
                    LCSDK_Talk.setSpeechChange(true, state, 0.0f)
                }
            }
            if (source != null) {
                // When abilityText fails the "P_VCTalk" check, the current mode is applied
                // directly without the picker.
                if (!n_2.P(
                        source.capabilities().abilityText,
                        "P_VCTalk", false
                    )
                ) {
                    updateSpeech(helper.currentMode)
                } else {
                    val popup = helper.popup.value
                    popup.selectedMode = helper.currentMode
                    popup.adapter.notifyDataSetChanged()
                    popup.listener = ModeSelectListener(0, helper, updateSpeech)
                    val anchor = helper.fragment.requireView()
                    popup.setContentView(popup.popupView)
                    if (LayoutUtils.isRtl(popup.context)) {
                        popup.animationStyle = BaseR.style.RTL_PopupDialog
                        popup.showAtLocation(anchor, Gravity.TOP or Gravity.START, 0, 0)
                    } else {
                        popup.animationStyle = BaseR.style.PopupDialog
                        popup.showAtLocation(anchor, Gravity.TOP or Gravity.END, 0, 0)
                    }
                }
            }
        } else if (btnId == R.id.iv_record) {
            if (StoragePermissionUtils.hasPermission(fragment.requireContext())) {
                presenter3.let {
                    val plugin = it.videoView
                    val source = it.channelInfo
                    if (source != null) {
                        var sing = "L"
                        if (MediaPlayFuncSupportUtils.isCorridorDevice(source)) {
                            sing = "LCORRIDOR"
                        }
                        val camMac = source.deviceId
                        val date =
                            Date()
                        val format = DateUtil.createFormat("yyyyMMddHHmmssSSS")
                        val format1 = DateUtil.createFormat("MMddHHmmss")
                        // Date.year counts years since 1900. Subtracting 114 and formatting with
                        // %02d gives the year field of the file name, at least two digits wide.
                        val dYear = String.format("%02d", date.year - 114)
                        val dtime = PathUtils.recordDir(
                            kotlinx.serialization.h_2.t().D()
                        )
                        val localDateTime = format.format(date)
                        val localDateTime1 = format1.format(date)
                        // 设置保存的文件名
                        val save = StringBuilder()
                        save.append(dtime)
                        save.append(localDateTime)
                        save.append("_")
                        save.append(camMac)
                        save.append("_")
                        save.append(sing).append("_0_").append(sing).append(dYear)
                        val fstamp = save.append(localDateTime1).toString()
                        val paths = Array(2) { "" }
                        paths[0] = fstamp + ".mp4"
                        paths[1] = fstamp + ".jpg"
                        kotlinx.serialization.h_2.n(null, paths[0])
                        kotlinx.serialization.h_2.n(null, paths[1])
                        // A click while a recording runs stops it; otherwise the click starts one.
                        if (!plugin.livePlugin.presenter.mediaWindow.isRecording) {
                            if (it.canCapture()) {
                                val pathImg = paths[1]
                                val pathVideo = paths[0]
                                val controller = plugin.livePlugin
                                if (pathImg.length > 0 && pathVideo.length > 0) {
                                    // The cover image is taken first. Recording starts only if
                                    // that snapshot succeeds, and a failed snapshot is reported as
                                    // a record failure.
                                    if (controller.snapshot(pathImg, false)) {
                                        val recorder = controller.presenter
                                        val window = recorder.mediaWindow
                                        if (!window.isRecording) {
                                            // startRecord returns 0 on success. The listener then
                                            // gets the path and start time before the start notice
                                            // is posted to its handler.
                                            if (window.startRecord(pathVideo, 1) == 0) {
                                                val listener = recorder.player
                                                if (listener != null) {
                                                    listener.recordPath = pathVideo
                                                    listener.recordStartTime = System.currentTimeMillis()
                                                    listener.handler.runOnMainThread { RecordNotifier(listener, 9).run() }
                                                }
                                            } else {
                                                recorder.player?.onRecordFailed()
                                            }
                                        }
                                    } else {
                                        controller.recordListener.onRecordFailed()
                                    }
                                }
                            }
                        } else {
                            it.stopRecord()
                        }
                    }
                }
            } else {
                // Without storage permission this click only requests it; no recording starts on
                // it.
                checkAndHandleCameraPermission(StoragePermissionUtils.permissions(), RecordPermissionCallback())
            }
        } else if (btnId == R.id.iv_snap) {
            if (StoragePermissionUtils.hasPermission(fragment.requireContext())) {
                presenter3.let {
                    if (it.canCapture()) {
                        val plugin = it.videoView
                        val source = it.channelInfo
                        if (source != null) {
                            val sing = if (MediaPlayFuncSupportUtils.isCorridorDevice(source)) "LCORRIDOR" else "L"
                            val path = kotlinx.serialization.h_2.K(source.deviceId, sing)
                            plugin.livePlugin.snapshot(path, true)
                        }
                    }
                }
            } else {
                // Without storage permission this click only requests it; no snapshot is taken on
                // it.
                checkAndHandleCameraPermission(StoragePermissionUtils.permissions(), SnapPermissionCallback())
            }
        } else if (btnId == R.id.iv_edit_device) {
            // currentIndex is 1-based once updateIndexLabel has run, hence the minus one.
            kotlinx.serialization.h_2.y()?.openDeviceDetail(channelUuids[currentIndex - 1])
        } else if (btnId == BaseR.id.edit_cancle) {
            ptzPanel?.editDeviceButton?.isSelected = false
            previewObservable.notifyStarted()
        } else if (btnId == R.id.pop_comment_part2) {
            // Only state 2 has a siren timer to cancel.
            if (sirenState == 2) {
                cancelSirenTimer()
                presenter3.resetSiren()
            }
        } else if (btnId == R.id.pop_cancel) {
            bottomBar?.hideSirenPopup()
            sirenState = 0
        }
    }

    /**
     * Stores the open state under the channel's key. The rudder shows only when opening on a
     * device that supports PTZ, and the PTZ button's selected flag is cleared either way.
     */
    fun setPtzState(show: Boolean) {
        presenter3.coverViewAdapter.showPtzBackground(show)
        presenter3.channelInfo?.let {
            val plugin = videoView
            plugin.setPtzOpened(show)
            presenter3.preferenceStore.forDevice(it.signKey).putBoolean("PTZ_STATE_IS_OPENED", show)
            (presenter3.channelInfo)?.run {
                ptzPanel?.let { panel ->
                    panel.ptzButton.isSelected = false
                }

                bottomBar?.let { bar ->
                    val isSupportPtz = abilityConfig()!!.supportPTZ()
                    capabilities().supportsZoomFocus()
                    bar.rudder.setVisible(show && isSupportPtz)
                }
            }
        }
    }

    fun showDefinitionDialog() {
        // The dialog opens only while playing, and only for a channel with at least one clarity.
        if (presenter3.videoView.state == "PLAYING") {
            LivePreviewPresenter.currentDeviceOf(
                presenter3
            )?.let {
                val clarities = it.mediaConfig.streamClarity
                if (clarities == null || clarities.isEmpty()) {
                    return
                }
                val streamSource = videoView.livePlugin.source
                val currentSource =
                    if (streamSource is LCLiveSource) streamSource else null

                var stream: StreamClarity? = null
                // A clarity matches only when image size, main-stream flag and name all equal
                // those of the live source. A later match overwrites an earlier pick, so the last
                // exact match wins. With no match the first clarity is used.
                for (clarity in clarities) {
                    if (currentSource != null) {
                        val imageSizeTag =
                            clarity.imageSize == currentSource.imageSize
                        val mainStreamTag =
                            clarity.isMainStream == currentSource.isMainStream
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

                definitionDialog = DefinitionDialog(
                    context, clarities,
                    messages, name, ptzAvailable, DefinitionSelectListener(2, this)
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
     * Sends one PTZ command for the current channel and shows the matching arrow in window 0. mand
     * is null exactly when direction is null. Without a current device nothing happens.
     */
    fun sendPtzCommand(direction: Direction?, duration: PtzReqParams.Duration) {
        val device = LivePreviewPresenter.currentDeviceOf(presenter3) ?: return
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
            mand = PtzReqParams()
            mand.operation = operation
            mand.duration = PtzReqParams.Duration.Generral
            mand.operation = operation
            mand.direction = moveDirection
        } else {
            mand = null
        }
        // The caller's duration replaces the Generral default set when mand was built.
        if (mand != null) {
            mand.duration = duration
        }
        if (mand != null) {
            mand.operation = PtzReqParams.Operation.Move
        }
        val ptzHelper = presenter3.ptzHelper()
        val callback = PtzCallback()
        if (device.abilityConfig() != null) {
            val operation = mand!!.operation
            var zoomType = ""
            var moveY = 0.0
            var moveTime = 0L
            var moveX: Double
            val stepType: Int
            var zoom: Double
            // Duration sets the move time in milliseconds: Long is 30000, Generral is 500 and
            // Short is 200. Any other value leaves 0.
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
                // moveX starts at -0.625 (left), and branches that don't set it keep that value.
                // Left_up ends at (-0.625, 0.625), Left_down at (-0.625, -0.625) and Right_up at
                // (0.625, 0.625).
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
            val streamUrl = device.mediaConfig.streamUrl
            var service: String
            val input: Any
            // Two-direction support is checked first, then four, and eight is the fallback. The
            // step service is sent only when abilityText passes the check for that service name,
            // the duration is Short and the operation is not Stop. Otherwise the continuous move
            // service with coordinates, zoom and move time is sent.
            if (device.abilityConfig()!!.supportTwoPTZ()) {
                val abilityText = device.capabilities().abilityText
                service = "PtzStepMoveTwoLR"
                if (n_2.P(abilityText, "PtzStepMoveTwoLR", false) && mand.duration == PtzReqParams.Duration.Short &&
                    mand.operation != PtzReqParams.Operation.Stop
                ) {
                    input = IOTPtzStepMove(stepType, zoomType)
                } else {
                    input = IOTPtzMove(moveX.toString(), moveY.toString(), zoom.toString(), moveTime.toInt())
                    service = "PtzMoveTwoLR"
                }
            } else if (device.abilityConfig()!!.supportFourPTZ()) {
                val abilityText = device.capabilities().abilityText
                service = "PtzStepMoveFour"
                if (n_2.P(abilityText, "PtzStepMoveFour", false) && mand.duration == PtzReqParams.Duration.Short &&
                    mand.operation != PtzReqParams.Operation.Stop
                ) {
                    input = IOTPtzStepMove(stepType, zoomType)
                } else {
                    input = IOTPtzMove(moveX.toString(), moveY.toString(), zoom.toString(), moveTime.toInt())
                    service = "PtzMoveFour"
                }
            } else {
                val abilityText = device.capabilities().abilityText
                service = "PtzStepMoveEight"
                if (n_2.P(abilityText, "PtzStepMoveEight", false) && mand.duration == PtzReqParams.Duration.Short &&
                    mand.operation != PtzReqParams.Operation.Stop
                ) {
                    input = IOTPtzStepMove(stepType, zoomType)
                } else {
                    input = IOTPtzMove(moveX.toString(), moveY.toString(), zoom.toString(), moveTime.toInt())
                    service = "PtzMoveEight"
                }
            }
            val param = IOTServiceParam.Builder(device.deviceId, device.productId)
                .channelId(device.channelId.toString())
                .inputData(input)
                .service(service)
                .keepAlive(true, streamUrl)
                .builder()
            ptzHelper.iotManager.doService(param, callback)
        }
        // Arrows change only for the four straight directions. Diagonal moves leave the arrow
        // views as they were.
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
            val autoHide = if (duration == PtzReqParams.Duration.Short) 1 else 0
            Logger.debug("LCCallLiveAdapter", "showDuration: winID == 0")
            val holder = adapter.holders.get(0)
            if (holder != null) {
                holder.durationLayout.show()
                val rootView = holder.rootView
                val hideRunnable = holder.hideArrowRunnable
                // A hide still pending from an earlier command is removed first, so it cannot hide
                // the arrow shown now.
                rootView.removeCallbacks(hideRunnable)
                val arrowRight = holder.arrowRight
                val arrowLeft = holder.arrowLeft
                val arrowDown = holder.arrowDown
                val arrowUp = holder.arrowUp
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
                // After a Short move the arrow hides after 200 ms. For other durations it stays
                // until the next command changes it.
                if (autoHide != 0) {
                    rootView.postDelayed(hideRunnable, 200L)
                }
            }
        }
    }

    override fun onResume() {
        // Returning within 10 s cancels the pending stopAll, so playback carries on.
        pauseTimer?.cancel()

        // The first resume is skipped because onViewCreated already starts play. Later resumes
        // restart only a stopped player whose channel has PROPERTY_CAN_PLAY set.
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
                    play(259)
                }
            }
        }
        isFirstResume = false
    }

    override fun onPause() {
        presenter3.onHostPause()
        presenter3.videoView.livePlugin.setActive(false)

        // In preview mode all players stop after 10 s in the background, unless onResume cancels
        // the timer first.
        if (isPreviewMode) {
            Logger.info("LivePreviewPlugin", "onFinish start")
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

    override fun onDestroy() {
        super.onDestroy()

        previewObservable.deleteObservers()

        // Timers and the dialog are cleared before the players are stopped and released.
        pauseTimer?.cancel()
        pauseTimer = null
        countDownTimer?.cancel()
        countDownTimer = null
        definitionDialog?.dismiss()
        definitionDialog = null

        presenter3.apply {
            videoView.livePlugin.stopAsync()
            val talk = talkListener
            if (talk != null) {
                talkHelper.removeListener(talk)
            }
            ptzHelper().iotManager.cancelAll()
        }

        videoView.apply {
            livePlugin.release()
            sources.sources.clear()
        }
        taskRunner.apply {
            stop()
            handler.removeCallbacksAndMessages(null)
        }

        bottomBar?.release()

        ptzPanel?.release()

        val viewModel = eventHandlers
        EventCenter.getInstance().unregister(viewModel.playEvent.value)
        EventCenter.getInstance().unregister(viewModel.pauseEvent.value)
        EventCenter.getInstance().unregister(viewModel.resumeEvent.value)
        EventCenter.getInstance().unregister(viewModel.stopEvent.value)

        (presenter as VideoResolutionPresenter).detach()
    }

    fun cancelSirenTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
        bottomBar?.hideSirenPopup()
        sirenState = 0
    }

    /**
     * Turning the siren on asks for confirmation first, while turning it off sends EnableStop at
     * once. Nothing is sent when the fragment is detached.
     */
    fun toggleSiren(on: Boolean, panel: DeviceChannel) {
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
                        // A running siren countdown is cancelled and reset before a new start is
                        // sent.
                        if (sirenState == 2) {
                            cancelSirenTimer()
                            bottomBar?.hideSirenPopup()
                            presenter3.resetSiren()
                        }

                        val actionPresenter = presenter as VideoResolutionPresenter
                        val time = DateUtil.getCurrentTimestamp()
                        actionPresenter.viewRef?.get()?.showLoading()
                        // The send time goes to the callback along with the request.
                        val currentTimeMillis = System.currentTimeMillis()
                        val params = IOTServiceParam.Builder(panel.deviceId, panel.productId)
                            .channelId(panel.channelId.toString())
                            .inputData(IOTEnableStartRequest(time, 0, panel.isMultiChannel))
                            .service("EnableStart")
                            .builder()
                        actionPresenter.iotManager.value.doService(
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
        actionPresenter.viewRef?.get()?.showLoading()
        val params = IOTServiceParam.Builder(panel.deviceId, panel.productId)
            .inputData(IOTEnableStopRequest(time, 0, panel.isMultiChannel))
            .channelId(panel.channelId.toString())
            .service("EnableStop")
            .builder()
        actionPresenter.iotManager.value.doService(params, EnableStopCallback(actionPresenter))
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    class RecordPermissionCallback : PermissionCallback() {
        override fun onResult() {
        }
    }

    class SnapPermissionCallback : PermissionCallback() {
        override fun onResult() {
        }
    }

    /**
     * Rebuilds the controls from the current channel. With both a device and a bottom bar it
     * returns early. With no device, or a device but no bottom bar, it falls through to the reset
     * path below.
     */
    companion object {
        @JvmStatic
        fun refreshControls(controller: LivePreviewController) {
            val device = controller.presenter3.channelInfo
            if (device != null) {
                controller.bottomBar?.tipText?.let { it.show() }
                val ptzOpened = controller.presenter3.preferenceStore.isPtzOpened(device.signKey)
                val prefs = controller.presenter3.preferenceStore
                val openDoorState = prefs.forDevice(device.signKey).getBoolean("OPEN_DOOR_BTN_STATE")
                val isCorridor = MediaPlayFuncSupportUtils.isCorridorDevice(controller.presenter3.channelInfo)
                controller.bottomBar?.hideSirenPopup()
                val panel = controller.ptzPanel
                if (panel != null) {
                    // PTZ counts as available when the device supports PTZ or zoom/focus and also
                    // supports "videoMonitor".
                    controller.ptzAvailable =
                        (device.abilityConfig()!!.supportPTZ() || device.capabilities().supportsZoomFocus()) &&
                            MediaPlayFuncSupportUtils.isSupport(device, "videoMonitor")
                    // Devices with zoom/focus but no PTZ get the focus icon on the PTZ button.
                    if (device.capabilities().supportsZoomFocus() && !device.abilityConfig()!!.supportPTZ()) {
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
                    val offline = device.isOffline()
                    val sleeping = device.isSleeping()
                    val upgrading = device.isUpgrading()
                    val privacy = device.isPrivacy()
                    val playing = controller.presenter3.videoView.state == "PLAYING"
                    val videoMonitor = MediaPlayFuncSupportUtils.isSupport(device, "videoMonitor")
                    val panel1 = controller.ptzPanel
                    if (panel1 != null) {
                        val ptzButton = panel1.ptzButton
                        ptzButton.isSelected = ptzOpened
                        panel1.talkLayout.setVisible(!isCorridor)
                        panel1.editDeviceButton.isEnabled = p_2.s(panel.talkLayout)
                        panel1.definitionText.isEnabled = !sleeping && !upgrading && !offline && playing
                        panel1.openDoorButton.isSelected = openDoorState
                        panel1.playButton.isEnabled = !offline && !sleeping && !upgrading && !privacy
                        // && binds tighter than ||. The button is enabled when (ability config
                        // present, not shared or videoMonitor supported, and PTZ supported) or
                        // (videoMonitor and zoom/focus supported). On top of that the device must
                        // not be upgrading or offline, must support videoMonitor and must be
                        // playing.
                        ptzButton.isEnabled = (device.abilityConfig() != null &&
                            (!device.permissions().isShared() || MediaPlayFuncSupportUtils.isSupport(device, "videoMonitor")) &&
                            device.abilityConfig()!!.supportPTZ() ||
                            MediaPlayFuncSupportUtils.isSupport(device, "videoMonitor") && device.capabilities().supportsZoomFocus()) &&
                            !device.isUpgrading() && !offline && videoMonitor && playing
                        panel1.snapButton.isEnabled = !offline && !sleeping && !upgrading && playing
                        panel1.recordButton.isEnabled = !offline && !sleeping && !upgrading && playing
                        panel1.soundButton.isEnabled = playing
                    }
                }
                val device1 = controller.presenter3.channelInfo
                if (device1 != null) {
                    controller.presenter3.coverViewAdapter.setTitle(ChannelTitleFactory.createTitlePair(device1))
                }
                if (controller.presenter3.videoView.state == "PLAYING") {
                    controller.bottomBar?.tipText?.let { it.show() }
                    controller.presenter3.coverViewAdapter.setSnapEnabled(true)
                    controller.presenter3.coverViewAdapter.setRecordEnabled(true)
                } else {
                    controller.presenter3.coverViewAdapter.setSnapEnabled(false)
                    controller.presenter3.coverViewAdapter.setRecordEnabled(false)
                }
                val vlogSwitch = DevicePropertyStore.getProperty(
                    device.productId,
                    device.deviceId,
                    device.channelId.toString(),
                    "std_vlogSwitch"
                )
                // The vlog entry shows only when the stored property is the Int 1. A missing value
                // or any other type hides it.
                val switchValue = if (vlogSwitch is Int) vlogSwitch else null
                if (switchValue == null || switchValue != 1) {
                    controller.presenter3.coverViewAdapter.setVlogVisible(false)
                } else {
                    controller.presenter3.coverViewAdapter.setVlogVisible(true)
                }
                val bar = controller.bottomBar
                if (bar != null) {
                    val corridor = MediaPlayFuncSupportUtils.isCorridorDevice(device)
                    bar.videoContainer.post(AspectRatioRunnable(corridor, bar, 0))
                    // Direction mode priority is four, then eight, else two.
                    if (device.abilityConfig()?.supportFourPTZ() == true) {
                        controller.bottomBar?.rudder?.setSupportFourDirection(true)
                    } else if (device.abilityConfig()?.supportEightPTZ() == true) {
                        controller.bottomBar?.rudder?.setSupportEightDirection(true)
                    } else {
                        controller.bottomBar?.rudder?.setSupportTwoDirection(true)
                    }
                    val supportPTZ = device.abilityConfig()!!.supportPTZ()
                    device.capabilities().supportsZoomFocus()
                    // The rudder shows only when PTZ is opened for this channel and the device
                    // supports it.
                    bar.rudder.setVisible(ptzOpened && supportPTZ)
                    bar.openDoorView.setVisible(openDoorState)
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
                panel.resetButtons()
            }
            val bar = controller.bottomBar
            if (bar != null) {
                bar.rudder.setVisible(false)
                bar.openDoorView.setVisible(openDoorState)
            }
            // Focus is captured before the adapter is reset.
            controller.lastFocusedView = controller.focusedView
            controller.presenter3.coverViewAdapter.reset()
            val device2 = controller.presenter3.channelInfo
            if (device2 != null) {
                controller.presenter3.coverViewAdapter.setTitle(ChannelTitleFactory.createTitlePair(device2))
            }
        }
    }
}
