/*
 * Lays out a set of video windows inside an absolute layout and lets the user drag one with a
 * single finger. When not maximized the windows are placed in cells from CommonUtils.subRect; when
 * maximized one window fills the whole view box. dispatchTouchEvent moves the window chosen by
 * setDraggingWindow on each ACTION_MOVE. On release it either swaps that window with the one under
 * its centre, or hands it to finishDrag, which resets the drag state and snaps it back. lastX,
 * lastY, offsetX and offsetY all use -1 for "no move seen yet", and width and height come from
 * onLayout, so getWindowBounds only gives a real box after a layout pass.
 */
package com.lc.media.components.ui.live

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.AbsoluteLayout
import gesture.GestureListener
import app.log.LogChunker
import app.cloud.pwd.CommonUtils
import app.ui.point.WindowLayoutHolder

class LCVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): AbsoluteLayout(context, attrs, defStyleAttr) {
    /**
     * Size of this view, taken from onLayout's edges only when changed is true; both stay 0 before
     * the first layout, so getWindowBounds returns an empty box until then.
     */
    internal var width: Int = 0
    internal var height: Int = 0
    /**
     * Passed to CommonUtils.subRect as the cell count whenever the view is not maximized.
     */
    internal var windowCount = 4
    /**
     * When true, layout uses the whole view box, windows get no padding, borders are drawn with
     * zero width, and a drop never swaps windows.
     */
    internal var maximized = false

    var init: Boolean = false
    /**
     * Written only inside setWindowBorder; outside code can read it but not assign it.
     */
    var selectedWindow: WindowLayoutHolder? = null
        private set
    /**
     * Window that touch moves act on; set by setDraggingWindow and set to null before finishDrag
     * in the no-move release and configuration-change paths.
     */
    private var draggingWindow: WindowLayoutHolder? = null

    /**
     * -1 means no ACTION_MOVE has been seen in the current drag; finishDrag puts all four back to
     * -1.
     */
    private var lastX: Int = -1
    private var lastY: Int = -1
    /**
     * Gap between the finger's raw screen position and the window's left/top at the first move;
     * subtracting it on later moves keeps the same point of the window under the finger.
     */
    private var offsetX: Int = -1
    private var offsetY: Int = -1

    private val windows: ArrayList<WindowLayoutHolder> = arrayListOf()

    private val screenLocation: IntArray = IntArray(2)

    private val clearColor = Color.WHITE
    private val activeBorderColor =  Color.rgb(255, 117, 56)

    var onDelete: (Int) -> Unit = {}
    /**
     * Called with (0, 0) just before a swap animation starts.
     */
    var onSwapWindowChanged: (Int, Int) -> Unit = { _, _ -> }
    var onWindowModeChanged: (Int, Int, Int) -> Unit = { _, _, _ -> }

