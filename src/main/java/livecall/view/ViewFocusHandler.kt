package livecall.view

import android.view.View
import com.tellaza.pad.base.R

/**
 * Focus of the live cover's camera-close icon (kind 0: highlighted only) and of the replay icon
 * when it offers a refresh after a failure (kind 1: it also takes its focused image).
 */
class ViewFocusHandler(val holder: LiveCallAdapter.ViewHolder, val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        holder.onFocusChange(v, hasFocus)
        if (kind == 1) {
            holder.replayIcon.setImageResource(if (hasFocus) R.mipmap.live_icon_refresh_f else R.mipmap.live_icon_refresh_h)
        }
    }
}
