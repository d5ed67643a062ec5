/*
 * Fronts two playback paths, a cloud presenter and a device plugin, and routes each call by
 * whether the current play source is an LCCloudSource. setPlaySource has to run first. Until it
 * does, the status reads "STOPPED" and the pause, mute and speed calls do nothing. The cloud path
 * gets a CloudPlayObserver at construction, and the cloud and device views are shown or hidden as
 * the source type changes.
 */
package player

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.cloud.CloudPlayObserver
import app.cloud.CloudPlayPresenter
import com.lc.media.components.cloud.LCCloudSource
import com.lc.media.components.dev.source.BaseDevSource
import com.lc.media.components.source.RecordRemoteSource
import reflect2.MiscHelpers.Companion.runOnMainThread
import app.log.LogChunker
import playback.DevPlayPlugin

class PlaybackController(context: Context) {

    val devController: DevPlayPlugin
    val cloudController: CloudPlayPresenter
    /**
     * Set only through setPlaySource; a null argument keeps the previous value.
     */
    var playSource: RecordRemoteSource? = null
        private set
    var devView: ViewGroup? = null
    var cloudView: ViewGroup? = null
    var overlayView: ViewGroup? = null
    var windowView: ViewGroup? = null
    var controlView: ViewGroup? = null

    init {
        devController = DevPlayPlugin(context)
        cloudController = CloudPlayPresenter(context)
        cloudController.addPlayListener(CloudPlayObserver(cloudController))
    }

    /**
     * A null player state is also reported as "STOPPED".
     */
    fun getPlayStatus(): String {
        val playSourceOrNull = playSource ?: return "STOPPED"
        if (playSourceOrNull is LCCloudSource) {
            return cloudController.player.state ?: "STOPPED"
        } else {
            return devController.player.state ?: "STOPPED"
        }
    }

    fun getPlayWindowIndex(): Int {
        return if (windowView != null) {
            if (playSource is LCCloudSource) {
                0
            } else {
                0
            }
        } else {
            // A missing window throws only when LogChunker.maxLevel is above 0; otherwise 0 is
            // returned, as it is in every other case.
            if (LogChunker.maxLevel > 0) {
                throw RuntimeException("play window not create")
            }
            0
        }
    }

    fun pause() {
        playSource?.let {
            if (it is LCCloudSource) {
                // Only a playing source with an attached view is paused; the stop event goes
                // through runOnMainThread on the player's handler before the asynchronous pause
                // starts.
                if (cloudController.player.state == "PLAYING" && cloudController.view != null) {
                    cloudController.presenter.player?.let { listener ->
                        listener.handler.runOnMainThread { listener.dispatchStopEvent(true) }
                    }
                    cloudController.presenter.mediaWindow.pauseAsync()
                }
            } else {
                if (devController.player.state == "PLAYING" && devController.view != null) {
                    devController.presenter.player?.let { listener ->
                        listener.handler.runOnMainThread { listener.dispatchStopEvent(true) }
                    }
                    devController.presenter.mediaWindow.pauseAsync()
                }
            }
        }
    }


    fun setPlaySource(rs: RecordRemoteSource?) {
        // The check for a call with no source at all runs only when LogChunker.maxLevel is above
        // 0.
        if (LogChunker.maxLevel > 0) {
            if (rs == null && playSource == null) {
                throw NullPointerException("no playSource")
            }
        }

        if (rs != null) {
            playSource = rs
        }

        // The stored source picks the view and controller, but the controller receives rs itself:
        // a null call repeats the last choice with null, and a source of the other type casts to
        // null.
        if (playSource is LCCloudSource) {
            cloudView?.visibility = View.VISIBLE
            devView?.visibility = View.GONE
            cloudController.playCloudSource(rs as? LCCloudSource)
        } else {
            cloudView?.visibility = View.GONE
            devView?.visibility = View.VISIBLE
            devController.openSource(rs as? BaseDevSource)
        }
    }


    fun setMuted(mute: Boolean) {
        playSource?.let {
            if (it is LCCloudSource) {
                // Muting passes true to stopAudio, and unmuting resumes audio on the same
                // controller.
                if (mute) cloudController.stopAudio(true) else cloudController.resumeAudio()
            } else {
                if (mute) devController.stopAudio(true) else devController.resumeAudio()
            }
        }
    }

    fun setSpeed(speed: Float) {
        playSource?.let {
            if (it is LCCloudSource) {
                // Speed is written to the current source and forwarded only when that controller
                // has a view; with no current source, nothing changes.
                cloudController.cloudSource?.run {
                    if (cloudController.view != null) {
                        this.speed = speed
                        cloudController.presenter.setSpeed(speed)
                    }
                }
            } else {
                devController.currentSource?.run {
                    if (devController.view != null) {
                        this.speed = speed
                        devController.presenter.onProgress(speed)
                    }
                }
            }
        }
    }

}
