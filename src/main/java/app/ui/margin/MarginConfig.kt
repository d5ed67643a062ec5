/*
 * The four margins start at 0. Each setter stores a new value and then calls callback, but only
 * when the value differs, so setting marginTop to 8 twice calls it once.
 */
package app.ui.margin

/**
 * The margins a multi-window layout keeps its small windows inside; callback runs when one of them
 * changes. Equality and hashCode depend only on callback.
 */
class MarginConfig(val callback: Function0<Any?>) {

    var marginLeft = 0
        set(value) {
            if (field != value) {
                // The field is written before callback runs, so callback already sees the new
                // value.
                field = value
                callback()
            }
        }
    var marginTop = 0
        set(value) {
            if (field != value) {
                field = value
                callback()
            }
        }
    var marginRight = 0
        set(value) {
            if (field != value) {
                field = value
                callback()
            }
        }
    var marginBottom = 0
        set(value) {
            if (field != value) {
                field = value
                callback()
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MarginConfig) {
            return false
        }
        if (callback != other.callback) {
            return false
        }
        return true
    }


    override fun hashCode(): Int {
        return callback.hashCode()
    }

    /**
     * Two configs that print different margins can still be equal, because equals ignores the
     * margins.
     */
    override fun toString(): String {
        return "marginLeft:$marginLeft marginTop:$marginTop marginRight:$marginRight  marginBottom:$marginBottom"
    }

}
