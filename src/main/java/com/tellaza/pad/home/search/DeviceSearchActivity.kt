/*
 * Runs the device search screen. Results from DeviceSearchPresenter reach ExpandableAdapter
 * through updateDeviceList, which refills the shared items list and shows an empty-state text when
 * nothing matches. The adapter holds the same list this activity changes, and it calls
 * onExpandParentListener when a result row is tapped; that method looks the device up through the
 * presenter in a main-thread coroutine and opens a preview if a device is found. Protocol events
 * that announce device-list changes run the filter again with the current search text, and the
 * cancel text closes the screen.
 */
package com.tellaza.pad.home.search

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellaza.pad.home.R
import com.tellaza.pad.home.adapter.search.ExpandableAdapter
import com.tellaza.pad.home.adapter.search.ExpandableItemParent
import com.lc.device.model.ChannelLite
import com.lc.lib.base.BaseMvpActivity
import com.lc.lib.entity.HomeChannelInfo
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.protocol.key.ProtocolKey
import app.home.util.HomeDeviceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.AppServices
import statusbar.StatusBarHelper

class DeviceSearchActivity : BaseMvpActivity<DeviceSearchPresenter<SearchContract>>(), SearchContract, View.OnClickListener {

    var inputMethodManager: InputMethodManager? = null
    var searchEditText: EditText? = null
    private var noDeviceText: TextView? = null
    private var recyclerView: RecyclerView? = null
    /**
     * The adapter reads this same instance, so it is only changed in place, and each change must
     * be followed by notifyDataSetChanged.
     */
    private val items: ArrayList<Any> = arrayListOf()
    private val adapter: ExpandableAdapter = ExpandableAdapter(items)

    override fun initView() {
        // The search callbacks below read presenter, so they depend on this having run.
        presenter = DeviceSearchPresenter(this)
    }

    override fun initData() {
        noDeviceText = findViewById<View>(R.id.device_list_no_device_find) as TextView?
        searchEditText = findViewById<View>(R.id.search_textview) as EditText?
        (findViewById<View>(R.id.search_cancel_text) as TextView?)?.setOnClickListener(this@DeviceSearchActivity)
        // Routes parent-row taps to onExpandParentListener.
        adapter.searchActivity = this
        recyclerView = findViewById<View>(R.id.device_search_recyclerview) as RecyclerView?
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = adapter
        searchEditText?.setOnEditorActionListener(SearchEditorActionListener(this))
    }

    fun onExpandParentListener(lite: ChannelLite) {
        GlobalScope.launch(Dispatchers.Main) {
            val _channel = presenter.getDeviceById(lite.productId, lite.deviceId)
            _channel?.let {
                // The preview key joins productId, deviceId and channelId from the tapped row, not
                // from the device the presenter returned.
                AppServices.requireMediaPlayActivity().playPreview(-1L, HomeDeviceUtils.joinThreeKeys(lite.productId, lite.deviceId, lite.channelId))
            }
            // Runs whether or not a device was found.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    @Suppress("unused")
    private fun onExpandChildListener(dataInfo: ChannelLite) {
        GlobalScope.launch(Dispatchers.Main) {
            val item: HomeChannelInfo? = presenter.getChannelByDeviceId("", dataInfo.deviceId, dataInfo.channelId)
            item?.let {
                AppServices.requireMediaPlayActivity().playPreview(-1L, HomeDeviceUtils.joinThreeKeys(it.productId, it.deviceId, it.channelId))
            }
        }
    }

    fun updateDeviceList(dataList: ArrayList<ChannelLite>) {
        // Clearing first means an empty dataList leaves no stale rows behind.
        this.items.clear()
        val deviceList: ArrayList<ExpandableItemParent> = arrayListOf()
        // For example, three ChannelLite inputs give three parent rows and hide the empty text,
        // while zero inputs give no rows and show it.
        if (dataList.isNotEmpty()) {
            for (channelItem in dataList) {
                deviceList.add(ExpandableItemParent(channelItem))
            }
            this.items.addAll(deviceList)
            if (this.items.isNotEmpty()) {
                noDeviceText?.visibility = View.GONE
            } else {
                noDeviceText?.visibility = View.VISIBLE
            }
        } else {
            noDeviceText?.visibility = View.VISIBLE
        }
        // A full refresh is used because the whole list was cleared and filled again in place.
        adapter.notifyDataSetChanged()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Only the cancel text closes the screen, but every tap is tracked.
        if (v?.id == R.id.search_cancel_text) {
            this@DeviceSearchActivity.onBackPressed()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout and the input manager are set before super.onCreate, so the base call runs
        // with the content view already in place.
        setContentView(R.layout.device_search_activity)
        inputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        super.onCreate(savedInstanceState)
        StatusBarHelper.setup(this)
        window.statusBarColor = ContextCompat.getColor(this@DeviceSearchActivity, R.color.c41)
    }

    override fun onMessageEvent(t: ProtocolKey?) {
        // Events that arrive after destruction are dropped, so views and the list are left
        // untouched.
        if (destroyed) return
        // Only these two event names start a new filter pass; the current input is used, or empty
        // text when the field is missing.
        if (t?.name == "devicelite_updated_action" || t?.name == "refresh_single_iot_by_id_cache_action") {
            val input = searchEditText?.text?.toString() ?: ""
            @Suppress("UNCHECKED_CAST")
            this.updateDeviceList(presenter.filterDevicesByInput(input) as ArrayList<ChannelLite>)
        }
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
