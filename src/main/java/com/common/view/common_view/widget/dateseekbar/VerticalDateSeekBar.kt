/*
 * Vertical, zoomable 24-hour timeline where the content slides under a fixed thumb row at
 * thumbMarginTop, and progress is the number of seconds from startDate at that row. The content's
 * on-screen extent is held in topPos/bottomPos, and contentHeight/scaledHeight give its pixel
 * height. onSizeChanged sets up this geometry, places progress and zooms to 6x. Touch handling
 * drags or pinch-scales the extent and reads progress back from it, and onDraw turns the extent
 * into ticks, labels and clip segments. lastTopPos/lastBottomPos snapshot the extent at gesture
 * start and are recomputed after every change, because drag and setScale work from them. On
 * release the listener hears onSeekEnd, then onSeeking or onScaleEnd, then onTouchEnd.
 */
package com.common.view.common_view.widget.dateseekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.tellaza.base.R
import app.util.Logger
import clip.ClipRect
import java.util.Calendar
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Style attributes come from the TimeBar styleable in the init block, which runs after the
 * property initializers declared above it, so the paints already exist there.
 */
class VerticalDateSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.seekBarStyle
) :
    View(context, attrs, defStyle) {

    /**
     * 是否可拖动
     */
    private var canTouch = true
    /**
     * Only a second finger going down while this is true starts pinch zoom; the automatic 6x zoom
     * in onSizeChanged ignores it.
     */
    private var zoomEnable = false

    /**
     * 时间轴缩放比例
     */
    private var scale = 1f

    /**
     * 时间刻度文字大小
     */
    private var scaleTextSize: Float

    /**
     * 颜色
     */
    private val backgroundColor: Int
    /**
     * Paints the right-hand strip behind the clip segments, drawn only when at least one clip is
     * present.
     */
    private val fillColor: Int
    private val scaleTextColor: Int
    private val scaleColor: Int
    /**
     * onDraw picks among these by ClipRect.type: type 1, type 17, or any other value.
     */
    private val defaultClipColor: Int
    private val typeOneClipColor: Int
    private val typeSeventeenClipColor: Int

    /**
     * Shared by tick lines and labels; drawScaleLabel switches its color between text and line on
     * every call.
     */
    private val scalePaint = Paint()
    /**
     * Its color is reassigned for the strip and for each clip during onDraw.
     */
    private val fillPaint = Paint()
    private val backgroundPaint = Paint()

    /**
     * 刻度线长度
     */
    private val textOffset: Float
    /**
     * Segments drawn over the right 3/8 strip; setClipRects keeps it sorted by type, and detaching
     * clears and nulls it.
     */
    var clipRects: ArrayList<ClipRect>? = null
    /**
     * Upper bound for scale; setScale clamps to 1..maxScale.
     */
    private val maxScale = 50
    /**
     * Read from TimeBar_max_time; sets the tick count (maxHours * 60 minutes) and the day span of
     * endDate, while totalSeconds stays 86400.
     */
    private var maxHours = 24

    /**
     * 视图总时长（秒）
     */
    private val totalSeconds = 86400

    /**
     * 画布内容显示方向
     */
    private var reversed = false

    /**
     * 当前按下时的值
     */
    private var downProgress = 0f

    /**
     * 是否已经触摸过
     */
    private var touchStarted = false

    /**
     * 画布宽
     */
    private var width = 0f

    /**
     * 内容高度
     */
    private var contentHeight = 0f

    /**
     * 控件实际高度
     */
    private var viewHeight = 0f

    /**
     * 实际高度*缩放 最小不能小于当前控件高度
     */
    private var scaledHeight = 0f

    /**
     * 内容上下边界不能越过的位置（滑块位置）
     */
    private var topLimit = 0f

    /**
     * 绘制内容最上面位置
     */
    private var topPos = 0f

    /**
     * 绘制内容最下面位置
     */
    private var bottomPos = 0f
    /**
     * Snapshot of the extent at gesture start; a drag adds moveY to it and setScale scales it
     * about scalePivot.
     */
    private var lastTopPos = 0f
    private var lastBottomPos = 0f
    /**
     * Pixel row of the thumb; the first sizing defaults it to half the view height if it is still
     * 0, and topLimit is copied from it only then.
     */
    private var thumbMarginTop = 0f

    /**
     * 缩放中心位置y
     */
    private var scalePivot = 0f

    /**
     * 按下y
     */
    private var downY = 0f

    /**
     * Pixels per minute, recomputed in every onDraw.
     */
    private var unitPixels = 0f
    /**
     * 0 means idle, 1 a one-finger drag, 2 a pinch; it is reset to 0 on every up or cancel.
     */
    private var mode = 0
    /**
     * Pointer distance when the pinch starts; lastDistance holds the previous move's distance, and
     * 0 means the next step is measured from initialDistance.
     */
    private var initialDistance = 0f
    private var lastDistance = 0f

    /**
     * 时间轴时长 3600 * 24 = 86400
     * 12点是 43200
     */
    private var progress = 43200f

    /**
     * init sets it to the current time, so the !! reads below have a value before any caller sets
     * a date.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null

    /**
     * Receives gesture callbacks; every call is skipped while it is null.
     */
    private var listener: TimeSeekListener? = null


    fun setStartDate(startDate: Date?) {
        this.startDate = startDate
        // With the default 24 hours this is 0 days, so endDate equals startDate; with 48 hours it
        // is one day later.
        val days = maxHours / 24 - 1
        val instance = Calendar.getInstance()
        instance.time = startDate
        instance.add(Calendar.DATE, days)
        endDate = instance.time
    }

    fun getStartDate(): Date? {
        return startDate
    }

    /**
     * Milliseconds, as held by Date.
     */
    fun getStartTime(): Long {
        return startDate!!.time
    }

    fun getEndTime(): Long {
        return endDate!!.time
    }

    fun getCurTime(): Long {
        // Seconds: startDate in whole seconds plus progress, so progress 43200 is 12 hours after
        // startDate.
        return getStartTime() / 1000 + progress.toLong()
    }

    fun getProgress(): Float {
        return progress
    }

    fun spToPx(sp: Float): Int {
        val scale = context.resources.displayMetrics.scaledDensity
        // Rounds to nearest, e.g. 12 sp at scaledDensity 3 gives 36.5, which truncates to 36.
        return (sp * scale + 0.5f).toInt()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // onDetachedFromWindow resets the paints, so a view attached again sets them up again.
        setUpPaints()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scalePaint.reset()
        scalePaint.clearShadowLayer()
        fillPaint.reset()
        fillPaint.clearShadowLayer()
        backgroundPaint.reset()
        backgroundPaint.clearShadowLayer()
        // The clips are dropped here, so they must be set again after the view is reattached.
        if (clipRects != null) {
            clipRects?.clear()
            clipRects = null
        }
    }



    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != 0 && h != 0) {
            // When the view comes back from zero height with content already laid out, the current
            // geometry is kept as is.
            if (oldh == 0 && (contentHeight != 0f)) {
                return
            }
            width = w.toFloat()
            viewHeight = h.toFloat()
            // scaledHeight is 0 only before the first sizing; later resizes keep the existing
            // extent and topLimit.
            if (scaledHeight == 0f) {
                scaledHeight = viewHeight
                topPos = 0f
                bottomPos = topPos + viewHeight
                if (thumbMarginTop == 0f) {
                    thumbMarginTop = viewHeight / 2
                }
                topLimit = thumbMarginTop
            }
            lastTopPos = topPos
            lastBottomPos = bottomPos
            contentHeight = scaledHeight
            // Progress is placed at scale 1 first. setScale(6f) then zooms about scalePivot, set
            // to the thumb row.
            if (!touchStarted) {
                setProgress(progress)
            }
            // Zooms whenever scale is 1 at a size change. E.g. a 1000 px view with the thumb at
            // 500 and progress 43200 gives 0..1000, then -2500..3500 (6000 px), with 43200 still
            // under the thumb.
            if (scale == 1f) {
                scalePivot = thumbMarginTop
                setScale(6f)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Even when touch is disabled, the event is still consumed by returning true.
        if (canTouch) {
            val x = event.x
            var y = event.y
            if (y < 0) {
                y = 0f
            }
            if (y > contentHeight) {
                y = contentHeight
            }
            // Clamped y minus the unclamped downY from the down event; only the drag branch uses
            // it.
            var moveY = y - downY
            val action = event.action and MotionEvent.ACTION_MASK
            when (action) {
                // Also runs for a second finger; with zoom enabled that switches to pinch without
                // updating downY.
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                    if (!touchStarted) {
                        touchStarted = true
                    }
                    isPressed = true
                    if (scale < 1f) scale = 1f

                    mode =
                        if (event.pointerCount > 1 && zoomEnable) {
                            2
                        } else {
                            1
                        }
                    Logger.debug("ACTION_DOWN-------ACTION_DOWN", "mMode:$mode  action:$action")
                    // Time 0 is at the content bottom (top when reversed). E.g. bottomPos 3500,
                    // thumb 500 and contentHeight 6000 give 3000 / 6000 * 86400 = 43200.
                    progress =
                        if (reversed) (thumbMarginTop - topPos) / contentHeight * totalSeconds
                        else (bottomPos - thumbMarginTop) / contentHeight * totalSeconds
                    // Only the first finger records downProgress and fires onTouchStart.
                    if (action == MotionEvent.ACTION_DOWN) {
                        downProgress = progress
                        listener?.onTouchStart(this)
                    }
                    if (mode == 1) {
                        downY = event.y //获取按下位置
                        lastTopPos = topPos
                        lastBottomPos = bottomPos
                    } else if (mode == 2) {
                        lastTopPos = topPos
                        lastBottomPos = bottomPos

                        initialDistance = getPointerDistance(event)
                        scalePivot = thumbMarginTop

                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    if (mode == 1) {
                        // progress and startTime are read from the extent left by the previous
                        // event, before this move shifts it.
                        progress =
                            if (reversed) (thumbMarginTop - topPos) / contentHeight * totalSeconds
                            else (bottomPos - thumbMarginTop) / contentHeight * totalSeconds
                        // Milliseconds, unlike the seconds passed to onSeekEnd.
                        val startTime = startDate!!.time + progress.toLong() * 1000

                        val topTemp = lastTopPos + moveY
                        val bottomTemp = lastBottomPos + moveY
                        // The thumb row must stay inside the content. E.g. lastTopPos -2500 with
                        // moveY 3200 would put the top at 700 past the limit of 500, so moveY
                        // becomes 3000.
                        if (topTemp > topLimit) {
                            topPos = topLimit
                            moveY = (topPos - lastTopPos)
                        } else if (bottomTemp < topLimit) {
                            bottomPos = topLimit
                            moveY = (bottomPos - lastBottomPos)
                        }
                        topPos = lastTopPos + moveY
                        bottomPos = lastBottomPos + moveY
                        clampPositions()
                        invalidate()
                        Logger.debug("VerticalDateSeekBar", "move--->mDownPos:${downProgress}  mCurPos:$progress")
                        // Counts as a drag once progress is more than 1 second from where the
                        // touch began.
                        val isFlag: Boolean = abs(downProgress - progress) > 1f
                        listener?.onSeeking(this, startTime, width, y, isFlag)

                    } else if (mode == 2) {

                        val distance = getPointerDistance(event)
                        // Incremental ratio. E.g. distances 200, 220, 242 give steps of 1.1 and
                        // 1.1, so scale grows by 1.21.
                        val scaleStep = distance / if (lastDistance == 0f) initialDistance else lastDistance
                        lastDistance = distance
                        setScale(scale * scaleStep)
                        listener?.onScaling(this)

                    }
                }
                // Lifting one of two fingers also lands here, ending the pinch and firing
                // onTouchEnd; later moves are ignored until the next down.
                MotionEvent.ACTION_CANCEL ,MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                    lastDistance = 0f
                    Logger.debug("VerticalDateSeekBar", "MotionEvent.ACTION_UP:$scaledHeight")
                    // Makes later progress math use the height left by any scaling.
                    contentHeight = scaledHeight
                    lastTopPos = topPos
                    lastBottomPos = bottomPos
                    clampPositions()
                    progress =
                        if (reversed) (thumbMarginTop - topPos) / contentHeight * totalSeconds
                        else (bottomPos - thumbMarginTop) / contentHeight * totalSeconds
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        // Seconds, with a 0.5 second drag threshold instead of the 1 second used
                        // for onSeeking.
                        val startTime = startDate!!.time / 1000 + progress.toLong()
                        Logger.debug("VerticalDateSeekBar", "mDownPos:${downProgress}  mCurPos:$progress")
                        val isFlag = abs(downProgress - progress) > 0.5f
                        isPressed = false
                        listener?.onSeekEnd(this, startTime, isFlag)
                    }
                    invalidate()
                    // A final onSeeking with the settled progress, in milliseconds.
                    if (mode == 1 && listener != null) {
                        Logger.debug("VerticalDateSeekBar", "up---->mDownPos:${downProgress}  mCurPos:$progress")
                        val isFlag = abs(downProgress - progress) > 1f
                        val startTime = startDate!!.time + progress.toLong() * 1000
                        listener?.onSeeking(this, startTime, width, y, isFlag)
                    }
                    if (mode == 2 && listener != null) {
                        isPressed = false
                        listener!!.onScaleEnd(this)
                    }
                    listener?.onTouchEnd(this)
                    mode = 0
                }
            }
        }
        return true
    }

    fun getPointerDistance(event: MotionEvent): Float {
        // Uses pointer indices 0 and 1, so the event must carry two pointers.
        val pX = event.getX(0) - event.getX(1)
        val pY = event.getY(0) - event.getY(1)
        return sqrt((pX * pX + pY * pY).toDouble()).toFloat()
    }

    fun clampPositions() {
        // Content shorter than the view is reset to fill it exactly from y 0.
        if (scaledHeight < viewHeight) {
            scaledHeight = viewHeight
            topPos = 0f
            bottomPos = viewHeight - topPos
        }
        // Keeps topPos at or above the thumb row and bottomPos at or below it, so some content is
        // always under the thumb.
        if (topPos > topLimit) {
            topPos = topLimit
        }
        if (bottomPos < topLimit) {
            bottomPos = topLimit
        }
    }

    fun setScale(newScale: Float) {
        // Has no effect before the first sizing.
        if (contentHeight == 0f) return
        // 限制缩放范围
        val clampedScale = newScale.coerceIn(1f, maxScale.toFloat())

        // 计算缩放增量，应用缩放到存储的位置
        val scaleDelta = clampedScale / scale
        val pivotY = scalePivot
        val tempHeight = contentHeight * scaleDelta

        // If the result would be shorter than the view, the content shrinks only to viewHeight.
        if (!(tempHeight < viewHeight)) {
            topPos = pivotY - (pivotY - lastTopPos) * scaleDelta
            bottomPos = (lastBottomPos - pivotY) * scaleDelta + pivotY
            scaledHeight = tempHeight
        } else {
            val scaleDelta2 = (viewHeight ) / contentHeight
            scaledHeight = viewHeight
            topPos = pivotY - (pivotY - lastTopPos) * scaleDelta2
            bottomPos = (lastBottomPos - pivotY) * scaleDelta2 + pivotY
        }
        scale *= scaleDelta
        if (scale > maxScale){
            scale = maxScale.toFloat()
        }else if(scale < 1f ){
            scale = 1f
        }
        if (topPos > topLimit) {
            topPos = topLimit
        }
        if (bottomPos < topLimit) {
            bottomPos = topLimit
        }
        // Syncs the height and the snapshot so the next drag or scale step starts from this state.
        contentHeight = scaledHeight
        lastTopPos = topPos
        lastBottomPos = bottomPos
        clampPositions()
        invalidate()

    }

    override fun onDraw(canvas: Canvas) {
        val h = maxHours
        //时间轴的背景
        canvas.drawRect(0f, topPos - topLimit, width, contentHeight + bottomPos - topLimit, backgroundPaint)

        if (clipRects != null && clipRects!!.size > 0) {
            // Left edge of the right 3/8 strip, e.g. x 100 for a width of 160.
            val mFillLeft = width - 3 * width / 8
            fillPaint.color = fillColor
            // The strip spans 0..scaledHeight and does not follow topPos.
            canvas.drawRect(mFillLeft, 0f, width, scaledHeight, fillPaint)

            for (clipRect in clipRects!!) {
                // Seconds become pixels as scaledHeight * seconds / 86400, e.g. 6000 px and 3600 s
                // give 250 px. endOffset is measured from the same origin as offset, so the segment
                // spans offset..endOffset.
                var minute = (scaledHeight * clipRect.endOffset / totalSeconds).toFloat()
                var offset = (scaledHeight * clipRect.offset / totalSeconds).toFloat()
                // Without reversal time grows upward, so offsets are subtracted from bottomPos.
                var mTop = (if (reversed) topPos + offset else bottomPos - offset)
                var mBottom = (if (reversed) topPos + minute else bottomPos - minute)
                fillPaint.color = when (clipRect.type) {
                    1 -> typeOneClipColor
                    17 -> typeSeventeenClipColor
                    else -> defaultClipColor
                }
                // Very short segments still show as at least 1 px.
                if (abs(mTop - mBottom) < 1) mTop = mBottom + 1
                // Skips only segments lying wholly above or below the view; partly visible ones
                // are drawn and cut at the view edge.
                val isFlag = if (reversed) mBottom <= 0 || mTop >= viewHeight else mTop <= 0 || mBottom >= viewHeight
                if (isFlag) continue
                when (reversed) {
                    false -> canvas.drawRect(mFillLeft, mBottom, width,
                        mTop, fillPaint)
                    true -> canvas.drawRect(mFillLeft, mTop, width, mBottom, fillPaint)
                }
            }
        }

        // E.g. 6000 px over 1440 minutes gives about 4.17 px per minute.
        unitPixels = scaledHeight / (h * 60).toFloat()
        var position: Float
        var labelText: String
        // One step per minute, including the end mark; minutes whose row falls outside the view
        // are skipped.
        for (i in 0..(h * 60)) {
            position = if (reversed) topPos + unitPixels * i else bottomPos - unitPixels * i
            if (!(position >= 0 && position <= viewHeight)) {
                if (i == h * 60) {
                    break
                }
                continue
            }
            when {
                // Below 2.4x a label appears every 6 hours, with an unlabeled short tick each
                // hour. The final minute shows 23:59 rather than 24:00 in every band.
                scale >= 1f && scale < 2.4f -> {
                    if (i % 360 == 0) {
                        labelText = if (i == (h * 60)) {
                            String.format(Locale.US,"%02d:%02d", 23, 59)
                        } else {
                            String.format(Locale.US,"%02d:%02d", i / 60, 0)
                        }
                        drawScaleLabel(canvas, scalePaint, textOffset, position, labelText)
                    }else if(i % 60 == 0){
                        drawScaleLabel(canvas,scalePaint,textOffset / 2 ,position,"")
                    }
                }
                // Long ticks mark each hour but only even hours get text; short ticks mark every
                // 10 minutes.
                scale >= 2.4f && scale < 4f -> {
                    if (i % 60 == 0) {
                        labelText = if (i == (h * 60)) {
                            String.format(Locale.US,"%02d:%02d", 23, 59)
                        } else {
                            var hours = i / 60
                            if (hours % 2 == 0){
                                String.format(Locale.US,"%02d:%02d", i / 60, 0)
                            }else{
                                ""
                            }
                        }
                        drawScaleLabel(canvas, scalePaint, textOffset, position, labelText)
                    } else if (i % 10 == 0) {
                        drawScaleLabel(canvas, scalePaint, textOffset / 2, position, "")
                    }
                }
                scale >= 4f && scale < 12f -> {
                    if (i % 60 == 0) {
                        labelText = if (i == (h * 60)) {
                            String.format(Locale.US,"%02d:%02d", 23, 59)
                        } else {
                            String.format(Locale.US,"%02d:%02d", i / 60, 0)
                        }
                        drawScaleLabel(canvas, scalePaint, textOffset, position, labelText)
                    } else if (i % 10 == 0) {
                        drawScaleLabel(canvas, scalePaint, textOffset / 2, position, "")
                    }
                }
                // Labels every half hour, with i / 30 % 2 * 30 giving the minutes, e.g. i 90 gives
                // 01:30; short ticks every 5 minutes.
                scale >= 12f && scale < 24f -> {
                    if (i % 30 == 0) {
                        labelText = if (i == (h * 60)) {
                            String.format(Locale.US,"%02d:%02d", 23, 59)
                        } else {
                            String.format(Locale.US,"%02d:%02d", i / 60, i / 30 % 2 * 30)
                        }
                        drawScaleLabel(canvas, scalePaint, textOffset, position, labelText)
                    } else if (i % 5 == 0) {
                        drawScaleLabel(canvas, scalePaint, textOffset / 2, position, "")
                    }
                }
            }
            // Handles 24x up to maxScale: labels every 10 minutes with exact minutes, short ticks
            // every 2 minutes.
            if (scale >= 24f) {
                if (i % 10 == 0) {
                    labelText = if (i == (h * 60)) {
                        String.format(Locale.US,"%02d:%02d", 23, 59)
                    } else {
                        String.format(Locale.US,"%02d:%02d", i / 60, i % 60)
                    }
                    drawScaleLabel(canvas, scalePaint, textOffset, position, labelText)
                } else if (i % 2 == 0) {
                    drawScaleLabel(canvas, scalePaint, textOffset / 2, position, "")
                }
            }
            if (i == h * 60) {
                break
            }
        }
    }


    /**
     * Draws a tick of length textOffset starting at 5/8 of the width, and places the label at x =
     * width / 4.
     */
    fun drawScaleLabel(canvas: Canvas, paint: Paint?, textOffset: Float, scaleHeight: Float, label: String?) {
        if (!(scaleHeight >= 0 && scaleHeight <= viewHeight)) return
        if (paint == null || label == null) return
        val bounds = Rect()
        val startX = width - 3 * width / 8
        val startY = width * 2 / 8
        paint.getTextBounds(label, 0, label.length, bounds)

        // 通过Paint.FontMetrics计算出绘制文字时的基准线坐标
        val fontMetrics: Paint.FontMetrics = paint.fontMetrics
        // 计算文字高度
        val fontHeight = Math.ceil((fontMetrics.bottom - fontMetrics.top).toDouble())

        // Offset from the tick row to the text baseline, so the text sits vertically centred on
        // the tick.
        val baseline: Int = (fontHeight / 2 - fontMetrics.bottom).toInt()
        // An empty label draws only the tick line.
        if (!TextUtils.isEmpty(label)) {
            // Colors are set on scalePaint while drawing uses paint; every caller passes
            // scalePaint, so both refer to the same object.
            scalePaint.color = scaleTextColor //画笔颜色
            canvas.drawText(label, startY, scaleHeight + baseline.toFloat(), paint)
        }
        scalePaint.color = scaleColor
        canvas.drawLine(startX, scaleHeight, startX + textOffset, scaleHeight, paint)
    }

    fun setClipRects(clipRects: List<ClipRect>) {
        if (this.clipRects == null) this.clipRects = ArrayList()
        // Appends to the current list, so repeated calls accumulate segments instead of replacing
        // them.
        this.clipRects!!.addAll(clipRects)
        val clipRectComparator = ClipRectComparator()
        // Ascending type, and the sort is stable, so higher types are drawn over lower ones and
        // equal types keep their given order.
        Collections.sort(this.clipRects!!, clipRectComparator)
        invalidate()
    }

    class ClipRectComparator : Comparator<ClipRect> {
        override fun compare(lhs: ClipRect, rhs: ClipRect): Int {
            return lhs.type - rhs.type
        }
    }

    /**
     * 设置进度值，0 - 86400，0 = 00:00, 12点=43200, 24点 = 86400
     */
    fun setProgress(progress: Float) {
        // Ignored while pressed, so outside updates cannot move the content mid-gesture.
        if (isPressed) return
        this.progress = if (progress < 0) 0f else progress

        // Puts the given time on the thumb row. E.g. thumb 500, contentHeight 6000 and progress
        // 21600 give topPos -4000 and bottomPos 2000.
        topPos = if (reversed) {
            thumbMarginTop - this.progress / totalSeconds * contentHeight
        } else {
            thumbMarginTop - (contentHeight - this.progress / totalSeconds * contentHeight)
        }
        bottomPos = topPos + scaledHeight
        lastTopPos = topPos
        lastBottomPos = bottomPos
        clampPositions()
        invalidate()
    }

    fun setCanTouch(touch: Boolean) {
        // When false, events are still consumed, but nothing moves.
        canTouch = touch
    }

    fun setOnSeekBarChangeListener(listener: TimeSeekListener?) {
        this.listener = listener
    }

    fun setOrder(order: Boolean) {
        // True puts time 0 at the top; nothing is redrawn or repositioned here.
        reversed = order
    }

    fun setZoomEnable(enable: Boolean) {
        zoomEnable = enable
    }

    fun setThumbColor(that: Int) {
    }

    /**
     * Receives gesture callbacks; onSeeking may fire for every move and once more on release.
     */
    interface TimeSeekListener {
        fun onTouchStart(seekBar: VerticalDateSeekBar)
        fun onScaleEnd(seekBar: VerticalDateSeekBar)
        fun onScaling(seekBar: VerticalDateSeekBar)
        // value 为秒
        fun onSeekEnd(seekBar: VerticalDateSeekBar, value: Long, isDrag: Boolean)
        fun onTouchEnd(seekBar: VerticalDateSeekBar)
        // value 为毫秒
        fun onSeeking(seekBar: VerticalDateSeekBar, value: Long, width: Float, touchY: Float, isDrag: Boolean)
    }

    fun setWinIndex(index: Int) {
    }

    /**
     * 设置滑块距顶部距离
     * @param marginTop  dp
     */
    fun setThumbMarginTop(marginTop: Int) {
        val scale = context.resources.displayMetrics.density
        // dp to px rounded to nearest, e.g. 40 dp at density 2.75 gives 110.5, which truncates to
        // 110. topLimit follows only if this runs before the first sizing.
        thumbMarginTop = (marginTop * scale + 0.5f).toInt().toFloat()
    }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.TimeBar)
        backgroundColor = array.getColor(R.styleable.TimeBar_background_color, Color.WHITE)
        fillColor = array.getColor(R.styleable.TimeBar_fill_color, Color.GRAY)
        scaleTextSize = array.getDimension(R.styleable.TimeBar_scale_text_size, spToPx(12f).toFloat()) //sp
        scaleTextColor = array.getColor(R.styleable.TimeBar_scale_text_color, Color.GRAY) // 画笔颜色
        scaleColor = array.getColor(R.styleable.TimeBar_scale_color, Color.GRAY) // 画笔颜色
        spToPx(array.getDimension(R.styleable.TimeBar_date_text_size, 14f))  //sp
        array.getColor(R.styleable.TimeBar_date_text_color, Color.GRAY)
        array.getColor(R.styleable.TimeBar_thumb_color, Color.RED)
        // Default 24; it drives the tick count and the endDate span.
        maxHours = array.getInt(R.styleable.TimeBar_max_time, 24)
        array.recycle()

        progress = 43200f
        // Starts at the current time, with the thumb at 12 hours after it.
        setStartDate(Date())

        // 片段类型颜色
        defaultClipColor = resources.getColor(R.color.c57)
        typeOneClipColor = resources.getColor(R.color.c10)
        typeSeventeenClipColor = resources.getColor(R.color.c84)


        // Also rerun on attach, because detaching resets the paints.
        setUpPaints()

        val scale = context.resources.displayMetrics.density
        // 10 dp in px: the length of a long tick, and short ticks use half of it.
        textOffset = (10f * scale + 0.5f).toInt().toFloat()
    }

    private fun setUpPaints() {
        //时间刻度
        scalePaint.isAntiAlias = true // 抗锯齿
        scalePaint.style = Paint.Style.FILL
        scalePaint.color = scaleTextColor // 画笔颜色
        scalePaint.textAlign = Paint.Align.LEFT
        scalePaint.textSize = scaleTextSize

        //片段填充
        fillPaint.isAntiAlias = true // 抗锯齿
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = fillColor

        backgroundPaint.isAntiAlias = true
        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.color = backgroundColor
    }
}
