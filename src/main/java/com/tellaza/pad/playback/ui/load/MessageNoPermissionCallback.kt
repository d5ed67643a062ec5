/*
 * Supplies a LoadSir no-permission layout while keeping the success content visible beneath it.
 */
package com.tellaza.pad.playback.ui.load

import com.tellaza.pad.base.R
import com.kingja.loadsir.callback.Callback

class MessageNoPermissionCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.iot_load_message_no_permission_layout
    }

    override fun getSuccessVisible(): Boolean {
        return true
    }
}
