/*
 * A frame that inflates an image and a countdown text and shows exactly one of them: the text in
 * count-down mode, otherwise the image. The mode starts from the `isCountDownMode` XML attribute
 * and changes through `setViewMode`, which keeps `viewMode` and the visibility in step.
 */
package com.tellaza.pad.ui

import reflect2.MiscHelpers.Companion.setVisible
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.tellaza.pad.base.R
import app.dialogs.DialogClickListener2
import app.ui.handlers.ClickHandler
import reflect2.MiscHelpers

class SirenAndWhiteLightView constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Nullable because `findViewById` may find no such id, and every later use goes through a safe
     * call.
     */
    private val imageView: ImageView?
    private val countDownView: TextView?
    var viewMode: Boolean? = false
        private set

    companion object{
        const val DEFAULT_VALUE=0
    }

    init {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.SirenAndWhiteLightView)
        // Read before inflating, so the visibility set at the end of `init` uses it. The typed
        // array is recycled right after the read.
        viewMode = typeArray.getBoolean(R.styleable.SirenAndWhiteLightView_isCountDownMode, false)
        typeArray.recycle()
        LayoutInflater.from(context).inflate(R.layout.play_modele_sirenwhite_layout, this)
        imageView = findViewById(R.id.iv_sirenOrwhiteLight)
        countDownView = findViewById(R.id.tv_countDown)
        imageView?.setOnClickListener(ClickHandler(4, context))
        countDownView?.setOnClickListener(DialogClickListener2(4, context))
        // `viewMode` was assigned a non-null Boolean above, so `!!` holds here.
        imageView?.let { it.setVisible(!viewMode!!) }
        countDownView?.let { it.setVisible(viewMode!!) }
    }

    fun setCountDownTime(text: String) {
        countDownView?.text = text
    }

    fun setImageSource(resId:Int){
        imageView?.setImageResource(resId)
    }

    /**
     * `viewMode` has a private setter, so this is the only outside way to change the mode.
     */
    fun setViewMode(isCountDownMode: Boolean) {
        viewMode = isCountDownMode
        imageView?.let { it.setVisible(!isCountDownMode) }
        countDownView?.let { it.setVisible(isCountDownMode) }
    }


}
