/*
 * Coordinates queued downloads of DownloadTask items and passes worker events on to the
 * PlayerControl listeners registered for each task. Tasks enter pendingTasks through enqueueTasks,
 * which wakes any thread waiting on lock. While a task runs, its callback sits in workersByTask,
 * and the worker reports back through the DownloadListener2 methods here. Success, failure and
 * cancel each end in removeTask, which drops the task's listeners and worker and wakes the waiting
 * thread again if nothing is running but work is queued. A task's remark holds its working file
 * path: failure and cancel delete that file, and success renames it to filePath.
 */
package app.download2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.AppContext
import app.AsyncExecutor
import app.base.ChannelFactory
import app.callback.MultiCallback
import app.lifecycle.TaskDispatcher
import app.media.EncryptedFileImageDecoder
import app.player5.DownloadTaskCallback
import app.player5.PlayerControl
import app.service.DeviceKeys
import app.tasks2.FileUtils2
import app.util.Logger
import com.tellaza.pad.utils.FileNameUtils
import com.nostra13.universalimageloader.core.assist.ContentLengthInputStream
import com.nostra13.universalimageloader.utils.IoUtils
import app.event.DownloadCompletedEvent
import kotlinx.serialization.AppServices
import kotlinx.serialization.AppHelpers
import org.greenrobot.eventbus.EventBus
import playback.task.DownloadTask
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue

class DownloadManager2 : DownloadWorker.DownloadListener2<DownloadTask> {

    /**
     * Listener queues per task; the callbacks below iterate these queues while other threads may
     * add or remove listeners, and LinkedBlockingQueue iterators tolerate that.
     */
    val listenersByTask = ConcurrentHashMap<DownloadTask, LinkedBlockingQueue<PlayerControl>>()
    /**
     * Tasks with a running worker; containsKey here is how isTaskActive, cancelTask and stopTask
     * tell a running task from a queued one.
     */
    val workersByTask = ConcurrentHashMap<DownloadTask, DownloadTaskCallback>()
    /**
     * Queued tasks in order; steps that check and then change the list lock on the list itself.
     */
    val pendingTasks = Collections.synchronizedList(LinkedList<DownloadTask>())
    /**
     * Monitor used only for notifyAll in wakeScheduler, so a thread waiting on it resumes when
     * work may be available.
     */
    val lock = Object()

    /**
     * Record updates and dispatcher tasks are posted here so they run on the main thread, not on
     * the worker's callback thread.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    object Provider {

        // Double-checked locking on the class, with the volatile instance, creates a single
        // manager; the DeliverWorker thread is started only for that first instance, before
        // instance is published.
        fun getInstance(context: Context): DownloadManager2 {
            if (instance == null) {
                synchronized(DownloadManager2::class.java) {
                    if (instance == null) {
                        val manager = DownloadManager2()
                        Thread(DeliverWorker(manager, 1)).start()
                        instance = manager
                    }
                }
            }
            return instance!!
        }

    }

    /**
     * A task counts as active when it has a worker or is still queued; enqueueTasks uses this to
     * skip duplicates.
     */
    fun isTaskActive(task: DownloadTask): Boolean {
        synchronized(this) {
            return workersByTask.containsKey(task) || pendingTasks.contains(task)
        }
    }

    fun wakeScheduler() {
        synchronized(lock) {
            lock.notifyAll()
        }
    }

    /**
     * Resets progress and status to 0 before posting the record, so a restarted task does not show
     * the previous run's progress.
     */
    override fun onStart(downloadTask: DownloadTask) {
        Logger.debug("DownloadTask", "processDownStart!!!")
        if (listenersByTask.containsKey(downloadTask)) {
            val list = listenersByTask[downloadTask]
            if (list != null) {
                for (downloadListener in list) {
                    Logger.debug("DownloadTask", "processDownStart_downloadListener -->onDownloadStart()")
                    downloadListener.resume()
                }
            }
        }
        downloadTask.progress = 0f
        downloadTask.status = 0
        mainHandler.post(DownloadRecordWorker(downloadTask))
    }

