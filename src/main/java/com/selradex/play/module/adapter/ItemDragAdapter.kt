/*
 * Binds preview items into a grid of 16:9 cells, with one live player embedded in each view
 * holder. On each bind, convert sizes the cell from containerWidth and the grid's current span
 * count, then refreshTextStyle restores the highlight and name text. Selection travels through
 * EventBus: a single-device-select ActionEvent reaches every registered holder, and each holder
 * compares the carried position with its own adapterPosition to highlight or clear itself. The
 * selected position is kept on the adapter in currentSelectPosition and shared by all holders, so
 * a recycled holder rebinds to the right state.
 */
package com.selradex.play.module.adapter

import reflect2.MiscHelpers.Companion.setVisible
import android.content.Context
import android.support.v4.media.OneLineHelpers
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.AppContext
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selradex.play.module.R
import app.protocol.key.ProtocolKey
import app.live2.LivePlugin
import reflect2.MiscHelpers
import kotlinx.serialization.AppServices
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.dataflow.IotDeviceController
import app.protocol.action.ActionEvent
import app.util.Logger
import app.service.DeviceKeys
import vd.PreviewItem
import app.util2.MainHandlerHolder
import playpreview.LivePreListPlayMediaManager
import app.widget.ApiRequestBase
import state.ChannelState

