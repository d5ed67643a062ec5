/*
 * Background job submitted by loadDownloadList. It reads every saved task from LCDownloadManager,
 * reconciles each task's status with DownloadManager2, and hands the list to the fragment on the
 * UI thread. The first run builds the DownloadListAdapter, wires the empty-view stub and registers
 * task listeners. Later runs refill the existing adapter's items and register the listeners again.
 * run sets the Message's what and arg1 to 1 and 0, so the success branch is the path taken.
 */
package com.callevex.module.download

import android.os.Message
import android.view.View
import android.view.ViewStub
import android.widget.ListView
import app.AppContext
import com.lorreno.pulltorefreshlistview.State
import com.callevex.module.R
import com.callevex.module.download.base.EmptyViewInflateListener
import app.download2.DownloadManager2
import app.download.DownloadListAdapter
import errors.ErrorMessages
import playback.task.DownloadTask
import app.download3.LCDownloadManager
import java.util.Collections
import java.util.LinkedList

class DownloadListRefresher(val fragment: DownloadFragment) : Runnable {
    override fun run() {
        // All work is skipped once the fragment is detached from its activity.
        if (fragment.activity != null) {
            val downloadManager = DownloadManager2.Provider.getInstance(AppContext.getAppContext())
            LCDownloadManager.getInstance()
            val dbTasks = LCDownloadManager.queryAll()
            // The worker keys are read from a copy of workersByTask, so later changes to the
            // manager's map do not affect this pass.
            val activeTasks = HashMap(downloadManager.workersByTask).keys.toList()
            // Reversed, so the list shows tasks in the opposite order to queryAll.
            Collections.reverse(dbTasks)
            for (task in dbTasks) {
                // A task with a worker gets status 0 and the worker-side task's progress.
                // Otherwise isTaskActive gives status 2, and any other status except 1 becomes 3.
                // For example, a saved task with status 0 that has no worker and is not active
                // becomes 3, while status 1 stays 1. contains and indexOf depend on DownloadTask
                // equality between saved and worker objects.
                if (activeTasks.contains(task)) {
                    task.status = 0
                    val activeTask = activeTasks[activeTasks.indexOf(task)]
                    task.progress = activeTask.progress
                } else {
                    if (downloadManager.isTaskActive(task)) {
                        task.status = 2
                    } else {
                        if (task.status != 1) {
                            task.status = 3
                        }
                    }
                }
            }
            val msg = Message.obtain()
            msg.obj = dbTasks
            msg.what = 1
            msg.arg1 = 0

            if (fragment.activity != null) {
                fragment.activity?.runOnUiThread {
                    // Checked again on the UI thread, because the fragment may have been removed
                    // between the background read and this post.
                    if (!fragment.isAdded
                        || fragment.activity == null
                    ) {
                        return@runOnUiThread
                    }

                    fragment.dismissProgressDialog()
                    val refreshView = fragment.refreshListView
                    // The pull-to-refresh indicator is reset only while it is refreshing.
                    if (refreshView.isRefreshing()) {
                        refreshView.setState(State.RESET)
                    }
                    if (msg.what == 1 && 0 == msg.arg1) {
                        // A non-null fragment.adapter means an earlier run built listAdapter.
                        // removeTaskListeners also drops the fragment from LCDownloadManager's
                        // listeners before the tasks are registered again.
                        if (fragment.adapter != null) {
                            val tasks = msg.obj as List<DownloadTask?>
                            fragment.removeTaskListeners()
                            val oldTasks = fragment.listAdapter!!.items as MutableList<DownloadTask?>
                            // Items are copied only when the two lists are different objects.
                            // addTaskListener then skips every task whose status is not 2 or 0.
                            if (tasks !== oldTasks) {
                                oldTasks.clear()
                                oldTasks.addAll(tasks)
                            }

                            fragment.listAdapter?.notifyDataSetChanged()
                            for (task in tasks) {
                                fragment.addTaskListener(task)
                            }
                        } else {
                            // First run: a null result becomes an empty list, so the adapter and
                            // empty view are still set up.
                            var tasks = msg.obj as List<DownloadTask?>?
                            if (tasks == null) {
                                tasks = LinkedList<DownloadTask?>()
                            }
                            fragment.listAdapter =
                                DownloadListAdapter(
                                    R.layout.iot_play_module_listitem_download_manager,
                                    tasks, AppContext.getAppContext(), fragment, fragment, fragment
                                )

                            for (task in tasks) {
                                fragment.addTaskListener(task)
                            }

                            // The same adapter object is stored in fragment.adapter, which the
                            // next run checks to choose the refill path.
                            fragment.adapter = fragment.listAdapter
                            fragment.refreshListView.setAdapter(fragment.adapter)
                            val emptyViewId =
                                R.layout.iot_play_module_fragment_download_task_empty
                            val emptyStub =
                                fragment.requireView().findViewById<ViewStub>(R.id.empty)
                            // The ViewStub is given its layout and an inflate listener before it
                            // becomes the ListView's empty view, which inflates it when the list
                            // has no items.
                            emptyStub.setLayoutResource(emptyViewId)
                            emptyStub.setOnInflateListener(
                                EmptyViewInflateListener(fragment)
                            )
                            (fragment.refreshListView.getRefreshableView() as ListView).emptyView = emptyStub
                        }
                    } else {
                        // The error path maps arg1 to a string resource and shows it as a toast.
                        val errMsg = ErrorMessages.toResId(msg.arg1)
                        fragment.showToast(errMsg)
                    }
                    // Keep the list shown when there is nothing in it
                    if (fragment.adapter == null || fragment.adapter.isEmpty()) {
                        fragment.refreshListView.getRefreshableView().visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
