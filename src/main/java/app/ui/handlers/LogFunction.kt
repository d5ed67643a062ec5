/*
 * Sends a tag and a message to logcat by mode: 0 drops them, 1 logs at debug and any other value
 * logs at info. Both arguments must be Strings.
 */
package app.ui.handlers

import android.util.Log

class LogFunction(val mode: Int) : Function2<Any, Any, Unit> {

    override fun invoke(tag: Any, message: Any) {
        when (mode) {
            0 -> {
                // direction callback that takes no action
            }
            1 -> Log.d(tag as String, message as String)
            else -> Log.i(tag as String, message as String)
        }
    }

}
