/*
 * Event carrying one nullable log message, compared and hashed by that message alone; two events
 * with null messages are equal and both hash to 0.
 */
package app.event

class ProgressStatusEvent(
    val logMessage: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProgressStatusEvent) {
            return false
        }
        return logMessage == other.logMessage
    }

    override fun hashCode(): Int {
        return logMessage?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ProgressStatusEvent(winId=0, logMessage=$logMessage)"
    }
}
