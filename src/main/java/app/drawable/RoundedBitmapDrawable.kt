/*
 * Draws a bitmap clipped to a square with rounded corners, filling the shape through a clamped
 * BitmapShader on an anti-aliased Paint.
 */
package app.drawable

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable

class RoundedBitmapDrawable(bmp: Bitmap) : Drawable() {

    val paint = Paint()
    val size: Int
    val cornerRadius = 12f


    init {
        val shader = BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        paint.shader = shader
        // The side is the bitmap's shorter edge, and the square is drawn from 0,0 whatever the
        // bounds. So a 200×120 bitmap shows its top-left 120×120 region and reports 120 for both
        // intrinsic sizes.
        size = bmp.width.coerceAtMost(bmp.height)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(
            0f, 0f, size.toFloat(), size.toFloat(),
            cornerRadius, cornerRadius, paint
        )
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun getIntrinsicWidth(): Int {
        return size
    }

    override fun getIntrinsicHeight(): Int {
        return size
    }
}
