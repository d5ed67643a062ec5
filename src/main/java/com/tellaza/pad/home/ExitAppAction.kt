package com.tellaza.pad.home

import app.task2.CleanupTask
import com.common.view.common_view.LCTvAlertDialog

/**
 * The exit dialog's confirm button: ends the app.
 */
class ExitAppAction : LCTvAlertDialog.TvButtonAction {
    override fun onAction() {
        CleanupTask(1).run()
    }
}
