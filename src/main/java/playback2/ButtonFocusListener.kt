package playback2

import android.view.View
import com.callevex.module.R
import com.callevex.module.fragment.LCMediaRecordListFragment

/**
 * Focus look of the record list's other buttons: kind 0 the local tab, 1 the date button. A
 * focused button is highlighted; on leaving, the local tab takes its selected look again (or none).
 */
class ButtonFocusListener(val fragment: LCMediaRecordListFragment, val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val text = if (kind == 0) fragment.localText else fragment.dateText
        if (hasFocus) {
            v.setBackgroundResource(R.drawable.bg_live_channel_item_focus)
            text?.setTextColor(fragment.resources.getColor(R.color.c61))
            v.alpha = 1f
        } else {
            v.setBackgroundResource(R.color.transparent)
            text?.setTextColor(fragment.resources.getColor(R.color.c10))
            if (kind == 0) {
                fragment.refreshLocalTabStyle()
            }
        }
    }
}
