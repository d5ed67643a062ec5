/*
 * Data class event reporting a failure code and info text for a window.
 */
package app.event

data class PlayFailEvent(
    val winId: Int,
    val code: Int,
    val info: String?
)
