package liveadapter

import app.progress.ElapsedTimer
import app.progress.ItemHolderAdapter
import livecall.view.LiveCallAdapter

/** Shows the live window's recording time (HH:mm:ss) as its record timer ticks. */
class RecordTick(val holder: LiveCallAdapter.ViewHolder) : ElapsedTimer.ElapsedListener {
    override fun onElapsed(elapsedMs: Long) {
        holder.recordingText.text = ItemHolderAdapter.TimeFormat.formatDuration(elapsedMs)
    }
}