    /**
     * Only single-pointer events act on a drag, and every event is still passed to super
     * afterwards so children receive it too.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val event = ev ?: return super.dispatchTouchEvent(ev)

        if (event.pointerCount == 1) {
            draggingWindow?.let { window->
                val windowLayout = window.container
                when (event.action) {
                    MotionEvent.ACTION_MOVE -> {
                        val eventRawX = event.rawX
                        val eventRawY = event.rawY

                        // The first move of a drag only records position and offset; the window
                        // moves from the second move on. Example: finger at raw (300, 400) over a
                        // window at left 100, top 150 gives offset (200, 250); a later move to
                        // (320, 410) lays the window at (120, 160).
                        if (lastX == -1 || lastY == -1) {
                            lastX = eventRawX.toInt()
                            lastY = eventRawY.toInt()
                            offsetX = lastX - windowLayout.left
                            offsetY = lastY - windowLayout.top
                        } else {
                            val left = eventRawX.toInt() - offsetX
                            val top = eventRawY.toInt() - offsetY
                            val right = left + windowLayout.width
                            val bottom = top + windowLayout.height
                            // Width and height are kept from the current container, so only the
                            // position changes.
                            val cropRect = Rect(left, top, right, bottom)
                            layoutWindow(cropRect, window)

                            lastX = eventRawX.toInt()
                            lastY = eventRawY.toInt()
                        }

                        // The result is ignored here; the call refreshes screenLocation.
                        isInTopBar()
                    }
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        draggingWindow?.let { windowHolder ->
                            if ((lastX == -1) && (lastY == -1)) {
                                draggingWindow = null
                                finishDrag(windowHolder, false)
                            } else {
                                // Dropping within the top band of this view, or while maximized,
                                // skips the search for a swap target.
                                val isInTopBar = isInTopBar()
                                var selectedWindowId = -1

                                if (!isInTopBar && !maximized) {
                                    // This local shadows the field and holds the swap target found
                                    // below.
                                    var draggingWindow: WindowLayoutHolder? = null
                                    for (w in windows) {
                                        if (w != windowHolder) {
                                            val windowNode = w
                                            val windowLayoutNode = windowNode.container
                                            val draggingWindowLayout = windowHolder.container
                                            // A target is the first other window, in list order,
                                            // whose rect contains the dragged window's centre.
                                            // Example: a dragged window at left 100, top 50, size
                                            // 200x100 has centre (200, 100).
                                            val dragWindowCenterPoint = Point(
                                                    draggingWindowLayout.left + (draggingWindowLayout.width / 2),
                                                    draggingWindowLayout.top + (draggingWindowLayout.height / 2))
                                            val windowLayoutRect = Rect(
                                                    windowLayoutNode.left,
                                                    windowLayoutNode.top,
                                                    windowLayoutNode.left + windowLayoutNode.width,
                                                    windowLayoutNode.top + windowLayoutNode.height)
                                            if (windowLayoutRect.contains(dragWindowCenterPoint.x, dragWindowCenterPoint.y)) {
                                                draggingWindow = w
                                                // 0 marks a swap; it later goes to setWindowBorder
                                                // and makes isSwap true in finishDrag.
                                                selectedWindowId = 0
                                                break
                                            }
                                        }
                                    }

                                    draggingWindow?.let { windowTarget ->
                                        onSwapWindowChanged(0, 0)

                                        val windowLayout = windowTarget.container
                                        val aniFromX = windowLayout.left.toFloat()
                                        val aniFromY = windowLayout.top.toFloat()
                                        // The translation starts at deltas equal to the target's
                                        // old left and top and ends at 0, over 150 ms, relative to
                                        // where the target is laid out next.
                                        val animationsConfig: Animation = TranslateAnimation(aniFromX, 0f, aniFromY, 0f)
                                        animationsConfig.duration = 150
                                        windowLayout.startAnimation(animationsConfig)
                                        // Both windows receive the same rect from getWindowBounds.
                                        layoutWindow(getWindowBounds(), windowHolder)
                                        layoutWindow(getWindowBounds(), windowTarget)
                                        setWindowBorder(selectedWindowId)
                                    }
                                }

                                draggingWindow = null
                                // Snapping back is skipped after a swap, since both windows were
                                // already laid out above.
                                finishDrag(windowHolder, selectedWindowId != -1)
                            }
                        } ?: finishDrag(window, false)
                    }
                }
            }
        }

        return super.dispatchTouchEvent(event)
    }

    /**
     * Resets the drag trackers so the next ACTION_MOVE starts a new drag, refreshes the border for
     * window 0, and unless isSwap lays the window at getWindowBounds. It does not touch the
     * draggingWindow field.
     */
    fun finishDrag(draggingWindow: WindowLayoutHolder, isSwap: Boolean) {
        lastX = -1
        lastY = -1
        offsetX = -1
        offsetY = -1

        setWindowBorder(0)
        val availableBounds = getWindowBounds()
        Log.e("55555", isSwap.toString())

        if (!isSwap) {
            layoutWindow(availableBounds, draggingWindow)
        }
    }

    /**
     * True when the last raw Y is above this view's top on screen or less than 35 dp below it;
     * +0.5f rounds the dp-to-px conversion. Example: density 2 gives 70 px, so with the view at
     * screen Y 100 any lastY up to 170 counts.
     */
    private fun isInTopBar(): Boolean {
        this.getLocationOnScreen(screenLocation)
        val threshold = (35 * context.resources.displayMetrics.density + 0.5f).toInt()
        return screenLocation[1] + threshold >= lastY
    }

