package app.ui.handlers

import android.util.Log

/**
 * Outside mode 0, both arguments must be Strings or the casts throw.
 */
class LogFunction(val mode: Int) : Function2<Any, Any, Unit> {

    override fun invoke(p1: Any, p2: Any) {
        when (mode) {
            0 -> {
                // direction callback that takes no action
            }
            1 -> Log.d(p1 as String, p2 as String)
            else -> Log.i(p1 as String, p2 as String)
        }
    }

}
