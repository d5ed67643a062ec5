package playback2

import com.callevex.module.fragment.LCMediaRecordListFragment

/**
 * Kind 0: after the play screen came back from the list's last record, focus goes to the last
 * record row shown (the footer, the list's last child, is passed over).
 */
class FragmentRefreshRunnable(val fragment: LCMediaRecordListFragment, val kind: Int) : Runnable {
    override fun run() {
        if (kind != 0) {
            return
        }
        val list = fragment.recordList ?: return
        val count = list.childCount
        if (count >= 2) {
            list.getChildAt(count - 2).requestFocus()
        } else if (count == 1) {
            list.getChildAt(0).requestFocus()
        }
    }
}
