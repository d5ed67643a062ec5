/*
 * Resets and inspects the shared download manager through the router. prepare cancels every
 * running worker and empties the worker, pending and listener collections, while isReady reports
 * whether any download is running or queued.
 */
package app.download3

import android.content.Context
import app.AppContext
import app.player5.DownloadTaskCallback
import app.download2.DownloadManager2 as DownloadTaskManager
import app.route.RouteProvider
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/DownloadModule/provider/DownloadDbProvider")
class DownloadDbProvider : RouteProvider {
    /**
     * Nothing is set up here, because both other methods fetch the manager singleton from
     * AppContext on each call.
     */
    override fun init(context: Context?) {

    }

    /**
     * 取消所有正在进行的下载，并清空任务数据
     */
    override fun prepare() {
        val context = AppContext.getAppContext()
        val downloadMgr = DownloadTaskManager.Provider.getInstance(context)
        // Each worker is cancelled and the map is cleared under the map's own lock, so no other
        // block synchronized on workersByTask sees a half-cleared map.
        synchronized(downloadMgr.workersByTask) {
            for (entry in downloadMgr.workersByTask.entries) {
                val worker: DownloadTaskCallback = entry.value
                worker.cancel()
            }
            downloadMgr.workersByTask.clear()
        }
        // The pending queue and the listeners are cleared after the lock is released, so these two
        // steps are not covered by it.
        downloadMgr.pendingTasks.clear()
        downloadMgr.listenersByTask.clear()
    }

    override fun isReady(): Boolean {
        val context = AppContext.getAppContext()
        val downloadMgr = DownloadTaskManager.Provider.getInstance(context)
        // Returns true when at least one task is running or waiting. It returns false only when
        // both collections are empty, for example right after prepare.
        return !downloadMgr.workersByTask.isEmpty() || !downloadMgr.pendingTasks.isEmpty()
    }

}
