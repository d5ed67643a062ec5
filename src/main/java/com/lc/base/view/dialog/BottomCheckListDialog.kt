/*
 * Bottom dialog for choosing items from a check list. onCreate sets the dialog theme, and
 * onActivityCreated gives the window the bottom popup animation, bottom gravity and screen width.
 * onStart sets the dim behind it, and beforeViewBind looks up the title, list, confirm and button
 * views in the inflated layout.
 */
package com.lc.base.view.dialog

import android.view.View
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.cloud.pwd.CommonUtils
import com.lc.base.BaseDialogFragment
import com.lc.base.R
import app.ActivityStack

/**
 * 清单选择 dialog
 */
class BottomCheckListDialog<CustomList, CustomAdapter> : BaseDialogFragment() {
    final override fun getRootLayoutId(): Int {
        return R.layout.bottom_check_list_dialog_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle only has effect before the dialog is created, so it is called ahead of
        // super.onCreate.
        setStyle(STYLE_NORMAL, R.style.lf_dialog_theme)
        super.onCreate(savedInstanceState)
    }

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // dialog is null when the fragment is not shown as a dialog, and its window can be null
        // too; window setup is skipped in either case.
        val window = dialog?.window
        if (window != null) {
            val attributes = window.attributes
            attributes.windowAnimations = R.style.PopupBottomDialogAnim
            attributes.gravity = Gravity.BOTTOM
            attributes.width = CommonUtils.getScreenWidth(activity)
        }
    }



    final override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val window = dialog?.window
            if (window != null) {
                val attributes = window.attributes
                // Dim behind the dialog is 0.6 when the top activity is in night mode and 0.3
                // otherwise.
                attributes.dimAmount = if (CommonUtils.isNightMode(ActivityStack.getTopActivity())) {
                    0.6f
                } else {
                    0.3f
                }
                // super.onStart has already shown the dialog, so the changed attributes are set
                // back on the window for the new dim to apply.
                window.attributes = attributes
            }
        }
    }

    final override fun beforeViewBind(rootView: View) {
        val tvTitle = rootView.findViewById<TextView>(R.id.tv_title)
        val clDialog = rootView.findViewById<ConstraintLayout>(R.id.cl_dialog)
        val ivDismiss = rootView.findViewById<ImageView>(R.id.iv_dismiss)
        val rvSelection = rootView.findViewById<RecyclerView>(R.id.rv_selection)
        val tvConfirm = rootView.findViewById<TextView>(R.id.tv_confirm)
        val llVerticalBtns = rootView.findViewById<LinearLayout>(R.id.ll_vertical_btns)
    }

    final override fun afterViewBind(rootView: View, savedInstanceState: Bundle?) {
    }
}
