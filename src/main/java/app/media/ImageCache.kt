package app.media

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.util.SparseIntArray

/**
 * The capture sound of the play screens: the sound loaded into [soundPool] is registered under key
 * 0 of [soundIds], and [play] plays it once a snapshot is taken.
 */
class ImageCache(val context: Context) {
    val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(1)
        .setAudioAttributes(
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()
        )
        .build()
    var soundId = 0
    val soundIds = SparseIntArray()

    /** Plays the sound under key 0; nothing plays before one is loaded. */
    fun play() {
        val id = soundIds.get(0, 0)
        if (id != 0) {
            soundPool.play(id, 1f, 1f, 0, 0, 1f)
        }
    }
}
