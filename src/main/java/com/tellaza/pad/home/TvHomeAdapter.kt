/*
 * Binds home channel cards into a grid and appends its own paging rows after them: a loading row
 * (view type 1) while hasMore is set, and a back-to-top row (type 2) only once paging has ended
 * outside arrow mode. getItemCount, getItemViewType, onCreateViewHolder and onBindViewHolder each
 * work out these extra rows from hasMore, loadMoreState, hasBackUpFooter and arrowMode, so they
 * must stay in step. In arrow mode cards are unfocusable; focusPosition marks the selected card,
 * which moveFocus relocates within mData by D-pad key, and bind draws arrows toward legal moves.
 */
package com.tellaza.pad.home

import reflect2.MiscHelpers.Companion.setVisible
import reflect2.MiscHelpers.Companion.hide
import reflect2.MiscHelpers.Companion.show
import reflect2.MiscHelpers.Companion.setViewHeight

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.HomeGridRunnable
import androidx.lifecycle.UiStepRunnable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.lc.lib.base.ImageFileUtils
import com.lc.lib.cache.HomeDeviceCacheManager
import com.lc.lib.entity.HomeChannelInfo
import com.lc.lib.ui.widget.RoundedImageView
import com.nineoldandroids.animation.ObjectAnimator
import com.nostra13.universalimageloader.core.ImageLoader
import app.device.cache.DeviceCache
import device.property.DeviceInfoHelper
import app.ui.handlers.ClickHandler
import app.home.util.HomeDeviceUtils
import reflect2.MiscHelpers
import ui.focus.FocusHighlighter
import app.loading.ViewUtils

