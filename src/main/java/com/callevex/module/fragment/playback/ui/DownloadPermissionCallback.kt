/*
 * ClickCallback passed with the download permission request; its onAction does nothing.
 */
package com.callevex.module.fragment.playback.ui

import app.permission.ClickCallback

class DownloadPermissionCallback: ClickCallback() {
    override fun onAction() {

    }
}
