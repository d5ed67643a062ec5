/*
 * Shows device groups as tabs above a view pager, one page per group, inside a pull-to-refresh
 * layout that sends pull-down and pull-up to the adapter for the current page. initView finds the
 * views and wires the listeners, onViewReady builds the presenter, and onViewCreated asks it to
 * load the groups. showDevices then rebuilds the tabs and adapter.groups so that tab i and page i
 * name the same group, with the all-devices entry at index 0. The tab and page listeners keep tab,
 * page and presenter group in step. initView must run before onStart and onStop, which dereference
 * lifecycleListener with !!.
 */
package com.tellaza.pad.home

import app.protocol.action.ActionEvent
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.annotation.Px
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.common.view.common_view.LCAlertDialog
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.tellaza.pad.home.adapter.GroupContentAdapter
import com.tellaza.pad.home.entity.DHGroup
import com.tellaza.pad.home.loadsir.HomeErrorCallback
import com.tellaza.pad.home.loadsir.RefreshTipCallback
import com.tellaza.pad.home.model.DeviceHomeModel
import com.tellaza.pad.home.search.DeviceSearchActivity
import com.tellaza.pad.home.views.MsgPushSwitchLayout
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.lc.lib.base.BaseMvpFragment
import com.lc.lib.cache.HomeDeviceCacheManager.ListSortState
import com.lc.lib.p_dragsort.SyveFenActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.home.dispatch.LifecycleCallbacks
import app.home.dispatch.LifecycleCallbacks.LifecycleCallback
import app.protocol.key.ProtocolKey
import app.util.Logger
import app.util.ViewUtil

open class HomeFragment<T : HomeDeviceView> : BaseMvpFragment<T>(), HomeDisturbView, View.OnClickListener {

    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var tabLayout: TabLayout
    lateinit var contentLayout: ViewGroup
    lateinit var playAllImage: View
    lateinit var buttonsLayout: RelativeLayout
    lateinit var messageSwitchLayout: MsgPushSwitchLayout
    lateinit var viewPager: ViewPager
    /**
     * Its groups list is indexed like the tabs: after showDevices, index 0 holds the all-devices
     * group with id -1, and each later index holds the group of the matching tab.
     */
    lateinit var adapter: GroupContentAdapter
    var sortImage: ImageView? = null
    /**
     * Built once in initView and kept across view rebuilds, so onStart and onStop add and remove
     * this same object from LifecycleCallbacks.listeners.
     */
    var lifecycleListener: LifecycleCallback? = null
    lateinit var loadService: LoadService<*>

    /**
     * Throws if list is null. Example: [A, null, B] gives tabs [my devices, A, B] and groups
     * [default(-1), A, B]; if getDefaultGroupId() equals B's id, page and tab 2 are selected and
     * selectGroup receives B's id.
     */
    final override fun showDevices(list: ArrayList<*>?) {
        @Suppress("UNCHECKED_CAST")
        val groups = list as ArrayList<DHGroup?>?
        tabLayout.removeAllTabs()
        var tab = tabLayout.newTab() //全部设备显示
        tab.setText(resources.getString(R.string.user_account_my_device))
        // Passing tabCount == 0 as the selected flag selects only the first tab added, which is
        // the all-devices tab.
        tabLayout.addTab(tab, tabLayout.tabCount == 0)
        for (i in groups!!.indices) {
            if (groups[i] != null) {
                tab = tabLayout.newTab()
                tab.setText(groups[i]!!.getGroupName())
                tabLayout.addTab(tab, tabLayout.tabCount == 0)
                // Gives each group tab the unselected style; the all-devices tab above gets no
                // custom view here.
                setupTab(tab)
            }
        }
        buttonsLayout.visibility = View.VISIBLE
        loadService.showSuccess()
        val defaultGroup = DHGroup()
        defaultGroup.setGroupId(-1L)
        defaultGroup.setGroupName(resources.getString(R.string.user_account_my_device))
        // Null groups got no tab, so dropping them and putting the default group at index 0 makes
        // page indices match tab indices.
        groups.removeAll { it == null }
        groups.add(0, defaultGroup)
        contentLayout.visibility = View.VISIBLE
        // Falls back to page 0 when no group id matches presenter.getDefaultGroupId().
        var lastIndex = 0
        for (i in groups.indices) {
            if (groups[i]!!.getGroupId() == presenter.getDefaultGroupId()) {
                lastIndex = i
                break
            }
        }
        @Suppress("UNCHECKED_CAST")
        adapter.groups = groups as ArrayList<DHGroup>
        adapter.notifyDataSetChanged()
        val lastGroup = groups[lastIndex]
        // The pager and the tab both move to lastIndex, which keeps them on the same group.
        viewPager.currentItem = lastIndex
        presenter.selectGroup(lastGroup!!.getGroupId())
        tab = tabLayout.getTabAt(lastIndex)!!
        tabLayout.selectTab(tab, true)
        // Keeps every group page alive off screen; with two groups plus the default entry the
        // limit is 3.
        viewPager.offscreenPageLimit = groups.size
    }

