/*
 * Runnable that applies a download outcome chosen by state. State 0 sets the listener's task
 * status to 3; any other state sets it to 1 and shows a download-success toast.
 */
package app.playback.plugin

import com.callevex.module.R
import com.callevex.module.fragment.playback.plugin.sub_plugin.PlayRecordVideoPlugin
import reflect2.MiscHelpers

class RecordDownloadStateTask(
    val holder: PlayRecordVideoPlugin.DownloadListenerImpl,
    val plugin : PlayRecordVideoPlugin,
    val state: Int
) : Runnable {

    override fun run() {
        when (state) {
            // Status changes only when the task's parsed record id equals the controller's current
            // recordInfo id.
            0 -> if (holder.downloadTask?.parseRecordId() == plugin.playbackController.recordInfo?.id
            ) {
                holder.downloadTask?.status = 3
            }
            else -> {
                if (holder.downloadTask?.parseRecordId() == plugin.playbackController.recordInfo?.id
                ) {
                    holder.downloadTask?.status = 1
                }
                // The toast is shown whether or not the ids matched.
                toast.ToastUtil.show(R.string.video_toast_download_to_file_success)
            }
        }
    }

}
