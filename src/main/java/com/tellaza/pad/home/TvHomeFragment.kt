/*
 * Shows the TV home grid of device cards, loaded in pages of 64, along with the top entries, an
 * upgrade banner, error and empty states, and a sort mode. refreshData resets the offset to 0, and
 * loadMore moves it forward one page when focus reaches the last row. Each request runs a
 * BasicInfoQueryTask whose QueryHandler carries the offset it was sent with. When the reply comes,
 * that handler clears isLoading, unlocks grid focus and restores the footer. applyGridState only
 * changes the layout for offset-0 replies, and sort mode can only start while pageOffset is still
 * 0.
 */
package com.tellaza.pad.home

import reflect2.MiscHelpers.Companion.setVisible
import reflect2.MiscHelpers.Companion.hide
import reflect2.MiscHelpers.Companion.show

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.common.view.common_view.LCTvAlertDialog
import com.common.view.view.common_view.widget.CircleImageView
import com.dh.user.data.UniUserInfo
import com.tellaza.pad.home.views.HomeGridLayoutManager
import com.lc.lib.base.BaseFragment
import com.lc.lib.entity.HomeChannelInfo
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.model.BasicInfoQueryTask
import com.lc.lib.model.HomeRepository
import com.nostra13.universalimageloader.core.ImageLoader
import app.callback.MultiCallback
import app.callback.TypedCallback
import app.util.ChannelUtils
import app.protocol.key.ProtocolKey
import image.IconSpan
import app.protocol.action.ActionEvent
import reflect2.MiscHelpers
import kotlinx.serialization.AppServices

/**
 * Registered under this route path, so navigation can create the fragment from the path string
 * instead of a class reference.
 */
@Route(path = "/home/fragment/HomeFragment")
class TvHomeFragment : BaseFragment() {

    /**
     * Its client runs every page query, from both refreshData and loadMore.
     */
    private val model: HomeRepository = HomeRepository()
    /**
     * gotoPreview reads this list and builds a mapped copy for the device cache; it does not
     * modify the list itself.
     */
    var homeDevices: ArrayList<HomeDeviceInfo> = ArrayList()
    /**
     * The item count controls the empty state, whether sort mode may start (at least one item),
     * the column count (more than 4 gives 3 columns) and the footer (more than 8 items).
     */
    val items: ArrayList<HomeChannelInfo> = ArrayList()

    /** RecyclerView 适配器，处理设备卡片网格渲染 */
    val adapter: TvHomeAdapter = TvHomeAdapter(ArrayList(), this)

    var sortTitleView: TextView? = null
    var editTipView: TextView? = null
    @JvmField var playAllText: TextView? = null
    @JvmField var playAllImage: ImageView? = null

    /** Grid 布局管理器 */
    val gridLayoutManager: HomeGridLayoutManager by lazy { HomeGridLayoutManager(context, 6, RecyclerView.VERTICAL, false) }

    /** 每页展示设备数量 */
    private val pageSize: Int = 64

    /** 当前分页偏移（每页递增） */
    private var pageOffset = 0

    /** 数据加载中标志位，防止重复请求 */
    var isLoading: Boolean = true

    /** 空状态占位视图（无设备时显示） */
    private var emptyLayout: FrameLayout? = null

    /** “我的”入口视图 */
    @JvmField var mineLayout: LinearLayout? = null

    /** 播放全部卡片视图 */
    @JvmField var playAllCard: CardView? = null

    /** 刷新按钮卡片视图 */
    private var refreshCard: CardView? = null

    /** 设备卡片 RecyclerView 网格 */
    @JvmField var gridView: RecyclerView? = null

    /** 用户头像 ImageView */
    var iconImage: CircleImageView? = null

    /** 主内容容器 */
    var contentLayout: LinearLayout? = null

    /** 播放全部图标区容器 */
    @JvmField var playAllItemLayout: LinearLayout? = null

    /** 加载/网络异常错误状态视图 */
    var errorLayout: LinearLayout? = null

