/*
 * Writes a message to android.util.Log at a numbered level, split into several entries when long.
 * Nothing is written unless maxLevel is at least the level, and the starting -1 lets nothing
 * through.
 */
package app.log

import android.util.Log

object LogChunker {
    var maxLevel: Int = -1

    /**
     * 超出单条最大分段处理
     */
    fun forEachChunk(tag: String, content: String, send: (String, String) -> Unit) {
        // Chunk size shrinks as the tag grows: tag "Net" gives 1998, so 4000 characters go out as
        // 1998, 1998 and 4.
        val maxLength = 2001 - tag.length
        var remainder = content
        while (remainder.length > maxLength) {
            send(tag, remainder.substring(0, maxLength))
            remainder = remainder.substring(maxLength)
        }
        send(tag, remainder)
    }

    @JvmStatic
    fun sendByLevel(level: Int, tag: String, content: String) {
        if (maxLevel >= level) {
            when (level) {
                0, 1 -> forEachChunk(tag, content) { t, msg -> Log.e(t, msg) }

                2 -> forEachChunk(tag, content) { t, msg -> Log.w(t, msg) }

                3 -> forEachChunk(tag, content) { t, msg -> Log.i(t, msg) }

                4 -> forEachChunk(tag, content) { t, msg -> Log.d(t, msg) }

                5, 6 -> forEachChunk(tag, content) { t, msg -> Log.v(t, msg) }
                else -> {}
            }
        }
    }
}
