package livepreview

import android.annotation.SuppressLint
import android.os.CountDownTimer
import com.callevex.module.R
import livecall.view.LiveCallAdapter

class DormancyCountDownTimer(
    val presenter: LivePreviewController,
    val windowController: LiveCallAdapter, millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000L) {

    @SuppressLint("StringFormatInvalid")
    override fun onTick(millisUntilFinished: Long) {
        // This ticks every second and truncates to whole seconds. For example, 4999 ms left shows
        // "4".
        val content = presenter.fragment.requireContext().getString(
            R.string.device_popup_dormancy_immediately,
            (millisUntilFinished / 1000).toString()
        )
        presenter.bottomBar?.commentPart1?.text = content
    }

    /**
     * When the countdown ends, the siren state returns to 0, recording and audio stop, the
     * definition and play buttons are disabled, and window 0 shows play error 3026.
     */
    override fun onFinish() {
        presenter.run {
            bottomBar?.hideCommentLayout()
            sirenState = 0
            presenter3.stopRecord()
            presenter3.videoView.livePlugin.stopAudio(true)
            ptzPanel?.definitionText?.isEnabled = false
            ptzPanel?.playButton?.isEnabled = false
            windowController.showPlayError(0, 3026)
        }
    }
}
