/*
 * Handles a popup's dismissal in one of two ways chosen by mode. Mode 0 dismisses the thumb view's
 * popup window. Any other mode marks the change-account fragment's country list as hidden,
 * restores its unfold icon and hides the list.
 */
package app.ui.handlers

import android.view.View
import android.widget.PopupWindow
import com.tellaza.pad.mine.R
import com.tellaza.pad.mine.fragment.ChangeAccountFragment
import com.tellaza.pad.ui.ThumbImageView

class PopupDismissListener(val mode: Int, val owner: Any) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        when (mode) {
            0 -> (owner as ThumbImageView).popupWindow!!.dismiss()
            else -> {
                with (owner as ChangeAccountFragment) {
                    this.popupShown = false
                    countryListIcon?.setBackgroundResource(R.drawable.login_region_icon_unfold)
                    countryListView?.visibility = View.GONE
                }
            }
        }
    }

}
