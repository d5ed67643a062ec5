/*
 * Plays local media files as a PlayPlugin, supplying its own presenter, player and gesture handler
 * through the factory methods. Pause and resume are gated on the player's state string and a
 * present view, and they drive the presenter's media window. Setting a source applies its window
 * config when one is available and then runs a LiveActionFunction with the plugin and source.
 */
package localplay

import android.content.Context
import app.events.EventListener
import app.live.LiveActionFunction
import app.player3.PlayerResultHandler
import app.player4.PlayListener
import app.player4.PlayPlugin
import app.player4.PlayPresenter
import app.player4.PlayerEventAction
import app.ui.point.GestureHandler
import com.lc.media.components.local_play.LCLocalSource
import reflect2.MiscHelpers
import reflect2.MiscHelpers.Companion.runOnMainThread

class LocalPlayer(context: Context) : PlayPlugin<EventListener, PlayerResultHandler, LocalPlayer.LocalPresenter>(context) {
    @JvmField
    var localSource: LCLocalSource? = null

    /** The presenter of local file playback: its window plays the file, its player hears the results. */
    class LocalPresenter : PlayPresenter<PlayerResultHandler>()

    override fun createPresenter(): LocalPresenter {
        return LocalPresenter()
    }

    override fun createPlayer(): PlayerResultHandler {
        // The result handler receives the plugin's main-thread handler.
        return PlayerResultHandler(mainHandler)
    }

    override fun createGesture(): GestureHandler {
        return GestureHandler(0, presenter, player)
    }

    fun pausePlayback() {
        if (player.state != "PLAYING" || view == null) {
            return
        }
        val localPresenter = presenter
        val resultHandler = localPresenter.player
        if (resultHandler != null) {
            // The event action goes through the handler's main thread, while the window pause
            // below runs on the calling thread right away.
            resultHandler.handler.runOnMainThread { PlayerEventAction(resultHandler, 2).invoke() }
        }
        localPresenter.mediaWindow.pause()
    }

    fun resumePlayback() {
        // Only a player in the PAUSE state resumes; any other state or a missing view is ignored.
        if (player.state != "PAUSE" || view == null) {
            return
        }
        presenter.mediaWindow.resume()
    }

    /**
     * The window config is applied only when both source and config are non-null;
     * the play action still runs for a null source.
     */
    fun setLocalSource(source: LCLocalSource?) {
        localSource = source
        if (localSource != null) {
            val windowConfig = source!!.windowConfig
            if (windowConfig != null) {
                setWindowConfig(windowConfig)
            }
        }
        LiveActionFunction(3, this, source).invoke()
    }
}
