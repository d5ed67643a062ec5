/*
 * Resumes or starts downloads for a recorded video and keeps a player control attached to a
 * download task's progress. RecordResumeTask looks up an existing task by record id. If none
 * exists, it enqueues a new download through the creator singleton; otherwise it resets the task
 * to status 2 with zeroed progress, re-enqueues it and registers the control.
 */
package record

import app.AppContext
import com.tellaza.pad.entity.RecordInfo
import app.download2.DownloadManager2
import app.player5.PlayerControl
import app.download3.DownloadManager2 as DownloadTaskCreator
import app.download3.LCDownloadManager
import playback.task.DownloadTask
import java.util.LinkedList

/**
 * listeners collects every control passed to registerListener. refreshListeners unregisters each
 * one from its current source and then empties the list.
 */
object RecordPlaybackListeners {
    /**
     * Holds at most one control, because registerListener clears the list before adding.
     */
    val listeners = LinkedList<PlayerControl>()

     class RecordResumeTask(
        val tag : String?,
        val recordInfo: RecordInfo,
        val listener: PlayerControl
    ) : Runnable {
        override fun run() {
            val task = LCDownloadManager.queryByRecordId(recordInfo.stringId)
           // 本地没有该录像的任务时新建下载任务
           if (task == null){
               // Double-checked creation: the inner check under the class lock stops two threads
               // from each creating an instance.
               if (DownloadTaskCreator.instance == null) {
                   synchronized(DownloadTaskCreator::class.java) {
                       if (DownloadTaskCreator.instance == null) {
                           DownloadTaskCreator.instance = DownloadTaskCreator()
                       }
                   }
               }
               DownloadTaskCreator.enqueueDownloads(
                   arrayListOf(recordInfo),
                   recordInfo.did,
                   recordInfo.cid.toString(),
                    recordInfo.pid,
                   tag?:""
               )
           }else{
               // Earlier controls are detached before the reset so they stop receiving this task's
               // updates.
               RecordPlaybackListeners.refreshListeners()
               // Status 2 is one of the two statuses registerListener accepts, so the given
               // control is attached.
               task.status = 2
               task.progress = 0f
               task.cover = tag
               task.progressBytes = 0
               task.fileType = -1
               DownloadManager2.Provider.getInstance(AppContext.getAppContext())
                   .enqueueTask(task)
               RecordPlaybackListeners.registerListener(task,listener)
           }
        }

    }

    fun registerListener(
        task: DownloadTask,
        listener: PlayerControl
    ) {
        refreshListeners()
        // For any other status the control stays unattached and the list stays empty, since
        // refreshListeners has already run.
        if (task.status == 2 || task.status == 0) {
            listener.setSource(task)
            DownloadManager2.Provider.getInstance(AppContext.getAppContext())
                .registerListener(task, listener)
            listeners.add(listener)
        }
    }

    fun refreshListeners() {
        listeners.forEach {
            // Controls without a current source are cleared from the list without an unregister
            // call.
            val task = it.currentSource
            if (task != null) {
                DownloadManager2.Provider.getInstance(AppContext.getAppContext())
                    .unregisterListener(task, it)
            }
        }
        listeners.clear()
    }
}
