package com.callevex.module.fragment.playback.ui

import app.AppContext
import app.download2.DownloadManager2 as DownloadTaskManager
import app.download3.DownloadManager2
import com.common.view.common_view.LCAlertDialog

/**
 * Confirm of the edit panel's one-record delete while the record is downloading: its download
 * stops and the record is deleted from the cloud.
 */
class SingleDeleteConfirmListener(private val layout: CalreRioLayout) : LCAlertDialog.ButtonClickListener {
    override fun onButtonClick(dialog: LCAlertDialog, checked: Boolean) {
        val manager = DownloadTaskManager.Provider.getInstance(AppContext.getAppContext())
        for (task in DownloadManager2.collectTasks(layout.downlist)) {
            manager.stopTask(task)
        }
        layout.mediaChannel?.deleteMergeCloudFiles(layout.downlist.map { it.id })
    }
}