class ItemDragAdapter(
    val adapterContext: Context,
    layoutResId: Int,
    itemList: ArrayList<PreviewItem?>,
    private val timeHelper: MainHandlerHolder,
    private val containerWidth: Int
) : BaseQuickAdapter<PreviewItem, ItemDragAdapter.DragViewHolder>(layoutResId, itemList) {

    /**
     * The same list reference handed to BaseQuickAdapter, kept nullable so holders can index it by
     * adapterPosition.
     */
    val itemList: ArrayList<PreviewItem?>? = itemList

    private val logger = IotDeviceController("ItemDragAdapter")
    /**
     * Columns in the grid, read from its layout manager on every bind. Item width is
     * containerWidth / spanCount, and text sizes are set only for 2 or 3.
     */
    private var spanCount = 2

    // 记录当前哪个位置是“选中”状态 (初始设为 -2 代表无选中)
    private var currentSelectPosition = -2

    /**
     * Only read in the convert log, where it is printed as isLand.
     */
    private val dragEnabled = true

    init {
        AppServices.requireHomeListProvider()
    }

    /**
     * Sent as the first argument to playPreview in reportCurrentItem.
     */
    private var docId = -1L


    override fun convert(holder: DragViewHolder, item: PreviewItem?) {
        // Every holder the adapter creates is a DragViewHolder (its holder type); a null item
        // keeps the previous size and text.
        Logger.debug("ItemDragAdapter", "convert , dataList.size == ${itemList?.size}，holder.adapterPos=${holder.adapterPosition} , key == ${item?.channel?.signKey} ,recyclerView.childCount == ${getRecyclerView().childCount} ,isLand == $dragEnabled")
        item ?: return
        adjustSizeAsLandscape(holder)
    }

    /**
     * Owns one LivePlugin player embedded in play_window and, lazily, a
     * LivePreListPlayMediaManager that drives it. It also listens for selection events and toggles
     * its own highlight.
     */
    inner class DragViewHolder(view: View) : BaseViewHolder(view) {

        /** 当前项的播放处理器 */
        val presenter by lazy {
            // Built on first access with this holder's player and a new PlayerCallback, so the
            // callback's presenter reads resolve to this same manager.
            LivePreListPlayMediaManager(
                context = itemView.context,
                playWindow = windowPlayer,
                dragHolderListener = this,
                dragListener = PlayerCallback(),
            )
        }
        private var lastPosition = -1000

        /** The last play failure's code of this window (its cover shows the matching error). */
        var errorCode = 0
        /**
         * First read in init while filling play_window, so each holder gets its player when it is
         * constructed.
         */
        val windowPlayer: LivePlugin by lazy { LivePlugin(itemView.context) }

        val deviceNameTv: TextView?
        val channelNameTv: TextView?
        val playWindow: ViewGroup?

        init {
            // The check matters because EventBus throws when an already registered subscriber
            // registers again. The attach listener below registers again after a detach.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    if (!EventBus.getDefault().isRegistered(this@DragViewHolder)) {
                        EventBus.getDefault().register(this@DragViewHolder)
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // A detached holder stops receiving selection events until
                    // onViewAttachedToWindow registers it again.
                    EventBus.getDefault().unregister(this@DragViewHolder)
                }
            })
            val mLogTxt = itemView.findViewById<TextView>(R.id.log_text)
            val mDeviceNameTv = itemView.findViewById<TextView>(R.id.tv_device_name)
            mDeviceNameTv.setOnClickListener {
            }
            deviceNameTv = mDeviceNameTv
            channelNameTv = itemView.findViewById(R.id.tv_channel_name)
            val mIvStateTv = itemView.findViewById<TextView>(R.id.tv_recording)
            playWindow = itemView.findViewById(R.id.play_window)

            // 创建播放窗口视图，让每个item都持有Player实例
            playWindow?.apply {
                val player = windowPlayer
                val inflater = LayoutInflater.from(AppContext.getAppContext())
                // The player's view is inflated with the application context's inflater and added
                // as a child of play_window.
                val playerView = player.createView(inflater, this)
                this.addView(playerView)
            }

            itemView.setOnClickListener {
            }

            // 监听焦点变化
            itemView.setOnFocusChangeListener { _, hasFocus ->
                Logger.debug("ItemDragAdapter", "setOnFocusChangeListener , hasFocus == $hasFocus ,检查是否没有任何焦点, 然后将焦点给第一个Item")
            }
        }


        /**
         * 上报当前条目信息
         */
        fun reportCurrentItem() {
            // Indexes the adapter list by adapterPosition. deviceId is asserted non-null, so a
            // channel without one throws a NullPointerException.
            val item = itemList!![adapterPosition]
            if (item != null) {
                AppServices.requireMediaPlayActivity().playPreview(docId, DeviceKeys.helper.buildFallbackKey(item.channel?.deviceSerial, item.channel?.deviceId!!, item.channel?.channelNo.toString()))
            }
        }

        inner class PlayerCallback : ApiRequestBase() {
            override fun createResponseParser(): ChannelState? {
                // Returns the talk request only when it is a ChannelState; any other value,
                // including null, yields null.
                return when(val state = presenter.talkManager.talkHolder.talkRequest) {
                    is ChannelState -> state
                    else -> return null
                }
            }

            override fun onTalkStart() {
                super.onTalkStart()
            }

            override fun onTalkStop() {
                super.onTalkStop()
            }

            override fun onTalkFailure(errorCode: Int) {
                super.onTalkFailure(errorCode)
            }

            override fun onTalkSuccess() {
                super.onTalkSuccess()
                // After the base success handling, the talk manager plays the sample audio and
                // then the alert sound.
                presenter.talkManager.apply {
                    playSampleAudio()
                    playAlertSound()
                }
            }
        }

        /**
         * EventBus 监听：接收选中通知，所有 Item 都会收到，并根据位置决定是否高亮。
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onMessageEvent(event: ProtocolKey) {
            // Only ActionEvents with the single-device-select action are handled; other
            // ProtocolKey events are ignored.
            if (event is ActionEvent) {
                if ("REFRESH_PREVIEWLIST_SINGLE_DEVICE_SELECT".equals(event.action)) {
                    // Bundle.getInt returns 0 for a missing key, so position is null only when the
                    // bundle itself is null, and a bundle without the key targets position 0.
                    val position = event.bundle?.getInt("PREVIEW_LIST_POSITION")
                    Logger.debug("ItemDragAdapter", "onMessageEvent , position == $position ,adapterPosition == $adapterPosition,mCurrentSelectViewHolderPos == $currentSelectPosition")
                    // 通知的目标位置不是我：取消高亮
                    if (position == null || position != adapterPosition) {
                        setSelectedState(isSelected = true)
                        return
                    }
                    // A visible device name means this holder is already highlighted, so a second
                    // select on the same position toggles it off.
                    val deviceView = deviceNameTv
                    if (deviceView != null && deviceView.visibility == View.VISIBLE) {
                        // 已经高亮时再次选中：取消高亮
                        setSelectedState(isSelected = true)
                        this@ItemDragAdapter.currentSelectPosition = -2
                        return
                    }
                    // For example, selecting position 4 stores 4 on the adapter; every other
                    // holder got the same event and cleared itself in the branch above.
                    this@ItemDragAdapter.currentSelectPosition = position
                    setSelectedState(isSelected = false)
                }
            }
        }

        fun refreshTextStyle() {
            val itemPosition = adapterPosition
            val selectedPosition = this@ItemDragAdapter.currentSelectPosition
            val channelNameView = channelNameTv
            val nameTextView = deviceNameTv
            // The shared value starts at -2, which no adapterPosition can equal
            // (RecyclerView.NO_POSITION is -1), so nothing is highlighted until an event sets it.
            if (itemPosition == selectedPosition) {
                (itemView as? FrameLayout)?.setBackgroundColor(mContext.resources.getColor(R.color.c10))
                nameTextView?.let { it.setVisible(true) }
                channelNameView?.let { it.setVisible(true) }
                if (itemList != null && nameTextView != null) {
                    val channel = itemList[adapterPosition]?.channel
                    // A multi-channel device shows as "Device - Channel", others show only the
                    // device name, and a null channel clears the text.
                    nameTextView.text = channel?.let {
                        if (it.multiChannel) "${it.deviceName} - ${it.channelName}" else it.deviceName
                    }
                }
            } else {
                (itemView as? FrameLayout)?.setBackgroundColor(mContext.resources.getColor(R.color.mobile_common_transparent))
                nameTextView?.let { it.setVisible(false) }
                channelNameView?.let { it.setVisible(false) }
            }
            if (itemList != null && channelNameView != null) {
                val channel = itemList[adapterPosition]?.channel
                // Set on every bind, selected or not. It holds the channel name only when the
                // stream entry has multiple cameras and is empty otherwise.
                channelNameView.text = if (channel != null && channel.streamEntry.hasMultiCamera()) {
                    channel.channelName
                } else {
                    ""
                }
            }
            // Span counts other than 2 or 3 keep whatever text sizes the views already have.
            if (spanCount == 2) {
                channelNameView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
                nameTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
            } else if (spanCount == 3) {
                channelNameView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f)
                nameTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
            }
        }

        /**
         * 设置 Item 的高亮状态
         * @param isSelected 为 true 时取消高亮并隐藏名称，为 false 时高亮并显示名称
         */
        fun setSelectedState(isSelected: Boolean) {
            val channelNameView = channelNameTv
            val nameTextView = deviceNameTv
            if (isSelected) {
                // 透明背景，隐藏文字
                (itemView as? FrameLayout)?.setBackgroundColor(mContext.resources.getColor(R.color.mobile_common_transparent))
                nameTextView?.let { it.setVisible(false) }
                channelNameView?.let { it.setVisible(false) }
            } else {
                // 高亮背景，有数据时显示文字
                (itemView as? FrameLayout)?.setBackgroundColor(mContext.resources.getColor(R.color.c10))
                val list = itemList
                // With a null or empty list the background is still highlighted, but the names
                // keep their current visibility and text.
                if (!list.isNullOrEmpty()) {
                    nameTextView?.let { it.setVisible(true) }
                    channelNameView?.let { it.setVisible(true) }
                    if (nameTextView != null) {
                        val channel = list[this@DragViewHolder.adapterPosition]?.channel
                        nameTextView.text = channel?.let {
                            if (it.multiChannel) "${it.deviceName} - ${it.channelName}" else it.deviceName
                        }
                    }
                }
            }
        }
    }

    /*
     * 按宫格数调整条目宽高（16:9）并刷新文字样式
     */
    private fun adjustSizeAsLandscape(holder: DragViewHolder) {
        OneLineHelpers.logDebug(this.containerWidth, "itemView --", "316661")
        // One dp in pixels, used as padding on all four sides of the cell.
        val pixel = this.mContext.resources.getDimensionPixelSize(R.dimen.mobile_common_dp_1)
        // The grid's column count, which the grid choice changes.
        spanCount = (getRecyclerView().layoutManager as? GridLayoutManager)?.spanCount ?: spanCount
        // For example, a containerWidth of 1080 with 3 columns gives width 360 and height 360*9/16
        // = 202 after integer division; 2 columns give 540 by 303.
        val width = this.containerWidth / spanCount

        // 高度按 16:9 计算
        val height = width * 9 / 16

        // Relies on item views being children of a RecyclerView, whose children carry
        // RecyclerView.LayoutParams; any other params type makes the cast throw.
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams

        // Params and padding are reassigned only when the size changed, so a rebind at the same
        // span count avoids another layout request.
        if (layoutParams.width != width || layoutParams.height != height) {
            // 设置高度
            layoutParams.height = height
            // 设置宽度
            layoutParams.width = width
            holder.itemView.setPadding(pixel, pixel, pixel, pixel)
            holder.itemView.layoutParams = layoutParams
        }
        // Runs on every bind, even when the size is unchanged, so a recycled holder picks up the
        // current selection and the text sizes for the current span count.
        holder.refreshTextStyle()
    }
}
