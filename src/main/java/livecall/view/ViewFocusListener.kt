package livecall.view

import android.view.View
import com.tellaza.pad.base.R

/**
 * Focus of the live cover's replay icon when it shows the lock (kind 0) or the wake-up replay
 * (kind 1): the holder highlights it and the icon takes its focused image.
 */
class ViewFocusListener(val holder: LiveCallAdapter.ViewHolder, val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        holder.onFocusChange(v, hasFocus)
        val icon = holder.replayIcon
        when (kind) {
            0 -> icon.setImageResource(if (hasFocus) R.mipmap.live_icon_locked_f else R.mipmap.live_icon_locked_h)
            else -> icon.setImageResource(if (hasFocus) R.mipmap.live_icon_replay_f else R.mipmap.live_icon_replay_h)
        }
    }
}
