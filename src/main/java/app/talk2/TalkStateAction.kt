/*
 * Applies a talk result to a PlayerSession: it cancels the session's timeout, sets the state
 * string, notifies listeners and posts the matching event.
 */
package app.talk2

import app.event.StoppedEvent
import app.event.TalkSuccessEvent

// kind 0 switches the session to TALKING, any other value stops it once.
class TalkStateAction(
    private val owner: PlayerSession,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any {
        if (kind == 0) {
            // The timer is cancelled before the state changes, so a pending timeout cannot follow
            // a successful start.
            owner.timeoutTask.cancelTimerTask()
            owner.state = "TALKING"
            owner.notifyStateChanged()
            owner.postEvent(TalkSuccessEvent())
        } else {
            if (owner.state != "STOPPED") {
                owner.timeoutTask.cancelTimerTask()
                owner.state = "STOPPED"
                owner.notifyStateChanged()
                owner.postEvent(StoppedEvent())
            }
        }
        return Unit
    }
}
