package app.event

/**
 * A player operation's result code, posted to the notifier's listeners (0: done).
 */
data class ErrorCodeResult(val code: Int)
