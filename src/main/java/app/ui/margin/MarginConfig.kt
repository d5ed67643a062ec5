package app.ui.margin

import kotlin.p_2

/**
 * Equality and hashCode depend only on callback. toString always prints zero margins.
 */
class MarginConfig(val callback: Function0<p_2>) {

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

    override fun toString(): String {
        return "marginLeft:0 marginTop:0 marginRight:0  marginBottom:0"
    }

}
