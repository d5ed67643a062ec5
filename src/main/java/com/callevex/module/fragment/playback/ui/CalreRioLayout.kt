/*
 * Shows the cloud-record edit grid, tracks which rows are chosen, and drives the download and
 * delete buttons from that selection. A row tap (onItemSelected) and the select-all control
 * (onClick) both keep chooseList (ids) and downlist (RecordInfo) in step, then refresh the title
 * and buttons. Download needs storage permission and an active Wi-Fi connection before downlist is
 * queued in DownloadManager2. Delete goes through LCAlertDialog confirmations shown on mfragment's
 * parent fragment manager and then calls deleteMergeCloudFiles on mediaChannel. The owner must set
 * videoFragmentPlugin, mfragment and mediaChannel before those buttons can act. Detaching from the
 * window clears all selection state.
 */
package com.callevex.module.fragment.playback.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.base.ChannelContext
import app.base.ChannelFactory
import app.util.StoragePermissions
import app.util.Logger
import app.download3.DownloadManager2
import app.event.DownloadCompletedEvent
import com.common.view.common_view.LCAlertDialog
import com.common.view.view.common_view.widget.roll.BaseViewHolder
import com.common.view.view.common_view.widget.roll.SafeGridLayoutManager
import com.tellaza.pad.base.BaseMvpFragment2
import com.tellaza.pad.entity.RecordInfo
import com.tellaza.pad.playback.adapter.CalreRioEditAdapter
import com.tellaza.pad.playback.bean.ClouldRecordNewInfo
import com.tellaza.pad.playback.ui.holder.ClouldRecordEditContentHolder
import com.tellaza.pad.utils.MediaPlayFuncSupportUtils
import com.lc.lib.http.bean.IotManager
import com.callevex.module.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import playback.task.DownloadTask
import ui.recycler.GridRollHelper
import ui.recycler.GridSpanSizeLookup