    /**
     * Listeners are stopped before removeTask drops them, and the partial file at remark is
     * deleted last.
     */
    override fun onCancelled(downloadTask: DownloadTask) {
        mainHandler.post(TaskDispatcher(16, downloadTask))
        if (listenersByTask.containsKey(downloadTask)) {
            val list = listenersByTask[downloadTask]
            if (list != null) {
                for (downloadListener in list) {
                    downloadListener.stop()
                }
            }
        }
        removeTask(downloadTask)
        FileUtils2.deleteFile(downloadTask.remark)
    }

    override fun onFailed(errorCode: Int, downloadTask: DownloadTask) {
        handleTaskFailed(downloadTask, errorCode)
    }

    override fun onProgress(downloadSize: Long, finishSize: Long, downloadTask: DownloadTask) {
        Logger.debug("DownloadTask", "processDownloadProgress ,finishedSize = $downloadSize totalSize = $finishSize")
        Logger.debug("DownloadTask", "processDownloadProgress,downloadTask.state == " + downloadTask.state + ", downloadTask == " + downloadTask + " , mTaskToListener.size == " + listenersByTask.size)
        // Failure and cancel paths set status 3, so late progress for such a task is ignored. The
        // worker passes accumulated bytes first and the expected size second: 250 and 1000 give
        // progress 0.25.
        if (downloadTask.status != 3) {
            downloadTask.progress = (downloadSize.toDouble() / finishSize).toFloat()
            if (listenersByTask.containsKey(downloadTask)) {
                val list = listenersByTask[downloadTask]
                Logger.debug("DownloadTask", "processDownloadProgress ,list == " + list?.size)
                if (list != null) {
                    for (downloadListener in list) {
                        downloadListener.setRange(downloadSize, finishSize)
                    }
                }
            }
        }
    }