    /** 错误状态图标 */
    private var errorIcon: ImageView? = null

    /** 错误状态文案 */
    private var errorInfoText: TextView? = null

    /** 网络异常时显示的刷新按钮 */
    var errorRefreshText: TextView? = null

    /** 加载中视图 */
    var loadingLayout: View? = null

    /** 升级引导横幅总容器 */
    var upgradeLayout: View? = null

    /** 立即更新入口（仅 Google 渠道显示） */
    @JvmField var nowUpdateText: TextView? = null

    /** 今日不再提醒入口 */
    @JvmField var noRemindTodayText: TextView? = null

    /** 是否展示升级引导 */
    var showUpgrade: Boolean = false

    /** 退出应用确认弹窗 */
    var exitDialog: LCTvAlertDialog? = null

    /** 是否已进入排序模式 */
    var sortPending = false

    /**
     * A fresh layout is inflated unless there is saved state and the fragment already has a root
     * view; only then is the super implementation used.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (savedInstanceState != null && view != null) {
            super.onCreateView(inflater, container, savedInstanceState)
        } else {
            inflater.inflate(R.layout.fragment_tv_home, container, false)
        }
    }

    /**
     * Three event names are handled: the back key, the menu key (enter sort mode) and a channel
     * cover change (redraw every card).
     */
    override fun onMessageEvent(event: ProtocolKey?) {
        super.onMessageEvent(event)
        if (event is ActionEvent && event.name == "MAIN_BACK_ACTION") {
            // 焦点在顶部入口或错误页时弹出退出确认，否则先把焦点移回顶部入口
            val hasFocus =  if (playAllCard?.visibility == View.VISIBLE) {
                playAllCard?.hasFocus()
            } else {
                mineLayout?.hasFocus()
            }
            // Focus on the error layout also opens the dialog, because updateNetworkStatus moves
            // focus there when a load fails.
            if (hasFocus == true || (errorLayout != null && errorLayout!!.hasFocus())) {
                val context = requireActivity()
                val title = getString(R.string.homepage_exit_app_title)
                val message = getString(R.string.homepage_exit_pop)
                val exitAction = ExitAppAction()
                val confirmText = context.resources.getString(R.string.component_common_ctrl_btn_exit)
                val cancelText = context.resources.getString(R.string.common_cancel)
                // Confirm is the left button and runs ExitAppAction; cancel is the right button
                // with no action. Each text or button is set only when its string is non-empty.
                val dialog = LCTvAlertDialog()
                if (!TextUtils.isEmpty(title)) {
                    dialog.title = title
                }
                if (!TextUtils.isEmpty(message)) {
                    dialog.message = message
                }
                if (!TextUtils.isEmpty(confirmText)) {
                    dialog.leftButtonText = confirmText
                    dialog.leftAction = exitAction
                }
                if (!TextUtils.isEmpty(cancelText)) {
                    dialog.rightButtonText = cancelText
                    dialog.rightAction = null
                }
                dialog.leftButtonFocusable = true
                dialog.isCancelable = true
                val manager: FragmentManager? = activity?.supportFragmentManager
                // Needs the fragment to be attached: with no activity, manager is null and the
                // `!!` throws.
                dialog.commitTransaction(manager!!.beginTransaction(), LCTvAlertDialog::class.java.name)
            } else {
                // The first back press from inside the grid only moves focus to the top entry; a
                // second press then reaches the exit dialog.
                if (playAllCard?.visibility == View.VISIBLE) {
                    playAllCard?.requestFocus()
                } else {
                    mineLayout?.requestFocus()
                }
            }
        } else if (event is ActionEvent && event.name == "KEYCODE_MENU_ACTION") {
            restoreFocus()
        } else if (event?.name == "channel_cover_update_action") {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The span lookup and layout manager are set before the adapter is bound to the grid.
     * refreshData runs last, so every view reference exists before the first reply arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        emptyLayout = view.findViewById(R.id.flEmpty)
        mineLayout = view.findViewById(R.id.cvMine)
        playAllCard = view.findViewById(R.id.cvPlayAll)
        playAllCard?.setOnFocusChangeListener(HomeFragmentFocusListener(this, 1))
        refreshCard = view.findViewById(R.id.cvRefresh)
        gridView = view.findViewById(R.id.grid)
        iconImage = view.findViewById(R.id.ivIcon)
        contentLayout = view.findViewById(R.id.llContent)
        playAllItemLayout = view.findViewById(R.id.llPlayAllItem)
        errorLayout = view.findViewById(R.id.llError)
        errorIcon = view.findViewById(R.id.error_icon)
        errorInfoText = view.findViewById(R.id.error_info)
        errorRefreshText = view.findViewById(R.id.error_refresh)
        playAllText = view.findViewById(R.id.playALlText)
        playAllImage = view.findViewById(R.id.playAllImg)
        loadingLayout = view.findViewById(R.id.loading_layout)

        sortTitleView = view.findViewById(R.id.sortEditTitle)
        editTipView = view.findViewById(R.id.tv_edit_tip)

        upgradeLayout = view.findViewById(R.id.ly_upgrade)

        nowUpdateText = view.findViewById(R.id.tv_now_update)
        // 仅 Google 渠道显示立即更新
        nowUpdateText?.let { it.setVisible(ChannelUtils.isGoogleChannel(activity)) }

        noRemindTodayText = view.findViewById(R.id.tv_no_remind_today)

        // This is the starting focus; applyGridState requests it again after the first page,
        // unless the upgrade banner is visible.
        playAllCard?.requestFocus()

        // 网格展示布局
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // View types 1 and 2 fill a whole row and every other type takes one cell. For
            // example, with spanCount 3 a type-1 item spans 3 columns and a device card spans 1.
            override fun getSpanSize(position: Int): Int {
                if (adapter.getItemViewType(position) == 1) {
                    return adapter.spanCount
                } else if (adapter.getItemViewType(position) == 2) {
                    return adapter.spanCount
                }
                return 1
            }
        }

        // Two separate HomeItemLongClickListener instances are used: one on the layout manager and
        // one on the adapter.
        gridLayoutManager.listener = HomeItemLongClickListener(this)
        gridView?.layoutManager = gridLayoutManager
        adapter.bindToRecyclerView(gridView)

        gridView?.apply {
            setHasFixedSize(true)
            setItemViewCacheSize(10)
            isFocusable = true
            isFocusableInTouchMode = true
            // The RecyclerView takes focus before its children, so the grid itself can hold focus,
            // as setSortMode's requestFocus needs.
            descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
            setOnKeyListener(TvHomeKeyListener(1, this@TvHomeFragment))
        }

        nowUpdateText?.onFocusChangeListener = HomeFragmentFocusListener(this, 2)
        noRemindTodayText?.onFocusChangeListener = HomeFragmentFocusListener(this, 0)

        nowUpdateText?.setOnClickListener(HomeFragmentClickListener(this, 0))
        noRemindTodayText?.setOnClickListener(TvHomeClickListener(this, 0))

        nowUpdateText?.setOnKeyListener(TvHomeKeyListener(0, this))
        noRemindTodayText?.setOnKeyListener(HomeKeyListener(this))

        mineLayout?.setOnClickListener(MineNavigationClickListener())
        playAllCard?.setOnClickListener(TvHomeClickListener(this, 1))
        // 刷新
        refreshCard?.setOnClickListener(HomeFragmentClickListener(this, 1))

        adapter.setOnItemClickListener(TvHomeItemClickListener(this))
        adapter.setOnItemLongClickListener(HomeItemLongClickListener(this))
        errorLayout?.setOnClickListener(TvHomeClickListener(this, 2))
        errorRefreshText?.setOnClickListener(HomeFragmentClickListener(this, 2))

        playAllCard?.setOnLongClickListener(HomeFragmentLongClickListener(this, 0))
        mineLayout?.setOnLongClickListener(HomeFragmentSecondLongClickListener(this, 0))
        nowUpdateText?.setOnLongClickListener(HomeFragmentLongClickListener(this, 1))
        noRemindTodayText?.setOnLongClickListener(HomeFragmentSecondLongClickListener(this, 1))

        // The version-info result comes back through a MultiCallback tagged 1 and bound to this
        // fragment.
        AppServices.requireMineProvider().getTvVersionInfo(MultiCallback(1, this))

        // Starts the first page load at offset 0, with the loading view shown.
        refreshData()
    }

