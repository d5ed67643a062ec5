/*
 * Runs the playback screen inside a live preview fragment. The header holds the tabs, the record
 * bar and the message list, the body holds the video window with its device and cloud overlays,
 * and the footer holds the record toolbar. onCreate reads the mode, channel, record and message
 * from the second bundle. createBodyView builds the PlaybackControllerImpl and the
 * PlayRecordVideoPlugin, and the header and footer attach record views only when that plugin
 * already exists. Controller events reach ControllerObserver, which uses PlaybackObservable to
 * notify the observers added through addObserver2 and to reveal the playback views.
 * PlaybackListener turns player callbacks into observable notifications and recording stops.
 */
package com.callevex.module.fragment.playback.plugin

import reflect2.MiscHelpers.Companion.hide
import reflect2.MiscHelpers.Companion.setInvisible
import reflect2.MiscHelpers.Companion.setVisible
import reflect2.MiscHelpers.Companion.show
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ChannelContext
import app.base.ChannelFactory
import app.core.MmkvCache
import app.dataflow.IotDeviceController
import app.door.ComponentFactory
import app.event.PlayLoadingEvent
import app.live.LiveActionFunction
import app.live.view.AspectRatioRunnable
import app.localplayback.CoverAdapter
import app.media.DataFlowUsageHandler
import app.playback2.RecordBusViewHolder
import app.playback2.RecordOperHolder
import app.playback2.RecordTipHolder
import app.resume.ResumeStub
import app.service.DeviceKeys
import app.util.DateUtil
import app.util.Logger
import app.util.ViewUtil
import app.widget.BaseRecordReportObserver
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tellaza.pad.base.BaseMvpFragment2
import com.tellaza.pad.base.BasePresenter
import com.tellaza.pad.base.LoadingListener
import com.tellaza.pad.base.ObservableView
import com.tellaza.pad.base.ResultCallback
import com.tellaza.pad.entity.RecordInfo
import com.tellaza.pad.playback.bean.UniAlarmMessageInfo
import com.tellaza.pad.playback.ui.PlaybackSpeedDelegate
import com.tellaza.pad.ui.VideoEncryptInputDialog
import com.tellaza.pad.utils.MediaPlayFuncSupportUtils
import com.tellaza.pad.utils.VideoEncryptUtils
import com.lc.media.components.R
import com.lc.media.components.cloud.LCCloudSource
import com.lc.media.components.dev.source.BaseDevSource
import com.lc.media.components.source.RecordRemoteSource
import com.callevex.module.fragment.LCMediaLivePreviewFragment
import com.callevex.module.fragment.playback.plugin.controller.PlaybackActionHandler2
import com.callevex.module.fragment.playback.plugin.controller.PlaybackControllerImpl
import com.callevex.module.fragment.playback.plugin.sub_plugin.PlayRecordVideoPlugin
import com.callevex.module.fragment.playback.plugin.sub_plugin.sub_adapter.PlayMessageListAdapter
import com.lc.push.api.DeleteIotAlarmMessage
import com.lc.push.api.GetIotAlarmMessage
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import event3.EventNotifier
import http.civil.CivilClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Observable
import java.util.Observer
import reflect2.MiscHelpers
import player.PlaybackController
import playback.popup.PlaybackPluginObserver
import playback.popup.PlaybackSpeedPopupFactory
import playback3.PlaybackOperViewHolder
import playback3.PlaybackTabHolder
import playback3.PlaybackVideoHolder
import com.callevex.module.fragment.playback.ui.CalreRioEditDelegate

