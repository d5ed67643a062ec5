/*
 * Event carrying an integer code and nullable info text, equal when both match; the hash starts
 * from code and treats null info as 0.
 */
package app.event

class StreamInfoEvent(
    val code: Int,
    val info: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is StreamInfoEvent) {
            return false
        }
        return code == other.code && info == other.info
    }

    override fun hashCode(): Int {
        return code * 31 + (info?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "StreamInfoEvent(winId=0, code=$code, info=$info)"
    }
}