    final override fun setDisturbOff(isOff: Boolean) {
        val statusButton = messageSwitchLayout.messageStatusImage
        if (isOff) {
            // A true isOff shows home_icon_wurao_on and a false one shows home_icon_wurao_off; the
            // ?. call skips this when the layout has no status image.
            statusButton?.setImageResource(R.drawable.home_icon_wurao_on)
        } else {
            statusButton?.setImageResource(R.drawable.home_icon_wurao_off)
        }
    }

    final override fun setLoading(isLoading: Boolean) {
        val loadingView = messageSwitchLayout.messageProgressBar
        loadingView?.visibility = if (isLoading) View.VISIBLE else View.GONE
        val statusButton = messageSwitchLayout.messageStatusImage
        // INVISIBLE rather than GONE keeps the image's space, so the progress bar takes its place
        // without moving the layout.
        statusButton?.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
    }

    fun showRefreshTip() {
        // Replaces the pager, which loadService wraps, with the refresh tip view.
        loadService.showCallback(RefreshTipCallback::class.java)
    }

    final override fun showDisturbModeConfirm() {
        val activity: Context? = getActivity()
        // Throws if the fragment is not attached to an activity.
        val builder = LCAlertDialog.Builder(activity!!)
        builder.setTitle(R.string.common_hint)
        builder.setMessage(R.string.home_popup_content_switch_dnd_mode)
        builder.neverRemindText = activity!!.getResources().getString(R.string.mobile_common_not_remind_tip)
        builder.showNeverRemind = true
        builder.setLeftButton(R.string.common_cancel, CancelListener())
        // Records the never-remind choice first when it is ticked, then confirms the switch.
        builder.setRightButton(R.string.device_manager_instant_dis_alarm_conform, object : LCAlertDialog.ButtonClickListener {
            override fun onButtonClick(alertDialog: LCAlertDialog, neverRemind: Boolean) {
                if (neverRemind) {
                    presenter.setNeverRemind()
                }
                presenter.confirmSwitchDisturbMode()
            }
        })
        // The dialog class name is used as the fragment tag.
        builder.create().show(parentFragmentManager, LCAlertDialog::class.java.getName())
    }

    /**
     * The presenter is built here and stored in the base class field.
     */
    @Suppress("UNCHECKED_CAST")
    final override fun onViewReady() {
        val presenter = DeviceGroupPresenter<HomeFragment<T>, DeviceHomeModel>(this)
        // The model is set before the presenter is stored, so any later use of this.presenter sees
        // it with its model.
        presenter.model = DeviceHomeModel()
        PushConfigHandler(presenter, presenter.viewRef)
        this.presenter = presenter
    }


    /** Nothing to load here: the groups load in onViewCreated, once the pager exists. */
    final override fun initData() {
    }

