/*
 * Arranges a two-window cast layout in which the small window can be dragged with one finger and
 * then animated to a corner. Touch input runs from dispatchTouchEvent into handleTouchEvent. On
 * down it records a raw start point, on move it shifts the small window's AbsoluteLayout params
 * through moveView, and on up it calls onSwapStateChanged. That method finds the quadrant holding
 * the window's centre, keeps it in mQua, reports changes and hands off to moveToEdge, which primes
 * the shared moveAnimator. updateLayout sizes a filler band, positions the point view and tells
 * listeners which windows exist, while onPointMoved turns touches into window-relative
 * coordinates.
 */
package com.lc.media.components.ui.live

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsoluteLayout
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.text.TextUtilsCompat
import ui.window.WindowMoveAnimator
import com.lc.media.components.R
import com.lc.media.components.ui.BaseMultiCastLayout
import com.lorreno.common.log.LCLogger
import app.log.LogChunker
import app.ui.point.PointUpdateTask
import app.ui.point.WindowLayoutHolder
import app.factory.ObjectFactory
import reflect2.MiscHelpers.Companion.isVisible

/**
 * 两分屏的布局
 */
class LCTwoCastView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseMultiCastLayout(context, attrs, defStyleAttr) {


    /**
     * Holders scanned by updateLayout to find the window that positions the point view and by
     * onPointMoved to hit-test touch points, so list order decides which window is picked or
     * written last.
     */
    val windows = java.util.ArrayList<WindowLayoutHolder>()

    /**
     * Holds a color resource id, not a resolved color; updateLayout applies it to both the filler
     * image and this view, so a new value shows only after the next updateLayout.
     */
    private var fillViewColor: Int = R.color.media_component_color_black

