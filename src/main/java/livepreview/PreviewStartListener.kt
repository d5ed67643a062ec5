package livepreview

import reflect2.MiscHelpers.Companion.setInvisible
import reflect2.MiscHelpers
import timer.CountdownTimer

class PreviewStartListener(val presenter: LivePreviewController) :
    CountdownTimer.TimerListener {

    override fun onStop() {
        // Saves the focused view first, then hides the panels through setInvisible. The channel labels
        // are hidden only while the video is playing.
        presenter.lastFocusedView = presenter.focusedView
        presenter.ptzPanel?.holderView?.let { it.setInvisible() }
        presenter.bottomBar?.pageText?.let { it.setInvisible() }
        if (presenter.presenter3.videoView.state == "PLAYING") {
            presenter.presenter3.coverViewAdapter.setSpeedTipsVisible(false)
            presenter.presenter3.coverViewAdapter.showSpeedTips(false)
        }
    }

    override fun onStart() {}
}
