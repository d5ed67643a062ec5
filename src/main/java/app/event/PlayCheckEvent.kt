package app.event

/**
 * Player/talk state event posted to a notifier's listeners; winId is the window it concerns (0 for
 * a single window).
 */
data class PlayCheckEvent(val winId: Int = 0)
