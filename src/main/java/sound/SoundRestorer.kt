package sound

import app.live.preview.LivePreviewPresenter

/**
 * Puts the live window's audio back the way the user left it for the channel: playing when its
 * sound is stored as open, silent otherwise.
 */
object SoundRestorer {

    @JvmStatic
    fun restore(presenter: LivePreviewPresenter) {
        val plugin = presenter.videoView.livePlugin
        if (presenter.isSoundOpen()) {
            plugin.resumeAudio()
        } else {
            plugin.stopAudio(false)
        }
    }
}
