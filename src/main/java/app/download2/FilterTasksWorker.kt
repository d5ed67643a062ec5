/*
 * Splits tasks against stored download records on a background thread. Pending tasks whose record
 * id already exists are dropped, and the rest go to the main handler in a TaskDispatcher. Active
 * tasks copy the cover of their matching record and are then enqueued on the manager.
 */
package app.download2

import app.download3.LCDownloadManager
import app.lifecycle.TaskDispatcher
import playback.task.DownloadTask
import java.util.LinkedList

class FilterTasksWorker(
    val pending: LinkedList<DownloadTask>,
    val active: LinkedList<DownloadTask>,
    val owner: DownloadManager2
) : Runnable {
    override fun run() {
        val records = LCDownloadManager.queryAll()
        val filtered = LinkedList<DownloadTask>()
        if (records.isEmpty()) {
            filtered.addAll(pending)
        } else {
            for (pendingItem in pending) {
                var exists = false
                for (record in records) {
                    // Linear scan per task, so the cost grows with the number of pending tasks
                    // times the number of records.
                    if (pendingItem.isRecordId(record.recordId)) {
                        exists = true
                        break
                    }
                }
                if (!exists) {
                    filtered.add(pendingItem)
                }
            }
            for (activeItem in active) {
                for (record in records) {
                    if (activeItem.isRecordId(record.recordId)) {
                        activeItem.cover = record.cover
                        break
                    }
                }
            }
        }
        // Filtered tasks are posted whether or not records exist.
        owner.mainHandler.post(TaskDispatcher(17, filtered))
        owner.enqueueTasks(active, true, false)
    }
}
