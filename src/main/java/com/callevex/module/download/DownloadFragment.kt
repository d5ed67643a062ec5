/*
 * Shows the download task list, keeps each row in step with DownloadManager2 workers, and turns
 * row clicks into stop, cancel, retry or play actions. loadDownloadList registers the fragment as
 * an LCDownloadManager listener and submits a DownloadListRefresher, which builds or refills
 * listAdapter on the UI thread and calls addTaskListener for each task. Each TaskListener is
 * registered with DownloadManager2 for one task; on callbacks it edits that task and refreshes its
 * row through runOnUiThread. removeTaskListeners undoes both kinds of registration and must run
 * before onDestroyView clears listAdapter, while clearAll resets DownloadManager2 state and
 * empties the list. One alertDialog field holds whichever confirm dialog is open.
 */
package com.callevex.module.download

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import app.AppContext
import app.AsyncExecutor
import app.base.ChannelFactory
import app.task2.CleanupTask
import com.alibaba.android.arouter.facade.annotation.Route
import com.common.view.common_view.LCAlertDialog
import com.tellaza.pad.entity.RecordInfo
import com.tellaza.pad.ui.VideoEncryptInputDialog
import com.lc.lib.ui.lc.LCToolBar
import com.callevex.module.R
import com.callevex.module.download.base.BasePullToRefreshFragment
import com.callevex.module.download.common.Event
import download2.CancelDownloadCallback
import download2.EncryptInputCallback
import download2.ClearRunningListListener
import download2.ClearListListener
import app.download2.DownloadManager2
import app.download2.DownloadWorker
import app.download.DownloadListAdapter
import errors.ErrorMessages
import app.download2.DownloadFailedEvent
import app.tasks2.FileUtils2
import kotlinx.serialization.AppServices
import app.player5.ListCallback
import app.player5.PlayerControl
import playback.task.DownloadTask
import com.lc.stl.util.NetworkUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.permission.ClickCallback
import app.permission.PermissionHelper
import app.service.DeviceKeys
import app.download3.LCDownloadManager
import app.util.StoragePermissions
import java.util.LinkedList

/**
 * Registered with ARouter under this path, so it can be created by route lookup. It is open so
 * subclasses can extend it.
 */
