package localplay

import action.LocalSourceAction
import android.content.Context
import app.player3.PlayerResultHandler
import app.player4.PlayListener
import app.player4.PlayPlugin
import app.player4.PlayPresenter
import app.player4.PlayerEventAction
import app.ui.point.GestureHandler
import com.lc.media.components.local_play.LCLocalSource
import kotlin.reflect.p_2
import kotlin.reflect.p_2.Companion.runOnMainThread

class LocalPlayer(context: Context?) : PlayPlugin(context) {
    @JvmField
    var localSource: LCLocalSource? = null

    override fun createPresenter(): PlayPresenter {
        return LocalPresenter()
    }

    override fun createPlayer(): PlayListener {
        return PlayerResultHandler(mainHandler)
    }

    override fun createGesture(): GestureHandler {
        return GestureHandler(0, presenter, player)
    }

    /**
     * Does nothing unless the player is "PLAYING" and a view is attached.
     */
    fun pausePlayback() {
        if (player.state != "PLAYING" || view == null) {
            return
        }
        val localPresenter = presenter as LocalPresenter
        // The handler may be null; when present, its event is posted before the media player
        // pauses.
        val resultHandler = localPresenter.resultHandler as PlayerResultHandler?
        if (resultHandler != null) {
            resultHandler.handler.runOnMainThread { PlayerEventAction(resultHandler, 2).invoke() }
        }
        localPresenter.mediaPlayer.pause()
    }

    /**
     * Resumes only from "PAUSE" with a view attached.
     */
    fun resumePlayback() {
        if (player.state != "PAUSE" || view == null) {
            return
        }
        (presenter as LocalPresenter).mediaPlayer.resume()
    }

    /**
     * The window config is applied only when both source and config are non-null;
     * LocalSourceAction still runs for a null source.
     */
    fun setLocalSource(source: LCLocalSource?) {
        localSource = source
        if (localSource != null) {
            val windowConfig = source!!.windowConfig
            if (windowConfig != null) {
                setWindowConfig(windowConfig)
            }
        }
        LocalSourceAction(3, this, source).invoke()
    }
}
