package liveadapter

import app.progress.SpeedMeter
import livecall.view.LiveCallAdapter
import java.util.Locale

/** Shows the live window's stream speed in whole KB/s as its speed meter measures it. */
class SpeedTask(val holder: LiveCallAdapter.ViewHolder) : SpeedMeter.SpeedListener {
    override fun onSpeed(kbps: Float) {
        holder.speedTipsText.text = String.format(Locale.US, "%.0fKB/s", kbps)
    }
}
