/*
 * Runs one of two background jobs for a DownloadTask, chosen by type. Type 0 hands the task's
 * title and sourceUrl to DownloadManager2.downloadToFile with a MultiCallback built from cover and
 * recordKey. Type 1 converts the task to an LCDownload entity and updates its database row.
 */
package app.download2

import app.AppContext
import app.callback.MultiCallback
import record.DatabaseHelper
import app.download3.LCDownloadManager
import app.util.Logger
import com.tellaza.pad.db.table.LCDownload
import playback.task.DownloadTask
import java.io.IOException
import java.sql.SQLException

class DownloadRecordWorker private constructor(
    val task: DownloadTask,
    val type: Int
) : Runnable {
    constructor(task: DownloadTask) : this(task, 1)

    /**
     * The manager argument only selects type 0; its value is ignored.
     */
    constructor(task: DownloadTask, @Suppress("UNUSED_PARAMETER") marker: DownloadManager2) : this(task, 0)

    override fun run() {
        when (type) {
            0 -> {
                try {
                    Logger.debug("DownloadTask", "thumbUrl == " + task.title + " , path == " + task.sourceUrl)
                    DownloadManager2.downloadToFile(task.title, task.sourceUrl, MultiCallback(task.cover, task.recordKey, null))
                } catch (e: IOException) {
                    // IOException is logged and swallowed, so a failed download just ends this
                    // job.
                    Logger.debug("DownloadTask", "downLoad_exception=" + e.stackTrace)
                    e.printStackTrace()
                }
            }
            else -> {
                val entity: LCDownload = LCDownloadManager.toDownloadEntity(task)
                val helper = DatabaseHelper(AppContext.getAppContext())
                try {
                    val dao = helper.getDownloadDao()
                    dao.update(entity)
                } catch (e: SQLException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
