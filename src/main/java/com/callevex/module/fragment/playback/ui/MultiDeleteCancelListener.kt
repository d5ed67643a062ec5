package com.callevex.module.fragment.playback.ui

import com.common.view.common_view.LCAlertDialog

/**
 * Cancel of the edit panel's delete of several records, some still downloading: the dialog
 * closes itself and the records stay.
 */
class MultiDeleteCancelListener : LCAlertDialog.ButtonClickListener {
    override fun onButtonClick(dialog: LCAlertDialog, checked: Boolean) {
    }
}
