/*
 * Handles playback events for one CloudPlayPresenter, reading and writing its cloudSource and
 * playStartTime. Speed changes are stored on the cloud source. A finished play stops recording on
 * the presenter's controller and sets its flags. Time and pause events are only logged. Failure
 * stops recording, resets speed to 1 and clears the source's handle and port. Success clears
 * handle and port too, sets bounding-box rendering on the media window from the source, turns
 * playStartTime into an elapsed time and logs a summary.
 */
package app.cloud

import app.event.PlayFinishedEvent
import app.event.PlayPauseEvent
import app.event.PlaySpeedChangEvent
import app.event.PlayerTimeEvent
import app.events.EventNotifier
import app.log.LogChunker
import app.player4.MediaEventObserver
import app.playspeed.PlaybackSpeedController
import com.lc.media.components.source.RecordRemoteSource
import com.lorreno.common.log.LCLogger

class CloudPlayObserver(
    private val player: CloudPlayPresenter
) : MediaEventObserver(){

    override fun onEvent(notifier: EventNotifier, event: Any?) {
        super.onEvent(notifier, event)
        when (event) {
            is PlaySpeedChangEvent -> {
                val oSpeed = event.oSpeed
                val nSpeed = event.nSpeed
                LogChunker.sendByLevel(4, "com.lc.media.components.base.BaseObserver", "onPlaySpeedChanged winId:0  oSpeed:$oSpeed nSpeed:$nSpeed")
                // When there is no cloud source, the new speed is dropped.
                player.cloudSource?.speed = nSpeed
                return
            }

            is PlayFinishedEvent -> {
                LogChunker.sendByLevel(4, "com.lc.media.components.base.BaseObserver", "onCloudPlayFinished winId:0")
                val presenter: PlaybackSpeedController = player.presenter
                // A running recording is stopped before the window is stopped (extended, not
                // paused).
                presenter.stopRecording()
                presenter.onFlags(true, false)
                return
            }

            is PlayerTimeEvent -> {
                val playTime = event.time
                LogChunker.sendByLevel(4, "com.lc.media.components.base.BaseObserver", "onCloudPlayerTime winId:0  playTime:" + playTime)
                return
            }

            is PlayPauseEvent -> {
                LogChunker.sendByLevel(4, "com.lc.media.components.base.BaseObserver", "onCloudPlayPause winId:0")
                return
            }
        }
    }

    override fun onPlayFailure(winId: Int, code: Int, info: String?) {
        super.onPlayFailure(winId, code, info)
        player.presenter.stopRecording()
        player.presenter.setSpeed(1f)
        // Handle and port are cleared only after the recording is stopped and the speed is back
        // to 1.
        player.cloudSource?.handle = 0L
        player.cloudSource?.port = 0L
    }

    override fun onPlaySuccess(winId: Int) {
        super.onPlaySuccess(0)
        player.cloudSource?.handle = 0L
        player.cloudSource?.port = 0L
        // Whether the window renders private data follows the source's isSupportBoundingBox flag;
        // with no source the window is left as it was.
        val recordSource: RecordRemoteSource? = player.cloudSource
        if (recordSource != null) {
            player.presenter.mediaWindow.setRenderPrivateData(recordSource.isSupportBoundingBox)
        }

        // If playStartTime held the start timestamp, this turns it into elapsed milliseconds. For
        // example, a start of 1000 and a current time of 1350 give 350. From here on the field
        // holds a duration, not a timestamp.
        player.playStartTime = System.currentTimeMillis() - player.playStartTime
        val buffer = StringBuffer()
        // With no cloud source the buffer stays empty and the log shows only "onPlaySuccess:".
        if (player.cloudSource != null) {
            buffer.append("IOT")
            // The summary is built from fixed pieces. Hardware decoding gives "H-" and software
            // gives "S-". Encrypt mode 4 gives "AH-" and any other mode gives "No-AH-". A full
            // line reads, for example, "IOTH-No-AH-MTS:HTTPS:ENCRYPT-play耗时:350".
            buffer.append(if (player.cloudSource!!.isSupportHardDecoding) "H-" else "S-")
            buffer.append(
                if (player.presenter.mediaWindow.getCurrentEncryptMode() == 4) "AH-" else "No-AH-"
            )
            buffer.append("MTS:HTTPS:ENCRYPT-play")
            buffer.append("耗时:${player.playStartTime}")
        }

        val log = buffer.toString()
        LCLogger.d("LCCloudPlugin", "onPlaySuccess:$log")
    }
}
