package syvefen

import com.common.view.common_view.LCAlertDialog
import com.lc.lib.p_dragsort.SyveFenActivity

/**
 * "Leave" in the unsaved-order dialog: closes the sort screen without saving.
 */
class DiscardListener(private val activity: SyveFenActivity<*>) : LCAlertDialog.ButtonClickListener {
    override fun onButtonClick(dialog: LCAlertDialog, checked: Boolean) {
        activity.finish()
    }
}