@Route(path = "/PlayModule/fragment/DownLoadFragment")
open class DownloadFragment : BasePullToRefreshFragment(), View.OnClickListener,
    ListCallback<DownloadTask> {
    /**
     * Trash icon added to the toolbar in initToolbar. A click opens one of two clear-list confirm
     * dialogs.
     */
    @JvmField
    var deleteButton: ImageView? = null
    /**
     * Holds the last password-input dialog shown from onClick for a retry.
     */
    @JvmField
    var encryptDialog: VideoEncryptInputDialog? = null
    /**
     * Only one confirm dialog is tracked. dismissAlertDialog runs before each new dialog is built,
     * so this field refers to the newest one.
     */
    @JvmField
    var alertDialog: LCAlertDialog? = null

    override fun initToolbar(toolBar: LCToolBar?) {
        // toolBar must be non-null or the !! throws. The back arrow is hidden because this
        // fragment is shown as a list page.
        toolBar!!.setBackVisible(false)
        toolBar.setToolBarTitle(R.string.common_download_list)
        deleteButton =
            toolBar.addIcon(R.drawable.play_module_nav_icon_delete_selector, View.OnClickListener {
                // Does nothing on an empty list. listAdapter must be set or the !! throws.
                if (!listAdapter!!.isEmpty()) {
                    val instance = DownloadManager2.Provider.getInstance(
                        AppContext.getAppContext()
                    )
                    // With no running or pending work, the confirm goes to ClearListListener.
                    // Otherwise a running-task warning is shown and ClearRunningListListener
                    // handles the confirm.
                    if (instance.workersByTask.isEmpty() && instance.pendingTasks.isEmpty()) {
                        // Any visible earlier dialog is closed first, so it is not left open after
                        // the field is overwritten.
                        dismissAlertDialog()
                        val builder = LCAlertDialog.Builder(requireActivity())
                        builder.setTitle(R.string.mobile_common_download_manager_if_clear_list)
                        builder.setRightButton(
                            R.string.common_clear,
                            ClearListListener(this@DownloadFragment)
                        )
                        builder.setLeftButton(R.string.common_cancel, null)
                        this@DownloadFragment.alertDialog = builder.create()
                        this@DownloadFragment.alertDialog!!.show(parentFragmentManager, null)
                    } else {
                        dismissAlertDialog()
                        val builder = LCAlertDialog.Builder(requireActivity())
                        builder.setTitle(R.string.mobile_common_download_manager_prepare_clear_running_task)
                        builder.setRightButton(
                            R.string.common_clear,
                            ClearRunningListListener(this@DownloadFragment)
                        )
                        builder.setLeftButton(R.string.common_cancel, null)
                        this@DownloadFragment.alertDialog = builder.create()
                        this@DownloadFragment.alertDialog!!.show(parentFragmentManager, null)
                    }
                }
            })
    }

    /**
     * Dismisses only a visible dialog. A dialog that exists but is not visible keeps its reference
     * until the next builder.create() overwrites it.
     */
    fun dismissAlertDialog() {
        if (this.alertDialog != null && this.alertDialog!!.isVisible()) {
            this.alertDialog!!.dismissAllowingStateLoss()
            this.alertDialog = null
        }
    }

    /**
     * Holds one TaskListener for each task passed to addTaskListener. removeTaskListeners walks it
     * to unregister each listener from DownloadManager2.
     */
    val taskListeners: MutableList<TaskListener> = LinkedList<TaskListener>()

    /**
     * DownloadListRefresher builds this on the first load, and onDestroyView sets it to null. The
     * many !! uses mean those paths may only run while the view exists.
     */
    @JvmField
    var listAdapter: DownloadListAdapter? = null

    fun loadDownloadList() {
        val lcDownloadManager = LCDownloadManager.getInstance()
        // Registration runs under the manager's monitor and checks contains first, so repeated
        // loads after refreshes, renames or deletes add this fragment only once.
        synchronized(lcDownloadManager) {
            if (!lcDownloadManager.listeners.contains(this)) {
                lcDownloadManager.listeners.add(this)
            }
        }
        // The list is read off the UI thread by AsyncExecutor; DownloadListRefresher posts its own
        // result back to the UI thread.
        AsyncExecutor.submit2(DownloadListRefresher(this))
    }


    fun addTaskListener(st: DownloadTask?) {
        // Only tasks with status 2 or 0 get a listener; any other status returns without
        // registering. st must be non-null or the !! throws.
        if (st!!.status != 2 && st.status != 0) {
            return;
        }
        val listener = TaskListener(st)
        this.taskListeners.add(listener)
        DownloadManager2.Provider.getInstance(AppContext.getAppContext())
            .registerListener(st, listener)
    }

    /**
     * Each listener is unregistered from DownloadManager2 by its own task. The fragment then
     * leaves LCDownloadManager's listeners under the same lock that loadDownloadList takes.
     */
    fun removeTaskListeners() {
        for (tl in this.taskListeners) {
            DownloadManager2.Provider.getInstance(AppContext.getAppContext())
                .unregisterListener(tl.task, tl)
        }
        val lcDownloadManager = LCDownloadManager.getInstance()
        synchronized(lcDownloadManager) {
            if (lcDownloadManager.listeners != null) {
                if (lcDownloadManager.listeners.contains(this)) {
                    lcDownloadManager.listeners.remove(this)
                }
            }
        }
    }

    /**
     * Clears and refills the existing adapter's items instead of creating a new adapter, so the
     * ListView keeps the same adapter. Nothing happens once the fragment has no activity.
     */
    override fun onItemsLoaded(items: LinkedList<*>?) {
        if (activity != null) {
            // The adapter is touched only on the UI thread. At that point items must be non-null;
            // if listAdapter has been cleared the update is skipped.
            activity?.runOnUiThread {
                if (listAdapter == null) return@runOnUiThread
                @Suppress("UNCHECKED_CAST")
                val tasks = items!! as LinkedList<DownloadTask>
                listAdapter!!.items.clear()
                listAdapter!!.items.addAll(tasks)
                listAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Handles two clickable ids. The row's action button runs behind a storage-permission check;
     * the row root only opens finished files.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.btn_download_manager_listitem) {
            val permissions: Array<String> = StoragePermissions.permissions
            val callback: ClickCallback =
                object : ClickCallback() {
                    override fun onAction() {
                        // The button's tag must hold its DownloadTask, and task.status picks the
                        // action.
                        val task = v.tag as DownloadTask
                        // A status 2 task is stopped through DownloadManager2 without a prompt.
                        if (task.status == 2) {
                            DownloadManager2.Provider.getInstance(AppContext.getAppContext())
                                .stopTask(task)
                        } else if (task.status == 0) {
                            // A status 0 task asks for confirmation first; CancelDownloadCallback
                            // receives this fragment and the task.
                            dismissAlertDialog()
                            val builder = LCAlertDialog.Builder(requireActivity())
                            builder.setTitle(R.string.common_hint)
                            builder.setMessage(R.string.mobile_common_download_manager_if_cancel_download)
                            builder.setRightButton(
                                R.string.common_confirm,
                                CancelDownloadCallback(this@DownloadFragment, task)
                            )
                            builder.setLeftButton(R.string.common_cancel, null)
                            this@DownloadFragment.alertDialog = builder.create()
                            this@DownloadFragment.alertDialog!!.show(parentFragmentManager, null)
                        } else if (task.status == 3) {
                            // For status 3, device-local records show only a hint toast and are
                            // never queued again.
                            if (task.recordType == RecordInfo.RecordType.DeviceLocal) {
                                showToast(R.string.go_to_p2p_download);
                                return
                            }

                            // A status 3 retry goes ahead only on Wi-Fi.
                            if (NetworkUtil.getNetworkType() == NetworkUtil.NetworkType.NETWORK_WIFI) {
                                if (task.fileType == 11) {
                                    // supportTCM becomes true only when recordKey and the state
                                    // string are non-empty, and the channel found by the fallback
                                    // key has a mediaConfig whose isSupportTCM returns true. It
                                    // picks which title and content strings the dialog shows.
                                    var supportTCM = false
                                    val deviceId = task.deviceId
                                    val beginTime: String = task.state.toString()
                                    val recordKey = task.recordKey
                                    if (!TextUtils.isEmpty(recordKey) && !TextUtils.isEmpty(
                                            beginTime
                                        )
                                    ) {
                                        val keyFallBack =
                                            DeviceKeys.helper
                                                .buildFallbackKey(
                                                    deviceId,
                                                    recordKey,
                                                    beginTime
                                                )
                                        val deviceInfo =
                                            ChannelFactory.find(
                                                keyFallBack
                                            )
                                        val mediaConfig = deviceInfo?.mediaConfig
                                        if (null != mediaConfig) supportTCM =
                                            mediaConfig.isSupportTCM()
                                    }
                                    val title: Int
                                    val contentAlternative: Int
                                    if (supportTCM) {
                                        title = R.string.device_manager_device_password
                                        contentAlternative =
                                            R.string.play_module_dev_rtsp_auth_password_content
                                    } else {
                                        title = R.string.mobile_common_custom_video_encryption
                                        contentAlternative = R.string.dev_encryption_modify_content
                                    }
                                    // For fileType 11 the dialog opens instead of queueing the
                                    // task; EncryptInputCallback receives the fragment and the
                                    // task.
                                    encryptDialog = VideoEncryptInputDialog(
                                        EncryptInputCallback(this@DownloadFragment, task),
                                        title,
                                        contentAlternative,
                                        0
                                    )
                                    encryptDialog!!.isCancelable = true
                                    encryptDialog!!.show(parentFragmentManager, null)
                                    return
                                }
                                // Other file types restart at once. Status 2 and progress 0 are
                                // set before the redraw, so the row shows the reset.
                                // addTaskListener then accepts the task because its status is now
                                // 2.
                                task.status = 2
                                task.progress = 0f
                                listAdapter!!.notifyDataSetChanged()
                                DownloadManager2.Provider.getInstance(AppContext.getAppContext())
                                    .enqueueTask(task)
                                addTaskListener(task)
                                return
                            }
                            // When NetworkUtil reports no network, ConnectivityManager is checked
                            // again. If it reports an available active network the click is
                            // dropped silently; otherwise a network-error toast appears. Other
                            // non-Wi-Fi types do nothing.
                            if (NetworkUtil.getNetworkType() == NetworkUtil.NetworkType.NETWORK_NO) {
                                val context: Context? = activity
                                if (context != null) {
                                    val networkState =
                                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                    val activeNetwork = networkState.activeNetworkInfo
                                    if (activeNetwork != null && activeNetwork.isAvailable) {
                                        return
                                    }
                                }
                                showToast(R.string.mobile_common_bec_common_network_unusual)
                                return
                            }
                        } else if (task.status == 1) {

                            // A status 1 task plays its saved file if the file exists, otherwise
                            // it shows a toast.
                            if (!FileUtils2.fileExists(task.filePath)) {
                                Toast.makeText(
                                    activity,
                                    R.string.play_file_unexist,
                                    Toast.LENGTH_SHORT
                                ).show()
                                return
                            } else {
                                val mediaPlayActivity = AppServices.requireMediaPlayActivity()
                                mediaPlayActivity?.playLocalFile(task.filePath)
                            }
                        }
                    }
                }
            // The permission helper is created once and reused on later clicks.
            if (helper == null) {
                helper = PermissionHelper(this)
            }
            val permissionHelper = helper!!
            // The first missing permission triggers a request for the whole array with the
            // callback and returns. onAction runs directly only when every permission is already
            // granted.
            for (permission in permissions) {
                if (!permissionHelper.isPermissionGranted(permission)) {
                    permissionHelper.requestPermissions(permissions, callback)
                    return
                }
            }
            callback.onAction()
        } else if (v.id == R.id.ll_root) {
            // A null tag ignores the click. Only status 1 rows respond to a root click.
            val task = v.tag as DownloadTask?
            if (task == null) {
                return
            }
            if (task.status == 1) {
                val item = task
                if (!FileUtils2.fileExists(item.filePath)) {
                    Toast.makeText(activity, R.string.play_file_unexist, Toast.LENGTH_SHORT)
                        .show()
                    return
                } else {
                    // Playback is skipped when AppServices yields no media play activity.
                    val mediaPlayActivity = AppServices.requireMediaPlayActivity() ?: return
                    mediaPlayActivity.playLocalFile(item.filePath)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A visible confirm dialog is closed when the fragment is destroyed.
        dismissAlertDialog()
    }

    override fun onDestroyView() {
        // Unregistered before listAdapter is cleared, because TaskListener callbacks dereference
        // listAdapter with !!.
        removeTaskListeners()
        listAdapter = null
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadFailed(event: DownloadFailedEvent?) {
        // Runs on the main thread. listAdapter must still be set.
        listAdapter!!.notifyDataSetChanged()
    }

    /**
     * Rename or delete success reloads the whole list through loadDownloadList; other event ids
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncEvent(event: Event) {
        when (event.eventId) {
            R.id.mobile_common_rename_file_success, R.id.mobile_common_file_delete_success -> loadDownloadList()
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first load runs only once the view exists, because DownloadListRefresher calls
        // requireView when it builds the adapter.
        loadDownloadList()
    }

    /**
     * Receives DownloadManager2 callbacks for one task through the PlayerControl methods. Each
     * callback changes the task and refreshes its row on the UI thread. The UI update is skipped
     * once the fragment has no activity.
     */
    inner class TaskListener(task: DownloadTask) : PlayerControl {
        @JvmField
        var task: DownloadTask

        /** The list this row listener updates (ProgressUpdateTask reads its adapter). */
        @JvmField
        val fragment: DownloadFragment = this@DownloadFragment

        override fun getCurrentSource(): DownloadTask = task

        override fun pause() {
            // pause sets status 1 at once on the calling thread, even with no activity, and then
            // refreshes the row.
            task.status = 1
            if (activity != null) {
                activity?.runOnUiThread {
                    listAdapter!!.refreshItem(task)
                }
            }
        }

        /**
         * resume sets status 0 only inside the UI-thread block, so with no activity the status
         * stays as it was.
         */
        override fun resume() {
            if (activity != null) {
                activity?.runOnUiThread {
                    val downloadTask = task
                    downloadTask.status = 0
                    listAdapter!!.refreshItem(downloadTask)
                }
            }
        }

        override fun setSource(task: DownloadTask?) {
            this.task = task!!
        }

        /**
         * Progress is posted only while status is 2 or 0; ProgressUpdateTask receives start and
         * end together with this listener.
         */
        override fun setRange(start: Long, end: Long) {
            val status = task.status
            if ((status == 2 || status == 0) && activity != null) {
                activity?.runOnUiThread(ProgressUpdateTask(this, start, end))
            }
        }

        /**
         * stop removes the task from the adapter's items and redraws the whole list.
         */
        override fun stop() {
            if (activity != null) {
                activity?.runOnUiThread {
                    listAdapter!!.items.remove(task)
                    listAdapter!!.notifyDataSetChanged()
                }
            }
        }

        /**
         * Position 5001 shows the text ErrorMessages gives for that code. Position 11 is stored as
         * the task's fileType, so a later retry click opens the password dialog. Other values are
         * ignored.
         */
        override fun seekTo(position: Int) {
            if (activity != null) {
                activity?.runOnUiThread {
                    val context: Context = AppContext.getAppContext()
                    if (position == 5001) {
                        Toast.makeText(
                            context,
                            ErrorMessages.getErrorMessage(position, context),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else if (position == 11) {
                        val activeTaskStatus = task
                        activeTaskStatus.fileType = position
                        listAdapter!!.refreshItem(activeTaskStatus)
                    }
                }
            }
        }

        /**
         * setSpeed sets status 3 at once, then again on the UI thread together with zeroed
         * progress and bytes. A later button click then takes the status 3 retry path in onClick.
         */
        override fun setSpeed(position: Int) {
            task.status = 3
            if (activity != null) {
                activity?.runOnUiThread {
                    val activeTaskStatus = task
                    activeTaskStatus.status = 3
                    activeTaskStatus.progress = 0f
                    activeTaskStatus.progressBytes = 0
                    listAdapter!!.refreshItem(activeTaskStatus)
                }
            }
        }

        init {
            this.task = task
        }
    }

    companion object {
        /**
         * First unregisters the fragment's listeners, then posts CleanupTask(5) to the manager's
         * main handler. It then clears pending tasks and listeners, cancels every worker, and
         * cancels and nulls the shared DownloadWorker timer. listAdapter must be set because the
         * list is emptied last.
         */
        @JvmStatic
        fun clearAll(fragment: DownloadFragment) {
            fragment.removeTaskListeners()
            val downloadManager2 =
                DownloadManager2.Provider.getInstance(AppContext.getAppContext())
            downloadManager2.mainHandler.post(CleanupTask(5))
            downloadManager2.pendingTasks.clear()
            downloadManager2.listenersByTask.clear()
            // Each worker is cancelled before workersByTask is cleared, because the map is the
            // only handle to the workers here.
            for (entry in downloadManager2.workersByTask.entries) {
                entry.value.cancel()
            }
            downloadManager2.workersByTask.clear()
            val timer = DownloadWorker.timer
            if (timer != null) {
                timer.cancel()
                DownloadWorker.timer = null
            }
            fragment.listAdapter!!.items.clear()
            fragment.listAdapter!!.notifyDataSetChanged()
        }
    }
}
