/*
 * Event pairing a nullable context with an integer status, equal only when both match.
 */
package app.event

class NetStatusEvent(
    val context: String?,
    val status: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NetStatusEvent) {
            return false
        }
        return context == other.context && status == other.status
    }

    override fun hashCode(): Int {
        return (context?.hashCode() ?: 0) * 31 + status
    }

    override fun toString(): String {
        // winId is printed as the constant 0; the class has no such field.
        return "NetStatusEvent(winId=0, context=$context, status=$status)"
    }
}
