/*
 * Data class event carrying one non-null talk stream log line.
 */
package app.event

data class TalkStreamLogInfoEvent(
    val streamLog: String
)
