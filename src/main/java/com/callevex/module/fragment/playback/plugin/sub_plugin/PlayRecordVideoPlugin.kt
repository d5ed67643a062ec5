/*
 * Plays back the cloud or SD-card recordings of one channel for a selected day. It loads each
 * day's record list through a RecordPresenter, caches it by date, and fills the record list and
 * seek bar in the bus holder. It starts playback through the shared playback controller. onCreate
 * registers one PlayerListener and one GestureListener on both the device and the cloud
 * controllers, so player events update the tool bar (operHolder), the tip overlay (tipHolder) and
 * the window-0 cover whichever source plays. Picking a record goes through
 * SeekbarPlaybackListenerImpl and seeking goes through ReplayHelper. Both end in
 * onPlaybackStatusChanged, with an end time from recordEndTime. The listeners share channelInfo,
 * selectedDateMillis, the two date caches, playedSeconds and the nullable holders, which are
 * null-checked before most uses.
 */
package com.callevex.module.fragment.playback.plugin.sub_plugin

import reflect2.MiscHelpers.Companion.hide
import reflect2.MiscHelpers.Companion.setVisible
import reflect2.MiscHelpers.Companion.show
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tellaza.pad.base.BaseMvpFragment2
import com.tellaza.pad.base.BasePresenter
import com.tellaza.pad.entity.LiveErrorInfo
import com.tellaza.pad.entity.RecordInfo
import com.tellaza.pad.playback.ui.VericalRecyclerViewScrollHelper
import com.tellaza.pad.ui.VideoEncryptInputDialog
import com.tellaza.pad.utils.MediaPlayFuncSupportUtils
import com.lc.media.components.cloud.LCCloudSource
import com.lc.media.components.dev.source.LCFileDevSource
import com.lc.media.components.dev.source.LCTimeDevSource
import com.callevex.module.R
import com.callevex.module.fragment.playback.plugin.PlaybackPlugin
import com.callevex.module.fragment.playback.plugin.adapter.LCRecordAdapter
import com.callevex.module.fragment.playback.plugin.controller.PlaybackControllerImpl
import com.callevex.module.fragment.playback.plugin.controller.PlaybackObservable
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.AppContext
import app.AsyncExecutor
import app.progress.ElapsedTimer
import calrerio.RecordPresenter
import calrerio.RecordView
import app.localplayback.CoverAdapter
import app.localplayback.LiveTimeListener
import app.base.ChannelContext
import app.base.ChannelFactory
import app.core.MmkvCache
import app.service.DeviceKeys
import playback.task.DownloadTask
import app.download2.DownloadManager2
import app.player5.PlayerControl
import app.download3.LCDownloadManager
import app.download3.DownloadManager2 as RecordDownloader
import app.player.PlayWindowObserver
import app.playback2.RecordBusViewHolder
import app.playback2.RecordOperHolder
import app.playback2.RecordTipHolder
import app.core.JsonUtil
import reflect2.MiscHelpers
import kotlinx.serialization.AppServices
import org.greenrobot.eventbus.EventBus
import overlay.SdCardLifeTip
import app.playback.PlaybackObserver
import app.playback.plugin.PopupCountdownTimer
import app.resume.RecordResponse
import app.resume.ResumeStub
import timer.CountdownTimer
import app.util.Logger
import app.util.DateUtil
import app.util.ViewUtil
import record.RecordPlaybackListeners
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import com.tellaza.pad.base.R as BaseR
import com.lc.base.R as LcBaseR

/**
 * Runs as an MVP fragment on the host plugin's fragment and is its own RecordView, so the
 * RecordPresenter it creates reports back through showRecords, showRecordError and showLoading.
 * The playback controller is shared with the host plugin, and every playback start, stop and cover
 * change goes through it.
 */
