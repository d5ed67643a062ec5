/*
 * Broadcasts fixed event objects to java.util.Observable observers. Each method marks the object
 * changed first because Observable skips notification otherwise, and notifyObservers clears that
 * mark afterwards.
 */
package event3

import event.CaptureFailedEvent
import event.RecordFailedEvent
import event.RecordFinishEvent
import event.RecordStartEvent
import event.SnapPicSuccessEvent
import java.util.Observable

open class EventNotifier : Observable() {
    fun notifyRefresh() {
        setChanged()
        notifyObservers(RecordFailedEvent(0))
    }

    /**
     * The event takes the cover path first and then the duration, the reverse of this method's
     * parameters.
     */
    fun notifyCoverChanged(duration: Int, coverPath: String) {
        setChanged()
        notifyObservers(RecordFinishEvent(coverPath, duration))
    }

    fun notifyFinish() {
        setChanged()
        notifyObservers(RecordStartEvent(0))
    }

    fun notifyReset() {
        setChanged()
        notifyObservers(CaptureFailedEvent(0))
    }

    fun notifyMessage(message: String?) {
        setChanged()
        notifyObservers(SnapPicSuccessEvent(message))
    }
}
