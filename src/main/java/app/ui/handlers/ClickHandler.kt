/*
 * Runs one click action chosen by kind. Each click casts target to the type that kind expects, so
 * a kind paired with the wrong target throws ClassCastException only when the view is clicked.
 * Most branches do their action first and then report the click to the auto-track helper. Kind 7
 * only reports the click, and kind 1 passes both dismissal and tracking to the dialog's static
 * helper. Any kind outside 0 to 10 falls to the else branch, which expects a StatusPopWindow.
 */
package app.ui.handlers

import android.content.Context
import android.view.View
import android.widget.Toast
import app.playback.message.MessageReadListener
import com.tellaza.pad.home.BackToUpScrollListener
import com.tellaza.pad.home.TvHomeAdapter
import com.tellaza.pad.playback.ui.TimeChooseYearMonthDialog
import com.tellaza.pad.ui.CountDownView
import com.tellaza.pad.ui.DefinitionDialog
import com.tellaza.pad.ui.LocalFileRenameDialog
import com.tellaza.pad.ui.MulSelectItemFragmentDialog
import com.lc.lib.template.view.StatusPopWindow
import com.lc.login.component.R
import com.lc.login.component.fragment.LoginFragment
import com.selradex.play.module.adapter.ItemDragAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// Click listeners from several views, chosen by kind.
class ClickHandler(@JvmField val kind: Int, @JvmField val target: Any) : View.OnClickListener {
    /**
     * Kinds 0, 1 and 10 use view!!, so a null view throws there. The other kinds pass a possibly
     * null view straight to tracking.
     */
    override fun onClick(view: View?) { when (kind) {
        // The clicked view goes to the countdown view's listener before the click is tracked.
        0 -> {
            (target as CountDownView).onCountDownListener.invoke(view!!)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // No separate tracking call follows, because the static helper both dismisses the dialog
        // and tracks the click.
        1 -> DefinitionDialog.dismissAndTrackClick(target as DefinitionDialog<*>, view!!)
        2 -> {
            (target as LocalFileRenameDialog).dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        3 -> {
            (target as MulSelectItemFragmentDialog).dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        4 -> {
            // target must be a Context for the toast. The text is a fixed literal, not a string
            // resource.
            Toast.makeText(target as Context, "图标被点击", Toast.LENGTH_SHORT).show()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // If getRecyclerView() returns null, nothing scrolls but the click is still tracked.
        // Otherwise the list scrolls smoothly to position 0, and each click registers a new
        // BackToUpScrollListener on it.
        5 -> {
            (target as TvHomeAdapter).getRecyclerView()?.apply { smoothScrollToPosition(0); addOnScrollListener(BackToUpScrollListener(this)); }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // loadQrcode runs whenever the description text differs from the download-app string. A
        // null loginDescView also counts as different, because null != string.
        6 -> {
            (target as LoginFragment).let { if (it.loginDescView?.text != it.getString(R.string.user_download_app_scan_qrcode)) { it.loadQrcode(); } }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Kind 7 has no action of its own.
        7 -> SensorsDataAutoTrackHelper.trackViewOnClick(view)
        // The month index is reset only when it lies past the last entry. For example, with 6
        // month numbers and monthIndex 8, it becomes the wheel's selected item. An index of 5 is
        // left alone.
        8 -> {
            (target as TimeChooseYearMonthDialog).let { if (it.monthIndex > it.monthNumbers.size - 1) { it.monthIndex = it.monthWheel.selectedItem; } }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // The drag holder reports its current item, then the click is tracked.
        9 -> {
            (target as ItemDragAdapter.DragViewHolder).reportCurrentItem()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // target is used directly as a callback and receives the non-null view.
        10 -> {
            (target as MessageReadListener).invoke(view!!)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        else -> {
            (target as StatusPopWindow).dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    } }
}
