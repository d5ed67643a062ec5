/*
 * Holds one progress dialog for account screens, built on first use against the host activity,
 * with helpers to show it using the default or a given content layout and to dismiss it. Repeated
 * show or dismiss calls do nothing while it is already in that state.
 */
package com.lc.login.component.fragment

import android.app.ProgressDialog
import android.content.Context
import com.tellaza.base.R
import com.lc.base.ui.LCFragment

abstract class BaseAccountFragment : LCFragment() {
    val progressDialog: ProgressDialog by lazy {
        ProgressDialog(requireActivity(), com.lc.lib.R.style.ux_theme_dialog)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    fun showProgressDialog() {
        if (!requireActivity().isFinishing) {
            if (!progressDialog.isShowing) {
                progressDialog.show()
                progressDialog.setContentView(R.layout.common_progressdialog_layout)
            }
        }
    }

    fun dismissProgressDialog() {
        // A fragment with no activity gives null here, which is not false, so nothing is dismissed
        // then.
        if (activity?.isDestroyed == false) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
        }
    }

    fun showProgressDialogWithLayout(layoutId: Int) {
        if (!requireActivity().isFinishing) {
            if (!progressDialog.isShowing) {
                progressDialog.show()
                progressDialog.setContentView(layoutId)
            }
        }
    }
}
