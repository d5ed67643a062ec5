/*
 * Runs either of two jobs for DownloadManager2, chosen by kind. Kind 0 shows a storage-full toast
 * and submits a TaskDispatcher for the manager. The scheduler loop posts that kind-0 job to the
 * main handler whenever free space is short. Any other kind is an endless loop that takes the head
 * of pendingTasks and starts it only while workersByTask is empty and storage has room, then
 * sleeps on the manager's lock. Starting a task fills in its temp path, registers a
 * DownloadWorker, and posts a StartDownloadWorker and a record job.
 */
package app.download2

import android.os.Environment
import android.os.StatFs
import android.widget.Toast
import app.AppContext
import app.AsyncExecutor
import app.lifecycle.TaskDispatcher
import app.util.Logger
import app.util.StoragePaths
import com.mm.download.R
import kotlinx.serialization.AppServices
import kotlinx.serialization.AppHelpers
import org.greenrobot.eventbus.EventBus
import java.io.File

class DeliverWorker(val owner: DownloadManager2, val kind: Int) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val mContext = AppContext.getAppContext()
                Toast.makeText(
                    mContext,
                    mContext.resources.getString(
                        R.string.play_module_download_manager_fail_sdcard_full
                    ), Toast.LENGTH_SHORT
                ).show()
                AsyncExecutor.submit2(TaskDispatcher(15, owner))
            }
            else -> {
                val manager = owner
                while (true) {
                    val pending = manager.pendingTasks
                    // The empty check is repeated while holding the lock, so the thread waits only
                    // if nothing arrived in between; continue then reruns every check after a
                    // wake-up.
                    if (pending.isEmpty()) {
                        synchronized(manager.lock) {
                            try {
                                if (pending.isEmpty()) {
                                    (manager.lock as Object).wait()
                                }
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                            }
                        }
                        continue
                    }
                    if (pending.size > 0) {
                        val headTask = pending[0]
                        // Downloads run one at a time: any registered worker blocks the next
                        // start.
                        val running = manager.workersByTask.size >= 1
                        // Free bytes are block size times available blocks; an unmounted card
                        // counts as zero, so nothing starts.
                        val available = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                            val dir = Environment.getExternalStorageDirectory()
                            val stat = StatFs((dir!!).path)
                            stat.blockSizeLong * stat.availableBlocksLong
                        } else {
                            0L
                        }
                        // The head task's startTime is compared as a byte count: with 500 MB free
                        // and a startTime of 600 MB, hasSpace is false, the toast job is posted
                        // and the loop falls through to wait.
                        val hasSpace = available >= headTask.startTime
                        if (!hasSpace) {
                            manager.mainHandler.post(
                                DeliverWorker(
                                manager,
                                0
                            )
                            )
                        }
                        if (pending.isNotEmpty() && !running && hasSpace) {
                            if (pending.size > 0) {
                                Logger.debug("DownloadTask", "Deliver Download start pop task!!!")
                                val next = pending[0]
                                pending.removeAt(0)
                                // A task that already has a worker is not started twice; the
                                // scheduler is woken instead.
                                if (!manager.workersByTask.containsKey(next)) {
                                    Logger.debug("DownloadTask", "prepareStart_realStart!!!")
                                    EventBus.getDefault().post(AppHelpers(22))
                                    if (next.remark == null) {
                                        val fullPath = next.filePath
                                        val id = AppServices.requireAccountProvider().getUserId()
                                        val videoStart = StoragePaths.getVideoDir(id).length
                                        val tmpDir = StoragePaths.getDownloadTmpDir(id)
                                        val separator = File.separator
                                        // Requires filePath to begin with the user's video dir,
                                        // else substring throws; with a video dir "/v/u1/" (length
                                        // 6) and filePath "/v/u1/cam/a.mp4", remark becomes tmpDir
                                        // + separator + "cam/a.mp4".
                                        val sub = fullPath.substring(videoStart)
                                        next.remark = tmpDir + separator + sub
                                    }
                                    next.status = 0
                                    val worker = DownloadWorker(manager, next, manager.mainHandler)
                                    // Registered before the worker is posted, so the next pass
                                    // sees running and leaves further tasks queued.
                                    manager.workersByTask[next] = worker
                                    manager.onStart(next)
                                    manager.mainHandler.post(StartDownloadWorker(manager, worker))
                                } else {
                                    Logger.debug("DownloadTask", "prepareStart_notifyDeliverThread!!!")
                                    manager.wakeScheduler()
                                }
                                // Submitted in both branches; this constructor picks the record
                                // worker's type 0 path.
                                AsyncExecutor.submit2(DownloadRecordWorker(next, manager))
                            }
                            continue
                        }
                    }
                    // Reached when space is short or a download is running; the loop resumes only
                    // after a notify on the lock.
                    synchronized(manager.lock) {
                        try {
                            (manager.lock as Object).wait()
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
