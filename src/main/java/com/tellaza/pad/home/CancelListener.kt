/*
 * Dialog button listener that ignores both the click and the never-remind flag.
 */
package com.tellaza.pad.home

import com.common.view.common_view.LCAlertDialog

class CancelListener : LCAlertDialog.ButtonClickListener {
    override fun onButtonClick(alertDialog: LCAlertDialog, neverRemind: Boolean) {}
}
