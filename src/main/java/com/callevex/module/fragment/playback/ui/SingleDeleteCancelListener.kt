package com.callevex.module.fragment.playback.ui

import com.common.view.common_view.LCAlertDialog

/**
 * Cancel of the edit panel's one-record delete (a record still downloading): the dialog closes
 * itself and the record stays.
 */
class SingleDeleteCancelListener : LCAlertDialog.ButtonClickListener {
    override fun onButtonClick(dialog: LCAlertDialog, checked: Boolean) {
    }
}