    /**
     * The first access both creates the image and adds it to this layout as a full-size child at
     * (0, 0); updateLayout then hides it or reshapes it into a band.
     */
    private    val fillImage: ImageView by lazy {
        return@lazy ImageView(context).apply {
            this@LCTwoCastView.addView(this, AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0))
        }
    }

    @Suppress("DEPRECATION")
    private  val moveAnimator: WindowMoveAnimator by lazy {
        // Shared by moveToEdge and updateLayout, which both remove its pending callbacks before
        // acting so a stale animation cannot keep moving a window.
        return@lazy ObjectFactory(7).invoke() as WindowMoveAnimator
    }

    /**
     * Defaults to a no-op, so it can be invoked without a null check.
     */
    var onDoubleClick: (Int, Float, Float) -> Unit = { _, _, _ -> }

    /**
     * 初始化
     */
    init {
        // Turns on the getChildDrawingOrder hook; the override below just returns the superclass
        // order.
        isChildrenDrawingOrderEnabled = true
        screenMode = 2
        val layoutDirection = TextUtilsCompat.getLayoutDirectionFromLocale(context.resources.configuration.locale)
        // Picks the starting corner for the first snap: quadrant 4 (bottom right, by the mapping
        // in onSwapStateChanged) for right-to-left locales, otherwise quadrant 3 (bottom left).
        mQua = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) 4 else 3


    }


    private val bigWindow: WindowLayoutHolder?
    get() {
        if (screenMode == 2) {
            swapCount
        }
        return null
    }

    private val smallWindow: WindowLayoutHolder?
    get() {
        if (screenMode == 2) {
            swapCount
        }
        return null
    }

    /**
     * Returns 0 when a small window exists and -1 otherwise; updateLayout tests for 0 to zero the
     * point-view insets and to report window 0 to listeners.
     */
    val smallWinId: Int
        get() = if (smallWindow != null) {
            0
        } else {
            -1
        }


    /**
     * 触摸结束后的效果
     * @param forceMove 是否强制移动
     */
    override fun onSwapStateChanged(forceMove: Boolean) {
        LogChunker.sendByLevel(
            4,
            TAG,
            "upEvent------------------forceMove:${forceMove} margin.marginBottom:${ margin.marginBottom}"
        )

        val smallestWindow = smallWindow
        if (smallestWindow != null) {
            val smallWindowContainer = smallestWindow.container
            // A hidden small window is left where it is unless the caller forces the move.
            if (!smallWindowContainer.isVisible() && !forceMove) return
            if (forceMove) {
                // A forced move snaps to the corner of the stored mQua without working out the
                // quadrant again.
                moveToEdge(smallestWindow)
            } else {

                val layoutParams = smallWindowContainer.layoutParams as AbsoluteLayout.LayoutParams
                val st = layoutParams
                val x = st.x
                val y = st.y
                val width = st.width
                val height = st.height
                val parentWidth = this.parentWidth
                val parentHeight = this.parentHeight
                LogChunker.sendByLevel(
                    4,
                    TAG,
                    "upEvent------------------st.x:${x}" + "  st.y:${y}"
                            + "  st.width:${width}" + "  st.height:${height}"
                            + "  parentWidth:${parentWidth}" + "  parentHeight:${parentHeight}"
                )

                // False only when the window sits flush against a parent corner on both axes. With
                // a 1000x600 parent, a 300x200 window at (700, 400) gives x == 1000 - 300 and y ==
                // 600 - 200, so no snap is started.
                var isValid =
                    !((x == 0 || x == parentWidth - st.width) && (y == 0 || y == parentHeight - st.height))
                val marginBottomDimen = margin.marginBottom
                LogChunker.sendByLevel(
                    4,
                    TAG,
                    "upEvent------------------isValid:${isValid} margin.marginBottom:${marginBottomDimen}"
                )

                /**
                 * 计算组件停放在哪个象限
                 */
                val middleX = parentWidth / 2
                val middleY = parentHeight / 2
                val params = smallWindowContainer.layoutParams as AbsoluteLayout.LayoutParams
                //布局底边距
                var tmpHorizontal = marginBottomDimen
                //布局右边距
                var tmpVerical = marginBottomDimen

                if (mQua == 1 || mQua == 4) {
                    tmpVerical += margin.marginBottom
                }

                if (mQua == 2 || mQua == 3) {
                    tmpHorizontal += margin.marginBottom
                }

                LCLogger.d(
                    TAG,
                    "updateViewQuadrant middleX:${middleX}" + "   middleY:${middleY}" + "  params.x:${params.x}" + "  params.y:${params.y}"
                            + " params.width:${params.width}" + "  params.height:${params.height}"
                            + " tmpHorizontal:${tmpVerical}" + " tmpVerical:${tmpHorizontal}"
                )

                // Uses the window centre against the parent midpoints. With a 1000x600 parent, a
                // 300x200 window at (100, 350) has centre (250, 450); 250 < 500 and 450 >= 300
                // give quadrant 3.
                val quadrant =
                    if (params.x + params.width / 2 < middleX) {
                        //在第二、三象限
                        if (params.y + params.height / 2 < middleY) {
                            //第二象限
                            2
                        } else {
                            //第三象限
                            3
                        }
                    } else {
                        //在第一、四象限
                        if (params.y + params.height / 2 < middleY) {
                            //第一象限
                            1
                        } else {
                            //第四象限
                            4
                        }
                    }
                LCLogger.d(TAG, "updateViewQuadrant  mQua:${quadrant}")
                // Listeners are told only when the quadrant actually changes, so ending a drag in
                // the same quadrant raises no callback.
                if(mQua != quadrant) {
                    mQua = quadrant
                    onQuaChanged.invoke(mQua)
                }

                if (isValid) moveToEdge(smallestWindow)

            }
        }

        // Cleared after every release so the next gesture starts as a tap; handleTouchEvent reads
        // the flag before calling here so it can still return it.
        moving = false
    }


    /**
     * 更新布局
     */
    override fun updateLayout() {
        // Cancels a pending snap so it cannot reposition a window after the layout has been
        // recalculated.
        moveAnimator.handler.removeCallbacks(moveAnimator)
        LogChunker.sendByLevel(
            4,
            TAG,
            "swapCount:${swapCount}" + "  screenMode:${screenMode}" + " parentWidth:${this.parentWidth}" + "  parentHeight:${this.parentHeight}"
        )
        // Mode 2 hides the filler. Any other mode shows it as a full-width band, windowSpace tall
        // and centred vertically: a 600-high parent with windowSpace 400 puts it at y = 100.
        if (screenMode==2) {
                fillImage.visibility = View.GONE


        } else {

            with(fillImage.layoutParams as AbsoluteLayout.LayoutParams) {
                x = 0
                y = (this@LCTwoCastView.parentHeight - windowSpace) / 2
                height = windowSpace
                width = this@LCTwoCastView.parentWidth
                LogChunker.sendByLevel(4, TAG,"params ${x}" +"  ${y}" + "  ${width}"+ "  "+ "${height}")
                fillImage.layoutParams =   this


                fillImage.setBackgroundResource(fillViewColor)
                fillImage.visibility = View.VISIBLE
            }

        }

        // Only the first window that is not the standard video order positions the point view.
        val window = windows.firstOrNull {
            !it.windowConfig.stdVideoOrder
        }
        window?.let {
            val params = it.container.layoutParams as AbsoluteLayout.LayoutParams
            // The insets are measured against this view's own y and height; with a small window
            // present (smallWinId 0) both are forced to 0.
            val top = if (smallWinId == 0) 0 else (params.y - y).toInt()
            val bottom = if (smallWinId == 0) 0 else height - params.height - params.y
            updatePointViewLayout(top, bottom)

            val pointView = pointView ?: return@let
            val x = (params.width / 2).toFloat()
            val y = (params.height / 2).toFloat()
            // Posts the window centre to the point view after 100 ms. With a 400x300 container the
            // point is (200, 150).
            pointView.postDelayed(PointUpdateTask(x, y, pointView), 100)
        }

        // This local list shadows the windows field. It gets id 0 when a small window exists, and
        // the big list gets id 0 only in mode 2 with a big window; the boolean tells listeners
        // whether the mode is 2.
        val windows = mutableListOf<Int>()
        if (smallWinId == 0) {
            windows.add(0)
        }
        val bigWindows = mutableListOf<Int>()
        if (screenMode == 2) {
            val bigWindow = bigWindow
            if (bigWindow != null) {
                bigWindows.add(0)
            }
        }
        onWindowChangeds.forEach { it.invoke(windows, bigWindows, screenMode == 2) }

        setBackgroundResource(fillViewColor)
    }

    /**
     * 移动xy坐标
     * @param replyX 触摸点的水平坐标
     * @param replyY 触摸点的垂直坐标
     */
    override fun onPointMoved(replyX: Float, replyY: Float) {
        // Each window is hit-tested in turn. return@forEach moves on to the next window, so a
        // point lying inside several windows is recorded for each and the last one in list order
        // wins.
        windows.forEach {
            val rect = BaseMultiCastLayout.getWindowRect(it)
            // 这里负责点是否在视图上
            if (replyX < rect.left || replyX > rect.right) {
                return@forEach
            } else if (replyY >= rect.top && replyY <= rect.bottom) {
                // Scales the offset to 0..8191. With rect left 100 and right 500, a touch at x 300
                // gives 0.5 * 8191 = 4095.5.
                val tempX: Float =
                    ((replyX - rect.left) / (rect.right - rect.left)) * 8191f
                val tempY =
                    ((replyY - rect.top) / (rect.bottom - rect.top)) * 8191f

                LogChunker.sendByLevel(4, TAG, "onPointChanged tempX:${tempX} tempY:${tempY}")
                // The window id passed to the callback is 0 whichever window was hit.
                pointChanged?.invoke(0, tempX, tempY)

             // Keeps the same position as a 0..1 fraction of the window for the shared
             // WindowPoint.
             val radioX= (replyX - rect.left).toDouble() / (rect.right - rect.left)
                val radioY=(replyY - rect.top).toDouble() / (rect.bottom - rect.top)
                LogChunker.sendByLevel(4, TAG, "onPointChanged radioX:${radioX} radioY:${radioY}" + "  windId:0")
                // The first hit creates the WindowPoint, and later hits overwrite its fractions in
                // place.
                if(windowPoint == null){
                      windowPoint= BaseMultiCastLayout.WindowPoint(radioX,radioY )
                    return@forEach
                }
                // 记录触屏点在窗口中的比例位置
              windowPoint?.pointX = radioX
                windowPoint?.pointY = radioY
                return@forEach
            }
        }
    }

    override fun dispatchTouchEvent(motionEvent: MotionEvent?): Boolean {
        return try {
            // Only single-pointer events reach handleTouchEvent; if it does not consume the event,
            // normal dispatch to children follows.
            return if (motionEvent != null && motionEvent.pointerCount == 1 && handleTouchEvent(motionEvent)) true else super.dispatchTouchEvent(motionEvent)
        } catch (e: Exception) {
            // Any exception is swallowed and the event is reported as consumed.
            e.printStackTrace()
            true
        }
    }

    /**
     * 利用window快速恢复到组件边距坐标位置
     */
    fun moveToEdge(window: WindowLayoutHolder) {
        // Stops any snap in progress so two animations do not drive the same container at once.
        moveAnimator.handler.removeCallbacks(moveAnimator)
        val container = window.container
        val params = container.layoutParams as AbsoluteLayout.LayoutParams
        val parentWidth = this.parentWidth
        val paramsWidth = params.width
        val paramsHeight = params.height
        val marginBottom = margin.marginBottom
        val isVisible = container.isVisible()
        LogChunker.sendByLevel(
            4,
            TAG,
            "parentWidth:${parentWidth}" + " params.width:${paramsWidth}" + " params.height:${paramsHeight}" + " margin.marginBottom:${marginBottom}" + "  isVisible:${isVisible}"
        )

        var moveDistanceX = 0f
        var moveDistanceY = 0f
        // Each axis adds marginBottom twice at the near edge and subtracts it twice at the far
        // edge. In quadrant 4 with a 1000x600 parent, a 300x200 window and margin 10, the start
        // is (680, 380). Any other mQua leaves (0, 0).
        when (mQua) {
            1 -> {
                moveDistanceX =
                    (this.parentWidth - params.width  - margin.marginBottom - marginBottom).toFloat()
                moveDistanceY = (0 + margin.marginBottom + marginBottom).toFloat()
            }

            2 -> {
                moveDistanceX = (0 + margin.marginBottom + marginBottom).toFloat()
                moveDistanceY = (0 + margin.marginBottom + marginBottom).toFloat()
            }

            3 -> {
                moveDistanceX = (0 + margin.marginBottom + marginBottom).toFloat()
                moveDistanceY =
                    (this.parentHeight - params.height  - margin.marginBottom - marginBottom).toFloat()
            }

            4 -> {
                moveDistanceX =
                    (this.parentWidth - params.width - margin.marginBottom - marginBottom).toFloat()
                moveDistanceY =
                    (this.parentHeight - params.height   - margin.marginBottom - marginBottom).toFloat()
            }


        }
        LogChunker.sendByLevel(
            4,
            TAG,
            "moveToEdge moveDistanceX:${moveDistanceX}" + " moveDistanceY:${moveDistanceY}" + " ${margin.marginTop}"
        )
        // The animator gets the container, the computed start coordinates and the current time,
        // and is then posted to its own handler to run.
        with(moveAnimator) {
            target = container
            startX = moveDistanceX
            startY = moveDistanceY
            startTime = System.currentTimeMillis()
            handler.post(this)
        }
    }

    fun handleTouchEvent(motionEvent: MotionEvent?): Boolean {
        when (motionEvent?.action) {
            // Returns false so children still receive the down event; the raw point becomes the
            // origin for move deltas.
            MotionEvent.ACTION_DOWN -> {
                moving = false
                mOriginalRawX = motionEvent.rawX
                mOriginalRawY = motionEvent.rawY
                mLastTouchDownTime = System.currentTimeMillis()
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                val smallWindow = smallWindow
                if (smallWindow != null) {
                    val container = smallWindow.container
                    if (container.isVisible()) {
                        val rawX = motionEvent!!.rawX
                        val rawY = motionEvent.rawY
                        var isSmall = false
                        // Checks whether the finger lies inside the container's on-screen bounds,
                        // using its measured size.
                        if (container.visibility == View.VISIBLE) {
                            val arrayOfInt = IntArray(2)
                            container.getLocationOnScreen(arrayOfInt)
                            val parentLeft = arrayOfInt[0]
                            val parentTop = arrayOfInt[1]
                            val parentRight = parentLeft + container.measuredWidth
                            val parentBottom = parentTop + container.measuredHeight
                            if (rawX >= parentLeft && rawX <= parentRight && rawY >= parentTop && rawY <= parentBottom) isSmall =
                                true
                        }

                        // A drag can start only with the finger on the small window, but once
                        // moving is set it continues even if the finger slides off.
                        if (!isSmall && !moving) return false
                        //判断小窗口缩移动
                        val deltaX = motionEvent.rawX - mOriginalRawX
                        val deltaY = motionEvent.rawY - mOriginalRawY

                        LCLogger.d(
                            TAG,
                            "ACTION_MOVE---- deltaX:${deltaX}" + "  deltaY:${deltaY}" + " minDistance:${minDistance}"
                        )
                        // Movement under minDistance on both axes is ignored, and because the
                        // origin is not reset here, small moves add up until one axis passes the
                        // threshold.
                        if (!(Math.abs(deltaX) < minDistance && Math.abs(deltaY) < minDistance)) {
                            val layoutParams =
                                container.layoutParams as AbsoluteLayout.LayoutParams
                            // The + 0.5 rounds to the nearest pixel when the value is positive.
                            val newLeft = (layoutParams.x + deltaX + 0.5).toInt()
                            val newTop = (layoutParams.y + deltaY + 0.5).toInt()

                            // Clamps the window inside the parent. With a 1000-wide parent, a
                            // 300-wide window and newLeft 800, left becomes 700 and right becomes
                            // 1000.
                            var left = if (newLeft < 0) 0 else if (layoutParams.width + newLeft > this.parentWidth) this.parentWidth - layoutParams.width else newLeft
                            val top = if (newTop < 0) 0 else if (layoutParams.height + newTop > this.parentHeight) this.parentHeight - layoutParams.height else newTop
                            val right = if (newLeft < 0) layoutParams.width else if (layoutParams.width + newLeft > this.parentWidth) this.parentWidth else layoutParams.width+newLeft
                            val bottom = if (newTop < 0) layoutParams.height  else if (layoutParams.height + newTop > this.parentHeight) this.parentHeight else layoutParams.height +newTop

                            LogChunker.sendByLevel(4, TAG, "onTouchEvent left:${left}" + " top:${top}" + " right:${right}" + " bottom:${bottom}")
                            val rect = Rect(left, top, right, bottom)
                            if (moveView(smallWindow, rect)) {
                                moving = true
                            }
                            // The origin is reset after each applied step, so the next delta is
                            // measured from this point.
                            mOriginalRawX = motionEvent.rawX
                            mOriginalRawY = motionEvent.rawY

                            return true
                        }
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                LogChunker.sendByLevel(4, TAG, "MotionEvent.ACTION_UP isMoving:${moving}")
                // Captured first because onSwapStateChanged clears moving; returning true consumes
                // the up that ends a drag.
                val isMoving = moving
                onSwapStateChanged(false)
                return isMoving
            }
        }

        return false
    }

    /**
     * 移动视图，位置或尺寸有变化时返回true
     */
    private fun moveView(window: WindowLayoutHolder, rect: Rect): Boolean {
        val container = window.container
        val params = container.layoutParams as AbsoluteLayout.LayoutParams
        // Writes the params only when position or size differs, so unchanged moves return false
        // and do not touch the layout.
        if ((params.x != rect.left) || (params.y != rect.top) || params.width != rect.right - rect.left || params
                .height != rect.bottom - rect.top
        ) {
            params.x = rect.left
            params.y = rect.top
            params.width = rect.right - rect.left
            params.height = rect.bottom - rect.top
            LogChunker.sendByLevel(
                4,
                TAG,"setWindowRect x:${params.x}" + "  y:${params.y}" + "  width:${params.width}" + "  height:${params.height}" + "  ${window.hashCode()}")
            // Assigning layoutParams again makes the container pick up the edited values.
            container.layoutParams = params
            return true
        }
        return false
    }

    override fun getChildDrawingOrder(childCount: Int, i: Int): Int {
        return super.getChildDrawingOrder(childCount, i)
    }

    companion object {
        const val DEFAULT_SWAP_COUNT: Int = 0

        private const val TAG = "LCTwoCastView------"
    }

    override fun setFillViewColor(@ColorRes color: Int) {
       // Only stores the id; it takes effect on the next updateLayout.
       fillViewColor = color
    }

    fun setPriorityWinId(winId: Int) {
        val swapCount = swapCount
        // Acts only while swapCount is even: it becomes odd and the layout is refreshed, so a
        // second call does nothing until swapCount is even again.
        if (swapCount % 2 == 0) {
            this.swapCount = swapCount + 1
            updateLayout()
        }
    }

    // 两分屏不处理画中画模式
    override fun setPipMode(isPip: Boolean) {
    }
}