    /**
     * The full view box when maximized, otherwise what subRect returns for windowCount cells of
     * that box.
     */
    private fun getWindowBounds(): Rect {
        val windowBox = Rect(0, 0, width, height)
        return if (!maximized) CommonUtils.subRect(windowCount, windowBox) else windowBox
    }

    /**
     * Only winId 0 does anything: the first window in the list becomes the drag target, is raised
     * above its siblings and has its border refreshed. Any other id leaves draggingWindow as it
     * was.
     */
    fun setDraggingWindow(winId: Int) {
        for (w in windows) {
            if (winId == 0) {
                draggingWindow = w
                w.container.bringToFront()
                setWindowBorder(winId)
                break
            }
        }
    }


    fun setOnMultiGestureCallback(callback: GestureListener) {
        // The callback is accepted but not used by this view.
    }

    /**
     * With a selected window and winId 0, only that window is restyled: a 2 px orange stroke when
     * not maximized, a zero-width stroke when maximized. Otherwise each window is visited: for
     * winId 0 each is styled and stored as selectedWindow in turn, so the last one in the list
     * ends up selected; for any other id each gets a 2 px white stroke.
     */
    fun setWindowBorder(winId: Int) {
        val selected = selectedWindow
        if (selected == null || winId != 0) {
            for (w in windows) {
                if (winId == 0) {
                    if (maximized) {
                        //取消选中
                        applyBorder(w, clearColor, false)
                    } else {
                        //选中
                        applyBorder(w, activeBorderColor, true)
                    }

                    selectedWindow = w
                } else {
                    //取消选中
                    applyBorder(w, clearColor, true)
                }
            }
        } else {
            //选中
            if (!maximized) {
                applyBorder(selected, activeBorderColor, true)
            } else {
                //取消选中
                applyBorder(selected, clearColor, false)
            }

        }
    }

    companion object {
        const val NO_WINDOW = 0

        /**
         * The stroke is 2 px when isSelected is true and 0 otherwise, and the new drawable
         * replaces the container's whole background. An IllegalArgumentException is only printed.
         */
        fun applyBorder(w : WindowLayoutHolder, color : Int, isSelected : Boolean){
            val width = if (isSelected) 2 else 0

            try {
                val topDrawable = GradientDrawable()
                topDrawable.setStroke(width, color)
                w.container.setBackgroundDrawable(topDrawable)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A visible view drops any active drag before the new configuration applies: the field is
     * cleared first, so later moves are ignored, and the window snaps back.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        this.takeIf { it.isShown }?.let {
            draggingWindow?.let {
                draggingWindow = null
                finishDrag(it, false)
            }
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Windows are placed again only when the bounds changed. When maximized only selectedWindow is
     * placed, filling the box; otherwise each window gets the same subRect result.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        LogChunker.sendByLevel(3, "110664---","changed:${changed} l:${l}, t:$t r:$r b:$b")

        if (changed) {
            width = r - l
            height = b - t
            val windowBox = Rect(0, 0, width, height)

            if (maximized) {
                selectedWindow?.let { window ->
                    layoutWindow(windowBox, window)
                }
            } else {
                for (windowHolder in windows) {
                    val windowRect = CommonUtils.subRect(windowCount, windowBox)
                    layoutWindow(windowRect, windowHolder)
                }
            }
        }
    }

    /**
     * Writes rect into the container's AbsoluteLayout params only when position or size differ, so
     * repeated calls with the same rect cause no relayout, and padding is also updated only then:
     * 0 when maximized, 2 px otherwise, the same as the selected stroke width. The cast throws if
     * the container carries other layout params.
     */
    fun layoutWindow(rect: Rect, windowHolder: WindowLayoutHolder) {
        val container = windowHolder.container
        val layoutParams = container.layoutParams as AbsoluteLayout.LayoutParams

        if (layoutParams.x != rect.left || layoutParams.y != rect.top || layoutParams.width != (rect.right - rect.left) || layoutParams.height != (rect.bottom - rect.top)) {
            layoutParams.x = rect.left
            layoutParams.y = rect.top
            layoutParams.width = rect.right - rect.left
            layoutParams.height = rect.bottom - rect.top
            container.layoutParams = layoutParams

            if (maximized) {
                container.setPadding(0, 0, 0, 0)
            } else {
                val padding = 2
                container.setPadding(padding, padding, padding, padding)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
