/*
 * Handles observable notifications for a player fragment, and eventType chooses which events it
 * reacts to. Type 0 handles only play loading: it treats the owner as a LivePreviewController,
 * leaves preview mode, remembers the focused view, hides the PTZ and bottom panels and shows
 * window 0's waiting layout. Any other type treats the owner as a PlayerPresenter and handles
 * recording and snapshot results: it renames finished recordings and their covers, shows toasts or
 * error codes, and opens the captured file. Data of any other type is ignored.
 */
package livepreview

import reflect2.MiscHelpers.Companion.setInvisible
import reflect2.MiscHelpers.Companion.setVisible
import com.tellaza.pad.base.BaseMvpFragment2
import com.tellaza.pad.base.R
import com.tellaza.pad.utils.FileNameUtils
import event.CaptureFailedEvent
import app.event.PlayLoadingEvent
import event.RecordFailedEvent
import event.RecordFinishEvent
import event.RecordStartEvent
import event.SnapPicSuccessEvent
import app.tasks2.FileUtils2
import java.util.Observable
import java.util.Observer
import reflect2.MiscHelpers
import app.fragment.PlayerPresenter
import app.util.LocalFileManager
import app.util.Logger

class PreviewEventObserver(val owner: BaseMvpFragment2<*, *>, val eventType: Int) :
    Observer {

    override fun update(observable: Observable, data: Any?) {

        when (eventType) {
            0 -> {
                if (data is PlayLoadingEvent) {
                    Logger.debug("LivePreviewPlugin", "onPlayLoading")
                    // The cast throws ClassCastException if the owner is not a
                    // LivePreviewController; after it, owner is used as that type.
                    owner as LivePreviewController

                    owner.isPreviewMode = false
                    owner.lastFocusedView = owner.focusedView
                    owner.ptzPanel?.holderView?.let { it.setInvisible() }
                    owner.bottomBar?.rootView?.let { it.setInvisible() }
                    owner.presenter3.coverViewAdapter.holders.get(0)?.waitingLayout?.setVisible(true)
                }
            }
            else -> {
                if (data is RecordFinishEvent) {
                    val originPath: String = data.coverPath
                    val destinationPath: String
                    owner as PlayerPresenter
                    val duration = data.duration
                    Logger.debug("recordTime", "renameRecordFile: $duration")
                    // withDuration may return null, and the !! turns that into an exception before
                    // any file is renamed.
                    destinationPath = FileNameUtils.withDuration(duration, originPath)!!
                    val destinationCover = destinationPath.replace(".mp4", ".jpg")
                    // The cover is renamed first, from the origin path with .mp4 replaced by .jpg,
                    // and the video itself is renamed after it.
                    FileUtils2.renameFile2(
                        originPath.replace(".mp4", ".jpg"),
                        destinationCover
                    )
                    FileUtils2.renameFile2(originPath, destinationPath)
                    owner.overlay?.imagePath = destinationPath
                    // The third underscore-separated part decides the last flag:
                    // "a_b_LCORRIDOR_c.jpg" gives true, and a name with fewer than three parts
                    // throws.
                    val parts = destinationCover.split("_".toRegex())
                    owner.showCapturedFile(
                        destinationCover,
                        false,
                        parts[2] == "LCORRIDOR"
                    )
                } else if (data is RecordFailedEvent) {
                    owner as PlayerPresenter
                    owner.showIconToast(
                        R.string.play_module_media_play_record_failed,
                        R.drawable.play_module_toast_failed_icon
                    )
                } else if (data is CaptureFailedEvent) {
                    owner as PlayerPresenter
                    owner.onErrorCode(R.string.play_module_media_play_capture_failed)
                } else if (data is SnapPicSuccessEvent) {
                    val path: String = data.filePath
                    val parts = path.split("_".toRegex())
                    owner as PlayerPresenter
                    owner.overlay?.imagePath = path
                    // Inserted at index 0 so the newest snapshot comes first; nothing is added
                    // when pictures is null.
                    LocalFileManager.getInstance().pictures?.add(0, path)
                    owner.showCapturedFile(
                        path,
                        true,
                        parts[2] == "LCORRIDOR"
                    )
                } else if (data is RecordStartEvent) {
                    owner as PlayerPresenter
                    owner.showIconToast(
                        R.string.play_module_video_media_start_record,
                        R.mipmap.video_fullscreenbtn_video_p
                    )
                }
            }
        }
    }
}