class PlaybackPlugin internal constructor(fragment: LCMediaLivePreviewFragment) :
    BaseMvpFragment2<LoadingListener, BasePresenter<LoadingListener>>(fragment), ObservableView {

    /**
     * Replaced in onCreate by the bundle's LC_MEDIA_TYPE, or by "LC_MEDIA_TYPE_PREVIEW" when that
     * key is absent; isPreview and isRecordMode are derived from it there.
     */
    var mediaType: String = "LC_MEDIA_TYPE_RECORD"
    /**
     * onViewCreated starts the record only when this is non-null; after onCreate reads a bundle it
     * holds 0 rather than null when the key is absent, because getLong defaults to 0.
     */
    var recordEndTime: Long? = null
    var recordInfo: RecordInfo? = null
    var recordViewHolder: PlaybackOperViewHolder? = null
    var cloudViewHolder: PlaybackTabHolder? = null
    var playViewHolder: PlaybackVideoHolder? = null
    var controller: PlaybackControllerImpl? = null
    var channelInfo: ChannelContext? = null
    /**
     * Both flags start true, so without a bundle onViewCreated takes the preview branch;
     * PlaybackObservable.showLoading later clears isPreview, which lets onResume toggle playback.
     */
    var isPreview: Boolean = true
    var isRecordMode: Boolean = true
    var recordVideoPlugin: PlayRecordVideoPlugin? = null

    /** The message tab: the channel's alarm messages of the day, the one MESSAGE_INFO names, of MESSAGE_TYPE. */
    val messageAdapter = PlayMessageListAdapter()
    var messageInfo: UniAlarmMessageInfo? = null
    var messageType: String? = null
    /**
     * Last fallback for the message day in queryMessages, after recordInfo.startTime and
     * messageInfo.time; onCreate overrides it with IS_PLAY_MORE_DATE when present.
     */
    var messageDay: Long = System.currentTimeMillis()

    /**
     * Handed out by getObserver.
     */
    private val playbackObserver: PlaybackPluginObserver = PlaybackPluginObserver(this)
    /**
     * Each lazy value is cast at its point of use: this one to PlaybackController, observable to
     * PlaybackObservable, notificationHelper to IotDeviceController and speedDelegate to
     * PlaybackSpeedDelegate; a factory that yields another type makes that cast throw
     * ClassCastException.
     */
    private val layoutHolder: Lazy<Any?> = lazy(LiveActionFunction(4, fragment, this))
    private val observable: Lazy<Any?> = lazy(PlaybackSpeedPopupFactory(this, 0))
    private val notificationHelper: Lazy<Any?> = lazy(ComponentFactory(21))
    private val speedDelegate: Lazy<Any?> = lazy(PlaybackSpeedPopupFactory(this, 1))

    /**
     * Observers added here receive the PlayLoadingEvent that PlaybackObservable.notifyUpdate
     * broadcasts.
     */
    override fun addObserver2(observer: Observer) {
        getObservable().addObserver(observer)
    }

    /**
     * Builds the video window, fills it with the device and cloud overlays, then creates the
     * controller and the record plugin that the header and footer builders depend on.
     */
    override fun createBodyView(inflater: LayoutInflater, view: ViewGroup?): View {
        Logger.debug("PlaybackPlugin", "onCreatePlayView")

        playViewHolder = PlaybackVideoHolder(this, inflater, view)
        val layoutHolder = getLayoutHolder()
        val videoLayout: FrameLayout? = playViewHolder?.videoView

        // Inflated against videoLayout so it gets that parent's layout params, but not attached
        // here; it is added to videoView below, once the overlays are in place.
        val root = inflater.inflate(R.layout.play_compose_layout, videoLayout, false) as ViewGroup
        layoutHolder.windowView = root

        layoutHolder.overlayView = root.findViewById(R.id.play_containor)
        layoutHolder.controlView = layoutHolder.windowView?.findViewById(R.id.compose_cover_layout)

        // A controller that returns no view adds nothing, and devView keeps its earlier value.
        val additionals: ViewGroup? = layoutHolder.devController.createView(
            inflater,
            layoutHolder.windowView
        )
        if (additionals != null) {
            layoutHolder.devView = additionals
            layoutHolder.overlayView?.addView(additionals)
        }

        val cloudViews: ViewGroup? = layoutHolder.cloudController.createView(
            inflater,
            layoutHolder.windowView
        )
        if (cloudViews != null) {
            layoutHolder.cloudView = cloudViews
            layoutHolder.overlayView?.addView(cloudViews)
        }

        layoutHolder.windowView?.let { v ->
            playViewHolder?.videoView?.addView(v)
            Logger.debug("LCSurfaceTexture playb", "onCreatePlayView")
        }
        // Precondition: onCreate or an earlier switch must have found a channel; a null
        // channelInfo throws NullPointerException here, before any controller exists.
        channelInfo!!
        val playbackCallback = PlaybackActionHandler2(3, this)
        // Wraps PlaybackActionHandler2 so that every data flow usage event the controller reports
        // is forwarded to it.
        val handler =
            DataFlowUsageHandler { playbackCallback(it) }
        val playbackControllerImpl: PlaybackControllerImpl = PlaybackControllerImpl(layoutHolder, handler)
        controller = playbackControllerImpl
        // Only preview mode autoplays; showLoading later turns this off.
        playbackControllerImpl.autoPlay = isPreview
        // Lets controller events such as ResumeStub reveal the playback views through
        // ControllerObserver.
        playbackControllerImpl.addObserver(ControllerObserver())
        val playRecordVideoPlugin = PlayRecordVideoPlugin(
            this,
            controller!!
        )
        recordVideoPlugin = playRecordVideoPlugin
        // The plugin gets no first bundle, and the saved state the base fragment holds as the
        // second.
        playRecordVideoPlugin.onCreate(null, savedState)
        recordVideoPlugin?.let { plugin ->
            plugin.tipHolder = RecordTipHolder(plugin, inflater, view!!)

            plugin.playbackController.playRecordListener = PlayRecordVideoPlugin.PlayRecordListener(plugin)
            plugin.tipHolder!!.rootView.let { rootView ->
                playViewHolder?.let { holder ->
                    holder.views.put("PLAYBACK_RECORD_TYPE", rootView)
                    // Reuses the video layout's own params, so the tip overlay covers the same
                    // area as the video.
                    holder.videoViewLayout!!.addView(rootView, holder.videoViewLayout!!.layoutParams)
                }
            }
        }

        return playViewHolder!!.rootView
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.debug("PlaybackPlugin", "onActivityResult requestCode:$requestCode resultCode:$resultCode")
        // For request code 513 the channel is looked up again from the same device serial, id and
        // channel number, so edits made elsewhere are picked up.
        if (requestCode == 513) {
            // 更新通道信息
            val channelInfo = channelInfo
            if (channelInfo != null) {
                val key = DeviceKeys.helper.buildFallbackKey(
                    channelInfo.deviceSerial, channelInfo.deviceId, channelInfo.channelNo.toString()
                )
                val newChannelInfo = ChannelFactory.find(key)
                // Becomes null if the key no longer resolves; the record plugin keeps its old
                // channel in that case.
                this.channelInfo = newChannelInfo

                if (recordVideoPlugin != null && newChannelInfo != null) {
                    recordVideoPlugin!!.channelInfo = newChannelInfo
                }
                if (!isPreview) {
                    val onActivityResult = controller?.composePlugin?.getPlayStatus()
                    if (onActivityResult != null && "PAUSE" != onActivityResult) {
                        "PLAYING" == onActivityResult
                    }
                }
            }
        }
    }

    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        // Reports the click to the analytics helper before handling it.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        when (view?.id) {
            // Refreshes the message list for the current channel and day.
            com.callevex.module.R.id.tv_message_title -> queryMessages()
            // A record tab lists the channel's records of the bar's day, of its kind.
            com.callevex.module.R.id.tv_cloud_record_title, com.callevex.module.R.id.tv_local_record_title ->
                channelInfo?.let { recordVideoPlugin?.switchChannel(it.signKey, true) }
            com.callevex.module.R.id.iv_speed -> {
                // Opens the speed popup only when it is not already showing.
                if (!(speedDelegate.value as PlaybackSpeedDelegate).isShowing) {
                    val speedDelegate = speedDelegate.value as PlaybackSpeedDelegate
                    val currentSpeed = controller?.speed
                    // The device speed list is used when the source is not an LCCloudSource; with
                    // no controller this is false, so the cloud list is shown.
                    val isDevice = controller?.let { it.composePlugin.playSource !is LCCloudSource } ?: false
                    val parentView = fragment.requireView()

                    // The popup's highlighted speed stays unchanged when there is no controller.
                    currentSpeed?.toFloat()?.let { speedDelegate.currentSpeed = it }

                    val adapter = speedDelegate.adapter
                    if (isDevice) {
                        adapter?.setData(PlaybackSpeedDelegate.devSpeedList)
                    } else {
                        adapter?.setData(PlaybackSpeedDelegate.cloudSpeedList)
                    }
                    adapter?.notifyDataSetChanged()

                    speedDelegate.contentView = speedDelegate.contentLayout
                    // In right-to-left layouts the popup anchors at the top start with a mirrored
                    // animation, otherwise at the top end.
                    if (ViewUtil.isRtl(speedDelegate.context)) {
                        speedDelegate.animationStyle = com.tellaza.pad.base.R.style.RTL_PopupDialog
                        speedDelegate.showAtLocation(parentView, Gravity.TOP or Gravity.START, 0, 0)
                    } else {
                        speedDelegate.animationStyle = com.tellaza.pad.base.R.style.PopupDialog
                        speedDelegate.showAtLocation(parentView, Gravity.TOP or Gravity.END, 0, 0)
                    }
                }
            }
            com.callevex.module.R.id.record_edit_iv -> {
                // The edit panel opens over the record list on the day's cloud records.
                val plugin = recordVideoPlugin
                val channel = plugin?.channelInfo
                // The edit panel gets records only when the bar's last response was a cloud one;
                // for local records nothing opens.
                val records = plugin?.busHolder?.recordResponse?.takeIf { it.isCloud }?.recordInfos
                val container = cloudViewHolder?.playbackBusContainer
                if (channel != null && records != null && container != null) {
                    CalreRioEditDelegate.InstanceHolder.get().show(this, channel, container, records) {}
                }
            }
        }
    }

    /**
     * The second bundle carries the screen's arguments; without it every field keeps its default.
     */
    override fun onCreate(savedInstanceState: Bundle?, savedInstanceState2: Bundle?) {
        super.onCreate(savedInstanceState, savedInstanceState2)
        if (savedInstanceState2 != null) {
            mediaType = savedInstanceState2.getString("LC_MEDIA_TYPE", "LC_MEDIA_TYPE_PREVIEW")
            isPreview = mediaType == "LC_MEDIA_TYPE_PREVIEW"
            isRecordMode = mediaType == "LC_MEDIA_TYPE_RECORD"
            // Has no effect if the controller has not been created yet.
            controller?.autoPlay = isPreview

            if (savedInstanceState2.containsKey("STREAM_HANDLER")) {
                val streamHandler = savedInstanceState2.getLong("STREAM_HANDLER")
                val playPort = savedInstanceState2.getLong("PLAY_PORT")
            }

            val channelUuid = savedInstanceState2.getString("CHANNEL_UUID")
            if (channelUuid != null) {
                // A uuid that ChannelFactory cannot resolve sets channelInfo to null.
                channelInfo = ChannelFactory.find(channelUuid)
            }

            val channelUuidList = savedInstanceState2.getStringArrayList("CHANNEL_UUID_ARRAY")
            if (channelUuidList != null) {
                // Uses the first uuid of the list and throws IndexOutOfBoundsException on an empty
                // list; when CHANNEL_UUID is also present, the next read puts that channel back.
                channelInfo = ChannelFactory.find(channelUuidList[0])
            }

            val channelUid = savedInstanceState2.getString("CHANNEL_UUID")
            if (channelUid != null) {
                channelInfo = ChannelFactory.find(channelUid)
            }

            val recordJson = savedInstanceState2.getString("MediaPlayBackRecordItem")
            if (recordJson != null) {
                // The record to play, stored as RecordInfo JSON.
                recordInfo = Gson().fromJson(recordJson, RecordInfo::class.java)
            }
            val recordListJson = savedInstanceState2.getString("MediaPlayBackRecordListItem")
            if (recordListJson != null) {
                val listType = object : TypeToken<ArrayList<RecordInfo>>() {}.type
                val list: ArrayList<RecordInfo>? = Gson().fromJson(recordListJson, listType)
            }

            // Reads 0 when the key is absent.
            recordEndTime = savedInstanceState2.getLong("MediaPlayBackRecordEndTime")
            messageDay = savedInstanceState2.getLong("IS_PLAY_MORE_DATE", messageDay)
            messageType = savedInstanceState2.getString("MESSAGE_TYPE")
            // The message to open in message mode, stored as UniAlarmMessageInfo JSON;
            // queryMessages selects and plays it once the list loads.
            messageInfo = savedInstanceState2.getString("MESSAGE_INFO")?.let { Gson().fromJson(it, UniAlarmMessageInfo::class.java) }
        }
    }

    /**
     * Chooses the start state by mode: preview hides the playback views, record mode plays the
     * given record, and message mode opens the message tab.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.debug("PlaybackPlugin", "onViewCreated")
        recordVideoPlugin?.onViewCreated(view, savedInstanceState)

        if (isPreview) {
            playViewHolder?.rootView?.let { it.setInvisible() }
            recordViewHolder?.rootView?.let { it.hide() }
        } else if (isRecordMode) {
            // ControllerObserver reacts to ResumeStub events from the controller by notifying
            // observers and showing the playback views.
            this.controller?.notifyEvent(ResumeStub(0))
            channelInfo?.let { ctx ->
                val info = recordInfo ?: return@let
                recordEndTime ?: return@let
                controller?.onPlaybackStarted(ctx, info, info.startTime)
                // The record bar opens on the played record's tab.
                (if (info.isCloud) cloudViewHolder?.calreRioTitle else cloudViewHolder?.localRecordTitle)?.performClick()
            }
        } else if (mediaType == "LC_MEDIA_TYPE_MESSAGE") {
            // Triggers the message tab's click handler, which onClick maps to queryMessages.
            cloudViewHolder?.messageTitle?.performClick()
        }
    }

    /**
     * Only logs; nothing is written to out.
     */
    override fun onSaveInstanceState(out: Bundle?) {
        Logger.debug("PlaybackPlugin", "onActivityCreated")
    }

    override fun onStart() {
        super.onStart()
        // Every start stops any running playback first.
        controller?.stopPlayback(true)
    }

    override fun initMenu(inflater: LayoutInflater) {
    }

    override fun createPresenter(): BasePresenter<LoadingListener> {
        return BasePresenter()
    }

    /**
     * Builds the tab bar with the record bar and the message list under it, and wires the message
     * adapter's play and delete actions.
     */
    override fun createHeaderView(inflater: LayoutInflater, view: ViewGroup?): View {
        cloudViewHolder = PlaybackTabHolder(this, inflater, view)
        recordVideoPlugin?.let { plugin ->
            val recordHolder = RecordBusViewHolder(plugin, inflater, view!!)
            // The bar opens on the date the record plugin has selected.
            recordHolder.currentDate.time = plugin.selectedDateMillis
            plugin.busHolder = recordHolder
            recordHolder.toolLayout.show()
            // Edit support depends on the channel supporting "calreRioManage".
            plugin.busHolder?.pendingFlag =
                MediaPlayFuncSupportUtils.isSupported(plugin.channelInfo, "calreRioManage")
            plugin.busHolder?.recordListener = plugin.seekbarListener

            plugin.busHolder!!.rootView.let {
                cloudViewHolder?.let { holder ->
                    holder.views.put("PLAYBACK_RECORD_TYPE", it)
                    holder.playbackBusContainer?.addView(it)
                }
            }
        }
        // A message's click plays its clip: its record among the day's records, else among the records of the message's
        // day, queried; a delete removes it on the server
        var wanted = ""
        // Does nothing without a channel; playback starts at the record's startTime.
        val play = { record: RecordInfo -> channelInfo?.let { controller?.onPlaybackStarted(it, record, record.startTime) } }
        val dayRecords = calrerio.RecordPresenter()
        // Only showRecords acts, playing the match if one exists; loading and error callbacks are
        // ignored, so a failed query or a missing record plays nothing.
        val dayView = object : calrerio.RecordView {
            override fun showRecords(response: app.resume.RecordResponse, isRefresh: Boolean, isAutoPlay: Boolean, isAppend: Boolean) {
                response.recordInfos.firstOrNull { it.stringId == wanted }?.let { play(it) }
            }
            override fun showLoading() {}
            override fun showRecordError(code: Int) {}
            override fun onErrorCode(errorCode: Int) {}
            override fun onLoadStart() {}
            override fun onLoadFinish() {}
        }
        messageAdapter.onPlay = { message ->
            wanted = message.recordId.toString()
            val record = recordVideoPlugin?.recordList?.firstOrNull { it.stringId == wanted }
            if (record != null) play(record) else channelInfo?.let {
                // The presenter holds its view weakly; dayView stays alive because the onPlay
                // lambda captures it.
                dayRecords.view = java.lang.ref.WeakReference(dayView)
                // Queries the records of the day of message.time, not the bar's day.
                dayRecords.queryDayRecords(it, message.time)
            }
        }
        // The request carries the message's device, product and id; the row is removed only after
        // the server answers, and a failure is only logged by send.
        messageAdapter.onDelete = { message ->
            val request = DeleteIotAlarmMessage()
            request.data.deviceId = message.deviceId
            request.data.productId = message.productId
            request.data.alarmId = message.id.toString()
            send({ CivilClient.getInstance().requestWithTimeOut(request, 10000) }) {
                messageAdapter.messages.remove(message)
                messageAdapter.notifyDataSetChanged()
            }
        }
        // The list is built in code and starts GONE; it sits in the same container as the record
        // bar and is registered under PLAYBACK_MESSAGE_TYPE.
        val messageList = RecyclerView(inflater.context)
        messageList.layoutManager = LinearLayoutManager(inflater.context)
        messageList.adapter = messageAdapter
        messageList.visibility = View.GONE
        cloudViewHolder?.views?.put("PLAYBACK_MESSAGE_TYPE", messageList)
        cloudViewHolder?.playbackBusContainer?.addView(messageList)

        return cloudViewHolder!!.rootView
    }

    /**
     * Tears down in order: notifications, playback, observers, view holders, record plugin, both
     * controllers, then the presenter's jobs.
     */
    override fun onDestroy() {
        super.onDestroy()
        (notificationHelper.value as IotDeviceController).manager.cancelAll()
        controller?.stopPlayback(true)
        getObservable().deleteObservers()
        cloudViewHolder?.release()
        recordViewHolder?.release()
        playViewHolder?.release()
        recordVideoPlugin?.onDestroy()
        with(getLayoutHolder()) {
            cloudController.release()
            devController.release()
        }
        presenter.cancelJobs()
    }

    /**
     * Builds the footer and attaches the record toolbar when the record plugin exists.
     */
    override fun createFooterView(inflater: LayoutInflater, view: ViewGroup?): View? {
        recordViewHolder = PlaybackOperViewHolder(this, inflater, view)
        recordVideoPlugin?.let { plugin ->
            val toolBarHolder = RecordOperHolder(plugin, inflater, view!!)
            plugin.operHolder = toolBarHolder
            // The toolbar shares the plugin's lazily created seek handler.
            toolBarHolder.seekPositionHandler = plugin.seekHandlerLazy.value
            plugin.operHolder!!.rootView.let {
                recordViewHolder?.let { holder ->
                    holder.namedViews.put("PLAYBACK_RECORD_TYPE", it)
                    (holder.rootView as? ViewGroup)?.addView(it)
                }
            }
        }

        return recordViewHolder!!.rootView
    }

    /**
     * A playing stream is paused, an already paused one is left alone, and any other status stops
     * playback; for example, status "PLAYING" pauses and returns before the stop.
     */
    override fun onPause() {
        Logger.debug("PlaybackPlugin", "onPause")
        controller?.let { ctrl ->
            val composePlugin = ctrl.composePlugin
            if ("PAUSE" != composePlugin.getPlayStatus()) {
                if ("PLAYING" == composePlugin.getPlayStatus()) {
                    Logger.debug("PlaybackControllerImpl", "pausePlayer,real_pause")
                    composePlugin.pause()
                    return
                }
                Logger.debug("PlaybackControllerImpl", "pausePlayer,real_stop")
                ctrl.stopPlayback(true)
            }
        }
    }

    /**
     * Only outside preview and with a source; a cloud source toggles only when its handle is 0L,
     * while any other source always toggles.
     */
    override fun onResume() {
        Logger.debug("PlaybackPlugin", "onResume")
        val layoutHolder = getLayoutHolder()
        if (!isPreview && layoutHolder.playSource != null) {
            when (layoutHolder.playSource) {
                is LCCloudSource -> {
                    if (((layoutHolder.playSource) as LCCloudSource).handle == 0L) {
                        controller?.togglePlayPause()
                    }
                }
                else -> controller?.togglePlayPause()
            }
        }
    }

    /** Lists the channel's alarm messages of the day (the record's, the named message's or IS_PLAY_MORE_DATE's). */
    fun queryMessages() {
        // Without a channel the list is left as it is.
        val channel = channelInfo ?: return
        val day = Calendar.getInstance()
        // The day comes from the record's start, else the named message's time, else messageDay.
        day.timeInMillis = recordInfo?.startTime ?: messageInfo?.time ?: messageDay
        // Milliseconds are not reset, but the seconds-only format below drops them.
        day.set(Calendar.HOUR_OF_DAY, 0)
        day.set(Calendar.MINUTE, 0)
        day.set(Calendar.SECOND, 0)
        val request = GetIotAlarmMessage()
        request.data.deviceId = channel.deviceId
        // The channel's deviceSerial serves as the product id.
        request.data.productId = channel.deviceSerial
        request.data.channelId = channel.channelNo.toString()
        request.data.alarmType = messageType
        request.data.beginTime = DateUtil.formatTime(day.timeInMillis, "yyyy-MM-dd HH:mm:ss")
        // 86399000 ms is one day minus one second, so midnight 00:00:00 yields an end of 23:59:59
        // on the same day.
        request.data.endTime = DateUtil.formatTime(day.timeInMillis + 86399000L, "yyyy-MM-dd HH:mm:ss")
        // At most 30 alarms are asked for.
        request.data.count = 30
        // On success the list is replaced wholesale; on error it keeps its old rows.
        send({ (CivilClient.getInstance().requestWithTimeOut(request, 10000) as GetIotAlarmMessage.Response).data.alarms }) { alarms ->
            messageAdapter.messages.clear()
            alarms.mapTo(messageAdapter.messages) { alarm ->
                UniAlarmMessageInfo().apply {
                    id = alarm.alarmId.toLong()
                    // An unparseable time becomes 0L.
                    time = DateUtil.parseDate(alarm.time, "yyyy-MM-dd HH:mm:ss")?.time ?: 0L
                    title = alarm.title
                    token = alarm.token
                    // A missing or non-numeric refId becomes 0, so onPlay then looks for a record
                    // whose stringId is "0".
                    recordId = alarm.refId?.toLongOrNull() ?: 0L
                    deviceId = channel.deviceId
                    childId = channel.channelNo.toString()
                    productId = channel.deviceSerial
                }
            }
            messageAdapter.notifyDataSetChanged()
            // Message mode opens on the message MESSAGE_INFO names
            messageAdapter.messages.firstOrNull { it.id == messageInfo?.id }?.let {
                messageAdapter.selectedId = it.id
                messageAdapter.onPlay?.invoke(it)
            }
        }
    }

    /** Runs a request off the main thread; done gets its answer on the main thread. */
    private fun <R> send(call: () -> R, done: (R) -> Unit) {
        // Launched on the main thread so done runs there; presenter.asynch runs call, and on error
        // done is not called and only a log line is written.
        GlobalScope.launch(Dispatchers.Main) {
            presenter.asynch(call, object : ResultCallback<R> {
                override fun onSuccess(t: R) = done(t)
                override fun onError(e: Exception) {
                    Logger.error("PlaybackPlugin", "message request failed: $e")
                }
            })
        }
    }

    /**
     * Both getters force their lazy and cast the result.
     */
    fun getLayoutHolder(): PlaybackController {
        return layoutHolder.value as PlaybackController
    }

    fun getObservable(): PlaybackObservable {
        return observable.value as PlaybackObservable
    }

    override fun getObserver(): Observer {
        return this.playbackObserver
    }

    /**
     * Looks up the target channel by the same fallback key; an unknown channel hides the channel
     * tab and keeps the current channel.
     */
    fun switchChannel(channelId: Int, deviceId: String?, deviceSerial: String?) {
        val channelInfo = ChannelFactory.find(
            DeviceKeys.helper.buildFallbackKey(deviceSerial, deviceId, channelId.toString())
        )
        if (channelInfo == null) {
            this.cloudViewHolder?.conTab?.let { it.setVisible(false) }
            return
        }
        this.cloudViewHolder?.conTab?.let { it.setVisible(true) }
        // Device id, channel number and serial must all match to count as the same channel, and
        // then nothing changes.
        if (channelInfo.deviceId == this.channelInfo?.deviceId) {
            val channelInfo2 = this.channelInfo
            if (channelInfo2 != null && channelInfo.channelNo == channelInfo2.channelNo && channelInfo.deviceSerial == channelInfo2.deviceSerial) {
                return
            }
        }
        this.channelInfo = channelInfo
        val plugin = recordVideoPlugin ?: return
        val signKey: String = channelInfo.signKey
        // The plugin is told to show the new channel's records only when the cloud or local record
        // tab is selected, not the message tab.
        var showChannelRecord = false
        cloudViewHolder?.let { holder ->
            showChannelRecord = holder.calreRioTitle?.isSelected == true ||
                holder.localRecordTitle?.isSelected == true
        }
        plugin.switchChannel(signKey, showChannelRecord)
    }

    inner class ControllerObserver : Observer {
        override fun update(obj: Observable?, arg: Any?) {
            // Only a ResumeStub from the controller acts; every other update is ignored.
            if (obj is PlaybackControllerImpl && arg is ResumeStub) {
                this@PlaybackPlugin.getObservable().notifyUpdate()

                // 更新视频view的状态
                this@PlaybackPlugin.playViewHolder?.let {
                    val supported = MediaPlayFuncSupportUtils.isCorridorDevice(this@PlaybackPlugin.channelInfo)
                    // Posted so the aspect ratio is applied after the video view's next layout
                    // pass.
                    it.videoView?.post(AspectRatioRunnable(supported, it, 1))
                }
                // In the footer and body maps, only views under PLAYBACK_RECORD_TYPE are shown and
                // every other entry is hidden.
                this@PlaybackPlugin.recordViewHolder?.namedViews?.forEach { (k, v) ->
                    when {
                        k == "PLAYBACK_RECORD_TYPE" -> v.show()
                        else -> v.hide()
                    }
                }
                this@PlaybackPlugin.playViewHolder?.views?.forEach { (k, v) ->
                    when {
                        k == "PLAYBACK_RECORD_TYPE" -> v.show()
                        else -> v.hide()
                    }
                }
                // Leaves preview mode and reveals the playback views.
                this@PlaybackPlugin.getObservable().showLoading()
            }
        }
    }

    inner class PlaybackObservable : EventNotifier() {
        /**
         * Marks the observable changed before broadcasting PlayLoadingEvent(0) to the observers
         * added through addObserver2.
         */
        fun notifyUpdate() {
            setChanged()
            notifyObservers(PlayLoadingEvent(0))
        }

        /**
         * Marks the observable changed without notifying anyone, switches the plugin out of
         * preview and autoplay, shows the body and footer, enables the speed control and moves
         * focus to the progress bar.
         */
        fun showLoading() {
            this.setChanged()
            Logger.debug("PlaybackPlugin", "onLoading")

            this@PlaybackPlugin.isPreview = false
            this@PlaybackPlugin.controller?.autoPlay = false
            this@PlaybackPlugin.playViewHolder?.rootView?.let {
                it.show()
            }
            this@PlaybackPlugin.recordViewHolder?.rootView?.let {
                it.show()
            }
            this@PlaybackPlugin.recordVideoPlugin?.let {
                it.operHolder?.setSpeedEnabled(true)
                it.operHolder?.rootView?.clearFocus()
                it.operHolder?.progressBar?.requestFocus()
            }
        }
    }

    /**
     * Turns player callbacks into recording stops and PlaybackObservable notifications.
     */
    inner class PlaybackListener : BaseRecordReportObserver() {
        override fun getRecordSource(): RecordRemoteSource? {
            return getLayoutHolder().playSource
        }

        /**
         * The request id goes to the cloud presenter for an LCCloudSource and to the device
         * presenter for any other source; with no source nothing is set.
         */
        override fun startPlayback(requestId: String) {
            when (val playSource: RecordRemoteSource? = getLayoutHolder().playSource) {
                is LCCloudSource -> {
                    getLayoutHolder().cloudController.presenter.mediaWindow.setRequestId(requestId)
                }
                else -> playSource?.let {
                    getLayoutHolder().devController.presenter.mediaWindow.setRequestId(requestId)
                }
            }
        }

        override fun onPlayLoading() {
            super.onPlayLoading()
            this@PlaybackPlugin.getObservable().showLoading()
        }

        override fun onPlayFailure(
            errorCode: Int,
            errorMessage: Int,
            errorReason: String?
        ) {
            // A failure, finish, pause or speed change each stops any running recording.
            super.onPlayFailure(errorCode, errorMessage, errorReason)
            controller?.stopRecording()
        }

        override fun onComPlayFinished() {
            super.onComPlayFinished()
            controller?.stopRecording()
        }

        override fun onComPlayPause() {
            super.onComPlayPause()
            controller?.stopRecording()
        }

        override fun onSnapPicSuccess(fileName: String?) {
            super.onSnapPicSuccess(fileName)
            // Snapshot and recording outcomes are forwarded to the observable's observers.
            this@PlaybackPlugin.getObservable().notifyMessage(fileName)
        }

        override fun onSnapPicFail() {
            super.onSnapPicFail()
            this@PlaybackPlugin.getObservable().notifyReset()
        }

        override fun onRecordSuccess() {
            super.onRecordSuccess()
            this@PlaybackPlugin.getObservable().notifyFinish()
        }

        override fun onRecordFail() {
            super.onRecordFail()
            this@PlaybackPlugin.getObservable().notifyRefresh()
        }

        override fun onRecordFinish(channelId: Int, coverPath: String) {
            super.onRecordFinish(channelId, coverPath)
            this@PlaybackPlugin.getObservable().notifyCoverChanged(channelId, coverPath)
        }

        override fun onPlaySuccess(handler: Int) {
            super.onPlaySuccess(0)

            // Cover index 0 is marked as playing.
            this@PlaybackPlugin.controller?.coverViewAdapter?.also {
                it.onPlayBegin(0)
            }
            this@PlaybackPlugin.controller?.composePlugin?.playSource?.let {
                // Cloud playback refreshes the record adapter's device id, while device playback
                // syncs the device name using the source's psk.
                if (it is LCCloudSource) {
                    this@PlaybackPlugin.recordVideoPlugin?.busHolder?.let { holder ->
                        holder.recordAdapter?.refreshDeviceId()
                    }
                } else if (it is BaseDevSource) {
                    IotDeviceController.syncDeviceName(
                        channelInfo,
                        it.psk,
                        false
                    )
                }
            }
            // 关闭加密对话框
            val activity = this@PlaybackPlugin.fragment.activity
            if (activity != null) {
                val findEncryptDialog: VideoEncryptInputDialog? =
                    VideoEncryptUtils.findEncryptDialog(activity)
                // Closes the encryption input dialog once playback succeeds; an
                // IllegalStateException from the dismiss is caught, so a dialog whose host can no
                // longer change state does not crash the callback.
                if (findEncryptDialog != null && findEncryptDialog.isVisible) {
                    "" == findEncryptDialog.savedText
                    try {
                        findEncryptDialog.dismissAllowingStateLoss()
                    } catch (e: IllegalStateException) {
                    }
                }
            }
        }

        override fun onPlaySpeedChanged(
            oldSpeed: Float,
            newSpeed: Float
        ) {
            super.onPlaySpeedChanged(oldSpeed, newSpeed)
            controller?.stopRecording()
        }

        override fun onPlayStop() {
            super.onPlayStop()
            this@PlaybackPlugin.controller?.coverViewAdapter?.also {
                it.onPlayStopped(0)
            }
        }

        /**
         * Called when stream data is received.
         *
         * @param sizeInBytes The size of data received in bytes.
         */
        override fun onWindowChanged(sizeInBytes: Int) {
            // Feeds each chunk's byte count to the speed meter of cover 0; with no holder at index
            // 0 the bytes are dropped.
            controller?.coverViewAdapter?.also { adapter ->
                val holder = adapter.holders.get(0) as CoverAdapter.CoverViewHolder?
                if (holder != null) {
                    Logger.debug("LCComposeCoverAdapter", "onReceiveData")
                    holder.speedMeter?.addBytes(sizeInBytes)
                }
            }
        }

        override fun onSoundChanged(status: Boolean) {
            super.onSoundChanged(status)
            // 保存声音状态
            this@PlaybackPlugin.channelInfo?.let {
                // The sound state is saved per channel under "IS_OPEN_SOUND_" followed by the
                // channel's signKey in the MEDIA_DOCUMENT cache.
                val document = MmkvCache.getInstance("MEDIA_DOCUMENT")
                document.putBoolean("IS_OPEN_SOUND_" + it.signKey, status)
            }
        }
    }
}
