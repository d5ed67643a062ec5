/*
 * Draws a solid right-pointing triangle that fills the view's bounds, painted in the c10 colour
 * read once at construction.
 */
package com.tellaza.pad.playback.ui.swipe

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.tellaza.pad.base.R

class TriangleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private val paint = Paint()

    init {
        paint.color = context.resources.getColor(R.color.c10)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 创建三角形路径
        val path = Path()
        // The corners are top-left, the middle of the right edge and bottom-left. For a 20×41 view
        // the tip sits at (20, 20), because height / 2 uses integer division.
        path.moveTo(0f, 0f)
        path.lineTo(width.toFloat(), (height / 2).toFloat())
        path.lineTo(0f, height.toFloat())
        path.close()
        // 绘制三角形
        canvas.drawPath(path, paint)
    }
}
