/*
 * Shows a grid of live-preview cells for channels passed in the fragment's arguments, lets the
 * user choose the column count, and ties playback to the fragment lifecycle. onCreate builds the
 * item list from the argument keys and finishes the activity when none resolve. bindView posts the
 * creation of ItemDragAdapter and PreviewListDispatch until the list has a width. The chosen mode
 * is both the grid span and LiveCallAdapter.textSizeMode, and it is stored per user in the
 * MEDIA_DOCUMENT cache. onPause starts a pause timer on the dispatch, onResume cancels it and
 * resumes visible stalled cells, and onDestroy stops and releases each bound cell's player.
 */
package com.selradex.play.module.fragment

import reflect2.MiscHelpers.Companion.hide
import reflect2.MiscHelpers.Companion.show
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.tellaza.pad.base.BasePresenter
import com.tellaza.pad.base.LoadingListener
import com.tellaza.pad.play.BasePlayFragment
import com.tellaza.pad.ui.MulSelectItemFragmentDialog
import com.tellaza.pad.utils.MediaPlayFuncSupportUtils
import com.lc.base.BaseDialogFragment
import com.selradex.play.module.R
import com.selradex.play.module.adapter.ItemDragAdapter
import com.selradex.play.module.dispatch.PreviewListDispatch

import app.AppContext
import app.base.ChannelFactory
import app.util.ChannelUtils
import app.protocol.key.ProtocolKey
import app.core.MmkvCache
import app.protocol.action.ActionEvent
import app.util.Logger
import app.device.cache.DeviceCache
import app.ui.loading.LiveCallAdapter
import app.preview.PreviewPauseTimer
import app.service.DeviceKeys
import vd.PreviewItem
import app.util2.MainHandlerHolder
import device.property.DeviceInfoHelper

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.AppServices

