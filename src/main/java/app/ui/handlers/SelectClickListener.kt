/*
 * Handles a click on one entry of a selection list. owner is the dialog, index is the entry and
 * kind says which dialog type to expect. For kind 0, index 0 opens a lower level inside the same
 * dialog, and any other index is stored before the dialog closes. Kind 1 and any other kind ignore
 * a click on the already selected entry; otherwise they report the index and close. Every path
 * ends by tracking the click.
 */
package app.ui.handlers

import android.view.View
import com.tellaza.pad.base.R
import com.tellaza.pad.ui.DefinitionDialog
import com.tellaza.pad.ui.MulSelectItemFragmentDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import reflect2.MiscHelpers.Companion.show

// Item click in selection lists; kind picks the owning dialog.
class SelectClickListener(@JvmField val owner: Any, @JvmField val index: Int, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) { when (kind) {
        // Index 0 keeps the dialog open. It leaves the top level, shows the name header and swaps
        // the list to definitionAdapter.
        0 -> run { val dialog = owner as DefinitionDialog<*>; if (index == 0) {
        // 查询下级选项
        dialog.atTopLevel = false
        val nameView = dialog.rootView.findViewById<View>(R.id.tv_definite_name)
        nameView.show()
        dialog.recyclerView.adapter = dialog.definitionAdapter
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    } else {
        // 选中了某一项
        if (index == 1) {
            // Index 1 also fires the dialog's listener, with null, before being stored.
            dialog.listener?.invoke(null)
        }
        // Any other index, for example 2, becomes selectedIndex, and the dialog closes through its
        // static dismissDialog.
        dialog.selectedIndex = index
        DefinitionDialog.dismissDialog(dialog)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    } }
        1 -> run { val holder = owner as MulSelectItemFragmentDialog; if (holder.selectedGrid == index) {
        // Clicking the current grid, for example selectedGrid 3 with index 3, only tracks the
        // click. The listener is not called and the dialog stays open.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    } else {
        // The new index is stored first, then passed to the listener, and only then is the dialog
        // dismissed.
        holder.selectedGrid = index
        holder.listener.invoke(index)
        holder.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    } }
        else -> run { val dialog = owner as VerticalDefinitionDialog; if (dialog.selectedIndex == index) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    } else {
        // Unlike kind 1, no selection field is written here. Only the callback receives the index.
        dialog.onItemSelected.invoke(index)
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    } }
    } }
    /**
     * Shorthand for DefinitionDialog owners that fixes kind to 0 and swaps the argument order.
     */
    constructor(index: Int, owner: DefinitionDialog<*>) : this(owner, index, 0)
}
