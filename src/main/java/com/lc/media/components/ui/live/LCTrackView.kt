/*
 * Hosts a small window in an AbsoluteLayout that the user can drag within the layout's bounds; on
 * release it glides to the nearest corner. onInterceptTouchEvent takes over a gesture once a
 * single finger that started inside the window moves past the touch slop. onTouchEvent then moves
 * the window through setWindowBounds, clamping it to the layout, and on UP picks a quadrant from
 * the window's centre, reports any change through onQuaChanged and starts MoveAnimator. mQua is
 * shared by the touch code, setQua and animateToQuadrant. The animator posts itself on the main
 * looper and is cancelled on each touch down, changed layout and new animation.
 */
package com.lc.media.components.ui.live

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.AbsoluteLayout
import androidx.annotation.ColorRes
import com.lorreno.common.log.LCLogger
import kotlin.math.abs
import reflect2.MiscHelpers.Companion.isVisible
import app.live.LiveActionFunction
import app.ui.handlers.ViewActions
import app.log.LogChunker
import app.ui.margin.MarginConfig

class LCTrackView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbsoluteLayout(context, attrs, defStyleAttr) {

    private fun getBigWindow(): ViewGroup? {
        return null
    }

    private fun getSmallWindow(): ViewGroup? {
        return null
    }

    /**
     * Written by onLayout and used for clamping and corner targets; they stay 0 until the first
     * layout with a changed size.
     */
    private var parentWidth = 0
    private var parentHeight = 0

