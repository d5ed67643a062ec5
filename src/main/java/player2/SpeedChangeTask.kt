package player2

import app.event.PlaySpeedChangEvent

/**
 * Tells the device player's listeners that the play speed changed from oldSpeed to newSpeed.
 */
class SpeedChangeTask(
    private val listener: DevPlayListener,
    private val oldSpeed: Float,
    private val newSpeed: Float
) : () -> Unit {
    override fun invoke() {
        listener.enable()
        listener.notifyListeners(PlaySpeedChangEvent(oldSpeed, newSpeed))
    }
}
