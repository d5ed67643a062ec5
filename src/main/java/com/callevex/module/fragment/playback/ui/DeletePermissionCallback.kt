/*
 * ClickCallback passed with the delete permission request; its onAction does nothing.
 */
package com.callevex.module.fragment.playback.ui

import app.permission.ClickCallback

class DeletePermissionCallback: ClickCallback() {
    override fun onAction() {
    }
}