    /**
     * The avatar is reloaded on every resume. The cast assumes the account provider returns a
     * UniUserInfo, and throws otherwise.
     */
    override fun onResume() {
        super.onResume()
        // 获取当前用户信息
        val dhUserInfo = AppServices.requireAccountProvider().getUserInfo() as UniUserInfo

        // 加载用户头像
        ImageLoader.getInstance().loadImage(dhUserInfo.headIconUrl, TypedCallback(2, this@TvHomeFragment))
    }

    /** 滚动到末行时加载更多 */
    fun loadMore(firstVisibleItemPosition: Int, autoFocusEnabled: Boolean) {
        // The edit tip shows only when auto focus is on, there are at least two items, and no
        // extra page has been requested (pageOffset 0).
        editTipView?.let {
            it.setVisible(autoFocusEnabled && items.isNotEmpty() && items.size > 1 && pageOffset == 0)
        }
        updateGuideText(adapter.arrowMode)
        // Before onViewCreated has bound the grid there is nothing to measure, so the method stops
        // after the tip update.
        val grid = gridView ?: return

        // Skip while loading, when not in the last row, or in sort mode.
        if (isLoading || !adapter.isInLastRow(grid, firstVisibleItemPosition) || adapter.arrowMode) {
            return
        }

        adapter.resetLoadMoreState()
        isLoading = true

        // Focus stays locked while the page loads. QueryHandler releases it and scrolls to any
        // pending position once the reply arrives.
        gridLayoutManager.lockFocus = true
        adapter.removeBackUpFooter()

        // The offset advances before the request: the first call asks for offset 64, the next for
        // 128. Only refreshData sets it back to 0, so the replies for these pages skip
        // applyGridState's layout changes.
        pageOffset += pageSize
        val handler = QueryHandler(this@TvHomeFragment, pageOffset)
        model.getClient().execute(BasicInfoQueryTask(handler, pageOffset, pageSize, handler))
    }

