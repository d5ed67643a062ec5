/*
 * Draws a crosshair marker: a bitmap centred on (pointX, pointY) and four lines from it to the
 * view's edges, each stopping 20px short of the bitmap. The first layout with a changed size
 * places the point at the percent_x/percent_y fractions of the view's size. Touches move the
 * point, and on release the point is turned into screen coordinates, kept within the view's screen
 * bounds, and passed to onPointChanged. The pressed flag swaps the bitmap and line colour only
 * while a drag is moving.
 */
package com.lc.media.components.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.lc.media.components.R
import app.factory.ObjectFactory
import app.ui.handlers.ValueSupplier
import app.log.LogChunker
import app.ui.point.ViewTask

class LCPointToPointView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), View.OnTouchListener {
    private val canvasPaint: Paint by lazy { ObjectFactory(27).invoke() as Paint }
    private val pressBitmap: Bitmap by lazy { ViewTask(1, this).invoke() as Bitmap }
    private val normalBitmap: Bitmap by lazy { ValueSupplier(18, this).invoke() as Bitmap }

    /**
     * Fractions of the view's size read from attributes, defaulting to 0.5; for example, 0.5 of a
     * 1080px width places the point at 540.
     */
    private val percentX: Float
    private val percentY: Float
    @JvmField
    var pointX = 0f
    @JvmField
    var pointY = 0f
    private var pressed = false
    var parentWidth = 0;
    var parentHeight = 0
    var onPointChanged: ((x: Float, y: Float) -> Unit)? = null
    /**
     * Set on the first changed layout so that later relayouts keep a point the user has already
     * moved instead of resetting it.
     */
    private var isFirst = false

    init {
        setOnTouchListener(this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PointView, defStyleAttr, 0)
        percentX = typedArray.getFloat(R.styleable.PointView_percent_x, 0.5f)
        percentY = typedArray.getFloat(R.styleable.PointView_percent_y, 0.5f)
        typedArray.recycle()

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()

        val x = pointX
        val y = pointY
        canvasPaint.color =
            if (pressed) context.resources.getColor(R.color.c10) else Color.WHITE
        // Both bitmaps are offset by half of pressBitmap's size, using integer division.
        canvas.drawBitmap(
            if (pressed) pressBitmap else normalBitmap,
            x - pressBitmap.width / 2,
            y - pressBitmap.height / 2,
            null
        )
        // Ends 20px before the bitmap's left edge; for example, x=540 with a 60px bitmap ends the
        // line at 490.
        canvas.drawLine(
            0f,
            y,
            x - pressBitmap.width / 2 - 20,
            y,
            canvasPaint
        )//画水平左边线
        canvas.drawLine(
            x,
            0f,
            x,
            y - pressBitmap.height / 2 - 20,
            canvasPaint
        )//画竖直上边线
        canvas.drawLine(
            x + pressBitmap.width / 2 + 20,
            y,
            parentWidth.toFloat(),
            y,
            canvasPaint
        )//画水平右边线
        // Draws the lower vertical line, from 20px below the bitmap down to the view's bottom
        // edge.
        canvas.drawLine(
            x,
            y + pressBitmap.height / 2 + 20,
            x,
            parentHeight.toFloat(),
            canvasPaint
        )

        canvas.restore()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            parentWidth = right - left
            parentHeight = bottom - top
            if (!isFirst) {
                isFirst = true
                pointX = parentWidth * percentX
                pointY = parentHeight * percentY
            }
            LogChunker.sendByLevel(4, "LCPointToPointView-----------", "onLayout parentWidth:$parentWidth parentHeight$parentHeight")
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        LogChunker.sendByLevel(4, "LCPointToPointView-----------", "onTouchEvent:" + event?.action?.toString())
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // DOWN jumps the point to the finger without clamping, and pressed stays false, so
                // the normal bitmap shows until a MOVE arrives.
                pointX = event.x
                pointY = event.y
                pressed = false
                invalidate()
            }

            MotionEvent.ACTION_MOVE -> {
                // Clamps MOVE positions to 0..parentWidth and 0..parentHeight so the marker can't
                // be dragged out of the view.
                pointX = if (event.x < 0) 0f else if (event.x > parentWidth) parentWidth.toFloat() else event.x
                pointY = if (event.y < 0) 0f else if (event.y > parentHeight) parentHeight.toFloat() else event.y
                pressed = true
                invalidate()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pressed = false
                invalidate()
                // rawX - x is the view's left edge on screen, so a finger past an edge reports
                // that edge. For example, view left 100, event.x -30, rawX 70 gives 100.
                var rawX = if (event.x < 0) {
                    event.rawX - event.x
                } else if (event.x > parentWidth) {
                    //view的右侧移出屏幕右侧
                    event.rawX - event.x + parentWidth
                } else event.rawX
                var rawY = if (event.y < 0) {
                    event.rawY - event.y
                } else if (event.y > parentHeight) {
                    //view的底侧移出屏幕底侧
                    event.rawY - event.y + parentHeight
                } else event.rawY
                LogChunker.sendByLevel(
                    4,
                    "LCPointToPointView-----------",
                    "MotionEvent.ACTION_MOVE  event.x:" + event.x + " event.y:" + event.y + "  event.rawX:" + event.rawX + "  event.rawY:" + event.rawY + "  rawX:" + rawX + " rawY:" + rawY + " "
                )
                // The callback gets screen coordinates, not the view-local pointX/pointY.
                onPointChanged?.invoke(rawX,rawY)
            }
        }
        // Returns true for every event so this view keeps the whole gesture.
        return true
    }


    /**
     * Shows the marker at (x, y) of this view, the point a layout restores after its windows moved.
     */
    fun updateViewLayout(x: Float, y: Float) {
        pointX = x
        pointY = y
        visibility = VISIBLE
        invalidate()
    }

    companion object

}
