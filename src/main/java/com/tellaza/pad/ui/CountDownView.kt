/*
 * A FrameLayout that inflates an icon and a CircleProgressView, styled from CountDownView
 * attributes. These are an optional icon drawable, a countdown colour defaulting to c10 and a text
 * size defaulting to sp_t5. Taps on either child go to onCountDownListener. The view reports
 * itself selected while the icon is selected or the progress view is visible, but setSelected only
 * changes the icon.
 */
package com.tellaza.pad.ui

import reflect2.MiscHelpers.Companion.isVisible
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.tellaza.pad.base.R
import reflect2.MiscHelpers

@SuppressLint("ResourceAsColor")
class CountDownView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private lateinit var ivCountDown: ImageView
    private lateinit var tvCountdown: CircleProgressView
    /**
     * The default is a no-op, so taps are ignored until a listener is assigned.
     */
    var onCountDownListener: (View) -> Unit = {}
    companion object {
        val DEFAULT_FLAG = 0
    }
    var countDown = 0


    override fun isSelected(): Boolean {
        return ivCountDown.isSelected || tvCountdown.isVisible()
    }

    override fun setSelected(selected: Boolean) {
        ivCountDown.isSelected = selected
    }
    fun setImageSource(resId: Int){
        ivCountDown.setImageResource(resId)
    }
    init {
        // 获取自定义属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountDownView)
        val countDownImageSrc = typedArray.getDrawable(R.styleable.CountDownView_count_down_src)
        val countDownColor = typedArray.getColor(R.styleable.CountDownView_count_down_color, context.resources.getColor(R.color.c10))
        val countDownSize = typedArray.getDimension(R.styleable.CountDownView_count_down_size, context.resources.getDimension(R.dimen.sp_t5))
        // The colour and size are read before recycling, since a recycled TypedArray must not be
        // read again.
        typedArray.recycle()
        val inflater = LayoutInflater.from(context)
        // Inflating with this as the root attaches the layout to this FrameLayout, so the lookups
        // below search its children.
        val view = inflater.inflate(R.layout.play_modele_countdown_layout, this)
        ivCountDown = view.findViewById(R.id.iv_sirenOrwhiteLight)
        // Without the attribute, the icon keeps whatever the layout itself sets.
        if (countDownImageSrc != null)
            ivCountDown.setImageDrawable(countDownImageSrc)
        tvCountdown = view.findViewById(R.id.tv_countDown)
        tvCountdown.setTextColor(countDownColor)
        tvCountdown.textSize = countDownSize
        ivCountDown.setOnClickListener { onCountDownListener(it) }
        tvCountdown.setOnClickListener { onCountDownListener(it) }

    }


}
