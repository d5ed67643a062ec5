package liveadapter

import app.progress.ProgressTicker
import com.callevex.module.R
import livecall.view.LiveCallAdapter

/**
 * Writes the live window's loading ticks into its waiting text: a waking device counts down in
 * seconds, then the load shows its percent, e.g. 60 becomes "60%".
 */
class ProgressTextUpdater(val holder: LiveCallAdapter.ViewHolder) : ProgressTicker.ProgressListener {

    override fun onCountdown(time: Int) {
        val base = holder.itemView.resources.getString(R.string.common_device_waking_up)
        holder.waitingProgressText.text = base + time + "s"
    }

    override fun onProgress(progress: Int) {
        holder.waitingProgressText.text = "$progress%"
    }
}
