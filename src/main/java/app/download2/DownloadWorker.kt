/*
 * Runs one DownloadTask through an LCSDK_Download instance and reports the outcome to a
 * DownloadListener2, normally the manager. The SDK calls back into ProgressCallback2, which
 * updates the task's status and byte counts and forwards success and progress; stop and
 * reportError both end in manager.onFailed. All workers share one static Timer. A TimeoutTask on
 * that timer can stop a worker whose progress has stalled, using the progressReceived flag that
 * the callback sets and the timer clears.
 */
package app.download2

import android.os.Handler
import app.download.callback.LiveDownloadCallback
import app.lifecycle.TaskDispatcher
import app.player5.DownloadTaskCallback
import app.util.Logger
import com.tellaza.pad.entity.RecordInfo
import com.lorreno.lcsdk.LCSDK_Download
import playback.task.DownloadTask
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

class DownloadWorker(
    val manager: DownloadListener2<DownloadTask>,
    val task: DownloadTask,
    val mHandler: Handler,
) : DownloadTaskCallback {

    var downloader: LCSDK_Download? = null
    var progressReceived = false
    var cancelled = false

    /**
     * The first worker creates the timer and later workers reuse it.
     */
    init {
        if (timer == null) {
            timer = Timer()
        }
    }

    /**
     * Sets status 3 in every case, but stops the SDK download and reports onCancelled only for
     * PublicCloud records.
     */
    override fun cancel() {
        cancelled = true
        task.status = 3
        if (RecordInfo.RecordType.PublicCloud == task.recordType) {
            obtainDownloader().stopDownload(0)
            Logger.debug("LCProcessDownloadWorker", "CallBack To manager delete")
            manager.onCancelled(task)
        }
    }

    /**
     * Posts StartDownloadWorker with 1 on the handler, then reports reason to the manager as a
     * failure.
     */
    override fun stop(reason: Int) {
        cancelled = true
        mHandler.post(StartDownloadWorker(this, 1))
        manager.onFailed(reason, task)
    }

    /**
     * The downloader is created once, but the SDK timeout of 60 and a fresh ProgressCallback2 are
     * set on every call.
     */
    fun obtainDownloader(): LCSDK_Download {
        if (downloader == null) {
            downloader = LCSDK_Download()
        }
        LCSDK_Download.setTimeOut(60)
        downloader?.apply { setListener(ProgressCallback2()) }
        return downloader!!
    }

    inner class ProgressCallback2 : LiveDownloadCallback(8) {

        /** The worker this callback reports to. */
        val worker: DownloadWorker
            get() = this@DownloadWorker

        override fun reportFinished() {
            Logger.debug("DownloadTask", "downLoadSuccess:${task.localPath}")
            Logger.debug("LCProcessDownloadWorker", "downloadDone:${task.localPath}")
            task.status = 1
            manager.onSuccess(task)
            if (mHandler != null) {
                mHandler.post(TaskDispatcher(19, this@DownloadWorker))
            }
            // After success, downloads that are not PublicCloud are stopped explicitly, and
            // StartDownloadWorker is posted with 2.
            if (RecordInfo.RecordType.PublicCloud != task.recordType) {
                obtainDownloader().stopDownload(0)
                mHandler.post(StartDownloadWorker(this@DownloadWorker, 2))
            }
        }

        override fun reportProgress(downloadSize: Long, finishSize: Long, totalSize: Long) {
            Logger.debug("DownloadTask", "processDownloadProgress ,downloadSize = $downloadSize finishSize = $finishSize totalSize = $totalSize")
            progressReceived = true
            // Each callback's downloadSize is added to progressBytes as a chunk, and startTime
            // serves as the expected total. For example, startTime 1000 and finishSize 400 give
            // progress 0.4 until the manager recomputes it from progressBytes.
            if (task.status != 3) {
                val current = task
                current.progressBytes += downloadSize
                current.status = 0
                val updated = task
                val expectedSize = updated.startTime
                updated.progress = (finishSize.toDouble() / expectedSize).toFloat()
                manager.onProgress(updated.progressBytes, expectedSize, updated)
                Logger.debug("LCProcessDownloadWorker", "CallBack To Manager")
            }
        }

        override fun reportError(errorCode: Int) {
            Logger.debug("DownloadTask", "DownloadFail:${task.localPath}")
            if (manager != null) {
                task.status = 3
                this@DownloadWorker.stop(errorCode)
            }
        }

        override fun onDevPasswordStart(index: Int) {
        }

        override fun onDevPassword(code: Int, first: String, second: String, third: String, fourth: String) {

        }

        override fun onRecvImageFrame(index: Int, data: ByteArray, info: String) {

        }
    }

    // Fails the download when no progress arrived since the previous run
    class TimeoutTask(worker: DownloadWorker) : TimerTask() {

        /**
         * The weak reference keeps the timer from holding a finished worker alive; once the worker
         * is collected, this task cancels itself.
         */
        val taskRef: WeakReference<DownloadWorker> = WeakReference(worker)

        override fun run() {
            val worker: DownloadWorker? = taskRef.get()
            if (worker == null) {
                cancel()
                return
            }
            // The check keeps running only while status is 0 or 2. If no progress arrived since
            // the previous run, or ever, the worker is stopped with 0; otherwise the flag is
            // cleared so the next run needs fresh progress. Example: progress before run 1 and
            // none before run 2, so run 2 stops the worker.
            val currentState = worker.task.status
            if (currentState != 0 && currentState != 2) {
                cancel()
            } else if (!worker.progressReceived) {
                worker.stop(0)
                cancel()
            } else {
                worker.progressReceived = false
            }
        }
    }

    /**
     * Events the worker reports through; DownloadManager2 implements them for DownloadTask.
     */
    interface DownloadListener2<T> {
        fun onStart(playbackItem: T)

        fun onCancelled(playbackItem: T)

        fun onFailed(errorCode: Int, playbackItem: T)

        fun onProgress(downloadSize: Long, finishSize: Long, playbackItem: T)

        fun onSuccess(playbackItem: T)

        fun onError(errorCode: Int, playbackItem: T)
    }

    companion object {
        var timer: Timer? = null
    }
}
