/*
 * Deferred callback that reports a player outcome to a PlayListener. A type of 0 means play
 * failure, 1 a finished recording, and any other value a network status. Every path re-enables the
 * player before notifying listeners.
 */
package app.player4

import app.event.NetStatusEvent
import app.event.PlayFailEvent
import app.event.RecordFinishEvent
import com.lorreno.common.log.LCLogger

class EventDispatchTask(
    val player: PlayListener,
    val info: String?,
    val code: Int,
    val type: Int
) : Function0<Any?> {

    /**
     * Shorthand for the failure case. It takes code first and fixes type at 0.
     */
    constructor(code: Int, info: String?, player: PlayListener) : this(player, info, code, 0)

    override fun invoke(): Any? {
        when (type) {
            0 -> {
                // Only the failure path cancels the timer and sets state to "STOPPED" before
                // notifying.
                player.dispatcher.cancelTimerTask()
                val sb = StringBuilder()
                sb.append("onPlayFailure----code:")
                sb.append(code)
                LCLogger.d("BasePlayListener---------", sb.toString())
                player.state = "STOPPED"
                player.enable()
                player.notifyListeners(PlayFailEvent(0, code, info))
                return Unit
            }
            1 -> {
                player.enable()
                // info must be non-null for type 1, or !! throws NullPointerException.
                player.notifyListeners(RecordFinishEvent(info!!, code))
                return Unit
            }
            else -> {
                player.enable()
                player.notifyListeners(NetStatusEvent(info, code))
                return Unit
            }
        }
    }
}
