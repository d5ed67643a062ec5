package clip

/**
 * One record segment on the playback timeline: its type (1 alarm, 17 ..., others normal), where
 * it starts ([offset]) and ends ([endOffset]), in seconds from the start of the day shown.
 */
data class ClipRect(val type: Int, val offset: Long, val endOffset: Long)
