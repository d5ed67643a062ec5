/*
 * Runnable whose behaviour is fixed by the constructor that built it: the two-argument form sets
 * state 0, and the four-argument form sets state 1.
 */
package app.playback.plugin

import com.callevex.module.fragment.playback.plugin.sub_plugin.PlayRecordVideoPlugin

class RecordPlayStateTask : Runnable {
    val state: Int
    val listener: PlayRecordVideoPlugin.DownloadListenerImpl
    val plugin: PlayRecordVideoPlugin

    constructor(
        listener: PlayRecordVideoPlugin.DownloadListenerImpl,
        plugin: PlayRecordVideoPlugin
    ) {
        this.state = 0
        this.listener = listener
        this.plugin = plugin
    }

    constructor(
        plugin: PlayRecordVideoPlugin,
        listener: PlayRecordVideoPlugin.DownloadListenerImpl,
        startTime: Long,
        endTime: Long
    ) {
        // startTime and endTime are accepted but not stored, so this path differs only by its
        // state flag.
        this.state = 1
        this.plugin = plugin
        this.listener = listener
    }

    override fun run() {
        when (state) {
            // State 0 resets the task status to 0, but only when the task's parsed record id
            // matches the current recordInfo id.
            0 -> if (listener.downloadTask?.parseRecordId() == plugin.playbackController.recordInfo?.id
            ) {
                listener.downloadTask?.status = 0
            }
            else -> {
                // Any other state dismisses the plugin's encryption dialog if that dialog is
                // showing.
                val encryptDialog = plugin.encryptDialog
                if (encryptDialog?.dialog?.isShowing == true) {
                    encryptDialog.dismiss()
                }

                val playing = listener.downloadTask?.parseRecordId() == plugin.playbackController.recordInfo?.id
            }
        }
    }

}
