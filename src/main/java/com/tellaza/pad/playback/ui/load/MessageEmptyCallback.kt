/*
 * Supplies a LoadSir empty-state layout while keeping the success content visible beneath it.
 */
package com.tellaza.pad.playback.ui.load

import com.tellaza.pad.base.R
import com.kingja.loadsir.callback.Callback

class MessageEmptyCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.iot_load_message_empty_layout
    }

    override fun getSuccessVisible(): Boolean {
        return true
    }
}
