/*
 * Delivers events to a registered set of listeners, at most once per enable. notifyListeners reads
 * the listener list under the instance lock, takes a snapshot, disables the notifier and only then
 * calls each listener outside the lock. enable must be called again before the next notification
 * is sent. Every method that touches listeners or enabled synchronizes on the instance.
 */
package app.events

import app.talk3.TalkObserver
import java.util.Vector

/**
 * Type 1 starts enabled. Any type other than 2 gets a listener vector that is created lazily
 * on first use.
 */
@Suppress("UNCHECKED_CAST")
open class EventNotifier(type: Int) {
    @JvmField
    var listeners: Any? = null

    @JvmField
    var enabled = false

    init {
        when (type) {
            1 -> {
                enabled = true
                listeners = lazy { Vector<EventListener>() }
            }
            2 -> {
            }
            else -> listeners = lazy { Vector<EventListener>() }
        }
    }

    @Synchronized
    fun addListener(listener: EventListener) {
        // The contains check stops a listener from being added twice; Vector compares with equals.
        if (!(listeners as Lazy<Vector<EventListener>>).value.contains(listener)) {
            (listeners as Lazy<Vector<EventListener>>).value.addElement(listener)
        }
    }

    @Synchronized
    fun disable() {
        enabled = false
    }

    @Synchronized
    fun removeListener(listener: TalkObserver) {
        (listeners as Lazy<Vector<EventListener>>).value.removeElement(listener)
    }

    @Synchronized
    fun clearListeners() {
        (listeners as Lazy<Vector<EventListener>>).value.removeAllElements()
    }

    @Synchronized
    fun isEnabled(): Boolean {
        return enabled
    }

    fun notifyListeners(event: Any?) {
        val snapshot: Array<Any?>
        synchronized(this) {
            if (!isEnabled()) {
                return
            }
            snapshot = (listeners as Lazy<Vector<EventListener>>).value.toArray()
            // Each notification is delivered once until enabled again
            disable()
        }
        // Listeners run without holding the notifier's lock. Changes made to the list during
        // delivery do not affect this snapshot.
        for (element in snapshot) {
            // Elements that are not EventListener are skipped by the safe cast.
            val listener = element as? EventListener
            listener?.onEvent(this, event)
        }
    }

    @Synchronized
    fun enable() {
        enabled = true
    }
}
