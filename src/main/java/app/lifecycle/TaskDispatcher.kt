/*
 * Runs one of many unrelated deferred actions, chosen by an integer code and applied to a target
 * cast to the type that code expects, so one Runnable class can be posted to handlers and UI
 * threads across the app. Codes 0–20 each map to one action, and any other code treats the target
 * as a LCPointToPointView. A mismatched target fails its cast at run time. Some actions chain:
 * code 15 posts a code 18 instance to persist failed downloads, and code 14 passes its result to a
 * UiActionRunnable on the UI thread.
 */
package app.lifecycle

import android.os.Build
import androidx.cardview.widget.CardView
import androidx.constraintlayout.helper.widget.Carousel
import androidx.lifecycle.ComputableLiveData
import record.DatabaseHelper
import com.tellaza.pad.db.table.LCDownload
import java.util.concurrent.Callable
import app.core.MmkvCache
import app.download2.DownloadFailedEvent
import app.download2.DownloadManager2
import app.download2.DownloadWorker
import app.download3.LCDownloadManager
import app.log.LogChunker
import app.log2.LogCategories
import app.mqtt.MqttClient
import app.progress.UiActionRunnable
import app.AppContext
import app.live.view.LiveViewHolder
import app.progress.SpeedMeter
import app.tasks2.FileUtils2
import app.util.Logger
import app.util.StoragePaths
import com.common.view.common_view.LCTvAlertDialog
import com.common.view.view.common_view.base.DeclarePolicyDialog
import com.tellaza.pad.home.views.HomeGridLayoutManager
import com.tellaza.pad.mine.fragment.SetPwdFragment
import com.tellaza.pad.mine.fragment.SettingFragment
import com.j256.ormlite.misc.TransactionManager
import com.lc.media.components.ui.LCPointToPointView
import com.nostra13.universalimageloader.core.ImageLoader
import kotlinx.serialization.AppServices
import kotlinx.serialization.AppHelpers
import livecall.view.LiveCallAdapter
import org.greenrobot.eventbus.EventBus
import playback.task.DownloadTask
import playback3.PlaybackVideoHolder
import android.mobilecommon.jjevent.bean.TransitionInterpolator
import java.io.File
import java.sql.SQLException
import java.util.LinkedList
import reflect2.MiscHelpers.Companion.hide
import task.Task
import task.TaskCallback

/**
 * Runnable that performs one of several deferred actions, selected by [type], on [target].
 */
class TaskDispatcher(@JvmField val type: Int, @JvmField val target: Any?) : Runnable {

