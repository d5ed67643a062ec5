/*
 * Draws a countdown circle: a white ring, then an arc in textColor sweeping clockwise from twelve
 * o'clock in proportion to current / max, then current's number centred inside. One Paint is
 * shared, so onDraw resets its style, stroke width and colour before each shape. Only setting
 * current triggers a redraw; changing max, textSize or textColor waits for the next invalidate.
 */
package com.tellaza.pad.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View
import app.loading.ViewUtils

class CircleProgressView @JvmOverloads
constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private var textColor = 0

    //圆圈大小
    private var circleSize = 0f

    var textSize = 0f
    var current = 1
        set(current) {
            Log.i("CircleProgressView", "当前值：" + current + "，最大值：" + max)
            field = current
            invalidate()
        }
    var max = 100


    private val strokeWidth = 8f
    @SuppressLint("ResourceAsColor")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.color = Color.WHITE
        val center = circleSize / 2
        //绘制图形
        canvas.drawCircle(center, center, center - strokeWidth, paint)
        paint.color = textColor
        arcBounds.set(strokeWidth, strokeWidth, circleSize - strokeWidth, circleSize - strokeWidth)
        // The sweep uses integer maths before conversion: current 30 of max 100 gives 10800 / 100
        // = 108 degrees. A max of 0 throws ArithmeticException.
        canvas.drawArc(arcBounds, -90f, (current * 360 / max).toFloat(), false, paint)
        val strValue = current.toString() + ""
        paint.strokeWidth = 0f
        paint.textSize = textSize
        paint.getTextBounds(strValue, 0, strValue.length, textBounds)
        paint.style = Paint.Style.FILL
        paint.color = textColor
        //绘制文字
        canvas.drawText(strValue,  (center - textBounds.width() / 2 - 2), (center +textBounds.height() / 2).toFloat(),paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // circleSize is fixed at 29dp whatever size is measured; the view's own dimensions still
        // come from super.onMeasure.
        circleSize = ViewUtils.dpToPx(29f).toFloat()
    }

    fun setTextColor(countDownColor: Int) {
        textColor = countDownColor
    }

    //画笔对象
    private val paint = Paint().apply { isAntiAlias = true }

    private val arcBounds = RectF()
    // 定义用于测量文本的 Rect
    val textBounds = Rect()

}