class CalreRioLayout : RelativeLayout,
    BaseViewHolder.OnItemClickListener, View.OnClickListener {

    var mRecordListView: RecyclerView? = null
    var mAdapter: CalreRioEditAdapter? = null
    var allSelect: TextView? = null
    var download: TextView? = null
    var delete: TextView? = null
    var title: TextView? = null
    lateinit var mContext: Context
    var mScreenHeight: Int = 0
    /**
     * Ids of the chosen rows, in selection order, kept parallel with downlist.
     */
    val chooseList = ArrayList<Long>()
    /**
     * RecordInfo of each chosen row; goToDownload queues this list and delteAction deletes from
     * it.
     */
    val downlist = ArrayList<RecordInfo>()
    /**
     * The last dialog created here; dismissDialog closes it before a new one is shown.
     */
    var dialog: LCAlertDialog? = null
    var downloadBtn: LinearLayout? = null
    var deleteBtn: LinearLayout? = null
    var downloadIcon: ImageView? = null
    var deleteIcon: ImageView? = null
    var allCheck: ImageView? = null
    /**
     * Its parentFragmentManager hosts every dialog; the pending-task delete dialogs are skipped
     * when it is null or not added.
     */
    var mfragment: Fragment? = null
    /**
     * Supplies the storage permission check and request; while it is null, download and delete
     * clicks do nothing.
     */
    var videoFragmentPlugin: BaseMvpFragment2<*, *>? = null
    /**
     * Decides whether delete may be enabled and performs the cloud deletion; with no channel,
     * delete stays disabled.
     */
    var mediaChannel: ChannelContext? = null
    /**
     * Passed to the download queue and used as the password fallback; set to "" on detach.
     */
    var mDeviceSnCode: String? = null

    /**
     * Every constructor runs the same setup, so the view behaves the same whether it is built in
     * code or inflated from XML.
     */
    constructor(context: Context) : super(context) {
        IotManager("CalreRioLayout")
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        IotManager("CalreRioLayout")
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        IotManager("CalreRioLayout")
        initView(context)
    }

    interface UIRefreshListener {
    }

    fun setOnUIRefreshListener(listener: UIRefreshListener) {
    }

    /**
     * Flips the row's chosen flag and adds its id and RecordInfo to both lists, or removes them.
     * Selecting the same row twice adds it twice, and a removal drops only the first match.
     */
    fun onItemSelected(holder: ClouldRecordEditContentHolder, isSelect: Boolean) {
        val id: Long = (holder.data as ClouldRecordNewInfo).getId()
        val downlist: ArrayList<RecordInfo> = this.downlist
        val chooseList: ArrayList<Long> = this.chooseList
        if (isSelect) {
            Logger.info(TAG, "onItemSlect,added,id == $id ,isSelect == $isSelect")
            (holder.data as ClouldRecordNewInfo).setChoosed(true)
            chooseList.add(id)
            downlist.add((holder.data as ClouldRecordNewInfo).getRecordInfo())
        } else {
            (holder.data as ClouldRecordNewInfo).setChoosed(false)
            chooseList.remove(id)
            downlist.remove((holder.data as ClouldRecordNewInfo).getRecordInfo())
        }
        updateSelected()
        // The select-all box follows the counts. For example, choosing the last of 3 rows makes
        // chooseList hold 3 entries against 3 adapter rows, so it turns on.
        allCheck!!.setSelected(chooseList.size == mAdapter!!.data!!.size)
    }

    /**
     * Every view is null-checked because initView calls this before onFinishInflate has looked the
     * views up.
     */
    fun resetButtons() {
        if (delete != null) {
            delete!!.setText(mContext!!.resources.getString(R.string.common_delete))
            delete!!.isEnabled = false
            deleteBtn!!.setClickable(false)
        }
        if (download != null) {
            download!!.setText(mContext!!.resources.getString(R.string.common_download))
            download!!.isEnabled = false
            downloadBtn!!.setClickable(false)
        }
        if (title != null) title!!.setText(
            mContext!!.getResources().getString(R.string.video_title_choose_cloud_video)
        )
        if (downloadIcon != null) downloadIcon!!.isEnabled = false
        if (deleteIcon != null) deleteIcon!!.isEnabled = false
    }

    companion object {
        private const val TAG: String = "LC_ui_MessagePlaymodule_CalreRioLayout"
    }

    /**
     * Called from all constructors. It inflates the layout into this view, records the screen
     * height, empties the selection lists and disables the buttons.
     */
    private fun initView(context: Context) {
        Logger.info(TAG, "initView!!!")
        mContext = context
        LayoutInflater.from(getContext()).inflate(R.layout.iot_cloud_record_edit_list_layout, this)
        mScreenHeight = mContext!!.getResources().getDisplayMetrics().heightPixels
        Logger.info(TAG, "initView,screenHeight == $mScreenHeight")
        chooseList.clear()
        downlist.clear()
        resetButtons()
        // Both initView and onAttachedToWindow register this view. The isRegistered guard matters
        // because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 更新选择状态
     */
    private fun updateSelected() {
        Logger.info(TAG, "upDateSelected,chooseList.size() == " + chooseList.size)
        // With at least one row chosen, the title shows the count. For example, 3 chosen gives the
        // numbered string formatted with "3", and download is enabled.
        if (chooseList.size > 0) {
            title!!.setClickable(true)
            val list = ArrayList<Long>()
            for (id in chooseList) {
                list.add(id)
            }
            downloadBtn!!.setClickable(!list.isEmpty())
            title!!.setText(
                mContext!!.resources.getString(
                    R.string.video_title_choose_cloud_video_number,
                    "" + chooseList.size
                )
            )
            download!!.isEnabled = !list.isEmpty()
            val channel = mediaChannel
            // Delete is enabled only when the channel supports "calreRioManage". Otherwise it
            // keeps the disabled state from the last reset.
            if (channel != null && MediaPlayFuncSupportUtils.isSupported(channel, "calreRioManage")) {
                delete!!.isEnabled = true
                deleteIcon!!.isEnabled = true
                deleteBtn!!.setClickable(true)
            }
            downloadIcon!!.isEnabled = !list.isEmpty()
            return
        }
        // Nothing chosen: the title reverts to its plain text and every action control is
        // disabled.
        title!!.setClickable(false)
        downloadBtn!!.setClickable(false)
        title!!.setText(
            mContext!!.resources.getString(R.string.video_title_choose_cloud_video)
        )
        download!!.isEnabled = false
        delete!!.isEnabled = false
        deleteBtn!!.setClickable(false)
        downloadIcon!!.isEnabled = false
        deleteIcon!!.isEnabled = false
    }

    override fun onClick(v:View) {
        // The text label and the checkbox both toggle select-all. Turning it on chooses every row
        // with a RecordInfo. Turning it off resets the buttons and unchooses every row.
        if (v.id == R.id.clould_choose_all || v.id == R.id.select_checkbox) {
            allCheck!!.setSelected(!allCheck!!.isSelected)
            if (allCheck!!.isSelected) {
                upDateChooseForAll()
                updateSelected()
            } else {
                resetButtons()
                val data = mAdapter!!.data
                // Every row's chosen flag is cleared and the grid is refreshed. The selection
                // lists are then emptied.
                data?.forEach { it?.setChoosed(false) }
                mAdapter!!.notifyDataSetChanged()
                downlist.clear()
                chooseList.clear()
            }
        } else if (v.id == R.id.download_layout) {
            // The action runs at once only when storage permission is already held; otherwise
            // permission is requested and the callback handles the result.
            videoFragmentPlugin?.let { plugin ->
                plugin.permissionHelper.let {
                    if (StoragePermissions.hasPermissions(plugin.fragment.context))
                        doDownloadAction()
                    else plugin.requestPermissions(
                        StoragePermissions.permissions,
                        DownloadPermissionCallback()
                    )
                }
            }
        } else if (v.id == R.id.delete_layout) {
            videoFragmentPlugin?.let { plugin ->
                plugin.permissionHelper.let {
                    if (StoragePermissions.hasPermissions(plugin.fragment.context))
                        delteAction()
                    else plugin.requestPermissions(
                        StoragePermissions.permissions,
                        DeletePermissionCallback()
                    )
                }
            }
        }
    }


    /**
     * Silently stops when there is no available network, then stops again unless the active
     * network is Wi-Fi, so downloads start only over Wi-Fi.
     */
    private fun doDownloadAction() {
        val networkInfo: NetworkInfo? =
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        // No usable network connection
        if (networkInfo == null || !networkInfo.isAvailable) {
            return
        }
        val boo =
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).run {
                activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI
            }
        if (!boo) {
        Logger.info(
            TAG,
            "doDownloadAction,wifi is not avalible !!!"
        )
        return
    } else Logger.info(
        TAG, "doDownloadAction ,wifi is avalible !!! , go to download"
    )
    goToDownload()
}

/**
 * Deletes the given records in the cloud by their ids; it does nothing while mediaChannel is null.
 */
private fun collectRecordIds(playback: CalreRioLayout, records: java.util.ArrayList<RecordInfo>) {
    if (playback.mediaChannel == null) {
        return
    }

    val recordIds = records.map { it.id }

    playback.mediaChannel!!.deleteMergeCloudFiles(recordIds)
}

/**
 * The password comes from the first record's encryptSecret and the device code, so every queued
 * record uses that one password.
 */
private fun goToDownload() {

    if (downlist.size == 0) {
        return
    }
    val pwd =
        ChannelFactory.getPassword(downlist[0].encryptSecret, mDeviceSnCode, null, null)
    // If no password is derived, the device code itself is used. For example, a code "SN1" yields
    // "SN1". If that is empty too, "" is passed.
    val password =
        if (TextUtils.isEmpty(pwd)) (if (TextUtils.isEmpty(mDeviceSnCode)) "" else mDeviceSnCode) else pwd
    Logger.info(
        TAG, "goToDownLoad,downlist.size() == " + downlist.size
                + " ,mDeviceSnCode == " + mDeviceSnCode
    )

    // Copies downlist so the queue gets its own list, independent of later selection changes.
    val results = ArrayList<RecordInfo>()
    for (record in downlist) {
        results.add(
            record
        )
    }
    DownloadManager2
        .enqueueDownloads(
            results,
            mDeviceSnCode,
            null,
            null,
            password
        )
}

/**
 * The branch follows the selection size. With none chosen it does nothing. With one chosen, a
 * record that has download tasks gets a dialog titled with that task's local path. With more than
 * one, any existing tasks bring up a general warning. When there are no tasks, the plain delete
 * dialog is shown.
 */
fun delteAction() {
    if (downlist!!.size == 0) {
        return
    } else if (downlist!!.size == 1) {
        val mManager = DownloadManager2.instance
        // Looks up existing download tasks for the chosen records; an empty result means nothing
        // is downloading or downloaded for them.
        val list = DownloadManager2.collectTasks(downlist!!)
        if (list.size == 0) {
            showDeleteDialog(downlist!!)
        } else {
            val sameData = list[0]
            val fragment = mfragment
            // A dialog cannot be shown through a fragment that is absent or not added, so the
            // delete is dropped.
            if (fragment == null || !fragment.isAdded) {
                return
            }
            dismissDialog()
            val builder =
                LCAlertDialog.Builder(getContext())
            builder.setTitle(sameData.localPath)
            builder.setMessage(R.string.play_module_alarm_video_record_delete_msg)
            builder.setLeftButton(R.string.common_cancel, SingleDeleteCancelListener())
            builder.setRightButton(
                R.string.common_delete,
                SingleDeleteConfirmListener(this)
            )
            dialog = builder.create()
            dialog!!.show(fragment.parentFragmentManager, null)
        }
    } else if (downlist!!.size > 1) {
        val mManager = DownloadManager2.instance
        val data = DownloadManager2.collectTasks(downlist!!)
        if (data.size == 0) {
            showDeleteDialog(downlist!!)
        } else {
            val records = downlist!!
            val fragment = mfragment
            if (fragment == null || !fragment.isAdded) {
                return
            }
            dismissDialog()
            val builder =
                LCAlertDialog.Builder(
                    getContext()
                )
            builder.setTitle(R.string.common_hint)
            builder.setMessage(R.string.me_download_list_popup_content_have_task_delete)
            builder.setLeftButton(R.string.common_cancel, MultiDeleteCancelListener())
            builder.setRightButton(
                R.string.common_delete,
                MultiDeleteConfirmListener(this, records)
            )
            dialog = builder.create()
            dialog!!.show(fragment.parentFragmentManager, null)
        }
    }
}

/**
 * Confirm dialog for records with no download tasks. Confirming deletes the given list's ids, or,
 * when select-all is on, the adapter's whole data. Cancel does nothing.
 */
private fun showDeleteDialog(list: java.util.ArrayList<RecordInfo>) {
    dismissDialog()
    val builder =
        LCAlertDialog.Builder(getContext())
    builder.setTitle(R.string.play_module_alarm_video_records_delete_tip)
    builder.setRightButton(
        R.string.common_delete,
        object : LCAlertDialog.ButtonClickListener {
            override fun onButtonClick(alertDialog: LCAlertDialog, checked: Boolean) {
                if (!allCheck!!.isSelected()) {
                    collectRecordIds(this@CalreRioLayout, list)
                } else {
                    mediaChannel?.deleteMergeCloudFiles(mAdapter!!.data)
                }
            }
        })
    builder.setLeftButton(R.string.common_cancel, null)
    dialog = builder.create()
    // Unlike the task dialogs, this requires mfragment to be non-null; a null fragment throws
    // here.
    dialog!!.show(mfragment!!.parentFragmentManager, null)
}

/**
 * Clears the reference only when the dialog is visible; a hidden dialog stays referenced until
 * replaced.
 */
private fun dismissDialog() {
    if (dialog == null) {
        return
    }
    if (dialog!!.isVisible) {
        dialog!!.dismissAllowingStateLoss()
        dialog = null
    }
}

/**
 * Rebuilds both lists from the adapter so they hold every row. Rows that are null or lack a
 * RecordInfo are skipped, so chooseList can be shorter than the data.
 */
private fun upDateChooseForAll() {
    var data = mAdapter!!.data
    downlist.clear()
    chooseList.clear()
    data = mAdapter!!.data
    for (info in data!!) {
        if (info != null && info.getRecordInfo() != null) {
            info.setChoosed(true)
            chooseList.add(info.getId())
            downlist.add(info.getRecordInfo())
        }
    }
    mAdapter!!.notifyDataSetChanged()
    Logger.info(
        TAG,
        "upDateChooseForAll,chooseList.size() == " + chooseList.size
    )
}

/**
 * Binds the inflated views and makes this view the listener for rows and action controls. It then
 * sets up the adapter in a two-column grid driven by GridRollHelper.
 */
override fun onFinishInflate() {
    super.onFinishInflate()
    Logger.info(TAG, "onFinishInflate")
    mRecordListView = findViewById(R.id.clould_record_rvlist)
    allSelect = findViewById(R.id.clould_choose_all)
    allCheck = findViewById(R.id.select_checkbox)
    download = findViewById(R.id.cloud_record_edit_download_btn)
    delete = findViewById(R.id.cloud_record_edit_dele_btn)
    title = findViewById(R.id.clould_mid_title)
    downloadIcon = findViewById(R.id.cloud_record_edit_download_img)
    deleteIcon = findViewById(R.id.cloud_record_edit_dele_img)
    val combine =
        findViewById<ConstraintLayout>(R.id.cloud_record_edit_bottom_combine)
    downloadBtn = findViewById(R.id.download_layout)
    deleteBtn = findViewById(R.id.delete_layout)
    mAdapter = CalreRioEditAdapter()
    mAdapter!!.setContext(mContext)
    mAdapter!!.setItemClickListener(this)
    allSelect!!.setOnClickListener(this)
    allCheck!!.setOnClickListener(this)
    downloadBtn!!.setOnClickListener(this)
    deleteBtn!!.setOnClickListener(this)
    // Keeps up to 20 recycled holders of view type 1.
    mRecordListView!!.getRecycledViewPool().setMaxRecycledViews(1, 20)
    val mIotHelper = GridRollHelper()
    mIotHelper.context = mContext
    mIotHelper.adapter = mAdapter
    if (mContext != null) {
        val layoutManager = SafeGridLayoutManager(mIotHelper, mContext)
        mIotHelper.layoutManager = layoutManager
        layoutManager.setSpanSizeLookup(GridSpanSizeLookup(mIotHelper))
    } else {
        mIotHelper.layoutManager = null
    }
    // Two columns; the span-size lookup from the helper can still let an item take more than one.
    mIotHelper.layoutManager!!.setSpanCount(2)
    mRecordListView!!.setLayoutManager(mIotHelper.layoutManager)
    mRecordListView!!.setAdapter(mAdapter)
}

/**
 * Re-registers for events, since detaching unregisters, and starts with the action buttons
 * disabled.
 */
override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    Logger.info(
        TAG, "onAttachedToWindow，" + "list.size == list ==null ," +
                "chooseList.size == " + (if (chooseList == null) "chooseList == null" else chooseList.size)
    )
    if (!EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().register(this)
    }
    resetButtons()
}

/**
 * Clears the adapter's data as well as the selection and the device code, so the grid is empty
 * until new data is supplied after reattaching.
 */
override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    Logger.info(TAG, "onDetachedFromWindow")
    mRecordListView?.getRecycledViewPool()?.clear()
    mAdapter?.data?.clear()
    chooseList.clear()
    downlist.clear()
    mDeviceSnCode = ""
    if (EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().unregister(this)
    }
    allCheck!!.setSelected(false)
}

/**
 * EventBus delivers DownloadCompletedEvent here on a background thread, and only while this view
 * is registered.
 */
@Subscribe(threadMode = ThreadMode.BACKGROUND)
fun onRecordDownloadState(event: DownloadCompletedEvent) {
    Logger.info(TAG, "EventBus_onRecordDownloadState_start")
    if (getFragment() != null) {
        getFragment()!!.getActivity()
    }
    Logger.info(TAG, "EventBus_onRecordDownloadState_exception !!!")
}

fun getFragment(): Fragment? {
    return mfragment
}

fun setFragment(fragment: Fragment?) {
    mfragment = fragment
}

fun setFragmentPlugin(plugin: BaseMvpFragment2<*, *>?) {
    videoFragmentPlugin = plugin
}
}