    final override fun initView(view: View) {
        // 初始化消息开关
        messageSwitchLayout = view.findViewById<MsgPushSwitchLayout>(R.id.message_switch_layout)
        messageSwitchLayout.setOnClickListener(this)

        // 初始化刷新监听
        refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // More is loaded only on an explicit pull-up, and the content cannot be dragged past its
        // ends.
        refreshLayout.setEnableAutoLoadMore(false)
        refreshLayout.setEnableOverScrollDrag(false)
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(@NonNull layout: RefreshLayout) {
                Logger.debug("DeviceHomeEvent", "onRefresh-----")
                // Pull-down refreshes only the page at the pager's current index.
                adapter.onPullDownToRefresh(viewPager.currentItem)
            }

        })
        // Pull-up goes through FragmentHolder, which loads the next page for the current pager
        // index.
        refreshLayout.setOnLoadMoreListener(FragmentHolder(this))
        // 全部播放
        playAllImage = view.findViewById<View>(R.id.play_all_image)
        playAllImage.setOnClickListener(this)
        // 按钮区域
        buttonsLayout = view.findViewById<RelativeLayout>(R.id.btns_layout)

        view.findViewById<View>(R.id.search_image).setOnClickListener(this)
        sortImage = view.findViewById<ImageView>(R.id.sort_image) as ImageView
        sortImage!!.setOnClickListener(this)

        view.findViewById<View>(R.id.app_bar) as AppBarLayout
        // 主要内容
        contentLayout = view.findViewById<ViewGroup>(R.id.content)
        tabLayout = view.findViewById<TabLayout>(R.id.tabs)
        val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            @SensorsDataInstrumented
            override fun onTabSelected(tab: TabLayout.Tab) {
                val currentIndex = tab.getPosition()
                Logger.debug("28140", "onTabSelected ; " + currentIndex)
                // Moves the pager to the tapped tab's index, which can also fire onPageSelected
                // below.
                viewPager.currentItem = currentIndex
                //刷新
                adapter.onPullDownToRefresh(currentIndex)
                // Dropping the custom view first forces a fresh inflate, so no style from an
                // earlier call carries over.
                tab.setCustomView(null)
                tab.setCustomView(R.layout.home_group_item_adapter)
                val groupNameTv = tab.getCustomView()!!.findViewById<View>(R.id.group_name_tv) as TextView
                // applyDimension with COMPLEX_UNIT_PX returns 20 unchanged, so the selected label
                // is 20sp, bold, in c40, while setupTab uses 16sp in c41.
                groupNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 20f, resources.displayMetrics))
                groupNameTv.setTextColor(resources.getColor(R.color.c40))
                groupNameTv.setText(tab.getText())
                groupNameTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                // 自动触发下拉刷新
                refreshLayout.autoRefresh()
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            // Restores the unselected look when another tab takes over.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                setupTab(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        }
        tabLayout.addOnTabSelectedListener(tabSelectedListener)
        viewPager = view.findViewById<ViewPager>(R.id.channel_viewpager)
        // The pager has no pages until showDevices fills the groups.
        val defaultGroups = ArrayList<DHGroup>()
        adapter = GroupContentAdapter(childFragmentManager)
        adapter.groups = defaultGroups
        // 添加fragment并初始化
        viewPager.setAdapter(adapter)
        viewPager.addOnPageChangeListener(pageChangeListener)
        // LoadSir wraps the pager, so the error and refresh tip views replace it, and a tap on
        // them goes to ReloadListener.
        loadService = LoadSir.Builder()
            .addCallback(HomeErrorCallback())
            .addCallback(RefreshTipCallback())
            .build()
            .register(viewPager, ReloadListener(this))
        // Only the first initView creates the callback; later view rebuilds keep the object that
        // onStart registered.
        if (lifecycleListener == null) {
            lifecycleListener = object : LifecycleCallback {
                override fun onStart() {
                    // Load-more ends here and refresh ends in onStop, which clears any spinner
                    // left running; both also re-check the sort icon.
                    refreshLayout.finishLoadMore()
                    updateSortIcon()
                }

                override fun onStop() {
                    refreshLayout.finishRefresh()
                    updateSortIcon()
                }
            }
        }
    }

    fun setupTab(tab: TabLayout.Tab) {
        // Clearing and then re-inflating removes the bold typeface set in onTabSelected, because
        // the new view starts from the layout's own style.
        tab.setCustomView(null)
        tab.setCustomView(R.layout.home_group_item_adapter)
        val groupNameTv = tab.getCustomView()!!.findViewById<View>(R.id.group_name_tv) as TextView
        // COMPLEX_UNIT_PX returns 16 as it is, so unselected labels are 16sp.
        groupNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 16f, resources.displayMetrics))
        groupNameTv.setTextColor(resources.getColor(R.color.c41))
        groupNameTv.setText(tab.getText())
    }

    /*==============================================以下是对不同页码的分组的监听，当切换页码时触发======================================*/
    val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        // Selection work is skipped when the page's group id equals
        // presenter.getDefaultGroupId(). The refresh layout calls run on every page change.
        override fun onPageSelected(position: Int) {
            Logger.debug("28140", "onPageSelected ; " + position)
            // The position matches the tab index because showDevices keeps adapter.groups aligned
            // with the tabs.
            val group: DHGroup = adapter.groups[position] as DHGroup
            // When the group differs, the pager, presenter and tab all move to it, so swiping
            // selects a group just as tapping its tab does.
            if (group.getGroupId() != presenter.getDefaultGroupId()) {
                viewPager.setCurrentItem(position)
                presenter.selectGroup(group.getGroupId())
                val tab: TabLayout.Tab? = tabLayout.getTabAt(position)
                tabLayout.selectTab(tab, true)
            }
            // Ends any header or footer animation left over from the previous page.
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, @Px positionOffsetPixels: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}
    }

    fun updateSortIcon() {
        // sortImage stays null until initView, so earlier calls do nothing, and any other state
        // leaves the icon as it is.
        if (sortImage != null) {
            val sortState = presenter.getSortState()
            when (sortState) {
                ListSortState.SORT_HIDE -> sortImage!!.setVisibility(View.GONE)
                ListSortState.SORT_ENABLE -> {
                    sortImage!!.setVisibility(View.VISIBLE)
                    // Full opacity when sorting is allowed, half opacity (0.5) when the icon is
                    // shown but sorting is disabled.
                    sortImage!!.setAlpha(1F)
                }
                ListSortState.SORT_DISABLE -> {
                    sortImage!!.setVisibility(View.VISIBLE)
                    sortImage!!.setAlpha(.5F)
                }
                else -> {}
            }
        }
    }

    final override fun showLoadError() {
        // Hides the buttons and stops the header animation before the error view covers the pager.
        buttonsLayout.setVisibility(View.GONE)
        refreshLayout.finishRefresh()
        loadService.showCallback(HomeErrorCallback::class.java)
    }

    @SensorsDataInstrumented
    final override fun onClick(view: View?) {
        // A click that ViewUtil.isFastClick reports is tracked but performs no action.
        if (ViewUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        } else if (view?.getId() == R.id.message_switch_layout) {
            presenter.switchDisturbMode()
        } else if (view?.getId() == R.id.play_all_image) {
            val currentItem = viewPager.getCurrentItem()
            // groups is empty until showDevices runs, so the index is checked first, and in that
            // case playAll receives null.
            val group: DHGroup? = if (adapter.groups.size > currentItem) {
                adapter.groups[currentItem] as DHGroup?
            } else null
            presenter.playAll(group)
        } else if (view?.getId() == R.id.search_image) {
            getActivity()!!.startActivity(Intent(getActivity(), DeviceSearchActivity::class.java))
        } else if (view?.getId() == R.id.sort_image) {
            // The sort screen opens only in SORT_ENABLE; any other state shows a toast instead.
            if (ListSortState.SORT_ENABLE == presenter.getSortState()) {
                val intent = Intent(getActivity(), SyveFenActivity::class.java)
                intent.putExtra("channel_list_param", presenter.getDevices())
                // Passes the device list and the presenter's default group id to the sort screen.
                intent.putExtra("group_id", presenter.getDefaultGroupId())
                startActivity(intent)
            } else {
                showToastRes(R.string.device_sort_disable_tip)
            }
        } else if (view?.getId() == R.id.error_button) {
            presenter.loadGroups()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @Nullable
    final override fun onCreateView(@NonNull inflater: LayoutInflater, @Nullable container: ViewGroup?, @Nullable savedInstanceState: Bundle?): View? {
        Logger.debug("DeviceHomeFragment", "onCreateView:" + isAdded())
        // With saved state and an existing view, the base class supplies the view; otherwise the
        // layout is inflated without attaching, because the fragment manager adds it to container.
        return if (savedInstanceState != null && getView() != null) {
            super.onCreateView(inflater, container, savedInstanceState)
        } else inflater.inflate(R.layout.mine_module_fragment_home, container, false)
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Releases the presenter once the view is gone, so the presenter must not be used with
        // this view afterwards.
        presenter.release()
    }

    /**
     * Child fragments are not told when their parent is hidden or shown, so the change is passed
     * on to the current page's fragment.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        try {
            super.onHiddenChanged(hidden)
            if (!hidden) {
                // Runs before the view check, so the presenter is told about showing even when
                // there is no view.
                presenter.onFragmentShown()
            }
            // viewPager is set only by initView, so without a view there is no pager to read.
            if (getView() == null) {
                Logger.debug("DeviceHomeFragment", "onHiddenChanged ---home" + hidden + " getView() is null ")
                return
            }
            val currentIndex = viewPager.getCurrentItem()
            val fragment: Fragment = adapter.getFragment(currentIndex) ?: return
            fragment.onHiddenChanged(hidden)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.debug("DeviceHomeFragment", "onHiddenChanged ---home Exception:" + e.message)
        }
    }

    final override fun onMessageEvent(event: ProtocolKey?) {
        if (event is ActionEvent) {
            // Re-reads the sort state after this action name, since the icon's state comes from
            // the presenter.
            if (event.name == "refresh_device_lite_list_complete_action") updateSortIcon()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    final override fun onStart() {
        super.onStart()
        // Throws if initView has not created the callback.
        val listener = lifecycleListener!!
        val listeners = LifecycleCallbacks.listeners
        // The check and the add run under the list's own lock, and contains keeps the callback
        // from being added twice.
        synchronized(listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }
    }

    final override fun onStop() {
        // Unregisters before super.onStop, then stops both refresh animations.
        val listener = lifecycleListener!!
        val listeners = LifecycleCallbacks.listeners
        synchronized(listeners) {
            if (listeners.contains(listener)) {
                listeners.remove(listener)
            }
        }
        super.onStop()
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Groups load once the view exists, after initView has set up the pager and the adapter.
        presenter.loadGroups()
        Logger.debug("DeviceHomeFragment", "onViewCreated:" + isAdded())
    }
}
