/*
 * Tints a Lottie animation with a single color taken from a color resource. init reads the
 * colorRes attribute, and setColorRes does the same at runtime before invalidating. setLottieColor
 * registers a COLOR_FILTER callback on every content path.
 */
package com.lc.lib.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ColorFilter
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.lc.lib.ui.R

/**
 * 更换lottie动画的动画色
 */
class CustomColorLottieView constructor(
  context: Context,
  attr: AttributeSet?
) : LottieAnimationView(context, attr) {

    init {
        val attributeArray = context.obtainStyledAttributes(attr, R.styleable.CustomColorLottieView)
        val colorId = attributeArray.getResourceId(R.styleable.CustomColorLottieView_colorRes, R.color.transparent)
        // R.color.transparent serves as the not-set marker. Setting colorRes explicitly to that
        // resource therefore applies no filter.
        if (colorId != R.color.transparent)
            setLottieColor(colorId)
        attributeArray.recycle()
    }

    @SuppressLint("ResourceType")
    private fun setLottieColor(@ColorRes colorRes: Int) {
        // Only the default color of the state list is used, so state-specific colors are ignored.
        val colorValue = SimpleColorFilter(AppCompatResources.getColorStateList(context, colorRes).defaultColor)
        // The "**" wildcard matches every key path, so all layers are tinted.
        val keyPath = KeyPath("**")
        val callback = LottieValueCallback<ColorFilter>(colorValue)
        addValueCallback(keyPath, LottieProperty.COLOR_FILTER, callback)
    }

    fun setColorRes(@ColorRes colorRes: Int) {
        setLottieColor(colorRes)
        invalidate()
    }

}
