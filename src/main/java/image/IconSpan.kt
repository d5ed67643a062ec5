/*
 * Draws an optional drawable inline in text as a replacement span whose width is the icon size
 * plus left and right padding. The vertical position comes from the paint's font metrics, the
 * baseline, half the icon size and offsetTop.
 */
package image

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan

class IconSpan(
    private val mDrawable: Drawable?,
    private val mIconSize: Int,
    private val padLeft: Int,
    private val padRight: Int,
    private val offsetTop: Int
) : ReplacementSpan() {
    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val font = paint.fontMetricsInt
        // Ascent is negative in font metrics. For example, y 100, ascent -30, descent 10 and icon
        // size 40 give 100 + 10 - 20 = 90 before offsetTop.
        val calculateY = y - (font.ascent + font.descent) / 2 - mIconSize / 2 + offsetTop
        val drawable = mDrawable
        drawable?.run {
            canvas.save()
            // Only the canvas origin is moved, so the drawable is painted at its own bounds
            // relative to this point; save and restore keep the translation from reaching later
            // drawing.
            canvas.translate(x + padLeft, calculateY.toFloat())
            this.draw(canvas)
            canvas.restore()
        }
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // fm is left untouched, so the span never changes the line's font metrics.
        return mIconSize + padLeft + padRight
    }

}
