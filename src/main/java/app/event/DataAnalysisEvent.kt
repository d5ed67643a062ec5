/*
 * Event wrapping one nullable data string, compared and hashed by that string; toString prints a
 * fixed winId of 0 that the object does not store.
 */
package app.event

class DataAnalysisEvent(
    val data: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DataAnalysisEvent) {
            return false
        }
        return data == other.data
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "DataAnalysisEvent(winId=0, data=$data)"
    }
}