    /**
     * Once true, MOVE keeps dragging the window even after the finger leaves its bounds.
     */
    private var dragging = false
    /**
     * The view-local pair feeds the slop test. The raw pair holds the last screen position, which
     * drag deltas are measured from.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f
    private var touchDownRawX = 0f
    private var touchDownRawY = 0f

    private val screenMode = 4
    /**
     * 2dp converted to whole pixels; for example, a density of 3 gives 6px.
     */
    internal val strokeWidth = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics
    ).toInt()

    /**
     * Current quadrant: 1 top-right, 2 top-left, 3 bottom-left, 4 bottom-right. Starts at 3.
     */
    private var mQua = 3
    /**
     * Called with the new quadrant only when a release changes it; setQua doesn't call it.
     */
    var onQuaChanged: Function1<Any?, Any?> = ViewActions(0)
    /**
     * With no small window, this only ends dragging. With one, it snaps and ends dragging only
     * when the window's root view is visible.
     */
    internal val margin = MarginConfig {
        LogChunker.sendByLevel(4, "LCTwoCastViewEx", "upEvent------------------forceMove:true")
        val smallWindow = getSmallWindow()
        if (smallWindow != null) {
            if (smallWindow.rootView.isVisible()) {
                animateToQuadrant(smallWindow)
                dragging = false
            }
        } else {
            dragging = false
        }
    }

    /**
     * notifyScreenMode calls each listener with true when screenMode is 2, and with false
     * otherwise.
     */
    private val listeners: ArrayList<Function1<Boolean, Unit>> = ArrayList()

    /**
     * Pending frames are removed first so two animations never move the same window at once.
     * Targets keep the whole window inside the layout; for example, a 1080x1920 parent and a
     * 300x200 window in quadrant 4 give (780, 1720). Values outside 1..4 fall to the top-left
     * corner.
     */
    fun animateToQuadrant(view: ViewGroup) {
        moveAnimator.let {
            it.handler.removeCallbacks(it)
        }
        val params = view.layoutParams as LayoutParams
        val targetX: Float
        val targetY: Float
        when (mQua) {
            1  -> {
                targetX = parentWidth.toFloat() - params.width
                targetY = 0f + 0
            }

            2  -> {
                targetX = 0 + 0f
                targetY = 0 + 0f
            }

            3  -> {
                targetX = 0 + 0f
                targetY = parentHeight.toFloat() - params.height
            }

            4  -> {
                targetX = parentWidth.toFloat() - params.width
                targetY = parentHeight.toFloat() - params.height
            }

            else -> {
                targetX = 0f;
                targetY = 0f;
            }
        }

        moveAnimator.target = view
        moveAnimator.targetX = targetX
        moveAnimator.targetY = targetY
        moveAnimator.startTime = System.currentTimeMillis()
        moveAnimator.handler.post(moveAnimator)
    }

    /**
     * One shared instance, so a new animateToQuadrant call overwrites the target of any animation
     * still running.
     */
    private val moveAnimator: MoveAnimator by lazy { MoveAnimator() }

    inner class MoveAnimator : Runnable {
        var target: ViewGroup? = null
        var targetX = 0f
        var targetY = 0f
        var startTime = 0L
        /**
         * Runs on the main looper, so layout params only change on the UI thread.
         */
        val handler = Handler(Looper.getMainLooper())

        override fun run() {
            target?.let {
                val duration = 400
                // Progress is the elapsed time since startTime over 400ms, capped at 1.
                var progress = (System.currentTimeMillis() - startTime) / duration.toFloat()
                if (progress > 1.0f) {
                    progress = 1.0f
                }
                // Each step covers the fraction progress of the distance still left from the
                // window's layout position, so motion slows near the end. For example, 100px left
                // at progress 0.25 moves 25px. At progress 1 the window lands exactly on the target.
                val position = it.layoutParams as AbsoluteLayout.LayoutParams
                val deltaX = (targetX - position.x) * progress
                val deltaY = (targetY - position.y) * progress
                // Rebuilds the rect with the window's current width and height, so setWindowBounds
                // moves it without resizing it.
                target?.run {
                    val params = layoutParams as AbsoluteLayout.LayoutParams
                    val rect = Rect(
                        (params.x + deltaX).toInt(),
                        (params.y + deltaY).toInt(),
                        (params.x + deltaX).toInt()+width,
                        (params.y + deltaY).toInt()+height
                    )
                    setWindowBounds(rect, this)
                }
                // Reposts until progress reaches 1; each step runs whenever the main queue reaches
                // it, not at a fixed frame rate.
                if (progress < 1.0f) {
                    handler.post(this)
                }
            }
        }

    }

    /**
     * Stops any snap animation, then notifies listeners. onLayout calls it after a size change,
     * and setQua calls it after a quadrant change.
     */
    fun notifyScreenMode() {
        moveAnimator.let {
            it.handler.removeCallbacks(it)
        }
        if(screenMode == 2){
            listeners.forEach { it.invoke(true) }
        }else{
            listeners.forEach{ it.invoke(false) }
        }
    }

    /**
     * Only events whose screen point falls inside the small window are examined here. DOWN returns
     * false so children still get it. A single-finger MOVE past the slop on either axis returns
     * true, which sends the rest of the gesture to onTouchEvent. Events outside the window get the
     * default handling.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            val smallWindow = getSmallWindow()
            if (smallWindow != null && isInsideWindow(
                    smallWindow,
                    it.rawX,
                    it.rawY
                )
            ) {
                when (it.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        touchDownX = it.x
                        touchDownY = it.y
                        // The raw DOWN position is the base for the first drag delta in
                        // onTouchEvent.
                        touchDownRawX = it.rawX
                        touchDownRawY = it.rawY
                        System.currentTimeMillis()
                        moveAnimator.let {

                            it.handler.removeCallbacks(it)
                        }
                        return false
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
                        if (((abs(touchDownX - it.x) >= scaledTouchSlop) || (abs(touchDownY - it.y) >= scaledTouchSlop))
                            && (it.getPointerCount() == 1) && (getSmallWindow() != null)
                        ) {
                            return true
                        }
                    }
                }
                return false
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    init {
        // Makes the framework consult getChildDrawingOrder when drawing children.
        setChildrenDrawingOrderEnabled(true)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (changed) {
            parentWidth = r - l
            parentHeight = b - t
            notifyScreenMode()
        }

    }

    /**
     * Returning true on DOWN keeps the gesture coming here. Any other non-null event also returns
     * true.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    dragging = false
                    return true
                }

                MotionEvent.ACTION_MOVE -> {
                    //判断是否移动的是小窗口视频
                    getSmallWindow()?.let { smallWindow ->
                        if (isInsideWindow(smallWindow, it.rawX, it.rawY) || dragging) {
                            dragging = true
                            val params = smallWindow.layoutParams as LayoutParams
                            // New position is the old position plus the finger delta since the
                            // last MOVE. touchDownRaw is reset after each step, so deltas are
                            // never counted twice. For example, params.x=100 and a 30px move give 130.
                            val rawX = (it.rawX + (params.x + 0f) - touchDownRawX).toInt()
                            val rawY = (it.rawY + (params.y + 0f) - touchDownRawY).toInt()
                            // Keeps the window inside the layout; for example, parentWidth 1080,
                            // width 300 and rawX 900 give left 780.
                            val left = if (rawX < 0) 0 else if ((rawX + params.width) > parentWidth) parentWidth - params.width else rawX
                            val top = if (rawY < 0) 0 else if ((rawY + params.height) > parentHeight) parentHeight - params.height else rawY
                            // In every branch right - left equals params.width, so clamping never
                            // resizes the window. The same holds for bottom - top.
                            val right = if (rawX < 0) {
                                params.width
                            } else {
                                (rawX + params.width).coerceAtMost(parentWidth)
                            }
                            val bottom = if (rawY < 0) {
                                params.height
                            } else {
                                (rawY + params.height).coerceAtMost(parentHeight)
                            }
                            setWindowBounds(Rect(left, top, right, bottom), smallWindow)
                            touchDownRawX = it.rawX
                            touchDownRawY = it.rawY
                            return true
                        }
                    }
                }

                // The quadrant comes from the window's centre compared with the layout's centre.
                // For example, a 1080x1920 parent with a 300x200 window at (100, 1500) has its
                // centre at (250, 1600), which is left and lower, so quadrant 3. A centre exactly
                // on the middle counts as right or lower.
                MotionEvent.ACTION_UP -> {
                    dragging = false
                    getSmallWindow()?.let { smallWindow ->
                        val middleX = parentWidth / 2
                        val middleY = parentHeight / 2
                        val params = smallWindow.layoutParams as LayoutParams
                        // 象限:1 右上,2 左上,3 左下,4 右下
                        val targetQua = if ((params.x + params.width / 2) < middleX) {
                            //左侧
                            if ((params.y + params.height / 2) < middleY) {
                                2
                            } else {
                                3
                            }
                        } else {
                            if ((params.y + params.height / 2) < middleY) {
                                1
                            } else {
                                4
                            }
                        }
                        LCLogger.d(
                            "LCTwoCastViewEx",
                            "updateViewQuadrant middleX:$middleX   middleY:$middleY" + "  params.x:${params.x}  params.y:${params.y} params.width:${params.width}  params.height:${params.height}" + " tmpHorizontal:0 tmpVerical:0"
                        )
                        // The snap runs even when the quadrant is unchanged, so the window always
                        // returns to a corner.
                        if (mQua != targetQua) {
                            mQua = targetQua
                            onQuaChanged.invoke(targetQua)
                        }
                        animateToQuadrant(smallWindow)
                    }
                    return true
                }
            }
            return true
        }
        return false
    }

    /**
     * Stores the quadrant without animating, and notifyScreenMode stops any running snap.
     */
    fun setQua(mQua: Int) {
        if (this.mQua != mQua) {
            this.mQua = mQua
            notifyScreenMode()
        }
    }

    private val gradientDrawable: GradientDrawable by lazy {
        LiveActionFunction(1, context, this).invoke() as GradientDrawable
    }

    /**
     * 设置视频播放小窗口的边框颜色
     */
    fun setGradientDrawableColor(@ColorRes color: Int) {
        // Resolves the colour resource now and sets it with strokeWidth as the stroke.
        gradientDrawable.setStroke(strokeWidth, context.resources.getColor(color))
    }


    companion object {
        /**
         * Compares screen coordinates, so callers pass rawX/rawY. Edges are inclusive and the size
         * comes from the measured dimensions.
         */
        fun isInsideWindow(view: ViewGroup, x: Float, y: Float): Boolean {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            val right = view.measuredWidth + left
            val bottom = view.measuredHeight + top
            return x >= left && x <= right && y >= top && y <= bottom
        }

        /**
         * Converts the Rect's right and bottom into width and height.
         */
        fun setWindowBounds(rect: Rect, view: ViewGroup) {
            val params = view.layoutParams as AbsoluteLayout.LayoutParams
            // Returns early when nothing changed, because assigning layoutParams requests a new
            // layout.
            if (params.x == rect.left && params.y == rect.top &&
                params.width == rect.right - rect.left && params.height == rect.bottom - rect.top
            ) {
                return
            }
            params.x = rect.left
            params.y = rect.top
            params.width = rect.right - rect.left
            params.height = rect.bottom - rect.top
            view.layoutParams = params
        }
    }

}
