package player

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.cloud.CloudPlayObserver
import app.cloud.CloudPlayPresenter
import com.lc.media.components.cloud.LCCloudSource
import com.lc.media.components.dev.source.BaseDevSource
import com.lc.media.components.source.RecordRemoteSource
import kotlin.reflect.p_2
import app.log.LogChunker
import playback.DevPlayPlugin

/**
 * Routes every call to the cloud controller when the current source is an LCCloudSource, and to
 * the device controller for any other source type.
 */
class PlaybackController(context: Context) {

    private val devController: DevPlayPlugin
    private val cloudController: CloudPlayPresenter
    private var playSource: RecordRemoteSource? = null
    private var devView: ViewGroup? = null
    private var cloudView: ViewGroup? = null
    private var overlayView: ViewGroup? = null
    private var windowView: ViewGroup? = null
    private var controlView: ViewGroup? = null

    init {
        devController = DevPlayPlugin(context)
        cloudController = CloudPlayPresenter(context)
        cloudController.addObserver(CloudPlayObserver(cloudController))
    }

    fun getPlayStatus(): String {
        // With no source set yet, or with a null player state, the status is reported as
        // "STOPPED".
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
            // At a log level above 0, a missing play window throws. Otherwise 0 is returned, the
            // same index a created window gives for either source type.
            if (LogChunker.maxLevel > 0) {
                throw RuntimeException("play window not create")
            }
            0
        }
    }

    fun pause() {
        playSource?.let {
            if (it is LCCloudSource) {
                // Pausing only happens while the player is "PLAYING" and the controller has a
                // view. The listener's onPause is posted before the asynchronous pause is
                // requested.
                if (cloudController.player.state == "PLAYING" && cloudController.view != null) {
                    val wrapper = cloudController.playerWrapper
                    wrapper.listener?.let { listener ->
                        p_2.C(listener.scope) { listener.onPause() }
                    }
                    wrapper.mediaPlayer.pauseAsync()
                }
            } else {
                if (devController.player.state == "PLAYING" && devController.view != null) {
                    val wrapper = devController.playerWrapper
                    wrapper.listener?.let { listener ->
                        p_2.C(listener.scope) { listener.onPause() }
                    }
                    wrapper.mediaPlayer.pauseAsync()
                }
            }
        }
    }


    fun setPlaySource(rs: RecordRemoteSource?) {
        if (LogChunker.maxLevel > 0) {
            // At a log level above 0, passing null before any source was ever set throws.
            // Otherwise a null rs keeps the previous source.
            if (rs == null && playSource == null) {
                throw NullPointerException("no playSource")
            }
        }

        if (rs != null) {
            playSource = rs
        }

        // The branch follows the stored source, not rs. With rs null, the previous type's views
        // are shown again and the controller receives null. The safe casts also yield null when rs
        // is not of that type.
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
                cloudController.setMuted(mute)
            } else {
                devController.setMuted(mute)
            }
        }
    }

    fun setSpeed(speed: Float) {
        playSource?.let {
            if (it is LCCloudSource) {
                // Speed is applied only when the controller has a current source and a view. It is
                // set on both the source and the player wrapper.
                cloudController.cloudSource?.run {
                    if (cloudController.view != null) {
                        setSpeed(speed)
                        cloudController.playerWrapper.setSpeed(speed)
                    }
                }
            } else {
                devController.currentSource?.run {
                    if (devController.view != null) {
                        setSpeed(speed)
                        devController.playerWrapper.setSpeed(speed)
                    }
                }
            }
        }
    }

}
