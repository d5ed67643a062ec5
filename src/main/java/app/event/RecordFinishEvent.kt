/*
 * Event reporting a finished recording by its non-null cover path and its duration, with equality
 * and hash over both fields.
 */
package app.event

class RecordFinishEvent(
    val coverPath: String,
    val duration: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RecordFinishEvent) {
            return false
        }
        return coverPath == other.coverPath && duration == other.duration
    }

    override fun hashCode(): Int {
        // coverPath is non-null, so no null fallback is needed here.
        return coverPath.hashCode() * 31 + duration
    }

    override fun toString(): String {
        return "RecordFinishEvent(winId=0, coverPath=$coverPath, duration=$duration)"
    }
}