    /** 将焦点移回网格并进入排序模式 */
    fun restoreFocus() {
        val grid = gridView
        // Needs a bound grid with at least one item; otherwise focus and mode stay unchanged.
        if (grid != null && items.size >= 1) {
            val focusedView = grid.findFocus()

            if (focusedView != null) {
                val viewHolder = grid.findContainingViewHolder(focusedView)

                // When focus is already inside a grid item, focus moves to the card at
                // adapter.focusPosition and sorting starts there. If that card is not laid out,
                // the lookup returns null and no focus request is made, but sorting still begins.
                if (viewHolder != null && viewHolder.adapterPosition != RecyclerView.NO_POSITION) {
                    grid.findViewHolderForAdapterPosition(adapter.focusPosition)?.itemView?.requestFocus()
                    beginSort(adapter.focusPosition)
                    return
                }
            }

            // With focus outside the grid, the first visible child takes focus and sorting starts
            // at position 0.
            gridView?.getChildAt(0)?.requestFocus()
            beginSort(0)
        }
    }

    /** Reset the data to its initial state and refresh the UI. */
    fun refreshData() {
        // Resetting to offset 0 makes the reply count as a first page, so applyGridState lays out
        // the grid again.
        pageOffset = 0
        adapter.hasMore = true
        adapter.notifyItemChanged(adapter.itemCount)
        // Content and error views are hidden behind the loading view until the reply, or
        // updateNetworkStatus, swaps them.
        contentLayout?.let { it.hide() }
        errorLayout?.let { it.hide() }
        loadingLayout?.let { it.show() }
        val handler = QueryHandler(this@TvHomeFragment, pageOffset)
        model.getClient().execute(BasicInfoQueryTask(handler, pageOffset, pageSize, handler))
    }

