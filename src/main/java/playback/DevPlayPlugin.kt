/*
 * Plays recorded video from a device source and logs how long each start took. openSource stores
 * the source and applies its window configuration. It then clears pending tasks, records a start
 * timestamp, passes 35000L and a timeout callback to player.seek, and hands the source to a
 * PlayStreamAction chosen by its type. The PlayObserver registered at construction reads the same
 * currentSource and playStartMillis when playback succeeds, turning the timestamp into an elapsed
 * time for a log line, and resets speed on failure. PlaybackEventHandler, the player created here,
 * also reads currentSource.
 */
package playback

import android.content.Context
import com.lc.media.components.dev.source.BaseDevSource
import com.lc.media.components.dev.source.LCFileDevSource
import com.lc.media.components.dev.source.LCIPDevSource
import com.lc.media.components.dev.source.LCTimeDevSource
import com.lorreno.common.log.LCLogger
import player2.DevPlayListener
import app.player2.PlaybackSpeedPresenter
import app.ui.point.GestureHandler
import player3.PlayerObserver
import app.player4.PlayListener
import app.events.EventListener
import app.player4.PlayPlugin
import app.player4.PlayPresenter
import app.player4.DualFlagListener
import com.lorreno.lcsdk.Data.AnalysisData

/**
 * Binds the listener, player and presenter types of PlayPlugin; the create overrides below supply
 * the presenter, the player and the gesture handler.
 */
class DevPlayPlugin(
    context: Context
) : PlayPlugin<EventListener, DevPlayListener, PlaybackSpeedPresenter>(context) {

    /**
     * Replaced only by openSource with a non-null source, so a later null argument replays the
     * last one; stays null until such a call.
     */
    var currentSource: BaseDevSource? = null

    /**
     * Holds the wall-clock start in milliseconds set by openSource until onPlaySuccess overwrites
     * it with the elapsed time.
     */
    var playStartMillis = 0L

    /**
     * Created on first access to value; openSource clears it before each start, which also creates
     * it if it did not exist yet.
     */
    @JvmField
    val pendingTasks = lazy {
        mutableListOf<Function<Any>>()
    }

    /**
     * Registering the observer here means every later playback of this plugin reports to it.
     */
    init {
        addPlayListener(PlayObserver())
    }

    /**
     * The device player's observer (PlayerObserver mode 0 reads its owner: the source, the pending
     * seek tasks and the presenter).
     */
    inner class PlayObserver : PlayerObserver(0) {
        @JvmField
        val owner: DevPlayPlugin = this@DevPlayPlugin

        override fun onPlaySuccess(value: Int) {
            super.onPlaySuccess(0)

            // Bounding-box rendering follows the source's support flag; nothing is changed when no
            // source is set.
            val recordSource = currentSource
            if (recordSource != null) {
                presenter.mediaWindow.setRenderPrivateData(
                    recordSource.isSupportBoundingBox
                )
            }

            // Example: openSource at 1000 and success at 1350 leaves 350 here.
            playStartMillis = System.currentTimeMillis() - playStartMillis
            val temp = StringBuffer()
            val currentSource = this@DevPlayPlugin.currentSource
            // Only file and time sources produce a log summary; for any other source msg is empty.
            if (currentSource is LCTimeDevSource || currentSource is LCFileDevSource) {
                // The safe cast picks the time source's value, otherwise the file source's; the
                // branch condition guarantees one of the two casts succeeds.
                val isOpt = (currentSource as? LCTimeDevSource)?.isOpt ?: (currentSource as LCFileDevSource).isOpt
                val encryptMode = (currentSource as? LCTimeDevSource)?.encryptMode ?: (currentSource as LCFileDevSource).encryptMode
                temp.append("IOT")
                temp.append(if (currentSource.isSupportHardDecoding) "H-" else "S-")
                // Example: hardware decoding, window encrypt mode 4, isOpt 1 and encryptMode 0
                // give "IOTH-AH-", then the link prefix, "HTTPS:NO-ENCRYPT-play" and the elapsed
                // time.
                temp.append(
                    if (presenter.mediaWindow.currentEncryptMode.toInt() == 4) {
                        "AH-"
                    } else {
                        "No-AH-"
                    }
                )
                temp.append(
                    presenter.getLinkTypePrefix(currentSource.did, currentSource.pid)
                )
                temp.append(
                    if (isOpt == 1) {
                        "HTTPS:"
                    } else {
                        "RTSP:"
                    }
                )
                temp.append(
                    if (encryptMode == 0) {
                        "NO-ENCRYPT-play"
                    } else {
                        "ENCRYPT-play"
                    }
                )
                temp.append("耗时:$playStartMillis")
            }
            val msg = temp.toString()
            LCLogger.d("LCDevPlugin", "onPlaySuccess:$msg")
        }

        /**
         * Runs the base failure handling first, then resets the presenter's speed before applying
         * it; PlayStreamAction had set presenter.speed from the source.
         */
        override fun onPlayFailure(errorType: Int, errorCode: Int, errorMessage: String?) {
            super.onPlayFailure(errorType, errorCode, errorMessage)

            presenter.resetSpeed()
            presenter.applySpeed()
        }
    }

    override fun createPresenter(): PlaybackSpeedPresenter = PlaybackSpeedPresenter()

    /**
     * The handler gets this plugin so it can read currentSource, and mainHandler, which is passed
     * on to DevPlayListener.
     */
    override fun createPlayer(): DevPlayListener = PlaybackEventHandler(this, mainHandler)

    override fun createGesture() = GestureHandler(0, presenter, player)

    fun openSource(source: BaseDevSource?) {
        // A null argument replays the stored source; only when neither exists is status 100005
        // posted and nothing started.
        if (source == null && currentSource == null) {
            (player as DevPlayListener).postStatus(100005, "source is valid")
            return
        }

        if (source != null) {
            currentSource = source
            val config = source.windowConfig
            // A source without a window config keeps whatever configuration was set before.
            if (config != null) {
                setWindowConfig(config)
            }
        }

        // Pending tasks from an earlier source are dropped before the new start.
        pendingTasks.value.clear()
        // starts playback of the current source by its kind
        val startPlay = {
            playStartMillis = System.currentTimeMillis()
            // The loading timeout is armed before the stream is asked for, as for the cloud record
            player.seek(35000L) {
                // If this callback runs, it records a timeout pull result, sets flag 2 through
                // DualFlagListener and posts status 100001.
                presenter.setResult(AnalysisData.PullStreamResult.timeout)
                DualFlagListener.DualFlagListenerDefaults.onFlags(presenter, 2)
                player.postStatus(100001, "timeout")
            }
            when (val current = currentSource) {
                is LCFileDevSource -> PlayStreamAction(current, this, 0).invoke()
                is LCTimeDevSource -> PlayStreamAction(current, this, 1).invoke()
                is LCIPDevSource -> PlayStreamAction(this, current).invoke()
                else -> Unit
            }
        }
        // The lambda is defined and run at once; a source of any other type still gets the
        // timestamp and seek callback but no stream request.
        startPlay()
    }


}
