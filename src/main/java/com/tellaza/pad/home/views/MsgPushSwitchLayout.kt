/*
 * Inflates a fixed layout resource into this LinearLayout. It then exposes two of the inflated
 * children, a RelativeLayout and an ImageView, as public fields for other code to use.
 */
package com.tellaza.pad.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.tellaza.pad.home.R

class MsgPushSwitchLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    // The layout must be inflated before the child views below are looked up.
    init {
        LayoutInflater.from(context).inflate(R.layout.device_msg_push_switch_layout, this)
    }

    /**
     * JvmField makes each view a plain public Java field with no getter.
     */
    @JvmField
    val messageProgressBar= findViewById<RelativeLayout>(R.id.message_progress_bar)
    @JvmField
    val messageStatusImage= findViewById<ImageView>(R.id.message_status_image)
}