    /** 切换排序模式的界面状态 */
    fun setSortMode(inMode: Boolean) {
        // The top entries are hidden in sort mode, so D-pad focus cannot leave the grid while
        // cards are being moved.
        mineLayout?.let { it.setVisible(!inMode) }
        playAllCard?.let { it.setVisible(!inMode) }

        // While arrowMode is set, loadMore returns early, so no pages load during sorting.
        // notifyDataSetChanged rebinds every card for the new mode.
        adapter.arrowMode = inMode
        adapter.notifyDataSetChanged()
        sortTitleView?.let { it.setVisible(inMode) }

        updateGuideText(inMode)

        // The banner appears only when an upgrade is offered and sort mode is off.
        upgradeLayout?.let {
            it.setVisible(showUpgrade && !inMode)
        }

        // The footer uses the same threshold as applyGridState: it comes back on leaving sort mode
        // only with more than 8 items.
        if (inMode) {
            gridView?.requestFocus()
            adapter.removeBackUpFooter()
        } else {
            if (items.size > 8) {
                adapter.showBackUpFooter()
            }
        }
    }

    /** 根据升级引导状态更新顶部入口的下方焦点，并同步给适配器 */
    fun refreshUpgradeState() {
        // D-pad down from the top entries goes to the banner button that is visible for this
        // channel ("now update" only on the Google channel, as set in onViewCreated). Without a
        // banner it goes straight to the first card.
        playAllCard?.nextFocusDownId = if (showUpgrade) {
            if (ChannelUtils.isGoogleChannel(activity)) R.id.tv_now_update else R.id.tv_no_remind_today
        } else {
            R.id.itemCardView
        }
        mineLayout?.nextFocusDownId = if (showUpgrade) {
            if (ChannelUtils.isGoogleChannel(activity)) R.id.tv_now_update else R.id.tv_no_remind_today
        } else {
            R.id.itemCardView
        }
        adapter.hasRemindBanner = showUpgrade
        adapter.notifyDataSetChanged()
    }

    /** 进入排序模式 */
    fun beginSort(position: Int) {
        // Only possible while just the first page is shown and there are items; otherwise neither
        // sortPending nor the mode changes.
        if (items.isNotEmpty() && pageOffset == 0) {
            adapter.apply {
                // The stored position lets restoreFocus return focus to the same card.
                this.focusPosition = position
            }
            sortPending = true
            setSortMode(true)
        }
    }

