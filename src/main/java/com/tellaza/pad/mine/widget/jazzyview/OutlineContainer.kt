/*
 * A frame layout that strokes a rectangle outline over its children and, as an Animatable, fades
 * that outline out over 500 ms. start() records the start time and posts FadeOutRunnable, which
 * recomputes outlineAlpha about every 16 ms through the ease-out cubic curve and invalidates.
 * dispatchDraw then paints the outline with that alpha and the color currently held in
 * JazzyViewPager.outlineColor. The paint is created in the init block, so it exists before the
 * first draw reads it.
 */
package com.tellaza.pad.mine.widget.jazzyview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.widget.FrameLayout
import com.tellaza.pad.mine.R

open class OutlineContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), Animatable {
    private var outlineAlpha = 1f
    private var running = false
    private var startTime: Long = 0
    private lateinit var paint: Paint
    private val interpolator: EaseOutCubicInterpolator = EaseOutCubicInterpolator()
    private val fadeRunnable: FadeOutRunnable = FadeOutRunnable()

    inner class FadeOutRunnable : Runnable {
        override fun run() {
            val currentMillis = AnimationUtils.currentAnimationTimeMillis()
            val elapsed = currentMillis - startTime
            // Once 500 ms have passed, the outline is forced fully transparent and the run ends
            // without reposting itself.
            if (elapsed >= 500) {
                outlineAlpha = 0f
                invalidate()
                stop()
                return
            }
            // The curve is fed the remaining fraction, so alpha falls from 1 toward 0: at 250 ms
            // the input is 0.5, the curve gives (-0.5)^3 + 1 = 0.875, and that is drawn as alpha
            // 223.
            outlineAlpha = interpolator.getInterpolation(1.0f - elapsed / 500f)
            invalidate()
            postDelayed(this, 16)
        }
    }

    class EaseOutCubicInterpolator : Interpolator {
        override fun getInterpolation(t: Float): Float {
            val t1 = t - 1.0f
            return t1 * t1 * t1 + 1.0f
        }
    }

    private fun initPaint() {
        paint = Paint().apply {
            isAntiAlias = true
            // Stroke width is 2 dp truncated to whole pixels, and the 10 dp padding keeps children
            // clear of the outline drawn 5 dp in.
            strokeWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics
            ).toInt().toFloat()
            color = resources.getColor(R.color.c32)
            style = Paint.Style.STROKE
        }
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics
        ).toInt()
        setPadding(padding, padding, padding, padding)
    }

    final override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val inset = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics
        ).toInt()
        if (paint.color != JazzyViewPager.outlineColor) {
            paint.color = JazzyViewPager.outlineColor
        }
        paint.alpha = (outlineAlpha * 255f).toInt()
        val rect = Rect(inset, inset, measuredWidth - inset, measuredHeight - inset)
        canvas.drawRect(rect, paint)
    }

    open fun setOutlineAlpha(alpha: Float) {
        outlineAlpha = alpha
    }

    final override fun isRunning(): Boolean = running

    final override fun start() {
        if (running) return
        running = true
        startTime = AnimationUtils.currentAnimationTimeMillis()
        post(fadeRunnable)
    }

    final override fun stop() {
        if (!running) return
        running = false
    }

    init {
        initPaint()
    }
}
