package app.live2

import android.content.Context
import app.events.EventListener
import app.events.EventNotifier
import app.live.LiveGestureCallback
import app.live3.LiveSourceList
import app.ui.handlers.ValueSupplier

/**
 * The live screen's player: the window's [livePlugin] that plays the current channel source, the
 * channel [sources] the screen switches between, the play observers that hear the window's play
 * events and the [previewListener] that hears its gestures.
 */
class PlayerState(val context: Context) {

    val livePlugin = LivePlugin(context)

    val sources = LiveSourceList()

    /**
     * Handed to the player when the window is built; until then observers registered through
     * [playObservers] are only collected.
     */
    @Suppress("UNCHECKED_CAST")
    val playListener: Lazy<StreamProviderImpl> = lazy(ValueSupplier(11, this) as () -> StreamProviderImpl)

    /**
     * The window's gesture events (selection, double click, paging) go to this listener.
     */
    var previewListener: EventListener? = null
        set(value) {
            field = value
            value?.let { livePlugin.gesture.addListener(it) }
        }

    /**
     * The player's state: "STOPPED", "LOADING", "PLAYING" or "PAUSE".
     */
    val state: String
        get() = livePlugin.player.state

    fun playObservers(): StreamProviderImpl = playListener.value

    /**
     * With PTZ opened, zoom gestures on the window steer the camera instead of zooming the picture.
     */
    fun setPtzOpened(opened: Boolean) {
        (livePlugin.gesture as LiveGestureCallback).openPTZ = opened
    }

    /**
     * Plays the channel source after the current one in [sources]; past the last one nothing
     * changes.
     */
    fun selectNext() {
        select(sources.sources.indexOf(livePlugin.source) + 1)
    }

    /**
     * Plays the channel source before the current one in [sources]; before the first one nothing
     * changes.
     */
    fun selectPrevious() {
        select(sources.sources.indexOf(livePlugin.source) - 1)
    }

    private fun select(position: Int) {
        val source = sources.sources.getOrNull(position) ?: return
        livePlugin.stopAsync()
        livePlugin.play(source)
    }

    /**
     * Passes each play event of the window's player on to the registered observers, in the order
     * they were registered.
     */
    inner class StreamProviderImpl : EventListener {
        private val observers = ArrayList<EventListener>()

        fun register(observer: EventListener) {
            if (!observers.contains(observer)) {
                observers.add(observer)
            }
        }

        override fun onEvent(notifier: EventNotifier, data: Any?) {
            for (observer in ArrayList(observers)) {
                observer.onEvent(notifier, data)
            }
        }
    }
}
