package livepreview

/**
 * The live screen's bottom bar holds its controller through this, so the door view's state
 * callback can send the unlock request for the controller's current channel.
 */
class LivePluginState(@JvmField val controller: LivePreviewController)
