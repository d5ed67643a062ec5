/*
 * Play plugin for cloud recordings. It builds a PlaybackSpeedController as presenter, a
 * PlayerResultHandler on the main handler as player, and a GestureHandler for window 0. It keeps
 * the current cloud source and the play start time for CloudPlayObserver and PlayTask.
 * playCloudSource stores a new source and applies its window config, then starts PlayTask kind 0.
 */
package app.cloud

import android.content.Context
import app.layout.PlayerResultHandler
import app.events.EventListener
import app.player4.PlayPlugin
import app.playspeed.PlaybackSpeedController
import app.ui.point.GestureHandler
import com.lc.media.components.cloud.LCCloudSource

class CloudPlayPresenter(context: Context) : PlayPlugin<EventListener, PlayerResultHandler, PlaybackSpeedController>(context) {

    var playStartTime: Long = 0
    var cloudSource: LCCloudSource? = null

    override fun createPresenter(): PlaybackSpeedController = PlaybackSpeedController()

    override fun createPlayer(): PlayerResultHandler = PlayerResultHandler(mainHandler)

    override fun createGesture(): GestureHandler = GestureHandler(0, presenter, player)

    fun playCloudSource(cloudSource: LCCloudSource?) {
        // A null argument still replays the stored source. Status 100005 is posted only when
        // neither a new nor a stored source exists.
        if (cloudSource == null && this.cloudSource == null) {
            player.postStatus(100005, "source is valid")
            return
        }
        if (cloudSource != null) {
            this.cloudSource = cloudSource
            cloudSource.windowConfig?.let { config ->
                setWindowConfig(config)
            }
        }
        PlayTask(this, 0).invoke()
    }
}
