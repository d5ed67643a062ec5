/*
 * Runs as a callable task that stops a player after a failure, but only for previous state 2 with
 * error code "-1"; any other input does nothing, and the task always returns Unit.
 */
package app.player3

import app.event.PlayFailEvent
import reflect2.MiscHelpers

class StopPlaybackTask(
    val player: PlayerResultHandler,
    val prevState: Int,
    val errorCode: String,
    val errorType: Int,
    val errorMessage: String
) : () -> Any {

    override fun invoke(): Any {
        if (prevState == 2 && errorCode == "-1") {
            player.dispatcher.cancelTimerTask()
            player.state = "STOPPED"
            player.enable()
            player.notifyListeners(
                PlayFailEvent(
                    errorType,
                    MiscHelpers.mapErrorCode(prevState, errorCode),
                    errorMessage
                )
            )
        }
        return Unit
    }
}
