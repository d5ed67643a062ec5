/*
 * Lets the user reorder a list of channels by dragging and then save the new order through the
 * presenter. onBeforeInit creates the presenter. initListener wires the title bar, the Save
 * button, the drag controller and the drop listener, then asks the presenter to refresh. The
 * presenter pushes the list back through showChannels and toggles Save through setSaveEnabled. An
 * enabled Save button counts as unsaved changes, so leaving asks for confirmation first.
 */
package com.lc.lib.p_dragsort

import android.view.View
import android.widget.Button

import com.common.view.common_view.LCAlertDialog
import com.lc.lib.R
import com.lc.lib.base.BaseMvpFragmentActivity
import com.common.view.view.common_view.widget.CommonTitle
import com.lc.lib.entity.HomeChannelInfo
import com.mobeta.android.dslv.DragSortListView

import app.syvefen.DeviceChannelAdapter
import syvefen.SyveFenContract
import app.syvefen.SyveFenPresenter
import syvefen.SyveFenView
import syvefen.DiscardListener
import syvefen.DropListener

import dragsort.DragSortController

class SyveFenActivity<T : SyveFenContract> : BaseMvpFragmentActivity<T>(), SyveFenView, CommonTitle.TitleClickListener, View.OnClickListener {
    /**
     * Stays null until initListener looks it up.
     */
    private var deviceList: DragSortListView? = null
    /**
     * Created lazily by the first showChannels call and reused after that.
     */
    private var adapter: DeviceChannelAdapter? = null
    private var titleBar: CommonTitle? = null
    private var saveButton: Button? = null

    override fun onTitleClick(position: Int) {
        // Only the left (back) slot reacts, and it goes through onBackPressed so the
        // unsaved-changes check also covers the title bar's back button.
        if (position == CommonTitle.ID_LEFT) {
            onBackPressed()
        }
    }

    override fun initView() {
        // Relies on onBeforeInit having set the presenter; if it is still null, the safe call does
        // nothing.
        presenter?.onNewIntent(intent)
    }

    override fun initData() {
        setContentView(R.layout.activity_device_sort)
    }

    /**
     * The first call builds the adapter around a list it owns and attaches it. Later calls refill
     * that same list object and notify, so the adapter keeps its reference.
     */
    override fun showChannels(channelList: MutableList<HomeChannelInfo>) {
        val adapter = adapter
        if (adapter == null) {
            val channels = ArrayList<HomeChannelInfo>()
            val newAdapter = DeviceChannelAdapter()
            newAdapter.channels = channels
            newAdapter.itemLayoutId = R.layout.dev_sort_item
            newAdapter.activity = this
            this.adapter = newAdapter
            // copy unless the caller passed the adapter's own list
            if (channelList !== channels) {
                channels.clear()
                channels.addAll(channelList)
            }
            // If initListener has not yet found the list view, the adapter is kept but not
            // attached here.
            deviceList?.adapter = this.adapter
        } else {
            val channels = adapter.channels
            if (channelList !== channels) {
                channels.clear()
                channels.addAll(channelList)
            }
            this.adapter?.notifyDataSetChanged()
        }
    }

    override fun onBeforeInit() {
        presenter = SyveFenPresenter<SyveFenView>(this)
    }

    override fun initListener() {
        val title = findViewById<View>(R.id.common_title) as CommonTitle
        titleBar = title
        title.setTitleLeft(R.drawable.common_nav_back_selector)
        // The centre title is set again below with real colour and size resources, which replace
        // the zeros passed here.
        title.setTextColorLeft(0)
        title.setTextSizeLeft(0)
        title.setTitleRight(0)
        title.setTextColorRight(0)
        title.setTextSizeRight(0)
        title.setTitleCenter(R.string.device_sort)
        title.setTextColorCenter(0)
        title.setTextSizeCenter(0)
        titleBar?.apply {
            setTitleCenter(R.string.device_sort)
            setTextColorCenter(R.color.c40)
            setTextSizeCenter(R.dimen.sp_t3)
        }
        titleBar?.setOnTitleClickListener(this)
        saveButton = findViewById<Button>(R.id.save_btn)?.also {
            it.setOnClickListener(this)
        }
        // Save starts disabled, so a back press before any setSaveEnabled(true) exits without the
        // dialog.
        setSaveEnabled(false)
        deviceList = findViewById(R.id.device_list)
        // The controller is registered both as the float view manager and as the touch listener.
        // Drags start only from the drag_img handle.
        val floatViewManager = DragSortController(
                deviceList, 0, 0, 1, 0, 0).also {
            it.dragHandleId = R.id.drag_img
            it.floatBgColor = resources.getColor(R.color.c43)
        }
        deviceList?.setFloatViewManager(floatViewManager)
        deviceList?.setOnTouchListener(floatViewManager)
        deviceList?.setDropListener(DropListener(this))
        // Runs last, so any showChannels it triggers finds deviceList already set.
        presenter?.refreshView()
    }

    override fun onBackPressed() {
        if (saveButton?.isEnabled == true) {
            val builder = LCAlertDialog.Builder(this)
            builder.setTitle(R.string.device_manager_not_saved_tip)
            builder.setRightButton(R.string.device_manager_exit, DiscardListener(this))
            builder.setLeftButton(R.string.common_cancel, null)
            // Discarding goes through DiscardListener; Cancel has no listener and just closes the
            // dialog.
            builder.create().show(supportFragmentManager, "")
            // Skipping super keeps the activity open until the user picks an option.
            return
        }
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.save_btn) {
            presenter?.saveSort()
        }
    }

    override fun setSaveEnabled(isEnabled: Boolean) {
        saveButton?.setEnabled(isEnabled)
    }
}
