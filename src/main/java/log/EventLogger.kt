package log

import android.util.Log

/**
 * Logger of the screens' lifecycle events (tag "LcEvent").
 */
object EventLogger {
    private const val TAG = "LcEvent"

    /** The message is a format string for args (String.format). */
    fun info(format: String, vararg args: Any?) {
        Log.i(TAG, if (args.isEmpty()) format else String.format(format, *args))
    }

    /** The message is a format string for args (String.format). */
    fun warn(format: String, vararg args: Any?) {
        Log.w(TAG, if (args.isEmpty()) format else String.format(format, *args))
    }
}
