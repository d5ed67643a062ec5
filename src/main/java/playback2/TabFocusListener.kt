package playback2

import android.view.View
import com.callevex.module.R
import com.callevex.module.fragment.LCMediaRecordListFragment

/**
 * Focus look of the record list's left tabs: kind 0 the cloud tab, 1 the back tab. A focused tab
 * is highlighted; on leaving, the cloud tab takes its selected look again (or none).
 */
class TabFocusListener(val fragment: LCMediaRecordListFragment, val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val text = if (kind == 0) fragment.cloudText else fragment.backText
        if (hasFocus) {
            v.setBackgroundResource(R.drawable.bg_live_channel_item_focus)
            text?.setTextColor(fragment.resources.getColor(R.color.c61))
            v.alpha = 1f
        } else {
            v.setBackgroundResource(R.color.transparent)
            text?.setTextColor(fragment.resources.getColor(R.color.c10))
            if (kind == 0) {
                fragment.refreshCloudTabStyle()
            }
        }
    }
}