import reflect2.MiscHelpers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LCMediaLivePreviewListFragment : BasePlayFragment<LoadingListener, BasePresenter<LoadingListener>>() {
    companion object {
        /**
         * Argument key whose long value initParam reads into groupId.
         */
        const val GROUP_ID = "GROUP_ID"
    }

    @JvmField
    var channelList: RecyclerView? = null
    private var bottomImage: ImageView? = null
    /**
     * Assigned only inside the post in bindView, so it stays null until the list has been laid out
     * once, and every use goes through a safe call.
     */
    private var adapter: ItemDragAdapter? = null

    /**
     * 分组ID
     */
    private var groupId: Long = 0

    /**
     * Created right after the adapter in the same post; it carries the pause timer and the resume
     * flag that onPause and onResume use.
     */
    private var dispatch: PreviewListDispatch? = null
    /**
     * Filled once in initParam before bindView runs. The adapter gets a new ArrayList copied from
     * it, so a position here can differ from the adapter position of the same item.
     */
    private val items = ArrayList<PreviewItem>()

    /**
     * Starts at 2 columns; bindView and itemModeChanged then set the span to the preview mode.
     * Because the lazy block calls requireContext, it must first be used after the fragment is
     * attached.
     */
    private val gridLayoutManager by lazy { MulGridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false) }

    /**
     * Its handler and timestamps are shared with the adapter's cells and cleared in onDestroy.
     */
    private val handlerHolder: MainHandlerHolder? by lazy { MainHandlerHolder() }

    /**
     * Each key from the string list argument is resolved through ChannelFactory, and keys that do
     * not resolve are dropped. Corridor devices are also dropped, and so is a channel flagged
     * isNonePass when ChannelUtils.isGoogleChannel is true. For example, three keys where one is
     * unknown and one is a corridor device give a single PreviewItem.
     */
    private fun initParam(bundle: Bundle) {
        groupId = bundle.getLong(GROUP_ID)
        val nvrChannelIds = bundle.getStringArrayList("RECORD_PREVIEW_NVR_CHANNELS_LIST")
        val channels =
            nvrChannelIds?.mapNotNull { signKey -> ChannelFactory.find(signKey) }?.filter { !MediaPlayFuncSupportUtils.isCorridorDevice(it) && (!ChannelUtils.isGoogleChannel(requireContext()) || !it.mediaConfig!!.isNonePass) }
        if (channels != null) {
            MmkvCache.getInstance("MEDIA_DOCUMENT").getStore().getInt("PREVIEW_LIST_MODE", 3)
            items.addAll(channels.map { channel -> PreviewItem().apply { this.channel = channel } })
        }
        // With no channel left there is nothing to preview, so the hosting activity is finished
        // and the focus request below never runs.
        if (items.isEmpty()) {
            activity?.finish()
            return
        }
        // The 200 ms wait gives the list time to lay out children before focus moves to the first
        // cell. If no child exists yet, getChildAt returns null and nothing is focused.
        lifecycleScope.launch {
            delay(200)
            channelList?.getChildAt(0)?.requestFocus()
        }
    }

    override fun createPresenter(): BasePresenter<LoadingListener> = BasePresenter()

    /**
     * Inflated once, on first access, with no parent. bindView only wires listeners on it and does
     * not attach it to this fragment's layout.
     */
    private val topViewLazy: View by lazy {
        View.inflate(context, R.layout.mul_play_home_top_view, null)
    }

    fun getTopView(): View = topViewLazy

    override fun bindView(view: View) {
        val cardView = getTopView().findViewById<CardView>(R.id.cvTop)
        val clTop = getTopView().findViewById<ConstraintLayout>(R.id.clTop)
        val tvTop = getTopView().findViewById<TextView>(R.id.tvTop)
        val ivTop = getTopView().findViewById<ImageView>(R.id.ivTop)
        // Clicking the top bar opens the same mode dialog that a long press on a cell opens.
        clTop.setOnClickListener {
            showSelectDialog()
        }
        clTop.apply {
            // Focus swaps the bar's background and shows ivTop only while focused. Gaining focus
            // also clears the root view's background and recolours the text and the card, and
            // losing focus does not undo those changes.
            onFocusChangeListener = View.OnFocusChangeListener { focusedView, hasFocus ->
                if (!hasFocus) {
                    focusedView.setBackgroundResource(R.drawable.bg_live_channel_item)
                    ivTop.visibility = View.GONE
                } else {
                    focusedView.setBackgroundResource(R.drawable.bg_live_channel_item_focus)
                    ivTop.visibility = View.VISIBLE
                    view.setBackgroundResource(R.color.transparent)
                    tvTop.setTextColor(resources.getColor(R.color.c40))
                    cardView.setCardBackgroundColor(resources.getColor(R.color.c10))
                }
            }
        }
        channelList = view.findViewById(R.id.preview_channel_list)
        bottomImage = view.findViewById(R.id.ivBottom)

        gridLayoutManager.fragmentHolder = LivePreviewFragmentHolder(this)
        channelList?.layoutManager = gridLayoutManager
        val currentUserId = AppServices.requireAccountProvider().getUserId()
        Logger.debug("316661", "userId -- $currentUserId")
        val spHelper = MmkvCache.getInstance("MEDIA_DOCUMENT")
        // The key is prefixed with the user id, so each account keeps its own column count, with 2
        // as the default. For example, user id 42 reads "42PREVIEW_LIST_MODE".
        val modeKey = "${currentUserId}PREVIEW_LIST_MODE"
        previewMode = spHelper.getStore().getInt(modeKey, 2)
        Logger.debug("316661", "mode -- $previewMode")
        // The mode doubles as the span count, so mode 3 gives three columns.
        LiveCallAdapter.textSizeMode = previewMode
        gridLayoutManager.setSpanCount(LiveCallAdapter.textSizeMode)
        // Posting defers adapter creation until the list has been measured, so its width can be
        // passed to size the cells. If the list is missing, 0 is passed instead.
        channelList?.post {
            // Each cell is a column's share of the list's width (16:9), laid out from the cover
            // layout that holds the play window.
            val itemDragAdapter = ItemDragAdapter(
                requireContext(),
                R.layout.mul_play_module_media_live_cover_view_layout,
                ArrayList<PreviewItem?>(items),
                handlerHolder!!,
                channelList?.width ?: 0
            )
            // A long press on any cell opens the mode dialog, and returning true consumes the
            // event.
            itemDragAdapter.setOnItemLongClickListener(ItemLongClickListener(this@LCMediaLivePreviewListFragment))
            adapter = itemDragAdapter

            // 拖拽结束后回到顶部并重新聚焦
            itemDragAdapter.setOnItemDragListener(object : OnItemDragListener {
                override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {}

                override fun onItemDragMoving(sourceHolder: RecyclerView.ViewHolder?, dragFrom: Int, targetHolder: RecyclerView.ViewHolder?, dragTo: Int) {}

                // After the scroll to the top and the refocus, the dispatch's scroll listener is
                // told that scrolling has stopped, with the list now at position 0.
                override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                    lifecycleScope.launch {
                        channelList?.scrollToPosition(0)
                        delay(200)
                        channelList?.getChildAt(0)?.requestFocus()
                        channelList?.let { dispatch?.scrollListener?.handleScrollStop(it) }
                    }
                }
            })
            channelList?.adapter = itemDragAdapter

            // Built only after the adapter is set. Until this post runs, dispatch is null and
            // onPause and onResume skip their dispatch work.
            channelList?.let { dispatch = PreviewListDispatch(it, itemDragAdapter) }

            // 底部提示图显示3秒后隐藏
            lifecycleScope.launch {
                bottomImage?.let { it.show() }
                delay(3000)
                bottomImage?.let { it.hide() }
            }
        }
    }

    /**
     * Reached only from the dialog callback, and only when the picked mode differs from
     * previewMode.
     */
    private fun itemModeChanged(mode: Int) {
        previewMode = mode
        LiveCallAdapter.textSizeMode = mode
        gridLayoutManager.setSpanCount(mode)
        // The cells are sized when bound, so they are bound again for the new column count.
        adapter?.notifyDataSetChanged()
        // Saved under the same per-user key that bindView reads, so the next bindView restores
        // this column count.
        MmkvCache.getInstance("MEDIA_DOCUMENT").getStore().putInt("${AppServices.requireAccountProvider().getUserId()}PREVIEW_LIST_MODE", mode)
        // The first delay lets the relayout for the new span finish before scrolling to the top,
        // and the second lets the first cell lay out before it takes focus.
        lifecycleScope.launch {
            delay(200)
            channelList?.scrollToPosition(0)
            delay(200)
            channelList?.getChildAt(0)?.requestFocus()
            channelList?.let { dispatch?.scrollListener?.handleScrollStop(it) }
        }
    }

    /**
     * The dialog opens preselected with the current mode. Its callback calls itemModeChanged only
     * when the mode changes, so picking the same mode leaves the grid untouched.
     */
    fun showSelectDialog() {
        val dialog: BaseDialogFragment = MulSelectItemFragmentDialog(requireContext(), previewMode) { mode ->
            Logger.debug("316661", "mode -- $mode")
            val isModeDifferent = previewMode != mode
            if (isModeDifferent) {
                itemModeChanged(mode)
            }
            // The callback's declared type expects a Unit result, so the lambda returns it
            // explicitly.
            Unit
        }
        dialog.commitTransaction(
            activity?.supportFragmentManager!!.beginTransaction(), MulSelectItemFragmentDialog::class.java.name
        )
    }

    override fun getRootLayoutId(): Int {
        return R.layout.mul_play_module_preview_list_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The channels to show come with the fragment's arguments.
        initParam(arguments ?: Bundle())

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Registered on the application context, so it must be unregistered in onDestroy,
        // otherwise the application keeps a reference to this fragment.
        AppContext.getAppContext().registerComponentCallbacks(memoryCallbacks)
    }

    override fun onDestroy() {
        super.onDestroy()
        // For every cell that still has a bound view holder, playback and talk are stopped, the
        // play window is released, and the drag listener is removed from the talk holder.
        // Positions with no holder are skipped by the safe cast.
        adapter?.itemList?.run {
            (0..this.size).forEach {
                val viewHolder = channelList?.findViewHolderForAdapterPosition(it) as? ItemDragAdapter.DragViewHolder
                viewHolder?.presenter?.apply {
                    playWindow.stopAsync()
                    talkManager.stopTalk()
                    playWindow.release()
                    dragListener?.let { talkManager.talkHolder.listeners.remove(it) }
                }
            }
        }
        // Puts the shared value back to 2, the same default that bindView falls back to.
        LiveCallAdapter.textSizeMode = 2
        dispatch?.let {
            // The pending pause timer is cancelled, so it cannot pause windows after destroy.
            it.pauseTimer?.cancel()
        }
        AppContext.getAppContext().unregisterComponentCallbacks(memoryCallbacks)
        // All four timestamps are zeroed, and removeCallbacksAndMessages(null) drops every pending
        // message and callback on the main handler, so nothing queued by the cells runs after
        // destroy.
        handlerHolder?.apply {
            timestamps[0] = 0L
            timestamps[1] = 0L
            timestamps[2] = 0L
            timestamps[3] = 0L
            mainHandler.removeCallbacksAndMessages(null)
        }
        // Mirrors the guarded registration in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Only the three running trim levels are handled, and each just logs. Other levels,
     * configuration changes and low-memory calls do nothing.
     */
    private val memoryCallbacks = object : ComponentCallbacks2 {
        override fun onTrimMemory(level: Int) {
            when (level) {
                ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE -> {
                    Logger.debug("PreviewListFragment", "TRIM_MEMORY_RUNNING_MODERATE ---- > LOW ,isMemoryPopShow == false")
                }

                ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW -> {
                    Logger.debug("PreviewListFragment", "TRIM_MEMORY_RUNNING_LOW ---- > isMemoryPopShow == false")
                }

                ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL -> {
                    Logger.debug("PreviewListFragment", "TRIM_MEMORY_RUNNING_CRITICAL ---- > CRITICAL ,isMemoryPopShow == false")
                }
            }
        }

        override fun onConfigurationChanged(newConfig: Configuration) {
        }

        @Deprecated("Deprecated in Java", ReplaceWith(""))
        override fun onLowMemory() {
        }
    }

    /**
     * Holds 2 until bindView loads the stored per-user mode.
     */
    private var previewMode = 2

    /**
     * Each pause creates and starts a new PreviewPauseTimer on the dispatch, and onResume cancels
     * it.
     */
    override fun onPause() {
        super.onPause()
        adapter?.itemList?.run {
            (0..this.size).forEach {
                val viewHolder = channelList?.findViewHolderForAdapterPosition(it) as? ItemDragAdapter.DragViewHolder
                if (viewHolder?.presenter != null) {
                    adapter?.itemList?.get(it)
                }
            }
        }
        dispatch?.let {
            val timer = PreviewPauseTimer(it)
            it.pauseTimer = timer
            timer.start()
        }
    }

    override fun onResume() {
        super.onResume()

        Logger.debug("PreviewListFragment", "onResume")
        // The timer is cancelled first, so a pause that is still pending cannot fire after the
        // user has come back.
        dispatch?.let {
            it.pauseTimer?.cancel()
        }

        dispatch?.apply {
            Logger.debug("PreviewListDispatch", "onPause,state == playing, start , flag == ${flag} ")
            // flag is read once before the loop, so after one cell clears it the remaining visible
            // cells are still checked in the same pass.
            if (flag) {
                val count = adapter?.itemCount ?: 0

                // The visible range comes from the grid layout manager. Without a list or a
                // GridLayoutManager, it falls back to 0, so only position 0 is considered.
                val first = recyclerView?.run {
                    val layoutManager = this.layoutManager
                    if (layoutManager is GridLayoutManager) {
                        layoutManager.findFirstVisibleItemPosition()
                    } else {
                        0
                    }
                } ?: 0

                val last = recyclerView?.run {
                    val layoutManager = this.layoutManager
                    if (layoutManager is GridLayoutManager) {
                        layoutManager.findLastVisibleItemPosition()
                    } else {
                        0
                    }
                } ?: 0

                (0..count).forEach {

                    // Only positions from first to last are examined. For example, first = 2 and
                    // last = 5 with 10 items checks positions 2 to 5, and any cell whose player
                    // state is not "PLAYING" resumes.
                    if (it in first..last) {
                        val itemHolder = (recyclerView?.findViewHolderForAdapterPosition(it) as? ItemDragAdapter.DragViewHolder) ?: return@forEach
                        val pos = itemHolder.adapterPosition
                        val player = itemHolder.windowPlayer
                        Logger.debug("PreviewListDispatch", "onPause,state == playing, start , pos == $pos , playstatus == ${player.player.state}")
                        if (itemHolder.windowPlayer.player.state != "PLAYING") {
                            itemHolder.presenter.resumePlay()
                            flag = false
                        }
                    }
                }
            }
        }
    }

    /**
     * A nested (not inner) class, so it reaches the fragment only through the reference it is
     * given.
     */
    class ItemLongClickListener(private val fragment: LCMediaLivePreviewListFragment) : BaseQuickAdapter.OnItemLongClickListener {
        override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {
            fragment.showSelectDialog()
            return true
        }
    }

    /**
     * Delivered on the main thread. Only an ActionEvent carrying the flood light action is
     * handled, and all other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ProtocolKey) {
        if (event is ActionEvent) {
            when (event.action) {
                "flood_light_mode_change_action" -> {
                    event.bundle?.let { bundle ->
                        val deviceId = bundle.getString("device_id", "")
                        val channelId = bundle.getString("channel_id", "")
                        // Every item on the event's device whose channel number differs from the
                        // event's channel id is refreshed. The event's own channel is skipped.
                        items.forEachIndexed { index, item ->
                            val signKey = item.channel?.deviceId
                            if (signKey == deviceId) {
                                if (!item.channel?.channelNo.toString().equals(channelId)) {
                                    val deviceSerial = item.channel?.deviceSerial.toString()
                                    val channel_no = item.channel?.channelNo
                                    // The adapter's list is searched first because its order can
                                    // differ from items. The index fallback applies only when the
                                    // adapter or its list is null, and indexOf returning -1 finds
                                    // no holder.
                                    val itemHolder = channelList?.findViewHolderForAdapterPosition(adapter?.itemList?.indexOf(item) ?: index) as? ItemDragAdapter.DragViewHolder
                                    val presenter = itemHolder?.presenter
                                    presenter?.let {
                                        val chennelNo = channel_no.toString()
                                        presenter.getCoverViewAdapter().setCameraCloseProgressVisible(true)
                                        // The channel is looked up again from serial, device id
                                        // and channel number. If it resolves, the property map is
                                        // written for every channel of the cached device, the
                                        // channel is saved, and the camera-closed state is cleared
                                        // on the cover and in the store.
                                        val newChannelContext = ChannelFactory.find(DeviceKeys.helper.buildFallbackKey(deviceSerial, deviceId!!, chennelNo))
                                        newChannelContext?.let {
                                            val property = HashMap<String, Any>()
                                            property["13100"] = 0
                                            val deviceSerial = newChannelContext.deviceSerial
                                            val deviceId = newChannelContext.deviceId
                                            DeviceCache.instance.getDevice(deviceSerial, deviceId)?.channelList?.forEachIndexed { _, channelInfo ->
                                                DeviceInfoHelper.putChannelProperties(deviceSerial, deviceId, channelInfo.channelId, property)
                                            }
                                            ChannelFactory.save(newChannelContext, newChannelContext.signKey)
                                            presenter.getCoverViewAdapter().hideCameraClose()
                                            presenter.getPreferenceStore().putCameraClosed(newChannelContext.signKey, false)
                                        }
                                        // Runs whether or not the channel lookup above resolved,
                                        // as long as the cell has a bound presenter.
                                        presenter.checkNetworkAndPlay(259)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
