/*
 * Counts down in one-second steps and rewrites the plugin's tip text with the remaining whole
 * seconds on each tick. When the countdown finishes, it stops any active playback, hides the tip
 * layout and reports a play failure to the cover view adapter.
 */
package app.playback.plugin

import reflect2.MiscHelpers.Companion.setVisible
import android.os.CountDownTimer
import com.callevex.module.R
import com.callevex.module.fragment.playback.plugin.sub_plugin.PlayRecordVideoPlugin
import reflect2.MiscHelpers

class PopupCountdownTimer(
    val plugin : PlayRecordVideoPlugin,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        plugin.tipHolder.let {
            it ?: return@let
            // Integer division drops the remainder, so 4,999 ms left shows as 4s; a null tipHolder
            // skips the update.
            it.commentPart1.text =
                "${
                    plugin.playbackPlugin.fragment.requireContext().getString(R.string.device_popup_dormancy_immediately)
                }    ${(millisUntilFinished / 1000)}s     "
        }
    }

    override fun onFinish() {
        val playbackController = plugin.playbackController
        // stopPlayback runs only while a recordInfo is set, but the tip is hidden and the failure
        // is reported in every case.
        if (playbackController.recordInfo != null) {
            playbackController.stopPlayback(true)
        }
        val viewHolder = plugin.tipHolder
        if (viewHolder != null) {
            viewHolder.commentLayout.setVisible(false)
        }
        plugin.playbackController.coverViewAdapter.onPlayFailure(0, 3026)
    }

}