class PlayRecordVideoPlugin constructor(
    val playbackPlugin: PlaybackPlugin,
    val playbackController: PlaybackControllerImpl,
) : BaseMvpFragment2<RecordView, BasePresenter<RecordView>>(playbackPlugin.fragment), RecordView {
    /**
     * Mirrors the state of one DownloadTask onto the tool bar's download button. The PlayerControl
     * callbacks carry the download events. Delete, error and fail enable the button again; start,
     * finish and progress disable it. Each change is posted with runOnUiThread, so the view is
     * touched on the UI thread whichever thread calls in.
     */
    inner class DownloadListenerImpl : PlayerControl {
        /**
         * Set through setSource. A single instance serves the plugin, so registering it for a new
         * task replaces the task it compares against.
         */
        var downloadTask: DownloadTask? = null

        /** The download was cancelled (deleted). */
        override fun stop() {
            Logger.debug("DownloadTask==", "onDownloadDelete")
            val plugin = this@PlayRecordVideoPlugin
            // With no activity (the fragment is detached), the posted update is dropped and the
            // button keeps its last state.
            plugin.playbackPlugin.fragment.activity?.runOnUiThread {
                plugin.operHolder?.downloadButton?.isEnabled = true
            }
        }

        /**
         * Returns null until setSource has been called.
         */
        override fun getCurrentSource(): DownloadTask? {
            return downloadTask
        }

        /** The download finished. */
        override fun pause() {
            Logger.debug("DownloadTask==", "onDownloadFinish")
            val plugin = this@PlayRecordVideoPlugin
            plugin.playbackPlugin.fragment.activity?.runOnUiThread {
                plugin.operHolder?.downloadButton?.isEnabled = false
            }
        }

        /** The download started. */
        override fun resume() {
            // The two ids are only logged; the button is disabled whichever record the task
            // belongs to.
            val task = downloadTask
            val recordId = task?.recordId
            val plugin = this@PlayRecordVideoPlugin
            val recordInfo = plugin.playbackController.recordInfo
            val id = recordInfo?.id
            Logger.debug(
                "DownloadTask==",
                "onDownloadStart,downloadTask?.recordId ==" + recordId + " , playbackControl.recordInfo?.id == " + id
            )
            plugin.playbackPlugin.fragment.activity?.runOnUiThread {
                plugin.operHolder?.downloadButton?.isEnabled = false
            }
        }

        /** The download stopped on an error. */
        override fun seekTo(code: Int) {
            val plugin = this@PlayRecordVideoPlugin
            plugin.playbackPlugin.fragment.activity?.runOnUiThread {
                plugin.operHolder?.downloadButton?.isEnabled = true
            }
        }

        /** The download's progress. */
        override fun setRange(finishedSize: Long, totalSize: Long) {
            val task = downloadTask
            val recordId = task?.recordId
            val plugin = this@PlayRecordVideoPlugin
            val recordInfo = plugin.playbackController.recordInfo
            val id = recordInfo?.id
            Logger.debug(
                "DownloadTask==", "onDownloadProgress finishedSize = " + finishedSize +
                        " totalSize = " + totalSize + " recordId = " + recordId +
                        " recordInfo.id = " + id
            )
            plugin.playbackPlugin.fragment.activity?.runOnUiThread {
                // Reads downloadTask when the runnable runs on the UI thread, not when the
                // progress arrived. The button is disabled only while the task's parsed record id
                // matches the record now playing, so another record's download leaves the current
                // button untouched.
                if (downloadTask?.parseRecordId() == plugin.playbackController.recordInfo?.id) {
                    plugin.operHolder?.downloadButton?.isEnabled = false
                }
            }
        }

        override fun setSource(task: DownloadTask?) {
            this.downloadTask = task
        }

        /** The download failed. */
        override fun setSpeed(code: Int) {
            Logger.debug("DownloadTask==", "onDownloadFail")
            val plugin = this@PlayRecordVideoPlugin
            plugin.playbackPlugin.fragment.activity?.runOnUiThread {
                plugin.operHolder?.downloadButton?.isEnabled = true
            }
        }
    }

    /** 录像加密密码输入回调 */
    class EncryptInputListener(private val plugin: PlayRecordVideoPlugin) :
        VideoEncryptInputDialog.PasswordInputCallback {
        /**
         * Closes the dialog held by the plugin, if any; the field itself is cleared only in
         * onDestroy.
         */
        override fun cancel() {
            plugin.encryptDialog?.dismiss()
        }

        /**
         * Works out the secret used to download the current record. A key equal to the device id
         * (did) is replaced by the stored channel password. An empty secret, or encryptMode 0,
         * falls back to did. Example: encryptMode 0 gives secret = did, and the record is queued
         * directly. Example: encryptMode 1 with key "abc" (not did) hands "abc" to a
         * RecordResumeTask on the executor and returns.
         */
        override fun onPasswordSubmit(index: Int, key: String?, remember: Boolean) {
            // Throws if no record is current, so the dialog must only be submitted while the
            // controller holds a record.
            val record = plugin.playbackController.recordInfo!!
            val listener = plugin.downloadListener
            var secret = key
            if (record.did == secret) {
                val channel = ChannelFactory.find(
                    DeviceKeys.helper.buildFallbackKey(record.pid, record.did, record.cid.toString())
                )
                channel?.mediaConfig?.isSupportTCM()
                secret = ChannelFactory.getPassword(
                    record.encryptSecret, record.did,
                    record.cid.toString(), record.pid
                )
            }
            TextUtils.isEmpty(secret)
            if (TextUtils.isEmpty(secret) || record.encryptMode == 0) {
                secret = record.did
            }
            if (!TextUtils.isEmpty(secret) && !TextUtils.equals(secret, record.did)) {
                Logger.debug("DownloadTask", "startDownLoad,RetryDownloadRunnable")
                // This path returns before the direct enqueue below; the resume task gets the
                // downloadListener so the button follows that download.
                AsyncExecutor.execute2(RecordPlaybackListeners.RecordResumeTask(secret, record, listener))
                return
            }
            val list = ArrayList<RecordInfo>()
            list.add(record)
            Logger.debug("DownloadTask", "startDownLoad_direct")
            // Double-checked creation under the class lock, so submits racing from two threads
            // still produce one downloader instance before the single-record list is queued.
            if (RecordDownloader.instance == null) {
                synchronized(RecordDownloader::class.java) {
                    if (RecordDownloader.instance == null) {
                        RecordDownloader.instance = RecordDownloader()
                    }
                }
            }
            RecordDownloader.enqueueDownloads(
                list, record.did, record.cid.toString(), record.pid, secret ?: ""
            )
        }
    }

    /**
     * Whole seconds from the current record's start to the play position. onPlayLoading and
     * onComPlayerTime set it, and onComPlayFinished sets it to 0. A replay click in onClick
     * resumes from it.
     */
    var playedSeconds: Int = 0
    /**
     * Countdown shown for the 3028 stream event. It is cancelled before a new one replaces it, and
     * again in onDestroy.
     */
    var dormancyTimer: PopupCountdownTimer? = null
    /**
     * Record end time passed in the arguments. When present, it takes priority over every other
     * source in recordEndTime.
     */
    var mRecordEndTime: Long? = null

    /**
     * The savedInstanceState is not passed on to super. Arguments are read before switchChannel,
     * so selected_date is already in selectedDateMillis when switchChannel falls back to it
     * without a bus holder.
     */
    override fun onCreate(savedInstanceState: Bundle?, arguments: Bundle?) {
        super.onCreate(null, arguments)
        (presenter as RecordPresenter).view = WeakReference(this)
        if (arguments != null) {
            arguments.getString("LC_MEDIA_TYPE", "LC_MEDIA_TYPE_PREVIEW")
            // Without this key, selectedDateMillis keeps the creation time, so the current day is
            // shown.
            if (arguments.containsKey("selected_date")) {
                selectedDateMillis = arguments.getLong("selected_date")
            }
            if (arguments.containsKey("MediaPlayBackRecordListItem")) {
                val json = arguments.getString("MediaPlayBackRecordListItem")
                if (json != null) {
                    // The TypeToken keeps the generic element type for Gson; malformed JSON makes
                    // fromJson throw.
                    recordList = Gson().fromJson(
                        json,
                        object : TypeToken<ArrayList<RecordInfo>>() {}.type
                    )
                }
            }
            // A single CHANNEL_UUID wins over the array. From the array only index 0 is used, read
            // without a size check, so the list must not be empty. switchChannel is called with
            // false here, which sets the channel and clears the caches but queries nothing.
            val channelUuid = arguments.getString("CHANNEL_UUID")
            if (channelUuid != null) {
                switchChannel(channelUuid, false)
            } else {
                val channelUuidArray = arguments.getStringArrayList("CHANNEL_UUID_ARRAY")
                if (channelUuidArray != null) {
                    val firstUuid = channelUuidArray[0]
                    if (firstUuid != null) {
                        switchChannel(firstUuid, false)
                    }
                }
            }
            // A missing key gives null, so recordEndTime falls back to the adapter's first record
            // or the end of the day.
            mRecordEndTime = if (arguments.containsKey("MediaPlayBackRecordEndTime")) {
                arguments.getLong("MediaPlayBackRecordEndTime")
            } else {
                null
            }
        }
        // The lazy playerListener yields one instance, so the device and cloud controllers report
        // to the same observer. Playback state stays consistent whichever kind of source is
        // playing.
        val observer = playerListener
        val sourceManager = playbackController.composePlugin
        sourceManager.devController.addPlayListener(observer)
        sourceManager.cloudController.addPlayListener(observer)
        val gestureListener = GestureListener()
        sourceManager.devController.addGestureListener(gestureListener)
        sourceManager.cloudController.addGestureListener(gestureListener)
        // Keeps the tool bar's time range in step whenever the controller announces a new
        // RecordInfo.
        playbackController.addObserver(RecordPlayObserver())

        val activity = playbackPlugin.fragment.requireActivity()
        // requireActivity throws if the host fragment is not attached at this point.
        statusOverlay = SdCardLifeTip(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Showing the tool bar when the view appears; the countdown's onStop later hides the seek
        // time layout.
        toolbarTimer().start()
    }

    /**
     * Records passed in the arguments. onComPlayFinished builds a fresh adapter from them to find
     * the record after the one that ended.
     */
    var recordList: ArrayList<RecordInfo>? = null
    /**
     * Null until ChannelFactory.find resolves a uuid. Playback, replay and the SD-card tip all
     * skip their work while it is null.
     */
    var channelInfo: ChannelContext? = null

    override fun createPresenter(): BasePresenter<RecordView> {
        return RecordPresenter()
    }

    /**
     * The overlay, dialog, dormancy timer and holders are released, the presenter's view reference
     * is dropped, and its jobs are cancelled. The tool bar timer is cancelled and its handler is
     * emptied of every pending message (a null token matches all), so no queued timer step touches
     * the released holders.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        statusOverlay?.tipView?.let { it.hide() }
        statusOverlay = null
        encryptDialog?.dismiss()
        encryptDialog = null
        dormancyTimer?.cancel()
        dormancyTimer = null
        tipHolder?.release()
        busHolder?.release()
        operHolder?.release()
        (presenter as RecordPresenter).view = null
        (presenter as RecordPresenter).cancelJobs()
        val timer = toolbarTimer()
        timer.cancelTimer()
        timer.handler.removeCallbacksAndMessages(null)
    }

    /**
     * Shown for encrypted records; cleared in onDestroy.
     */
    var encryptDialog: VideoEncryptInputDialog? = null
    var statusOverlay: SdCardLifeTip? = null
    var anchorView: View? = null

    /**
     * The day whose records are shown. Its yyyyMMdd string is the key into both caches, and
     * switchChannel overwrites it with the bus holder's current date.
     */
    var selectedDateMillis: Long = System.currentTimeMillis()

    /** 云录像缓存，按日期 */
    val queryCache = HashMap<String, RecordResponse>()

    /** 本地录像缓存，按日期 */
    val localCache = HashMap<String, RecordResponse>()
    /**
     * One listener instance; playRecordInfo starts a chosen record and noRecordInfo shows the
     * empty state.
     */
    val seekbarListener = SeekbarPlaybackListenerImpl()

    /**
     * True until a showRecords call with isAutoPlay has run. While true, the first record of each
     * response is chosen. After that, the first record of the day's cache is chosen.
     */
    var initialized: Boolean = true
    /**
     * Shared by the encryption dialog's download path and the download tasks registered in
     * playRecordInfo.
     */
    val downloadListener = DownloadListenerImpl()

    /**
     * Picks the playback end time in this order. First mRecordEndTime from the arguments, then the
     * end time of the adapter's first record, then 23:59:59 of the selected day. The last is built
     * as "yyyy-MM-dd 23:59:59" from the three part formats and parsed in the default time zone.
     */
    fun recordEndTime(): Long {
        val firstRecordInfo = busHolder?.recordAdapter?.records?.firstOrNull()
        val date = Date(selectedDateMillis)
        val endTimeStr = yearFormat.format(date) + "-" + monthFormat.format(date) + "-" +
                dayFormat.format(date) + " 23:59:59"
        // The string is built from the same pattern the parser uses, so parse does not fail and
        // the non-null assertion holds.
        val endTime = mRecordEndTime ?: firstRecordInfo?.endTime ?: dateTimeFormat.parse(endTimeStr)!!.time
        return endTime
    }

    /**
     * SimpleDateFormat instances share mutable state; these four are only used inside
     * recordEndTime.
     */
    val yearFormat = SimpleDateFormat("yyyy")
    val monthFormat = SimpleDateFormat("MM")
    val dayFormat = SimpleDateFormat("dd")
    val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    val replayHelper by lazy { ReplayHelper() }
    /**
     * Created on first call of toolbarTimer. Even onDestroy creates it if nothing did before.
     */
    val toolbarTaskTimer by lazy { CountdownTimer(3000, ToolbarTimerListener()) }
    /**
     * Lazy so that onCreate's registrations and later calls reach the same PlayerListener.
     */
    val playerListener by lazy { PlayerListener() }

    fun toolbarTimer(): CountdownTimer = toolbarTaskTimer

    /**
     * The tool bar shows while the timer runs; when it ends, the floating seek time that a drag of
     * the progress bar showed is hidden again.
     */
    inner class ToolbarTimerListener : CountdownTimer.TimerListener {
        override fun onStart() {
            operHolder?.rootView?.show()
        }

        override fun onStop() {
            // Only the seek time layout is hidden when the countdown ends; the tool bar root stays
            // as it is.
            operHolder?.seekTimeLayout?.hide()
        }
    }

    /**
     * Follows the controller: when a record starts or changes, the tool bar shows its time range.
     */
    inner class RecordPlayObserver : java.util.Observer {
        override fun update(o: java.util.Observable?, arg: Any?) {
            // Any other argument the controller sends, such as event stubs, is ignored.
            if (arg is RecordInfo) {
                operHolder?.setRecordInfo(arg)
            }
        }
    }

    /** The record plugin as the controller's cover reaches it (its replay click on an error). */
    class PlayRecordListener(@JvmField val plugin: PlayRecordVideoPlugin)

    /** The tool bar's progress bar drags: a drop plays the current record from there. */
    inner class SeekPositionHandler {
        /**
         * Gives holders that receive this handler access to the owning plugin.
         */
        val outerPlugin: PlayRecordVideoPlugin
            get() = this@PlayRecordVideoPlugin

        fun seekTo(seekTime: Int) {
            // seekTime is seconds from the current record's start, as replayFrom expects.
            replayHelper.replayFrom(seekTime)
        }
    }

    /**
     * A Lazy object, not a delegate, so callers read seekHandlerLazy.value and the handler is
     * built on first read.
     */
    val seekHandlerLazy = lazy { SeekPositionHandler() }

    override fun showLoading() {
        // With no bus holder, nothing is shown. Otherwise the spinner and its container replace
        // both the error and content layouts.
        val bus = busHolder ?: return
        bus.loadingBar.show()
        bus.loadingContainer.show()
        bus.errorLayout.hide()
        bus.contentLayout.hide()
    }

    /** 从指定秒数重新播放当前录像 */
    inner class ReplayHelper {
        /**
         * Restarts the tool bar countdown, then replays only when both a current record and a
         * channel exist. Example: startTime 1_000_000 ms and seconds 30 give position 1_030_000.
         */
        fun replayFrom(seconds: Int) {
            val plugin = this@PlayRecordVideoPlugin
            plugin.toolbarTimer().start()
            val controller = plugin.playbackController
            val recordInfo = controller.recordInfo
            if (recordInfo != null && plugin.channelInfo != null) {
                val position = recordInfo.startTime + seconds * 1000
                val channel = plugin.channelInfo!!
                val record = controller.recordInfo!!
                val current = controller.recordInfo!!
                // A position exactly at the record's end is moved back 2000 ms so playback starts
                // inside the record. Example: a 60 s record replayed from 60 starts at endTime -
                // 2000.
                val startTime = if (position == current.endTime) position - 2000 else position
                val endTime = plugin.recordEndTime()
                // showLoading is true, so the controller shows loading while the new position
                // opens.
                plugin.playbackController.onPlaybackStatusChanged(channel, record, startTime, endTime, true)
            }
        }
    }

    /**
     * Every override calls super first, then updates this plugin's views from the playback event.
     */
    inner class PlayerListener : PlaybackObserver(0) {
        override fun onPlaySpeedChanged(previousSpeed: Float, speed: Float) {
            super.onPlaySpeedChanged(previousSpeed, speed)
            val plugin = this@PlayRecordVideoPlugin
            // Stored on the controller so later source resets in onComPlayFinished reuse it. The
            // button level is the whole-number speed: 0.5 gives level 0 and 2.0 gives level 2.
            plugin.playbackController.speed = speed
            plugin.operHolder?.speedButton?.setImageLevel(speed.toInt())
        }

        /**
         * Auth and connect errors show the default cover, a lock and a password prompt; every
         * other code goes to the cover adapter's own failure view. In every case speed is
         * disabled, the play button is deselected and play is enabled, so the user can retry.
         */
        override fun onPlayFailure(winId: Int, code: Int, message: String?) {
            super.onPlayFailure(winId, code, message)
            val plugin = this@PlayRecordVideoPlugin
            plugin.tipHolder?.let { it.scaleText.hide() }
            val controller = plugin.playbackController
            val isEncryptError = AppServices.isAuthErrorCode(code)
            var dialog: VideoEncryptInputDialog? = null
            if (isEncryptError || AppServices.isConnectErrorCode(code)) {
                val adapter = controller.coverViewAdapter
                val coverRes = BaseR.drawable.play_module_common_defaultcover_big
                // The default cover is drawn only when window winId already has a holder.
                if (adapter.holders[winId] != null) {
                    Logger.debug("LCComposeCoverAdapter", "showCoverBackground")
                    adapter.showCover(winId, coverRes)
                }
                val record = controller.recordInfo
                // For cloud records the lock's flag is true only for code 4011.
                if (record != null && record.isCloud) {
                    controller.coverViewAdapter.showLock(0, code == 4011)
                } else {
                    val coverAdapter = controller.coverViewAdapter
                    // For SD-card records, a connect error always sets the flag. An auth error
                    // sets it only when the channel supports TCM. Example: an auth code on a
                    // channel without TCM gives false.
                    val isKeyError = if (!AppServices.isConnectErrorCode(code)) {
                        val channel = plugin.channelInfo
                        channel != null && channel.mediaConfig?.isSupportTCM() == true && AppServices.isAuthErrorCode(code)
                    } else {
                        true
                    }
                    coverAdapter.showLock(0, isKeyError)
                }
                val activity = plugin.playbackPlugin.fragment.requireActivity()
                dialog = activity.supportFragmentManager
                    .findFragmentByTag("VIDEO_ENCRYPT_DIALOG") as VideoEncryptInputDialog?
                if (dialog != null && dialog.isVisible) {
                    dialog.showError(R.string.live_view_enter_password_wrong)
                } else {
                    controller.showCheckPasswordDialog(code, AppServices.isConnectErrorCode(code))
                }
            } else {
                controller.coverViewAdapter.onPlayFailure(winId, code)
            }
            plugin.operHolder?.setSpeedEnabled(false)
            plugin.operHolder?.playButton?.isSelected = false
            plugin.operHolder?.setPlayEnabled(true)
        }

        /**
         * Disables speed and play and shows the progress bar while loading. It also moves the
         * progress to the source's start position and updates playedSeconds from it.
         */
        override fun onPlayLoading() {
            super.onPlayLoading()
            val plugin = this@PlayRecordVideoPlugin
            Logger.debug(
                "com.lc.media.components.base.BaseObserver",
                "MessageVideoViewListenerImpl onLoading not play message"
            )
            val tip = plugin.tipHolder
            if (tip != null) {
                val timers = tip.timers
                // Cancel before start makes the float tool bar timer count again from now, even if
                // it was already running.
                timers["RefreshFloatToolBar"]?.cancelTimer()
                timers["RefreshFloatToolBar"]?.start()
            }
            val isLandscape =
                plugin.playbackPlugin.fragment.activity?.resources?.configuration?.orientation == 2
            Logger.debug("com.lc.media.components.base.BaseObserver", "+++++$isLandscape")
            plugin.operHolder?.setSpeedEnabled(false)
            plugin.operHolder?.setPlayEnabled(false)
            plugin.operHolder?.let { it.progressBar.setVisible(true) }
            val controller = plugin.playbackController
            val record = controller.recordInfo
            if (record != null) {
                val source = controller.composePlugin.playSource
                if (source != null) {
                    // Cloud and file sources hold a second offset from the record start, while a
                    // time source holds an absolute start in ms. Any other source type fails the
                    // cast. Example: startTime 1_000_000 with offset 15 gives 1_015_000, progress
                    // 1015 s and playedSeconds 15.
                    val position: Long = when (source) {
                        is LCCloudSource -> record.startTime + source.offsetTime * 1000
                        is LCFileDevSource -> record.startTime + source.offsetTime * 1000
                        else -> (source as LCTimeDevSource).startPlayTime
                    }
                    plugin.operHolder?.setRecordInfo(record)
                    plugin.operHolder?.updateProgress(position / 1000, record)
                    plugin.playedSeconds = ((position - record.startTime) / 1000).toInt()
                }
            }
        }

        override fun onPlayStop() {
            // Playback stopped: the zoom label is hidden and play is offered again.
            super.onPlayStop()
            val plugin = this@PlayRecordVideoPlugin
            plugin.tipHolder?.let { it.scaleText.hide() }
            plugin.operHolder?.setPlayEnabled(true)
            plugin.operHolder?.playButton?.isSelected = false
        }

        /**
         * On success, closes the password dialog when it targets this window or the event is for
         * window -1. It then resets the zoom label, marks the cover as playing, enables speed and
         * play, and applies the channel's saved sound setting.
         */
        override fun onPlaySuccess(winId: Int) {
            super.onPlaySuccess(winId)
            val plugin = this@PlayRecordVideoPlugin
            val controller = plugin.playbackController
            val activity = plugin.playbackPlugin.fragment.activity
            if (activity != null) {
                val dialog = activity.supportFragmentManager
                    .findFragmentByTag("VIDEO_ENCRYPT_DIALOG") as VideoEncryptInputDialog?
                if (dialog != null && dialog.isVisible && (winId == dialog.targetId || winId == -1)) {
                    try {
                        // An IllegalStateException from dismissing is swallowed so the rest of the
                        // success handling still runs.
                        dialog.dismissAllowingStateLoss()
                    } catch (e: IllegalStateException) {
                    }
                }
            }
            plugin.tipHolder?.setScale(1.0f)
            controller.coverViewAdapter.onPlayBegin(winId)
            plugin.operHolder?.playButton?.isSelected = true
            plugin.operHolder?.setSpeedEnabled(true)
            val channel = plugin.channelInfo
            if (channel != null) {
                val sourceManager = controller.composePlugin
                val source = sourceManager.playSource
                if (source != null) {
                    // The channel's saved sound setting (PlaybackPlugin keeps it per sign key) is
                    // applied to the player that plays; unsaved, the sound stays on as the
                    // controller started it.
                    val soundOpen = MmkvCache.getInstance("MEDIA_DOCUMENT")
                        .getBoolean("IS_OPEN_SOUND_" + channel.signKey, true)
                    sourceManager.setMuted(!soundOpen)
                }
            }
            plugin.operHolder?.setPlayEnabled(true)
            val state = controller.composePlugin.getPlayStatus()
            val record = controller.recordInfo
            if (record != null) {
                // The bus holder is told only for the PAUSE, PLAYING and LOADING statuses.
                // DeviceLocal records get the local callback and all other types get the cloud
                // one.
                when (state) {
                    "PAUSE", "PLAYING", "LOADING" -> {
                        if (record.type == RecordInfo.RecordType.DeviceLocal) {
                            plugin.busHolder?.onLocalRecordPlaying()
                        } else {
                            plugin.busHolder?.onCalreRioPlaying()
                        }
                    }
                }
            }
        }

        /** Stream data arrived (the receive-data event's length). */
        override fun onWindowChanged(length: Int) {
            // Only window 0's cover counts received bytes for its speed meter; other windows are
            // ignored.
            val cover = this@PlayRecordVideoPlugin.playbackController.coverViewAdapter.holders[0]
            if (cover != null) {
                Logger.debug("LCComposeCoverAdapter", "onReceiveData")
                cover.speedMeter?.addBytes(length)
            }
        }

        /** The recording stopped on a failure. */
        override fun onRecordFail() {
            // Recording failed: the recording label and elapsed timer stop, and the progress bar
            // takes touches again.
            super.onRecordFail()
            val plugin = this@PlayRecordVideoPlugin
            val cover = plugin.playbackController.coverViewAdapter.holders[0]
            if (cover != null) {
                cover.recordingText.hide()
                cover.elapsedTimer?.stop()
            }
            plugin.operHolder?.progressBar?.setTouchable(true)
        }

        override fun onRecordFinish(winId: Int, coverPath: String) {
            // Same clean-up as onRecordFail once a recording completes.
            super.onRecordFinish(winId, coverPath)
            val plugin = this@PlayRecordVideoPlugin
            val cover = plugin.playbackController.coverViewAdapter.holders[0]
            if (cover != null) {
                cover.recordingText.hide()
                cover.elapsedTimer?.stop()
            }
            plugin.operHolder?.progressBar?.setTouchable(true)
        }

        /** The recording started. */
        override fun onRecordSuccess() {
            // Shows the recording label and starts an elapsed timer, created once per cover and
            // reused on later recordings. The progress bar stops taking touches, so the position
            // cannot be dragged while recording.
            super.onRecordSuccess()
            val plugin = this@PlayRecordVideoPlugin
            val cover = plugin.playbackController.coverViewAdapter.holders[0]
            if (cover != null) {
                cover.recordingText.show()
                if (cover.elapsedTimer == null) {
                    cover.elapsedTimer = ElapsedTimer(LiveTimeListener(cover))
                }
                cover.elapsedTimer?.start()
            }
            plugin.operHolder?.progressBar?.setTouchable(false)
        }

        override fun onStreamInfo(code: Int, info: String?) {
            super.onStreamInfo(code, info)
            val plugin = this@PlayRecordVideoPlugin
            Logger.debug("com.lc.media.components.base.BaseObserver", "onStreamInfo:false code:$code  info:$info")
            // Only code 3028 with a body is handled. The tip text shows even when the body has no
            // countdown. countDownTime is in seconds: 10 becomes a 10000 ms PopupCountdownTimer,
            // which replaces any running one. A parse failure is caught and only logged.
            if (code == 3028 && info != null) {
                try {
                    val errorInfo = JsonUtil.fromJson(info, LiveErrorInfo::class.java) as LiveErrorInfo?
                    val tip = plugin.tipHolder
                    if (tip != null) {
                        val message = R.string.device_popup_dormancy_immediately
                        val action = R.string.play_live_view
                        tip.commentLayout.setVisible(true)
                        tip.commentPart1.setText(message)
                        tip.commentPart2.setText(action)
                        tip.cancelButton.setVisible(false)
                    }
                    val countDown: Long? = errorInfo?.countDownTime?.toLong()
                    if (countDown != null) {
                        val millis = countDown * 1000
                        plugin.dormancyTimer?.cancel()
                        val timer = PopupCountdownTimer(plugin, millis)
                        plugin.dormancyTimer = timer
                        timer.start()
                        return
                    }
                } catch (e: Exception) {
                    Logger.debug("PlayMessagePlugin", "onStreamInfo -catch:$e")
                }
            }
        }

        /**
         * When a record ends, plays the next one from recordList if there is one. Otherwise shows
         * the replay cover, rewinds the source to the record start at the current speed, and
         * finishes the host activity. The play button and speed reset at the end run in every
         * case.
         */
        override fun onComPlayFinished() {
            super.onComPlayFinished()
            val plugin = this@PlayRecordVideoPlugin
            plugin.tipHolder?.let { it.scaleText.hide() }
            val controller = plugin.playbackController
            run {
                val source = controller.composePlugin.playSource
                if (source != null) {
                    val records = plugin.recordList
                    if (records != null) {
                        val bus = plugin.busHolder
                        if (bus != null) {
                            val record = controller.recordInfo
                            val context = bus.rootView.context
                            // A fresh adapter is built from recordList each time, replacing the
                            // bus holder's adapter before the index lookup.
                            bus.recordAdapter = LCRecordAdapter(context, records)
                            var playedNext = false
                            // 有下一个录像时直接播放下一个
                            if (bus.recordAdapter != null && record != null) {
                                val index = bus.recordAdapter!!.indexOfRecord(record)
                                Logger.debug("RecordBusViewHolder", "playNextRecordInfo:$index")
                                // Only an index below the last one has a successor. Example: with
                                // 3 records, index 1 plays index 2; index 2 is last, so the replay
                                // cover is shown instead.
                                if (index >= 0 && index < bus.recordAdapter!!.records.size - 1) {
                                    val next = bus.recordAdapter!!.recordAt(index + 1)
                                    bus.recordListener?.playRecordInfo(next, next.startTime, true, false)
                                    playedNext = true
                                }
                            }
                            if (!playedNext) {
                                val adapter = controller.coverViewAdapter
                                val cover = adapter.holders[0]
                                if (cover != null) {
                                    Logger.debug("LCComposeCoverAdapter", "onPlayFinished")
                                    cover.resetCover()
                                    adapter.showCover(0, BaseR.drawable.common_bg_default)
                                    val replayLayout = cover.replayLayout
                                    replayLayout.show()
                                    cover.replayDesImage.hide()
                                    cover.noLinkedRecordLayout.hide()
                                    val replayView = cover.replayButton
                                    replayView.setImageResource(BaseR.mipmap.live_icon_refresh_h)
                                    replayView.onFocusChangeListener = cover.replayFocusListener.value
                                    replayView.requestFocus()
                                    replayView.show()
                                    val message = cover.replayDescriptionText
                                    message.text = ""
                                    message.setVisible(false)
                                    replayLayout.setBackgroundResource(LcBaseR.color.transparent)
                                    cover.sstintLayout.setVisible(false)
                                    cover.waitingProgressLayout.hide()
                                    cover.noRecordHelpText.hide()
                                    // State 2: a replay click plays the record again.
                                    cover.state = 2
                                }
                                val current = controller.recordInfo
                                if (current != null) {
                                    // Time is first set to the record's end with false, then again
                                    // with true after the source rewind below.
                                    plugin.busHolder?.onPlayerTime(current.endTime / 1000, current, false)
                                }
                                // Rewinding lets a later replay start from the record start at the
                                // stored speed. Cloud and file sources take offset 0, and a time
                                // source takes the record's start time.
                                when (source) {
                                    is LCCloudSource -> {
                                        source.offsetTime = 0
                                        source.speed = controller.speed
                                    }

                                    is LCTimeDevSource -> {
                                        source.startPlayTime = controller.recordInfo!!.startTime
                                        source.speed = controller.speed
                                    }

                                    is LCFileDevSource -> {
                                        source.offsetTime = 0
                                        source.speed = controller.speed
                                    }
                                }
                                val last = controller.recordInfo
                                if (last != null) {
                                    val seconds = last.endTime / 1000
                                    plugin.busHolder?.onPlayerTime(seconds, last, true)
                                    plugin.operHolder?.updateProgress(seconds, last)
                                    plugin.playedSeconds = 0
                                }
                                val host = plugin.playbackPlugin
                                // Result code 123456 is returned to the caller before the host
                                // activity finishes.
                                host.fragment.activity?.setResult(123456)
                                host.fragment.activity?.finish()
                            }
                        }
                    }
                }
                plugin.operHolder?.setSpeedEnabled(false)
                plugin.operHolder?.playButton?.isSelected = false
            }
        }

        override fun onComPlayPause() {
            // Pause: deselects the play button and hands window 0 to the cover adapter's
            // onPlayStart.
            super.onComPlayPause()
            val plugin = this@PlayRecordVideoPlugin
            plugin.operHolder?.playButton?.isSelected = false
            plugin.playbackController.coverViewAdapter.onPlayStart(0)
        }

        /**
         * time is in seconds. For SD-card records on channels with the "SDplayByTime" option it is
         * checked against the current record, and passing its end moves the controller to the next
         * record in the adapter. Example: start 1_000_000 ms and time 1030 give timeMillis
         * 1_030_000, inside the record, so playedSeconds becomes 30.
         */
        override fun onComPlayerTime(time: Long) {
            super.onComPlayerTime(time)
            val plugin = this@PlayRecordVideoPlugin
            val controller = plugin.playbackController
            val currentController = plugin.playbackController
            val record = controller.recordInfo
            if (record != null && !record.isCloud) {
                val channel = plugin.channelInfo
                if (channel != null && channel.getChannelRefsModel().containsOption("SDplayByTime")) {
                    val startTime = record.startTime
                    val endTime = record.endTime
                    val duration = record.endTime - record.startTime
                    val unit = 1000L
                    Logger.debug(
                        "zp_test_onPlayerTime",
                        "onPlayerTime: \u5f53\u524d\u65f6\u95f4\u6233\uff1a" + time + " , startTime:" + startTime +
                                " ,endTime:" + endTime + " ,duration/1000:" + duration / unit + " , duration" +
                                (record.endTime - record.startTime)
                    )
                    val timeMillis = time * unit
                    // A time before the record's start returns at once, so progress and
                    // playedSeconds keep their old values.
                    if (timeMillis < record.startTime) {
                        return
                    }
                    val recordStart = record.startTime
                    var nextInfo: RecordInfo? = null
                    if (timeMillis >= recordStart && timeMillis <= record.endTime) {
                        plugin.operHolder?.setRecordInfo(record)
                        var curIndex: Int? = null
                        val items = plugin.busHolder?.recordAdapter?.records
                        if (items != null) {
                            curIndex = items.indexOf(record)
                        }
                        Logger.debug(
                            "zp_test_onPlayerTime",
                            "onPlayerTime: \u64ad\u653e\u5f53\u524d\u5f55\u50cf,curIndex == $curIndex"
                        )
                    } else {
                        Logger.debug("zp_test_onPlayerTime", "onPlayerTime: \u64ad\u653e\u4e0b\u4e00\u4e2a\u5f55\u50cf")
                        val bus = plugin.busHolder
                        if (bus != null) {
                            val adapter = bus.recordAdapter
                            if (adapter != null) {
                                val index = adapter.indexOfRecord(record)
                                Logger.debug("RecordBusViewHolder", "playNextRecordInfo:$index")
                                // Only when a later record exists does the controller's record
                                // change. Otherwise the current record stays and progress runs
                                // past its end.
                                if (index >= 0 && index < adapter.records.size - 1) {
                                    val number: Int? = plugin.busHolder?.recordAdapter?.records?.indexOf(record)
                                    Logger.debug(
                                        "zp_test_onPlayerTime",
                                        "onPlayerTime: \u64ad\u653e\u4e0b\u4e00\u4e2a\u5f55\u50cf\uff0c\u6709\u4e0b\u4e00\u4e2a\u5f55\u50cf,index == $number"
                                    )
                                    if (number != null) {
                                        val items = plugin.busHolder?.recordAdapter?.records
                                        if (items != null && !items.isEmpty()) {
                                            nextInfo = items[number + 1]
                                        }
                                        // The next record becomes current, so the progress update
                                        // below is measured against it.
                                        currentController.recordInfo = nextInfo
                                        plugin.operHolder?.setRecordInfo(nextInfo)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val current = currentController.recordInfo
            if (current != null) {
                // Runs for every record type and is skipped only when no record is current.
                plugin.busHolder?.onPlayerTime(time, current, true)
                plugin.operHolder?.updateProgress(time, current)
                val unit = 1000L
                plugin.playedSeconds = ((time * unit - current.startTime) / unit).toInt()
            }
        }
    }

    inner class GestureListener : PlayWindowObserver() {
        /**
         * Double tap resets the zoom on whichever controller owns the source, cloud or device,
         * then shows scale 1.0 in the tip.
         */
        override fun onDoubleClick(winId: Int, x: Float, y: Float) {
            super.onDoubleClick(winId, x, y)
            val plugin = this@PlayRecordVideoPlugin
            val sourceManager = plugin.playbackController.composePlugin
            val source = sourceManager.playSource
            if (source != null) {
                if (source is LCCloudSource) {
                    sourceManager.cloudController.updateZoom()
                } else {
                    sourceManager.devController.updateZoom()
                }
            }
            plugin.tipHolder?.setScale(1.0f)
        }

        override fun onZoomChanged(scale: Float, winId: Int) {
            super.onZoomChanged(scale, winId)
            // Forwards every zoom change to the tip holder's scale label.
            this@PlayRecordVideoPlugin.tipHolder?.setScale(scale)
        }

        /** A single tap selects the window. */
        override fun onWindowSelected(winId: Int) {
            super.onWindowSelected(winId)
            val timer = this@PlayRecordVideoPlugin.toolbarTimer()
            // A running timer (it has a task) is restarted by a tap instead of starting a second
            // one.
            if (timer.timer != null) {
                timer.start()
                return
            }
            timer.start()
        }
    }

    /**
     * Starts a chosen record. Nothing happens unless a channel is set and isChanged is true. The
     * old playback stops, the cover shows the new thumbnail, a paused cloud download is resumed,
     * the speed is reset when the media type changes, and playback starts up to recordEndTime.
     */
    inner class SeekbarPlaybackListenerImpl : SeekbarPlaybackListener {
        override fun playRecordInfo(
            recordInfo: RecordInfo,
            startTime: Long,
            isChanged: Boolean,
            showLoading: Boolean
        ) {
            Logger.debug(
                "PlayRecordVideoPlugin",
                "SeekbarPlaybackListenerImpl_playRecordInfo, startTime == " + startTime +
                        " , isChanged == " + isChanged + " ,showLoading == " + showLoading
            )
            val plugin = this@PlayRecordVideoPlugin
            val channel = plugin.channelInfo
            if (channel != null && isChanged) {
                val controller = plugin.playbackController
                controller.stopPlayback(false)
                // 加密秘钥
                var secret = ChannelFactory.getPassword(
                    recordInfo.encryptSecret, recordInfo.did,
                    recordInfo.cid.toString(), recordInfo.pid
                )
                // No stored password falls back to the device id, as in the download dialog.
                if (TextUtils.isEmpty(secret)) {
                    secret = recordInfo.did
                }
                val coverController = plugin.playbackController
                val adapter = coverController.coverViewAdapter
                // The cover is reset before the new one is shown, so that the old stream's cover
                // does not persist.
                adapter.holders[0]?.resetCover()
                Logger.debug("LCComposeCoverAdapter", "showNoPremissionBg: winID == 0")
                // The no-permission background and text are hidden so an earlier permission error
                // does not cover the new record.
                val cover = adapter.holders[0] as CoverAdapter.CoverViewHolder?
                if (cover != null) {
                    cover.noPermissionBg.setVisible(false)
                    cover.noPermissionText.setVisible(false)
                }
                coverController.showCover(recordInfo.backgroudThumbUrl, secret)

                if (recordInfo.isCloud) {
                    Logger.debug(
                        "PlayRecordVideoPlugin",
                        "updateDownloadState_DownLoadObserver:" + recordInfo.id
                    )
                    val context = AppContext.getAppContext()
                    val engine = DownloadManager2.Provider.getInstance(context)
                    // Looked up by the record's string id. Only tasks in state 0 or 2 are queued
                    // again and get downloadListener; no task, or any other state, leaves the
                    // download as it is.
                    val task = LCDownloadManager.queryByRecordId(recordInfo.stringId)
                    if (task == null) {
                        Logger.debug(
                            "DownloadTask",
                            "updateDownloadState_startDownLoad,RetryDownloadRunnable"
                        )
                    } else {
                        Logger.debug(
                            "DownloadTask",
                            "updateDownloadState_isFileDownloaded--: " + engine.workersByTask.containsKey(task)
                        )
                        val state = task.state
                        if (state == 0 || state == 2) {
                            engine.enqueueTask(task)
                            RecordPlaybackListeners.registerListener(task, plugin.downloadListener)
                        }
                    }
                }
                controller.notifyEvent(ResumeStub(0))
                val playController = plugin.playbackController
                val current = playController.recordInfo
                // 切换云录像/本地录像时恢复一倍速
                val isDiffMediaType = current == null || current.isCloud != recordInfo.isCloud
                if (isDiffMediaType) {
                    playController.speed = 1.0f
                    plugin.operHolder?.speedButton?.setImageLevel(1.0f.toInt())
                }

                plugin.operHolder?.let { it.speedButton.setVisible(true) }

                val recordEndTime = plugin.recordEndTime()
                // startTime is passed as given, so the caller decides the position within the
                // record.
                plugin.playbackController.onPlaybackStatusChanged(channel, recordInfo, startTime, recordEndTime, showLoading)

                Logger.debug("PlayRecordVideoPlugin", "playRecordInfo")
            }
        }

        /**
         * Stops playback and clears the current record in both the controller and the bus holder,
         * so no stale record stays selected. Speed and play are disabled. The time moves to the
         * end of the first listed record, and the cover shows the no-recordings message without a
         * replay button.
         */
        override fun noRecordInfo() {
            val plugin = this@PlayRecordVideoPlugin
            PlaybackObservable.notifyObserver(plugin.playbackController, ResumeStub(0))
            val controller = plugin.playbackController
            controller.stopPlayback(true)
            controller.recordInfo = null
            plugin.busHolder?.currentRecord = null
            plugin.operHolder?.let { it.speedButton.setVisible(true) }
            plugin.operHolder?.setSpeedEnabled(false)
            plugin.operHolder?.setPlayEnabled(false)

            plugin.busHolder?.let {
                val recordList = it.recordResponse?.recordInfos
                // An empty or missing list leaves the time display as it is.
                if (recordList != null && recordList.size > 0) {
                    val info = recordList[0]
                    it.onPlayerTime(info.endTime / 1000, info, false)
                }
            }

            val adapter = controller.coverViewAdapter
            val messageRes = R.string.tv_playback_no_recordings_yet
            val cover = adapter.holders[0] as CoverAdapter.CoverViewHolder?
            if (cover != null) {
                Logger.debug("LCComposeCoverAdapter", "noRecordInfo")
                cover.resetCover()
                val replayLayout = cover.replayLayout
                replayLayout.visibility = View.VISIBLE
                val replayDes = cover.replayDesImage
                replayDes.setImageResource(BaseR.mipmap.video_bg_img_playfail)
                replayDes.show()
                cover.noLinkedRecordLayout.hide()
                cover.sstintLayout.setVisible(false)
                cover.replayButton.hide()
                replayLayout.setBackgroundResource(R.color.c40)
                val message = cover.replayDescriptionText
                message.setText(messageRes)
                message.visibility = View.VISIBLE
                cover.noRecordHelpText.visibility = View.VISIBLE
                cover.coverView.show()
                cover.waitingProgressLayout.hide()
                cover.offlineLayout.hide()
            }
        }
    }

    override fun showRecordError(code: Int) {
        // Without a bus holder, the error is dropped.
        busHolder?.showError(code)
    }

    /**
     * 获取录像
     * @param recordResponse 录像信息
     */
    override fun showRecords(
        recordResponse: RecordResponse,
        isRefresh: Boolean,
        isAutoPlay: Boolean,
        isAppend: Boolean,
    ) {
        // SD卡寿命耗尽提示
        if (!recordResponse.isCloud && channelInfo?.storageAbnormal == 2) {
            // The SD-card life tip appears only for non-cloud responses on channels with
            // storageAbnormal 2, and at most once per overlay because of the shown flag. Its view
            // is inflated and added on first use, and its close view reports clicks to the
            // overlay.
            val overlay = statusOverlay
            if (overlay != null && !overlay.shown) {
                if (overlay.tipView == null) {
                    val container = overlay.container
                    val view = overlay.activity.layoutInflater.inflate(
                        BaseR.layout.iot_playback_sdcard_life_exhaust_layout, container, false
                    )
                    overlay.tipView = view
                    val closeView = view?.findViewById<ImageView>(BaseR.id.close_iv)
                    closeView?.setOnClickListener(overlay)
                    container.addView(overlay.tipView)
                }
                overlay.tipView?.let { it.show() }
                overlay.shown = true
            }
        }

        Logger.debug(
            "PlayRecordVideoPlugin",
            "queryDeviceRecordInfos , recordResponse == $recordResponse , isAutoPlay == false, isInit == false"
        )
        // Cache key for the selected day; a response is stored under the day selected when it
        // arrives.
        val queryDateString = DateUtil.formatTime(selectedDateMillis, "yyyyMMdd")
        val cacheCloudList = queryCache
        val cacheLocalList = localCache
        val recordList = recordResponse.recordInfos
        var isCloudManag = false
        // A cloud response always replaces the day's entry. The VIP tip is chosen for unshared
        // channels that list "CloudStorageSupport" and have cloudStorage 0 or 3.
        if (recordResponse.isCloud) {
            cacheCloudList[queryDateString] = recordResponse
            val channel = channelInfo
            isCloudManag = channel != null &&
                    !channel.rulesConfig.isShare() &&
                    channelInfo!!.getChannelRefsModel().containsOption("CloudStorageSupport") &&
                    (channelInfo?.cloudStorage == 0 || channelInfo?.cloudStorage == 3)
        } else {
            if (isRefresh) {
                cacheLocalList[queryDateString] = recordResponse
            } else {
                val existingRecord = cacheLocalList[queryDateString]
                if (existingRecord != null) {
                    val localClips = recordResponse.clipRects
                    val cacheClips = existingRecord.clipRects
                    val recordItemList = existingRecord.recordInfos
                    // Merges into the cached response's own lists, not the incoming one. Appending
                    // adds records and clips at the end; otherwise both go to the front. Example:
                    // cached [B, C] with incoming [A], not appended, gives [A, B, C].
                    if (isAppend) {
                        recordItemList.addAll(recordList)
                        cacheClips.addAll(localClips)
                    } else {
                        recordItemList.addAll(0, recordList)
                        cacheClips.addAll(0, localClips)
                    }
                } else {
                    cacheLocalList[queryDateString] = recordResponse
                }
            }
        }
        val localChannel = channelInfo
        // Chooses the tappable "no cloud" tip for SD-card responses on unshared channels with
        // storageState 0, the "CloudStorageSupport" option and cloudStorage 0.
        val isLocalNoCloudManag = !recordResponse.isCloud && localChannel != null &&
                !localChannel.rulesConfig.isShare() &&
                localChannel.storageState == 0 &&
                localChannel.getChannelRefsModel().containsOption("CloudStorageSupport") &&
                localChannel.cloudStorage == 0

        // Midnight of the selected day in the default time zone; it becomes the seek bar's start
        // date.
        val currentDate = Calendar.getInstance().also {
            it.timeInMillis = selectedDateMillis
            it[Calendar.HOUR_OF_DAY] = 0
            it[Calendar.MINUTE] = 0
            it[Calendar.SECOND] = 0
            it[Calendar.MILLISECOND] = 0
        }
        val startTime = currentDate.timeInMillis

        val size = recordList.size
        // Picks the record to show first. While initialized is true it is this response's first
        // record, and an auto-play response clears the flag. After that it is the first record in
        // the day's cache, which after a front merge is the newly added record. An empty response
        // gives null.
        val first: RecordInfo? = if (!initialized) {
            Logger.debug(
                "PlayRecordVideoPlugin",
                "queryDeviceRecordInfos , init == false , count == $size"
            )
            if (size > 0) {
                val cachedRecords = if (recordResponse.isCloud) {
                    cacheCloudList[queryDateString]?.recordInfos
                } else {
                    cacheLocalList[queryDateString]?.recordInfos
                }
                if (cachedRecords != null && cachedRecords.size > 0) {
                    cachedRecords[0]
                } else {
                    recordList[0]
                }
            } else null
        } else {
            if (isAutoPlay) {
                initialized = false
            }
            Logger.debug(
                "PlayRecordVideoPlugin",
                "queryDeviceRecordInfos , init == true , count == $size"
            )
            if (size > 0) {
                recordList[0]
            } else null
        }

        run {
            // The day's cached response of the kind that answered, cloud or SD card.
            val calreRio = (if (recordResponse.isCloud) cacheCloudList else cacheLocalList)[queryDateString]
            // Every branch above has stored or merged an entry for this key, so this lookup finds
            // one.
            if (calreRio != null) {
                val bus = busHolder
                if (bus != null) {
                    val date = Date(startTime)
                    // The loading views are hidden only for auto-play responses; other calls leave
                    // them as they were.
                    if (isAutoPlay) {
                        bus.loadingBar.hide()
                        bus.loadingContainer.hide()
                    }
                    val tipView = bus.errorText
                    // Cleared first so that only the "no cloud" text below gets a click listener.
                    tipView.setOnClickListener(null)
                    val records = calreRio.recordInfos
                    val contentLayout = bus.contentLayout
                    val errorLayout = bus.errorLayout
                    // Asserted non-null: whenever a bus holder exists, a tool bar holder must
                    // exist too.
                    val downloadView = operHolder!!.downloadButton
                    val rootView = bus.rootView
                    if (records.isEmpty()) {
                        errorLayout.show()
                        contentLayout.hide()
                        downloadView.isEnabled = false
                        if (isCloudManag) {
                            tipView.setText(R.string.video_null_no_open_vip)
                            bus.setPlaceholderImage(BaseR.drawable.null_img_nopermission)
                        } else if (isLocalNoCloudManag) {
                            val color = rootView.resources.getColor(R.color.c10)
                            val span = ForegroundColorSpan(color)
                            val text = rootView.resources.getText(R.string.playback_module_local_no_cloud_tip)
                            val builder = SpannableStringBuilder(text)
                            // Spans characters 6 to 10 (end exclusive at 11). The tip text must
                            // therefore be at least 11 characters long, or setSpan throws.
                            builder.setSpan(span, 6, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            builder.setSpan(UnderlineSpan(), 6, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            tipView.text = builder
                            tipView.setOnClickListener(bus.clickListener)
                        } else {
                            tipView.setText(R.string.play_module_media_play_no_record_here)
                            bus.setPlaceholderImage(BaseR.drawable.null_img_novideo)
                        }
                    } else {
                        errorLayout.hide()
                        contentLayout.show()
                        Logger.debug("RecordBusViewHolder", "onSuccess,mHasCloudManag == :" + bus.pendingFlag)
                        // Null first falls back to the last cached record. Cloud records enable
                        // download per the bus holder's pendingFlag; SD-card records always enable
                        // it.
                        val info = first ?: records[records.size - 1]
                        if (info.isCloud) {
                            downloadView.isEnabled = bus.pendingFlag
                        } else {
                            downloadView.isEnabled = true
                        }
                        val seekBar = bus.seekBar
                        val oldClips = seekBar.clipRects
                        // Old clips are cleared and redrawn before the new ones are set, so no
                        // stale segments stay on the bar.
                        if (oldClips != null && oldClips.size != 0) {
                            seekBar.clipRects = null
                            seekBar.invalidate()
                        }
                        val clips = calreRio.clipRects
                        if (clips.isNotEmpty()) {
                            val clip = clips[0]
                            // 片段不超过一天
                            if (clip.endOffset > 86400L) {
                                // The copy replaces the first clip, so the cached list must be
                                // mutable. Example: endOffset 90000 becomes 86400; later clips are
                                // not checked.
                                clips[0] = clip.copy(endOffset = 86400L)
                            }
                        }
                        seekBar.setClipRects(clips)
                        // Identity check: a merged local response is the same object as before, so
                        // only the adapter is refreshed. An auto-play then jumps to the chosen
                        // record's start in seconds.
                        if (bus.recordResponse === calreRio) {
                            bus.recordAdapter?.notifyDataSetChanged()
                            Logger.debug("RecordBusViewHolder", "onSuccess:" + (bus.recordResponse === calreRio))
                            if (isAutoPlay) {
                                bus.onPlayerTime(info.startTime / 1000, info, false)
                            }
                        } else {
                            bus.recordResponse = calreRio
                            val recyclerView = bus.recordList
                            // The scroll helper is built once with a 60 dp offset and reports
                            // scroll positions to the bus holder.
                            if (bus.scrollHelper == null) {
                                val offset = ViewUtil.dpToPx(rootView.context, 60.0f)
                                val helper = VericalRecyclerViewScrollHelper(recyclerView, offset)
                                bus.scrollHelper = helper
                                helper.scrollCallback = { position -> bus.onRecordListScrolled(position) }
                            }
                            val context = rootView.context
                            val adapter = LCRecordAdapter(context, records)
                            bus.recordAdapter = adapter
                            recyclerView.adapter = adapter
                            seekBar.setStartDate(date)
                            bus.onPlayerTime(info.startTime / 1000, info, false)
                        }
                    }
                }
                return
            }
        }
    }

    var busHolder: RecordBusViewHolder? = null
    var operHolder: RecordOperHolder? = null

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // A play click replays from playedSeconds only while the cover shows both the replay
        // button and the replay description text. Otherwise it toggles play and pause. Speed and
        // edit clicks go to the host plugin.
        when (v?.id) {
            R.id.iv_playback -> {
                val controller = playbackController
                val adapter = controller.coverViewAdapter
                Logger.debug("LCComposeCoverAdapter", "isShowError")
                val cover = adapter.holders[0] as CoverAdapter.CoverViewHolder?
                if (cover != null && cover.replayButton.visibility != View.GONE) {
                    val message = cover.replayDescriptionText
                    if (message.visibility != View.GONE && message.text ==
                        cover.itemView.resources.getString(R.string.play_module_video_replay_description)
                    ) {
                        replayHelper.replayFrom(playedSeconds)
                    } else {
                        controller.togglePlayPause()
                    }
                } else {
                    controller.togglePlayPause()
                }
            }

            R.id.iv_speed, R.id.record_edit_iv -> {
                playbackPlugin.onClick(v)
            }

            else -> {

            }
        }
        // Reports the click to the analytics auto-track helper after whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    var tipHolder: RecordTipHolder? = null

    /**
     * Moves the plugin to the channel with this uuid and drops both date caches. With
     * queryRecords, it shows the selected day's records on the tab that is selected: cloud, or SD
     * card. It finally puts the channel's name on cover 0.
     */
    fun switchChannel(
        uuid: String,
        queryRecords: Boolean,
    ) {
        // The date currently selected in the bus holder is kept across channel switches. Without a
        // holder, the day the screen was opened on (selected_date, else today) is used.
        val cDate = busHolder?.currentDate ?: Date(selectedDateMillis)

        selectedDateMillis = cDate.time
        // Both caches belong to the previous channel and are emptied before any lookup.
        queryCache.clear()
        localCache.clear()
        // An unknown uuid leaves channelInfo null, so no query runs and the cover name becomes
        // empty.
        this.channelInfo = ChannelFactory.find(uuid)

        if (queryRecords) {
            // The cloud records are queried unless the SD-card tab is the one selected.
            if (playbackPlugin.cloudViewHolder?.localRecordTitle?.isSelected != true) {
                val channel = channelInfo
                if (channel != null) {
                    // The cloud tab needs "videoRecord" or "calreRioManage" support; without
                    // either, the no-permission view is shown and nothing is queried.
                    if (!MediaPlayFuncSupportUtils.isSupported(channel, "videoRecord") &&
                        !MediaPlayFuncSupportUtils.isSupported(channel, "calreRioManage")
                    ) {
                        busHolder?.showNoPermission()
                    } else {
                        busHolder?.let {
                            it.calendarText.isEnabled = true
                            it.datePreIcon.isEnabled = true
                            it.dateNextIcon.isEnabled = true
                            it.toolLayout.isEnabled = true
                        }
                        val queryDateString = DateUtil.formatTime(selectedDateMillis, "yyyyMMdd")
                        if (!queryCache.containsKey(queryDateString)) {
                            (presenter as RecordPresenter).queryDayRecords(channel, selectedDateMillis)
                        } else {
                            queryCache[queryDateString]?.let { showRecords(it, true, false, false) }
                        }
                    }
                }
            } else {
                val channelVideo = channelInfo
                if (channelVideo != null) {
                    when {
                        // An offline device, or an offline channel on a multi-channel device,
                        // shows standby, camera-closed or error 13002 in that order. Online
                        // channels are checked for standby and camera closed before the local
                        // record support.
                        channelVideo.isOffline &&
                                (!channelVideo.multiChannel || channelVideo.isChannelOffline) -> {
                            when {
                                channelVideo.isStandby -> busHolder?.showSaveEnergy(channelVideo.devState)
                                channelVideo.isCameraClosed -> busHolder?.showNoPermission()
                                else -> busHolder?.showError(13002)
                            }
                        }

                        channelVideo.isStandby -> busHolder?.showSaveEnergy(channelVideo.devState)
                        channelVideo.isCameraClosed -> busHolder?.showNoPermission()
                        MediaPlayFuncSupportUtils.isSupported(channelVideo, "localVideoRecord") -> {
                            busHolder?.let {
                                it.calendarText.isEnabled = true
                                it.datePreIcon.isEnabled = true
                                it.dateNextIcon.isEnabled = true
                                it.toolLayout.isEnabled = true
                            }
                            val queryDateString = DateUtil.formatTime(selectedDateMillis, "yyyyMMdd")
                            Logger.debug(
                                "PlayRecordVideoPlugin",
                                "queryDeviceRecordInfos , queryDateString == $queryDateString , " +
                                        "cacheLocalList.containsKey(queryDateString) == " + localCache.containsKey(
                                    queryDateString
                                ) + " ,isCurrentDay == true"
                            )
                            // Queried only when no cached day exists; a cached day is shown again
                            // with refresh true.
                            if (!localCache.containsKey(queryDateString)) {
                                (presenter as RecordPresenter).queryRecords(
                                    channelVideo,
                                    selectedDateMillis
                                )
                            } else {
                                val record = localCache[queryDateString]
                                Logger.debug(
                                    "PlayRecordVideoPlugin",
                                    "queryDeviceRecordInfos , cacheLocalList[queryDateString] == " +
                                            record + " , isCurrentDay == true"
                                )
                                localCache[queryDateString]?.let { showRecords(it, true, false, false) }
                            }
                        }

                        else -> busHolder?.showNoPermission()
                    }
                }
            }
        }

        val coverAdapter = playbackController.coverViewAdapter
        val currentChannel = channelInfo
        // Multi-channel devices show the channel's name, others the device name, and no channel
        // gives an empty name.
        val channelName = if (currentChannel != null && currentChannel.multiChannel) {
            currentChannel.channelName
        } else if (currentChannel != null) {
            currentChannel.deviceName
        } else {
            ""
        }
        val cover = coverAdapter.holders[0] as CoverAdapter.CoverViewHolder?
        if (cover != null) {
            Logger.debug("LCComposeCoverAdapter", "setChannelName")
            cover.channelNameText.text = channelName
        }
    }

    /** 获取当前聚焦图标 */
    fun focusedView(): View? {
        // Returns the focused tool bar control, checked in the order progress bar, play button,
        // speed button. Without a tool bar holder, or when none of them is focused, it returns
        // null.
        var focuedView: View? = null
        when {
            operHolder != null && operHolder!!.progressBar != null && operHolder!!.progressBar!!.isFocused -> {
                focuedView = operHolder!!.progressBar
            }

            operHolder != null && operHolder!!.playButton != null && operHolder!!.playButton!!.isFocused -> {
                focuedView = operHolder!!.playButton
            }

            operHolder != null && operHolder!!.speedButton != null && operHolder!!.speedButton!!.isFocused -> {
                focuedView = operHolder!!.speedButton
            }
        }

        return when {
            focuedView != null -> {
                focuedView
            }

            else -> null
        }

    }
}
