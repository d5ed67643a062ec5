/*
 * Immutable event holding a nullable context string and an enable flag, compared by value on both
 * fields.
 */
package app.event

class AutoTrackInfoEvent(
    val context: String?,
    val enable: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AutoTrackInfoEvent) {
            return false
        }
        return context == other.context && enable == other.enable
    }

    override fun hashCode(): Int {
        // A null context hashes as 0, so it still agrees with equals.
        return (context?.hashCode() ?: 0) * 31 + enable.hashCode()
    }

    override fun toString(): String {
        return "AutoTrackInfoEvent(winId=0, context=$context, enable=$enable)"
    }
}
