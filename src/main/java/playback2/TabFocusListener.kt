package playback2

import android.view.View
import com.callevex.module.R
import com.callevex.module.fragment.LCMediaRecordListFragment

/**
 * Focus look of the record list's left tabs (kind 0 the cloud tab, 1 the back tab) and, with button,
 * its other buttons (kind 0 the local tab, 1 the date button). A focused one is highlighted; on
 * leaving, the cloud or local tab takes its selected look again (or none).
 */
class TabFocusListener(val fragment: LCMediaRecordListFragment, val kind: Int, val button: Boolean = false) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val text = if (button) {
            if (kind == 0) fragment.localText else fragment.dateText
        } else {
            if (kind == 0) fragment.cloudText else fragment.backText
        }
        if (hasFocus) {
            v.setBackgroundResource(R.drawable.bg_live_channel_item_focus)
            text?.setTextColor(fragment.resources.getColor(R.color.c61))
            v.alpha = 1f
        } else {
            v.setBackgroundResource(R.color.transparent)
            text?.setTextColor(fragment.resources.getColor(R.color.c10))
            if (kind == 0) {
                if (button) fragment.refreshLocalTabStyle() else fragment.refreshCloudTabStyle()
            }
        }
    }
}
