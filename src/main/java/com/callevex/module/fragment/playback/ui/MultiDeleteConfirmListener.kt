package com.callevex.module.fragment.playback.ui

import app.AppContext
import app.download2.DownloadManager2 as DownloadTaskManager
import app.download3.DownloadManager2
import com.common.view.common_view.LCAlertDialog
import com.tellaza.pad.entity.RecordInfo

/**
 * Confirm of the edit panel's delete of several records, some still downloading: their downloads
 * stop and the records are deleted from the cloud.
 */
class MultiDeleteConfirmListener(private val layout: CalreRioLayout, private val records: ArrayList<RecordInfo>) :
    LCAlertDialog.ButtonClickListener {
    override fun onButtonClick(dialog: LCAlertDialog, checked: Boolean) {
        val manager = DownloadTaskManager.Provider.getInstance(AppContext.getAppContext())
        for (task in DownloadManager2.collectTasks(records)) {
            manager.stopTask(task)
        }
        layout.mediaChannel?.deleteMergeCloudFiles(records.map { it.id })
    }
}
