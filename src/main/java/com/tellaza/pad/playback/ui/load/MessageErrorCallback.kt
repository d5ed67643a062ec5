/*
 * Supplies a LoadSir error layout that keeps the success content visible; onReloadEvent returns
 * false, so a tap on it is not handled here.
 */
package com.tellaza.pad.playback.ui.load

import android.content.Context
import android.view.View
import com.tellaza.pad.base.R
import com.kingja.loadsir.callback.Callback

class MessageErrorCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.iot_load_message_error_layout
    }

    override fun getSuccessVisible(): Boolean {
        return true
    }

    override fun onReloadEvent(context: Context?, view: View?): Boolean {
        return false
    }
}