    /** 更新排序操作提示文案 */
    private fun updateGuideText(inMode: Boolean) {
        // In sort mode the hint uses press and press-to-confirm; outside it, it uses
        // press-and-hold and hold-to-sort.
        val tvPress = getString(if (inMode) R.string.tv_guide_press else R.string.tv_guide_press_and_hold)
        val tvConfirm = getString(if (inMode) R.string.tv_guide_press_to_conifrm else R.string.tv_guide_press_and_hold_to_sort)
        editTipView?.let {
            val resId = R.drawable.home_icon_sort_ok
            // The icon is 20dp square, with 4dp margins on each side and a -8dp vertical offset
            // passed to IconSpan.
            val marginLeft = MiscHelpers.dpToPx(4, requireContext())
            val marginRight = MiscHelpers.dpToPx(4, requireContext())
            val iconOffset = MiscHelpers.dpToPx(-8, requireContext())
            val context = it.context
            // Builds the text around a literal placeholder. For example, if tvPress is "Press " (6
            // chars), iconIndexFirst is 6 and iconIndexLast is 12, so the span covers exactly
            // "[icon]".
            val text = SpannableString("$tvPress[icon]$tvConfirm")
            val drawable = ContextCompat.getDrawable(context, resId)
            val iconSize = MiscHelpers.dpToPx(20, context)
            drawable?.setBounds(0, 0, iconSize, iconSize)
            // 用图标替换文案中的 [icon] 占位符
            val imageSpan = IconSpan(drawable, iconSize, marginLeft, marginRight, iconOffset)
            val iconIndexFirst = text.indexOf("[icon]")
            val iconIndexLast = iconIndexFirst + "[icon]".length
            // indexOf returns the first match, which is the inserted placeholder unless tvPress
            // itself contains "[icon]".
            if (iconIndexFirst != -1) {
                text.setSpan(
                    imageSpan,
                    iconIndexFirst,
                    iconIndexLast,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            it.text = text
            it.includeFontPadding = false
            it.setPadding(0, 0, 0, 0)
            it.letterSpacing = 0.02f
        }
    }

    companion object {
        /** A page that could not be read ends the load as a failure, on the UI thread. */
        fun onQueryFailed(fragment: TvHomeFragment) {
            fragment.isLoading = false
            fragment.activity?.runOnUiThread {
                updateNetworkStatus(fragment)
                fragment.adapter.setLoadingComplete()
            }
        }

        /**
         * Picks the error variant by whether any network reports connected. Connected shows a
         * retry message with the refresh text hidden; offline shows the network error with the
         * refresh text shown. Either way the error layout takes focus, which the back-key handler
         * checks. requireContext throws if the fragment is detached.
         */
        fun updateNetworkStatus(fragment: TvHomeFragment) {
            fragment.contentLayout?.let { it.hide() }
            val connectivityManager = fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val connected = connectivityManager.allNetworkInfo.any { it.isConnected }
            if (connected) {
                fragment.errorIcon?.setImageResource(R.drawable.live_icon_sigong_refresh_h)
                fragment.errorInfoText?.setText(R.string.loaded_failure_and_retry)
                fragment.errorRefreshText?.let { it.setVisible(false) }
            } else {
                fragment.errorIcon?.setImageResource(R.drawable.common_pic_404)
                fragment.errorInfoText?.setText(R.string.homepage_network_error)
                fragment.errorRefreshText?.let { it.setVisible(true) }
            }
            fragment.errorLayout?.let { it.show() }
            fragment.loadingLayout?.let { it.hide() }
            fragment.errorLayout?.requestFocus()
        }

        fun applyGridState(fragment: TvHomeFragment, requestOffset: Int) {
            // Receives QueryHandler's requestOffset, so only first-page replies (offset 0) change
            // the layout.
            if (requestOffset != 0) return

            // With no items, only the empty layout is shown; contentLayout and playAllCard are
            // left unchanged.
            if (fragment.items.isEmpty()) {
                fragment.emptyLayout?.let { it.show() }
            } else {
                fragment.playAllCard?.let { it.show() }
                fragment.emptyLayout?.let { it.hide() }
                // Keeps focus on the upgrade banner when it is visible, instead of moving it to
                // Play All.
                if (fragment.upgradeLayout?.visibility != View.VISIBLE) {
                    fragment.playAllCard?.requestFocus()
                }

                val itemCount = fragment.items.size
                fragment.adapter.apply {
                    // The layout manager and the adapter get the same column count, so full-row
                    // items in the span lookup match the grid. For example, 5 items give 3 columns
                    // in two rows, and 4 items give a 2×2 grid. This replaces the initial 6 set
                    // when the manager was built.
                    if (itemCount > 4) {
                        this.compactMode = true
                        fragment.gridLayoutManager.spanCount = 3
                        this.spanCount = 3
                    } else {
                        this.compactMode = false
                        fragment.gridLayoutManager.spanCount = 2
                        this.spanCount = 2
                    }
                }

                // The footer shows only with more than 8 items; for example, 9 items in 3 columns
                // fill three rows.
                if (fragment.items.size > 8) {
                    fragment.adapter.apply {
                        this.showBackUpFooter()
                    }
                } else {
                    fragment.adapter.apply {
                        this.removeBackUpFooter()
                    }
                }
            }
        }
    }
}
