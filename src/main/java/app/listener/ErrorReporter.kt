package app.listener

import android.util.Log

/**
 * Registry of the image loads in progress: the listeners registered per image key and per
 * download URL. A failed load is logged with its error code and its listeners are dropped.
 */
object ErrorReporter {
    private const val TAG = "LcImage"

    @JvmField
    val listeners = HashMap<String, MutableSet<ImageListener>>()

    @JvmField
    val listenersByUrl = HashMap<String, MutableSet<ImageListener>>()

    @JvmStatic
    fun report(key: String?, model: Any?, e: Exception?, code: Int) {
        val id = if (key.isNullOrEmpty()) "lc_error_url" else key
        listeners.remove(id)
        listenersByUrl.remove(id)
        Log.w(TAG, "image load failed, code=$code, key=$id, model=$model", e)
    }
}