    /**
     * Each branch casts target itself, so callers must pair the type code with the matching
     * object; there is no shared setup or cleanup across branches.
     */
    override fun run() {
        when (type) {
            0 -> (target as BackgroundTracker).let {
                // Acts only if no resume happened since the pause that scheduled this, meaning
                // visible and paused are both still true; otherwise the app stayed in the
                // foreground and nothing is recorded.
                if (it.visible && it.paused) {
                    it.visible = false
                    it.enterBecameBackTime = System.currentTimeMillis()
                    Logger.debug("onActivityPaused", "enterBecameBackTime:${it.enterBecameBackTime}")
                }
            }
            1 -> (target as SpeedMeter).let { it.listener.onSpeed(it.speed) }
            2 -> (target as Carousel).refresh()
            3 -> (target as ComputableLiveData<*>).invalidate()
            // Any exception from the UI action is caught and printed, so it never reaches the
            // handler that posted this.
            4 -> runCatching { (target as UiActionRunnable).run() }.onFailure { it.printStackTrace() }
            5 -> (target as DeclarePolicyDialog).focusView.requestFocus()
            6 -> (target as LCTvAlertDialog).let {
                it.focusedView!!.requestFocus()
                // The listener is called directly with hasFocus true, so it fires here whether or
                // not requestFocus actually changed focus.
                if (it.focusedView is CardView) {
                    (it.focusedView as CardView).onFocusChangeListener?.onFocusChange(it.focusedView, true)
                }
            }
            // Delivers a finished task's outcome in a fixed order. onAfterCall comes first,
            // skipped when the callback is cancelled, then either onCancelled or onComplete. Each
            // phase has its own try/catch, so a throw is reported through onCallbackError under
            // that phase's name and does not stop the next phase.
            7 -> (target as Task<*>).let {
                var callback: TaskCallback<*>? = it.callback
                if (callback != null) {
                    try {
                        if (!callback.isCancel) {
                            callback.onAfterCall()
                        }
                    } catch (t: Throwable) {
                        it.onCallbackError("onAfterCall", t)
                    }

                }
                if (it.isCancelled) {
                    LogCategories.taskLog.debug("task(%s) cancel", it.getKey())
                    try {
                        if (callback != null) {
                            callback.onCancelled()
                        }
                    } catch (t: Throwable) {
                        it.onCallbackError("onCancelled", t)
                    }

                } else {
                    try {
                        val result = it.get()
                        // A null result skips onComplete. isCancelled is checked again, so a
                        // cancellation after the earlier check still suppresses delivery.
                        if (result != null) {
                            if (!it.isCancelled && callback != null) {
                                (callback as TaskCallback<Any>).onComplete(result)
                            }
                        } else {
                            LogCategories.taskLog.debug("task(%s) result is null,callback.onComplete will not call", it.getKey())
                        }
                    } catch (t: Throwable) {
                        // A throw from get() is also reported under the onComplete phase.
                        it.onCallbackError("onComplete", t)
                    }

                }
            }
            8 -> (target as LiveCallAdapter.ViewHolder).durationPtzLayout.hide()
            9 -> (target as MqttClient).noticeConnected(false)
            // On SDK levels above Q, copies two per-user directories, built from subDirNames[0]
            // and [1] with defaultBaseDir and the user id, into the current snapshot and video
            // directories.
            10 -> {
                val storeUID = AppServices.requireAccountProvider().getUserId()
                var copyCacheResult = false
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    Logger.info("225650", "fileName:::${StoragePaths.getSnapshotDir(storeUID)}")
                    val oldDir = TransitionInterpolator.concat(
                        StoragePaths.subDirNames[0], File.separator,
                        StringBuilder().append(StoragePaths.defaultBaseDir).append(storeUID.toString())
                            .append(File.separator)
                    )
                    FileUtils2.copyDirectory(oldDir, StoragePaths.getSnapshotDir(storeUID))
                    copyCacheResult = FileUtils2.copyDirectory(
                        TransitionInterpolator.concat(
                            StoragePaths.subDirNames[1], File.separator,
                            StringBuilder().append(StoragePaths.defaultBaseDir).append(storeUID.toString())
                                .append(File.separator)
                        ),
                        StoragePaths.getVideoDir(storeUID)
                    )
                }
                // The stored flag reflects the video-directory copy; on Q or lower no copy runs
                // and false is written.
                MmkvCache.getInstance("dh_data").putBoolean("UPDATE_FILE_COPY_RESULT", copyCacheResult)
            }
            11 -> (target as LiveViewHolder).let { holder ->
                Logger.info("11111----", (holder.rootView.width * 0.5625f).toInt().toString())
                // Height is 0.5625 of the root width, truncated, then capped at currentPage. For
                // example, width 1000 gives 562, and with currentPage 500 the container gets 500.
                val height = (holder.rootView.width * 0.5625f).toInt()
                holder.playContainer.layoutParams.height =
                    if (height > holder.currentPage) holder.currentPage else height
            }
            // Consumes a pending focus request. When the view at pendingPosition is laid out, the
            // listener's fragment gets a posted HomeGridRunnable, the view takes focus and
            // focusedPosition records it.
            12 -> (target as HomeGridLayoutManager).let { manager ->
                val view = manager.findViewByPosition(manager.pendingPosition)
                if (view != null) {
                    val listener = manager.listener
                    if (listener != null) {
                        val position = manager.pendingPosition
                        val fragment = listener.fragment
                        fragment.view?.post(androidx.core.content.res.HomeGridRunnable(fragment, position, 2))
                    }
                    view.requestFocus()
                    manager.focusedPosition = manager.pendingPosition
                }
                // Reset to -1 whether or not the view was found, so a request for a position not
                // yet laid out is dropped here rather than retried.
                manager.pendingPosition = -1
            }
            13 -> (target as SetPwdFragment).let {
                it.oldPwdEdit?.setText("")
                it.newPwdEdit?.setText("")
            }
            14 -> (target as SettingFragment).let { fragment ->
                try {
                    // The total is the image loader's disk cache plus the media cache and download
                    // temp directories, each counted only when it exists.
                    var cacheSize = SettingFragment.getFileSizeMb(ImageLoader.getInstance().diskCache.directory!!)
                    val download = File(AppHelpers.getMediaCacheDir())
                    if (download.exists()) {
                        cacheSize += SettingFragment.getFileSizeMb(download)
                    }
                    val tempDir = File(AppHelpers.getDownloadTempDir())
                    fragment.cacheSize = if (tempDir.exists()) cacheSize + SettingFragment.getFileSizeMb(tempDir) else cacheSize
                    // Rounds to two decimals: 12.3456 becomes round(1234.56) = 1235, then 12.35.
                    fragment.cacheSize = Math.round(fragment.cacheSize * 100) / 100.0
                } catch (e2: Exception) {
                    // A failure before the assignment leaves cacheSize unchanged, but the UI
                    // update below still runs.
                    e2.printStackTrace()
                }

                // If the fragment has no activity, activity is null and nothing is posted.
                fragment.activity?.runOnUiThread(UiActionRunnable(18, fragment))
            }
            // Fails every pending download. Each task in a snapshot copy gets status 3,
            // DownloadFailedEvent is broadcast, and persistence of the snapshot is queued. Then
            // listeners and pending entries are dropped.
            15 -> (target as DownloadManager2).let { manager ->
                val tasks = ArrayList<DownloadTask>(manager.pendingTasks)
                val iterator = tasks.iterator()
                while (iterator.hasNext()) {
                    val downloadTaskInfo = iterator.next()
                    downloadTaskInfo.status = 3
                }
                EventBus.getDefault().post(DownloadFailedEvent())
                // The snapshot, not pendingTasks, is handed to code 18, so the clear below does
                // not empty the list being persisted.
                manager.mainHandler.post(TaskDispatcher(18, tasks))
                synchronized(manager.pendingTasks) {
                    for (downloadTaskInfo in manager.pendingTasks) {
                        if (manager.listenersByTask.containsKey(downloadTaskInfo)) {
                            manager.listenersByTask.remove(downloadTaskInfo)
                        }
                    }
                    manager.pendingTasks.clear()
                }
            }
            16 -> {
                LCDownloadManager.getInstance()
                LCDownloadManager.saveTask(target as DownloadTask)
            }
            17 -> LCDownloadManager.getInstance().let { manager ->
                val list = ArrayList<LCDownload>()
                // Inserts every task as a new row in one transaction, so a SQLException rolls back
                // the whole batch, and the return skips notifying listeners.
                val downloadTasks: LinkedList<*> = target as LinkedList<*>
                val iterator = downloadTasks.iterator()
                while (iterator.hasNext()) {
                    list.add(LCDownloadManager.toDownloadEntity(iterator.next() as DownloadTask))
                }
                val helper = DatabaseHelper(AppContext.getAppContext())
                try {
                    TransactionManager(helper.getOpenHelper().connectionSource).callInTransaction(
                        Callable { for (entity in list) helper.getDownloadDao().create(entity) }
                    )
                } catch (e2: SQLException) {
                    e2.printStackTrace()
                    return@let
                }

                // Listeners receive the original task list rather than the entities, and only
                // after the insert committed.
                val listenerIterator = manager.listeners.iterator()
                while (listenerIterator.hasNext()) {
                    listenerIterator.next().onItemsLoaded(downloadTasks)
                }
            }
            // Unlike code 17, rows are created or updated, so stored tasks get their fields
            // overwritten. A failure is only printed, and no listener is notified.
            18 -> LCDownloadManager.getInstance().let {
                val list = ArrayList<LCDownload>()
                val downloadTaskList = target as List<DownloadTask>
                for (downloadTask in downloadTaskList) {
                    list.add(LCDownloadManager.toDownloadEntity(downloadTask))
                }
                val helper = DatabaseHelper(AppContext.getAppContext())
                try {
                    TransactionManager(helper.getOpenHelper().connectionSource).callInTransaction(
                        Callable { for (entity in list) helper.getDownloadDao().createOrUpdate(entity) }
                    )
                } catch (e2: SQLException) {
                    e2.printStackTrace()
                }

            }
            // With no downloader set, this does nothing.
            19 -> (target as DownloadWorker).let { worker ->
                worker.downloader?.stopDownload(0)
            }
            20 -> (target as PlaybackVideoHolder).let {
                it.viewIndex = it.rootView.height
                it.rootView.width
            }
            else -> (target as LCPointToPointView).let {
                LogChunker.sendByLevel(
                    4, "LCPointToPointView-----------",
                    "windowPoint: initPointLeftRight pointX:" + it.pointX + " pointY" + it.pointY
                )
                // Resets the point to three quarters of the parent width and half its height; a
                // 800×600 parent gives (600, 300). invalidate then redraws the view.
                it.pointX = (it.parentWidth * 3 / 4).toFloat()
                it.pointY = (it.parentHeight / 2).toFloat()
                it.invalidate()
            }
        }
    }
}
