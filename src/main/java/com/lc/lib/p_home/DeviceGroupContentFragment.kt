/*
 * Shows the devices of one group in a six-column grid and reloads them from loaders or from the
 * home cache. initData builds the views and registers the shared event handler. It also puts a
 * weak reference to this fragment into HomeMessageDispatch.groupFragments, keyed by the group id
 * as a string; onDestroyView removes that entry. Loaders run through
 * presenter.repository.getClient(), and their results come back as onItemsChanged, which switches
 * between the empty tip and the list. Cached data is redrawn when the fragment is shown again, and
 * on later resumes of the default group. Pull-down reloads everything, while pull-up only runs the
 * detail loader.
 */
package com.lc.lib.p_home

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.lc.lib.R
import com.lc.lib.adpater.HomeListItemAdapter
import com.lc.lib.base.kotlin.BaseFragment
import com.lc.lib.cache.HomeDeviceCacheManager
import com.lc.lib.dispatch.HomeTemplateDispatch
import com.lc.lib.model.ClearHomeCacheTask
import com.lc.lib.model.DeviceDetailLoader
import com.lc.lib.model.LiteDeviceListLoader

import app.callback2.DataListener
import app.callback2.IndexListener
import app.callback2.LifecycleListener

import app.home.SpanEntity
import app.home.dispatch.ServerMessageHandler
import app.home.dispatch.HomeMessageDispatch
import app.home.dispatch.LifecycleCallbacks
import app.home.dispatch.LifecycleListeners

import app.cache.DeviceListHandler
import app.cache.DeviceListRedrawHandler
import app.cache.DeviceListPresenter

import app.util.DateUtil
import app.util.Logger

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus

/**
 * Shows one device group, keyed everywhere by presenter.groupId. initView fills that value
 * from the "group_id" argument.
 */
