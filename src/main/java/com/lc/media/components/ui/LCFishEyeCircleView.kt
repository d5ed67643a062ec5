/*
 * Circular mask view that fills everything outside the largest circle centered in its bounds with
 * one color, leaving the circle itself undrawn.
 */
package com.lc.media.components.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.view.View
import com.lorreno.common.log.LCLogger

public class LCFishEyeCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    private var fishEyeColor = Color.GRAY

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val path = Path()
        // The radius is half the shorter side, e.g. a 400x300 view gets a circle at (200, 150)
        // with radius 150.
        path.addCircle(
            rect.centerX(),
            rect.centerY(),
            Math.min(rect.width(), rect.height()) / 2,
            Path.Direction.CW
        )
        LCLogger.d("LCFishEyeBGView---------", "onDraw------------")
        // Both branches clip away the circle interior, so drawColor paints only outside it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipOutPath(path)
        } else {
            canvas.clipPath(path, Region.Op.DIFFERENCE)
        }
        canvas.drawColor(fishEyeColor)
    }

    /** 传入颜色资源 id 时取资源中的颜色，否则直接作为颜色值使用 */
    fun setFishEyeColor(fishEyeColor: Int) {
        // getResourceEntryName throws for a value that is not a resource id, so the catch keeps
        // the argument as a raw color.
        this.fishEyeColor = try {
            this.context.resources.getResourceEntryName(fishEyeColor)
            this.context.resources.getColor(fishEyeColor)
        } catch (e: Exception) {
            fishEyeColor
        }
        invalidate()
    }
}
