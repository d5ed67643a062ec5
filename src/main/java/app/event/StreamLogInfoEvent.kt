/*
 * Event wrapping a nullable stream log message; equality and hash depend only on that message, and
 * toString adds a constant winId of 0.
 */
package app.event

class StreamLogInfoEvent(
    val logMessage: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is StreamLogInfoEvent) {
            return false
        }
        return logMessage == other.logMessage
    }

    override fun hashCode(): Int {
        return logMessage?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "StreamLogInfoEvent(winId=0, logMessage=$logMessage)"
    }
}
