/*
 * Data class event carrying one non-null talk log message.
 */
package app.event

data class TalkLogMessageEvent(
    val logMessage: String
)