class TvHomeAdapter(
    list: ArrayList<HomeChannelInfo>,
    @JvmField val fragment: TvHomeFragment
) : BaseQuickAdapter<HomeChannelInfo, BaseViewHolder>(R.layout.item_tv_home, list) {
    var compactMode: Boolean = false
    /**
     * When true, cards are unfocusable, arrows are drawn, every bind calls fragment.loadMore and
     * the back-to-top row is never counted.
     */
    @JvmField var arrowMode: Boolean = false
    var hasRemindBanner: Boolean = false
    var hasBackUpFooter: Boolean = false
    /**
     * Zero means the card height is not known yet, so bind posts UiStepRunnable; any other value
     * is applied as the card height, truncated to Int.
     */
    var scrollOffset: Float = 0F
    /**
     * Key of the channel property whose Boolean value marks a card as in privacy mode.
     */
    val closeCameraKey = "closeCamera"
    /**
     * Columns used for row arithmetic in bind, isInLastRow and moveFocus; moveFocus's same-row
     * check reads the layout manager's span count instead.
     */
    @JvmField var spanCount = 2
    @JvmField var prevFocusPosition: Int = -1
    /**
     * Index into mData of the selected card; -1 means none.
     */
    @JvmField var focusPosition: Int = -1
    @JvmField val lazyHelper = lazy { FocusHighlighter(mContext) }
    /**
     * Both typefaces load from assets on first use and are then reused; the selected card's title
     * gets this one and every other card gets the regular one.
     */
    @JvmField val focusedTypeface = lazy { Typeface.createFromAsset(mContext.assets, "fonts/MiSans-Demibold.ttf") }
    @JvmField val regularTypeface = lazy { Typeface.createFromAsset(mContext.assets, "fonts/MiSans-Regular.ttf") }

    /**
     * While true, one extra row sits at position super.getItemCount() for the loading footer.
     */
    var hasMore = true
    /**
     * 1 means loading: the extra row is typed 1 and shows its progress. setLoadingComplete sets 2,
     * after which that row falls back to the base view type and isInLastRow can return true.
     */
    var loadMoreState = 1

    companion object {
        @JvmStatic
        fun createColorHelper(adapter: TvHomeAdapter): FocusHighlighter = FocusHighlighter(adapter.mContext)

        @JvmStatic
        fun createRegularTypeface(adapter: TvHomeAdapter): Typeface =
            Typeface.createFromAsset(adapter.mContext.assets, "fonts/MiSans-Regular.ttf")

        @JvmStatic
        fun animateShake(keyCode: Int, view: View) {
            // Cancelling first keeps a pending property animation from fighting the shake.
            view.animate().cancel()
            val animator = ObjectAnimator.ofFloat(
                view,
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) "translationY" else "translationX",
                0.0f, 32.0f, -32.0f, 24.0f, -24.0f, 16.0f, -16.0f, 0.0f
            )
            animator.duration = 500L
            animator.interpolator = LinearInterpolator()
            animator.start()
        }
    }

    init {
        // The library's load-more UI is replaced by an empty view and switched off, so paging is
        // shown only by this adapter's own type 1 and type 2 rows.
        setLoadMoreView(EmptyLoadMoreView())
        setEnableLoadMore(false)
    }

    inner class EmptyLoadMoreView : LoadMoreView() {
        /**
         * Every view id is 0 and status updates are ignored, so this view never shows loading,
         * failure or end states.
         */
        override fun getLayoutId(): Int = R.layout.home_item_empty_load_more

        override fun convert(holder: BaseViewHolder) {
        }

        override fun setLoadMoreStatus(status: Int) {
        }

        override fun getLoadingViewId(): Int = 0

        override fun getLoadFailViewId(): Int = 0

        override fun getLoadEndViewId(): Int = 0
    }

    override fun addData(newData: MutableCollection<out HomeChannelInfo>) {
        super.addData(newData)
        // Appended items can change which views sit in the first row, so their up-focus targets
        // are refreshed, as in setNewData.
        updateFirstRowFocus()
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: HomeChannelInfo) {
        val arrowDown = helper.itemView.findViewById<ImageView>(R.id.arrow_down)
        val arrowLeft = helper.itemView.findViewById<ImageView>(R.id.arrow_left)
        val arrowRight = helper.itemView.findViewById<ImageView>(R.id.arrow_right)
        val arrowUp = helper.itemView.findViewById<ImageView>(R.id.arrow_up)
        val channelName = helper.itemView.findViewById<TextView>(R.id.channelName)
        helper.itemView.findViewById<FrameLayout>(R.id.flTitleFocus)
        val icon = helper.itemView.findViewById<RoundedImageView>(R.id.icon)
        val itemCardView = helper.itemView.findViewById<CardView>(R.id.itemCardView)
        val ivPlay = helper.itemView.findViewById<ImageView>(R.id.ivPlay)
        val title = helper.itemView.findViewById<TextView>(R.id.title)
        val titleFocus = helper.itemView.findViewById<TextView>(R.id.titleFocus)
        val tvOffline = helper.itemView.findViewById<TextView>(R.id.tvOffline)
        val ivDeviceState = helper.itemView.findViewById<ImageView>(R.id.ivDeviceState)
        val homeDevice =
            HomeDeviceCacheManager.getHomeDeviceInfo(item.productId, item.deviceId)
        val privacy = DeviceInfoHelper.getChannelRefProperty(
            item.productId,
            item.deviceId,
            item.channelId,
            closeCameraKey
        )
        // A null or non-Boolean property value counts as not private.
        val isPrivacy = privacy as? Boolean ?: false
        // Only the exact status string "offline" marks a card offline.
        val isOffline = "offline" == item.status
        ivDeviceState.setVisible(isOffline || isPrivacy)
        tvOffline.setVisible(isOffline)
        if (isPrivacy) {
            ivPlay.setImageResource(R.drawable.home_privatemode_n)
        } else {
            ivPlay.setImageResource(R.drawable.home_play_s)
        }
        ivPlay.setVisible(!isOffline && isPrivacy)
        // Up from a card goes to the remind banner's button when the banner is shown, otherwise to
        // cvPlayAll.
        if (hasRemindBanner) {
            helper.itemView.nextFocusUpId = R.id.tv_no_remind_today
        } else {
            helper.itemView.nextFocusUpId = R.id.cvPlayAll
        }
        // In arrow mode the selection is shown by focusPosition styling and arrows, not by view
        // focus.
        helper.itemView.isFocusable = !arrowMode
        helper.itemView.isFocusableInTouchMode = !arrowMode
        // A card rebound at focusPosition takes focus back, so the selection survives recycling.
        if (focusPosition > -1 && focusPosition == helper.adapterPosition) {
            helper.itemView.requestFocus()
        }
        if (scrollOffset == 0F) {
            helper.itemView.post(UiStepRunnable(2, this, helper))
        } else {
            helper.itemView.setViewHeight(scrollOffset.toInt())
        }
        // The play icon is 32 dp square in compact mode and 45 dp otherwise.
        if (compactMode) {
            ivPlay.setViewHeight(ViewUtils.dpToPx(32F))
            ivPlay.layoutParams.run {
                width = ViewUtils.dpToPx(32F)
                ivPlay.layoutParams = this
            }
        } else {
            ivPlay.setViewHeight(ViewUtils.dpToPx(45F))
            ivPlay.layoutParams.run {
                width = ViewUtils.dpToPx(45F)
                ivPlay.layoutParams = this
            }
        }
        // Only picType "custom" loads picUrl; every other type loads the local image file built
        // from the device and channel ids.
        if (TextUtils.equals(item.picType, "custom")) {
            ImageLoader.getInstance().displayImage(
                item.picUrl,
                icon,
                HomeDeviceUtils.createImageOptions().build()
            )
        } else {
            val path = ImageFileUtils.createImageFile(item.deviceId, item.channelId)
            ImageLoader.getInstance().displayImage(
                path,
                icon,
                HomeDeviceUtils.createImageOptions().build()
            )
        }
        var deviceName = homeDevice?.name
        // A multi-channel device without the "cm_multiCamera" ref gets the channel in its title,
        // e.g. device "Door" and channel "Cam 2" give "Door - Cam 2". With no cached home device,
        // the title is empty.
        if ((homeDevice?.channelNum ?: 0) > 1) {
            val cache = DeviceCache.instance.getDevice(
                homeDevice?.productId ?: "",
                homeDevice?.deviceId ?: ""
            )
            val isSupportMultiCam = cache?.deviceRefs?.contains("cm_multiCamera", false) ?: false
            if (!isSupportMultiCam) {
                deviceName = "$deviceName - ${item.channelName}"
            }
        }
        title.text = deviceName ?: ""
        titleFocus.text = deviceName ?: ""
        // The two multi-channel checks are complementary: a device with the ref keeps a plain
        // title and shows the channel in its own label instead.
        if ((homeDevice?.channelNum ?: 0) > 1) {
            val cache = DeviceCache.instance.getDevice(
                homeDevice?.productId ?: "",
                homeDevice?.deviceId ?: ""
            )
            val isSupportMultiCam = cache?.deviceRefs?.contains("cm_multiCamera", false) ?: false
            if (isSupportMultiCam) {
                channelName.setVisible(true)
                channelName.text = item.channelName
            } else {
                channelName.setVisible(false)
            }
        } else {
            channelName.setVisible(false)
        }
        // The listener captures the offline and privacy flags as they were at this bind, so a
        // status change needs a rebind to reach it.
        helper.itemView.onFocusChangeListener = FocusAnimationListener(
            this,
            helper,
            itemCardView,
            ivPlay,
            isOffline,
            title,
            isPrivacy
        )
        // Selection styling depends only on focusPosition, so rebinding a card after focusPosition
        // changes restyles it.
        val isSelected = helper.adapterPosition == focusPosition
        if (isSelected) {
            itemCardView.setCardBackgroundColor(
                ContextCompat.getColor(
                    helper.itemView.context,
                    R.color.c10
                )
            )
            // A selected card shows the play icon unless offline; an unselected card shows it only
            // when online and private, i.e. as the privacy icon.
            ivPlay.setVisible(!isOffline)
            title.typeface = focusedTypeface.value
        } else {
            itemCardView.setCardBackgroundColor(
                ContextCompat.getColor(
                    helper.itemView.context,
                    com.lc.base.R.color.transparent
                )
            )
            if (isOffline) {
                ivPlay.hide()
            } else {
                ivPlay.setVisible(isPrivacy)
            }
            title.typeface = regularTypeface.value
        }
        if (arrowMode) {
            // fragment.loadMore is told which position is being bound on each arrow-mode bind.
            fragment.loadMore(helper.adapterPosition, true)
            val totalItems = mData.size
            // Ceiling division: with 5 items and spanCount 2, rows = 3; position 3 is in row 1 and
            // gets a down arrow (1 <= 1), while position 4 in row 2 does not.
            val rows = (totalItems + spanCount - 1) / spanCount
            val currentRow = helper.adapterPosition / spanCount
            // Arrows show only on the selected item, toward directions it can still move
            arrowUp.visibility =
                if (isSelected && helper.adapterPosition >= spanCount) View.VISIBLE else View.GONE
            arrowDown.visibility =
                if (isSelected && currentRow <= rows - 2) View.VISIBLE else View.GONE
            arrowLeft.visibility =
                if (isSelected && helper.adapterPosition > 0) View.VISIBLE else View.GONE
            arrowRight.visibility =
                if (isSelected && helper.adapterPosition < mData.size - 1) View.VISIBLE else View.GONE
        } else {
            arrowUp.hide()
            arrowDown.hide()
            arrowLeft.hide()
            arrowRight.hide()
        }
    }

    /**
     * Re-enables paging, then posts HomeDispatchRunnable with the item count excluding the extra
     * rows; if the adapter has no RecyclerView nothing is posted.
     */
    fun resetLoadMoreState() {
        hasMore = true
        loadMoreState = 1
        val itemCount = super.getItemCount()
        recyclerView?.post(HomeDispatchRunnable(this, itemCount, 0))
    }

    fun removeBackUpFooter() {
        // The footer occupies the last row, so the new count equals its old position: with 10
        // items and no more pages, the count drops from 11 to 10 and position 10 is reported
        // removed.
        val oldCount = getItemCount()
        hasBackUpFooter = false
        // getItemCount counts the footer only without more pages and outside arrow mode.
        if (getItemCount() < oldCount) {
            notifyItemRemoved(getItemCount())
        }
    }

    override fun getItemCount(): Int {
        // The loading row and the back-to-top row never coexist: 10 items give 11 with hasMore, 11
        // with the footer after paging ends outside arrow mode, and otherwise 10.
        val baseCount = super.getItemCount()
        val countWithLoadMore = if (hasMore) baseCount + 1 else baseCount
        return if (hasBackUpFooter && !arrowMode && !hasMore) countWithLoadMore + 1 else countWithLoadMore
    }

    override fun getItemViewType(position: Int): Int {
        val baseCount = super.getItemCount()
        // 1: loading footer, 2: back-to-top footer
        if (hasMore && position == baseCount && loadMoreState == 1) {
            return 1
        }
        val adjustedCount =
            if (hasMore) baseCount + 1 else baseCount
        // Since the footer needs !hasMore, adjustedCount equals baseCount here, right after the
        // last card.
        return if (hasBackUpFooter && !arrowMode && position == adjustedCount && !hasMore) 2 else super.getItemViewType(
            position
        )
    }

    fun isInLastRow(recyclerView: RecyclerView, position: Int): Boolean {
        // True only while more pages exist and no load is running, and only under a
        // GridLayoutManager.
        if (!hasMore || loadMoreState == 1 || position == -1) {
            return false
        }
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            val totalCount = super.getItemCount()
            if (totalCount == 0) {
                return false
            }
            val lastPosition = totalCount - 1
            // With 7 items and spanCount 2, the last index is 6, the last row starts at 6 and ends
            // at min(6, 7) = 6, so only position 6 qualifies.
            val lastRowStartPosition =
                (lastPosition / spanCount) * spanCount
            val lastRowEndPosition =
                Math.min(lastPosition, lastRowStartPosition + spanCount - 1)
            if (position in lastRowStartPosition..lastRowEndPosition) {
                return true
            }
        }
        return false
    }

    // Moves the selected item one step for a D-pad key code (19 up, 20 down, 21 left, 22 right)
    fun moveFocus(keyCode: Int) {
        // Up subtracts spanCount, down adds it but clamps to the last item, left subtracts 1, and
        // any other key adds 1; e.g. 5 items, spanCount 2, focus 3, down gives 5, clamped to 4.
        var targetPosition = focusPosition
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> targetPosition -= spanCount
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                targetPosition += spanCount
                val lastPosition = mData.size - 1
                if (targetPosition >= mData.size) {
                    targetPosition = lastPosition
                }
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> targetPosition -= 1
            else -> targetPosition++
        }
        val isValidPosition = if (targetPosition >= 0 && targetPosition < mData.size) {
            // The move must also be legal from the current card, matching the bind arrows: from
            // focus 4 of 5 items, down fails because row 2 is not <= rows - 2 = 1, so the card
            // shakes instead.
            val rows = (mData.size + spanCount - 1) / spanCount
            val currentRow = focusPosition / spanCount
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> focusPosition > 0
                KeyEvent.KEYCODE_DPAD_RIGHT -> focusPosition < mData.size - 1
                KeyEvent.KEYCODE_DPAD_UP -> focusPosition >= spanCount
                KeyEvent.KEYCODE_DPAD_DOWN -> currentRow <= rows - 2
                else -> false
            }
        } else {
            false
        }
        if (isValidPosition) {
            // The card is removed and reinserted, shifting every card in between by one; the whole
            // range is then rebound so highlight and arrows follow the new focusPosition.
            val item = this.mData.removeAt(focusPosition)
            this.mData.add(targetPosition, item)
            val start = Math.min(focusPosition, targetPosition)
            val end = Math.max(focusPosition, targetPosition)
            this.notifyItemMoved(focusPosition, targetPosition)
            if (start <= end) {
                for (index in start..end) {
                    this.notifyItemChanged(index)
                }
            }
            // A move within the same row needs no scrolling, so focusPosition is updated and the
            // method returns early.
            val gridView = fragment.gridView
            if (gridView != null) {
                if (gridView.layoutManager != null) {
                    val layoutManager: RecyclerView.LayoutManager? = gridView.layoutManager
                    if (layoutManager is GridLayoutManager) {
                        val spanCount = layoutManager.getSpanCount()
                        if (spanCount > 0 && focusPosition >= 0 && targetPosition >= 0) {
                            val focusRowStart =
                                (focusPosition / spanCount) * spanCount
                            val targetRowStart =
                                (targetPosition / spanCount) * spanCount
                            if (focusRowStart == targetRowStart) {
                                if (targetPosition <= (targetRowStart + spanCount) - 1 && focusPosition <= (focusRowStart + spanCount) - 1) {
                                    focusPosition = targetPosition
                                    return
                                }
                            }
                        }
                    }
                }
                // A move across rows scrolls the target to the top of the grid.
                val manager = gridView.layoutManager as GridLayoutManager
                manager.scrollToPositionWithOffset(targetPosition, 0)
            }
            focusPosition = targetPosition
            return
        }
        // On an illegal move, a card that is not bound is scrolled into view and
        // ItemHighlightRunnable is posted with the key; a bound card shakes at once.
        val holder =
            this.recyclerView?.findViewHolderForAdapterPosition(focusPosition)
        if (holder == null) {
            this.recyclerView?.scrollToPosition(focusPosition)
            this.recyclerView?.post(
                ItemHighlightRunnable(
                    this,
                    focusPosition,
                    keyCode
                )
            )
        } else {
            val itemView = holder.itemView
            animateShake(keyCode, itemView)
        }
    }

    fun scrollToVisible(index: Int) {
        // Acts only under a GridLayoutManager and only when index lies outside the visible range,
        // then smooth-scrolls and posts HomeDispatchRunnable for that index.
        val gridView = recyclerView
        if (gridView != null) {
            val layoutManager = gridView.layoutManager
            val linearLayoutManager: LinearLayoutManager? =
                layoutManager as? GridLayoutManager
            if (linearLayoutManager != null) {
                val firstVisible = linearLayoutManager.findFirstVisibleItemPosition()
                val lastVisible = linearLayoutManager.findLastVisibleItemPosition()
                if (index < firstVisible || index > lastVisible) {
                    gridView.smoothScrollToPosition(index)
                    gridView.post(HomeDispatchRunnable(gridView, index, 1))
                }
            }
        }
    }

    fun setLoadingComplete() {
        // Marks loading finished and posts HomeGridRunnable with the item count excluding the
        // extra rows.
        loadMoreState = 2
        val itemCount = super.getItemCount()
        recyclerView?.post(HomeGridRunnable(this, itemCount, 1))
    }

    fun showBackUpFooter() {
        // oldCount is also where the footer lands, since it is appended after every other row.
        val oldCount = getItemCount()
        hasBackUpFooter = true
        // In arrow mode, with more pages or when already shown, getItemCount does not grow, so no
        // insert is notified.
        if (getItemCount() > oldCount) {
            notifyItemInserted(oldCount)
        }
    }

    fun updateFirstRowFocus() {
        // Only positions 0 to 3 are updated, whatever spanCount is; views not laid out are
        // skipped, and the return at index 4 ends the whole method, leaving later cards to bind's
        // own setting.
        if (data.isNotEmpty()) {
            data.forEachIndexed { index, _ ->
                if (index <= 3) {
                    val findViewByPosition =
                        recyclerView.layoutManager?.findViewByPosition(index)
                    if (hasRemindBanner) {
                        findViewByPosition?.nextFocusUpId = R.id.tv_no_remind_today
                    } else {
                        findViewByPosition?.nextFocusUpId = R.id.cvPlayAll
                    }
                } else {
                    return
                }
            }
        }
    }

    override fun setNewData(list: MutableList<HomeChannelInfo>?) {
        // Same up-focus refresh as addData, for a full data replacement.
        super.setNewData(list)
        updateFirstRowFocus()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Dispatches by view type; real cards are bound only for positions inside data, so an
        // extra row of base type binds nothing.
        if (getItemViewType(position) == 1) {
            val loadingProgress = holder.getView<View>(R.id.loading_progress)
            when (loadMoreState) {
                1 -> {
                    loadingProgress.show()
                }

                2 -> {
                    loadingProgress.hide()
                }
            }
        } else if (getItemViewType(position) == 2) {
            val cvTop = holder.getView<View?>(R.id.cvTop)
            // The back-to-top button hands clicks to ClickHandler with code 5 and its focus to
            // FocusScaleListener along with its label and image.
            cvTop?.setOnClickListener(
                ClickHandler(5, this)
            )
            val backImage = holder.getView<ImageView>(R.id.homeBackImg)
            val tvTop = holder.getView<TextView>(R.id.tvTop)
            cvTop?.onFocusChangeListener =
                FocusScaleListener(
                    cvTop,
                    tvTop,
                    backImage
                )
        } else if (position < data.size) {
            val item = data[position]
            convert(holder, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Types 1 and 2 inflate this adapter's own loading and back-to-top layouts; every other
        // type is created by the base adapter.
        if (viewType != 1) {
            if (viewType != 2) {
                val holder = super.onCreateViewHolder(parent, viewType)
                return holder
            }
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_back_up_footer, parent, false
            )
            return BaseViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_loading_more, parent, false
            )
            return BaseViewHolder(view)
        }
    }

    override fun getLoadMoreViewCount(): Int {
        // Returning 0 keeps the library's load-more row out of super.getItemCount, the base that
        // this adapter's own extra rows are added to.
        return 0
    }
}