    /**
     * Both events are posted before the file is moved, and listeners get pause() rather than a
     * completion call.
     */
    override fun onSuccess(downloadTask: DownloadTask) {
        EventBus.getDefault().post(DownloadCompletedEvent())
        EventBus.getDefault().post(AppHelpers(22))
        if (listenersByTask.containsKey(downloadTask)) {
            val list = listenersByTask[downloadTask]
            if (list != null) {
                for (downloadListener in list) {
                    downloadListener.pause()
                }
            }
        }
        try {
            // Status 1 is set, the record posted and the task removed before the file move; if the
            // move throws, status becomes 3 and the record is posted a second time.
            downloadTask.progress = 1f
            downloadTask.status = 1
            mainHandler.post(DownloadRecordWorker(downloadTask))
            removeTask(downloadTask)
            val mediaFilePaths = ArrayList<String>()
            FileUtils2.listFilePaths(FileNameUtils.getRootPath(), mediaFilePaths)
            val remarkSuffix = FileNameUtils.getNameOnly(downloadTask.filePath)
            // Remove older files that share the finished file's key before moving it in place
            for (path in mediaFilePaths) {
                if (FileNameUtils.getNameOnly(path) == remarkSuffix) {
                    FileUtils2.deleteFile(path)
                }
            }
            // A false result from renameFile2 is turned into an exception so the catch block marks
            // the task failed.
            if (!FileUtils2.renameFile2(downloadTask.remark, downloadTask.filePath)) {
                throw IOException("rename failed: " + downloadTask.remark)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            downloadTask.status = 3
            mainHandler.post(DownloadRecordWorker(downloadTask))
        } finally {
            // The two broadcasts are sent whether or not the move succeeded.
            val appContext = AppContext.getAppContext()
            appContext.applicationContext.sendBroadcast(Intent("com.android.camera.NEW_PICTURE"))
            appContext.applicationContext.sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE"))
        }
    }

    /**
     * Only forwards errorCode through seekTo; unlike onFailed, it leaves status, registration and
     * files untouched.
     */
    override fun onError(errorCode: Int, downloadTask: DownloadTask) {
        Logger.debug("DownloadTask", "processDownError!!! ,errorCode == $errorCode")
        if (listenersByTask.containsKey(downloadTask)) {
            val list = listenersByTask[downloadTask]
            if (list != null) {
                for (downloadListener in list) {
                    downloadListener.seekTo(errorCode)
                }
            }
        }
    }

    /**
     * Shared failure path for onFailed and stopTask. It clears the byte count and progress, sets
     * status 3 and passes the code to listeners through setSpeed, then removes the task and
     * deletes its partial file. Listeners must be notified before removeTask, because removeTask
     * drops them.
     */
    fun handleTaskFailed(task: DownloadTask, errorCode: Int) {
        task.progressBytes = 0L
        task.progress = 0f
        task.status = 3
        mainHandler.post(DownloadRecordWorker(task))
        EventBus.getDefault().post(AppHelpers(22))
        listenersByTask[task]?.forEach { it.setSpeed(errorCode) }
        removeTask(task)
        FileUtils2.deleteFile(task.remark)
    }

    /**
     * Synchronized on the map so two registrations for a new task cannot each create a queue, with
     * one overwriting the other.
     */
    fun registerListener(downloadTask: DownloadTask, listener: PlayerControl) {
        synchronized(listenersByTask) {
            if (listenersByTask.containsKey(downloadTask)) {
                listenersByTask[downloadTask]?.add(listener)
            } else {
                val list = LinkedBlockingQueue<PlayerControl>().apply { this.add(listener) }
                listenersByTask.put(downloadTask, list)
            }
        }
    }

    /**
     * Drops the task's entry once its last listener is gone.
     */
    fun unregisterListener(downloadTask: DownloadTask, downloadListener: PlayerControl?) {
        synchronized(listenersByTask) {
            if (listenersByTask.containsKey(downloadTask)) {
                val list = listenersByTask[downloadTask]
                list?.remove(downloadListener)
                if (list?.isEmpty() == true) {
                    listenersByTask.remove(downloadTask)
                }
            }
        }
        Logger.debug("AndyCh", "unregisterDownloadListener")
    }

    /**
     * Runs at the end of every terminal path; waking the scheduler only when no worker remains and
     * work is queued lets the next pending task start.
     */
    fun removeTask(playbackItem: DownloadTask) {
        listenersByTask.remove(playbackItem)
        workersByTask.remove(playbackItem)
        if (workersByTask.size < 1 && !pendingTasks.isEmpty()) {
            wakeScheduler()
        }
    }

    /**
     * A running task is stopped through its worker with reason 0, which reports back through
     * onFailed. A queued task is only taken off the queue and given status 3, and no file is
     * deleted.
     */
    fun cancelTask(task: DownloadTask) {
        if (workersByTask.containsKey(task)) {
            workersByTask[task]?.stop(0)
        } else {
            synchronized(pendingTasks) {
                if (pendingTasks.contains(task)) {
                    pendingTasks.remove(task)
                    task.status = 3
                    mainHandler.post(DownloadRecordWorker(task))
                }
            }
        }
    }

    /**
     * Passes isfirst false, so the single task goes to the front of the queue.
     */
    fun enqueueTask(task: DownloadTask) {
        task.status = 2
        val list = LinkedList<DownloadTask>()
        list.add(task)
        enqueueTasks(list, false, true)
    }

    /**
     * With isfirst true, tasks are appended; with false, each is inserted at index 0, which
     * reverses the batch: queue [A,B] plus [C,D] gives [D,C,A,B]. Tasks that are already active
     * are skipped without notice. The wake and the ResultDispatchTask submission happen after the
     * pendingTasks lock is released, and only when at least one task was added.
     */
    fun enqueueTasks(list: LinkedList<DownloadTask>, isfirst: Boolean, resultFailedCallback: Boolean) {
        var addedTasks: LinkedList<DownloadTask>? = null
        synchronized(pendingTasks) {
            for (task in list) {
                if (!isTaskActive(task)) {
                    if (isfirst) {
                        pendingTasks.add(task)
                    } else {
                        pendingTasks.add(0, task)
                    }
                    if (addedTasks == null) {
                        addedTasks = LinkedList<DownloadTask>()
                    }
                    addedTasks?.add(task)
                    task.status = 2
                    EventBus.getDefault().post(AppServices())
                }
            }
        }
        if (addedTasks?.isNotEmpty() == true) {
            wakeScheduler()
            AsyncExecutor.submit2(ResultDispatchTask(resultFailedCallback, this, addedTasks!!))
        }
    }

    /**
     * Unlike cancelTask, this sends a queued task through handleTaskFailed with code 0, so its
     * listeners are notified and its partial file is deleted.
     */
    fun stopTask(task: DownloadTask) {
        if (workersByTask.containsKey(task)) {
            cancelTask(task)
        } else {
            synchronized(pendingTasks) {
                if (pendingTasks.contains(task)) {
                    pendingTasks.remove(task)
                    handleTaskFailed(task, 0)
                }
            }
        }
    }

    companion object {
        @Volatile
        var instance: DownloadManager2? = null

        /**
         * Null device or channel ids become empty strings in the key; the result is true only when
         * a channel exists and its mediaConfig reports show mode 0, so a missing channel or config
         * gives false.
         */
        fun isDefaultShowMode(deviceId: String?, channelId: String?, scope: String?): Boolean {
            val deviceKey = DeviceKeys.helper.buildFallbackKey(scope, deviceId.orEmpty(), channelId.orEmpty())
            val channel = ChannelFactory.find(deviceKey)
            return channel != null && channel.mediaConfig?.videoStreamShowMode == 0
        }

        fun downloadToFile(imageUri: String?, filePath: String, multiCallback: MultiCallback?) {
            // Uri.encode leaves the listed characters unescaped, so an already formed URL keeps
            // its separators and any existing percent escapes.
            val encodedUrl = Uri.encode(imageUri, "@#&=*+-_.,:!?()/~'%")
            var conn = URL(encodedUrl).openConnection() as HttpURLConnection
            var redirectCount = 0
            // Follow at most three redirects
            while (conn.responseCode / 100 == 3 && redirectCount < 3) {
                val loc = Uri.encode(conn.getHeaderField("Location"), "@#&=*+-_.,:!?()/~'%")
                conn.disconnect()
                conn = URL(loc).openConnection() as HttpURLConnection
                redirectCount++
            }
            val input: InputStream
            try {
                input = conn.inputStream
            } catch (e2: IOException) {
                val errorStream = conn.errorStream
                if (errorStream != null) {
                    IoUtils.readAndCloseStream(errorStream)
                }
                conn.disconnect()
                throw e2
            }
            val reader = ContentLengthInputStream(
                BufferedInputStream(input, 1024),
                conn.contentLength,
            )
            val file = File(filePath)
            file.createNewFile()
            var writer: OutputStream? = null
            try {
                writer = BufferedOutputStream(FileOutputStream(file), 1024)
                IoUtils.copyStream(reader, writer, null, 1024)
                // The writer is closed before decoding so every copied byte is on disk; the
                // finally block closes it again.
                IoUtils.closeSilently(writer)
                // The downloaded file is decoded and moved to filePath once copying has finished
                val decodedFile =
                    (multiCallback?.target as EncryptedFileImageDecoder).fileImageDecode(file)!!
                // If decoding produced a different file and it cannot be renamed onto filePath,
                // FileUtils2.copyFile2 is called with both files and the decoded file is then
                // deleted.
                if (decodedFile.path != filePath && !decodedFile.renameTo(File(filePath))) {
                    FileUtils2.copyFile2(File(filePath), decodedFile)
                    decodedFile.delete()
                }
            } finally {
                IoUtils.closeSilently(reader)
                conn.disconnect()
                writer?.close()
            }
        }
    }
}