class DeviceGroupContentFragment : BaseFragment<DataListener, DeviceListPresenter>(),
    DataListener, IndexListener, LifecycleListener {
    private var recyclerView: RecyclerView? = null
    private var emptyTipContainer: LinearLayout? = null
    private var tipText2: TextView? = null
    private var tipText3: TextView? = null
    private var footerView: View? = null
    private var endTipView: View? = null
    private var adapter: HomeListItemAdapter? = null
    private var firstResume = true // 第一次返回首页, 不会触发onResume()刷新列表, 所以这里通过布尔值控制不等首次

    /**
     * A single shared object, not one per fragment, so its EventBus registration is checked before
     * it is added.
     */
    private val eventHandler = HomeMessageDispatch

    override fun onItemsChanged(items: ArrayList<*>?) {
        @Suppress("UNCHECKED_CAST")
        val itemList = (items ?: ArrayList<SpanEntity>()) as ArrayList<SpanEntity>
        if (itemList.isEmpty()) {
            emptyTipContainer?.visibility = View.VISIBLE
            endTipView?.visibility = View.GONE
            recyclerView?.visibility = View.GONE
        } else {
            emptyTipContainer?.visibility = View.GONE
            endTipView?.visibility = View.VISIBLE
            recyclerView?.visibility = View.VISIBLE
        }
        if (emptyTipContainer?.visibility == View.VISIBLE) {
            // Draws the tip above its sibling views so the grid cannot cover it.
            emptyTipContainer?.bringToFront()
        }
        adapter?.replaceData(itemList)
        // Runs after replaceData so newly supplied expandable items open as well.
        adapter?.expandAll()
    }

    fun refreshFromCache() {
        // Draws from the in-memory cache of all channels without starting any loader.
        presenter.renderDeviceList(HomeDeviceCacheManager.collectAllChannels())
    }

    /**
     * 列表上拉刷新
     */
    override fun onPullUpToRefresh(position: Int) {
        Logger.debug("DeviceGroupContentFragment", "onPullUpToRefresh  up  pre-----$isHidden")
        // A hidden fragment ignores the gesture.
        if (isHidden) return
        val listPresenter = presenter
        val callback = DeviceListHandler(listPresenter, false)
        val groupId = listPresenter.groupId
        val model = listPresenter.repository
        // The same handler is passed as both callback arguments.
        val loader = DeviceDetailLoader(callback, groupId, false, callback)
        model.getClient().execute(loader)
    }

    override fun createPresenter(): DeviceListPresenter {
        return DeviceListPresenter()
    }

    override fun getLayoutId(inflater: LayoutInflater): Int = R.layout.fragment_device_group_content

    override fun initView() {
        // Bundle.getLong gives 0 when the key is missing, so -1 appears only when there are no
        // arguments at all. initData treats -1 as the case that shows the extra tip lines.
        val groupId = arguments?.getLong("group_id") ?: -1L
        presenter.groupId = groupId
    }

    override fun initData() {
        recyclerView = view?.findViewById(R.id.device_list)
        recyclerView?.clipToPadding = false
        recyclerView?.setPadding(0, 0, 0, 0)
        // Requires device_tip_container to exist in the layout; the non-null cast throws
        // otherwise.
        emptyTipContainer = view?.findViewById<View>(R.id.device_tip_container) as LinearLayout
        tipText2 = view?.findViewById(R.id.device_tip_txt2)
        tipText3 = view?.findViewById(R.id.device_tip_txt3)
        // Wraps the string in parentheses, for example "(text)".
        tipText3?.text = "(${activity?.resources?.getString(R.string.home_null_no_video_class_not_support)})"

        val groupId = presenter.groupId

        val layoutManager = GridLayoutManager(activity, 6, GridLayoutManager.VERTICAL, false)

        adapter = HomeListItemAdapter(ArrayList<SpanEntity>()).also {
            it.groupId = groupId
            // Registers a layout for each item type known to HomeTemplateDispatch.
            for ((type, layoutId) in HomeTemplateDispatch.layoutIdsByType) {
                it.addItemType(type, layoutId)
            }
        }
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val spanEntity: SpanEntity? = adapter?.getItem(position) as SpanEntity?
                return spanEntity?.getSpan(6) ?: 6
            }
        }
        recyclerView?.layoutManager = layoutManager
        footerView = activity?.layoutInflater?.inflate(R.layout.list_footer_large_item, null)
        endTipView = footerView?.findViewById(R.id.end_tip)
        // The end tip inside this footer is what onItemsChanged hides when the list is empty.
        adapter?.addFooterView(footerView)
        recyclerView?.adapter = adapter
        adapter?.bindToRecyclerView(recyclerView)
        adapter?.expandAll()
        (recyclerView?.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false

        val handler = eventHandler
        // EventBus throws if the same subscriber registers twice, and every instance of this
        // fragment shares this handler.
        if (!EventBus.getDefault().isRegistered(handler)) {
            EventBus.getDefault().register(handler)
        }
        // The weak reference lets the registry point to the fragment without keeping it alive.
        HomeMessageDispatch.groupFragments.put(groupId.toString(), WeakReference(this))

        val listPresenter = presenter
        (listPresenter.viewRef?.get() as DataListener?)?.onVisibilityChanged(listPresenter.groupId == -1L)
        Logger.debug("deviceListTag", "渲染列表--初始")
        // Must be set before it is read just below as the loader's callback.
        listPresenter.handler = DeviceListRedrawHandler(listPresenter)
        Logger.debug("baseDeviceList--Tag",
                "开始数据库列表: ${System.currentTimeMillis()} ${DateUtil.formatTime(System.currentTimeMillis(), "HH:mm:ss.SSS")}")
        val localGroupId = listPresenter.groupId
        val localCallback = listPresenter.handler
        val model = listPresenter.repository
        // The cache-clearing task is queued first, then refreshDeviceList queues the detail and
        // lite loaders.
        val loader = ClearHomeCacheTask(localCallback, localGroupId, localCallback)
        model.getClient().execute(loader)
        refreshDeviceList()
    }

    override fun onVisibilityChanged(isCurrentDefaultGroup: Boolean) {
        if (isCurrentDefaultGroup) {
            tipText2?.visibility = View.VISIBLE
            tipText3?.visibility = View.VISIBLE
        } else {
            tipText2?.visibility = View.GONE
            tipText3?.visibility = View.GONE

        }
    }

    /**
     * Starts two loads: the detail loader, whose results go to DeviceListHandler, and the lite
     * list loader, whose results go to a new ServerMessageHandler.
     */
    fun refreshDeviceList() {
        val listPresenter = presenter
        // This passes true. The pull-up path in onPullUpToRefresh passes false for the same loader
        // type.
        val callback = DeviceListHandler(listPresenter, true)
        val groupId = listPresenter.groupId
        val model = listPresenter.repository
        val loader = DeviceDetailLoader(callback, groupId, true, callback)
        model.getClient().execute(loader)

        val litePresenter = presenter
        // A new dispatcher replaces the old one on each refresh, before the lite loader reads it.
        litePresenter.dispatcher = ServerMessageHandler(1)
        Logger.debug("baseDeviceList--Tag",
                "开始获取自定义分组轻量列表: ${System.currentTimeMillis()} ${DateUtil.formatTime(System.currentTimeMillis(), "HH:mm:ss.SSS")}")
        val liteGroupId = litePresenter.groupId
        val liteCallback = litePresenter.dispatcher
        val liteModel = litePresenter.repository
        val liteLoader = LiteDeviceListLoader(liteModel, liteCallback, liteGroupId, liteCallback)
        liteModel.getClient().execute(liteLoader)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val groupId = presenter.groupId
        // Uses the same string key that initData stored.
        HomeMessageDispatch.groupFragments.remove(groupId.toString())
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Logger.debug("DeviceGroupContentFragment", "onHiddenChanged:$hidden  ${presenter.groupId}   ")
        if (!hidden) {
            Logger.debug("deviceListTag", "渲染列表--页面显示")
            // Redraws from the cache every time the fragment becomes visible; no loader runs here.
            refreshFromCache()
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.debug("DeviceGroupContentFragment", "onResume ; $firstResume")
        // The first resume is skipped. Later resumes redraw from the cache only when this fragment
        // shows the default group.
        if (!firstResume) {
            Logger.debug("deviceListTag", "渲染列表--页面恢复")
            if (presenter.groupId == HomeDeviceCacheManager.getDefaultGroupId()) {
                refreshFromCache()
            }
        }
        firstResume = false
    }

    /**
     * Forwards the app's foreground/background change to two static listener lists, calling onStop
     * when going to the background and onStart when coming back. Null or empty lists are skipped,
     * and each element is cast to its callback type.
     */
    override fun onStateChanged(isForegroundToBackground: Boolean) {
        if (isForegroundToBackground) {
            LifecycleCallbacks.listeners?.takeIf {
                it.isNotEmpty()
            }?.forEach {
                (it as LifecycleCallbacks.LifecycleCallback).onStop()
            }
            LifecycleListeners.listeners?.takeIf {
                it.isNotEmpty()
            }?.forEach {
                (it as LifecycleListeners.LifecycleListener).onStop()
            }
        } else {
            LifecycleCallbacks.listeners?.takeIf {
                it.isNotEmpty()
            }?.forEach {
                (it as LifecycleCallbacks.LifecycleCallback).onStart()
            }
            LifecycleListeners.listeners?.takeIf {
                it.isNotEmpty()
            }?.forEach {
                (it as LifecycleListeners.LifecycleListener).onStart()
            }
        }
    }

    override fun onPullDownToRefresh(position: Int) {
        Logger.debug("DeviceGroupContentFragment", "onPullDownToRefresh  down  pre-----$isHidden")
        //没被覆盖刷新列表
        if (isHidden) return
        Logger.debug("DeviceHomeEvent", "onPullDownToRefresh-----")
        // Unlike pull-up, this runs both the detail loader (with true) and the lite loader.
        refreshDeviceList()
    }
}
