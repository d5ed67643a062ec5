/*
 * Abstract absolute layout that keeps its own width and height, a numeric mode value and an
 * optional point view, and leaves window placement to subclasses through updateLayout. The shown
 * code has two triggers for updateLayout, onLayout and setQua, and each calls it only when the
 * stored size or mode value actually changes. Assigning pointView routes that view's position
 * callback into onPointMoved, which subclasses override. A lazily created GradientDrawable takes
 * its stroke width from padding and its color from setGradientDrawableColor. A static helper turns
 * a window holder's container into an on-screen Rect.
 */
package com.lc.media.components.ui

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.ViewConfiguration
import android.widget.AbsoluteLayout
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import app.live.LiveActionFunction
import app.log.LogChunker
import app.ui.handlers.ViewActions
import app.ui.margin.MarginConfig
import app.ui.point.ViewTask
import app.ui.point.WindowLayoutHolder
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

abstract class BaseMultiCastLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbsoluteLayout(context, attrs, defStyleAttr) {
    internal var mOriginalRawX = 0f
    internal var mOriginalRawY = 0f
    internal var mLastTouchDownTime: Long = 0
    internal var moving: Boolean = false
    internal var pointChanged: Function3<in Int, in Float, in Float, Unit>? =
        null

    /**
     * Equality compares each coordinate with Double.compareTo, so two NaN coordinates count as
     * equal while 0.0 and -0.0 do not. For example, WindowPoint(0.0, 1.0) != WindowPoint(-0.0,
     * 1.0).
     */
    class WindowPoint(var pointX: Double, var pointY: Double) {
        override fun toString(): String =
            "LCWindowPoint(winId=0, pointX=$pointX, pointY=$pointY)"

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other is WindowPoint) {
                if (pointX.compareTo(other.pointX) == 0 && pointY.compareTo(other.pointY) == 0) {
                    return true
                }
            }
            return false
        }

        /**
         * Combines the two coordinate hashes as 31 * x + y. Double.hashCode uses the same bit
         * patterns that compareTo distinguishes, so points that are equal under equals always hash
         * alike.
         */
        override fun hashCode(): Int =
            31 * pointX.hashCode() + pointY.hashCode()
    }

    internal var windowPoint: WindowPoint? = null
    internal var pointView: LCPointToPointView? = null
        set(value) {
            field = value
            value?.onPointChanged = { x, y -> onPointMoved(x, y) }
        }

    internal var mQua = 3

    var swapCount = 0

    /** 控件宽高*/
    var parentWidth = 0
    /**
     * Both start at 0 and are rewritten only in onLayout, so the first layout with a non-zero size
     * always triggers updateLayout.
     */
    var parentHeight = 0

    /**
     * 2dp converted to pixels and truncated, e.g. 6 px at density 3; used as the stroke width in
     * setGradientDrawableColor.
     */
    internal val padding =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics).toInt()
    internal val minDistance =
        ViewConfiguration.get(context).scaledTouchSlop // 获得能够进行手势滑动的距离
    internal var inPictureInPictureMode = false
    internal val margin: MarginConfig = MarginConfig(ViewTask(0, this))
    internal val onWindowChangeds =
        ArrayList<Function3<List<Int>, List<Int>, Boolean, Unit>>()
    internal val onSwapChangeds = ArrayList<Function2<List<Int>, List<Int>, Unit>>()
    var onQuaChanged: Function1<Any?, Any?> = ViewActions(3)

    var supportWindowSwap = true
    /**
     * 4dp is 12px at density 3.
     */
    var windowSpace =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, context.resources.displayMetrics).toInt()
    internal var screenMode = 4


    /**
     * Built on first access only. The invoke() result is cast, so anything other than a
     * GradientDrawable throws ClassCastException here.
     */
    internal val gradientDrawable: GradientDrawable by lazy { LiveActionFunction(5, context, this).invoke() as GradientDrawable }

    companion object {
        const val DEFAULT_ZERO = 0

        /** 获取播放窗口在屏幕上的区域 */
        @JvmStatic
        fun getWindowRect(playWindow: WindowLayoutHolder): Rect {
            val location = IntArray(2)
            playWindow.container.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            val right = left + playWindow.container.measuredWidth
            val bottom = top + playWindow.container.measuredHeight
            return Rect(left, top, right, bottom)
        }
    }


    /**
     * Logs every call, but stores the value and relayouts only when it differs, so repeating the
     * current value does nothing.
     */
    open fun setQua(mQua: Int) {
        LogChunker.sendByLevel(4, "BaseMultiCastLayout--------------", "setQua  mQua:$mQua")
        if (this.mQua == mQua) {
            return
        }
        this.mQua = mQua
        updateLayout()
    }

    /**
     * @param isPip 是否画中画模式
     */
    open fun setPipMode(isPip: Boolean) {

    }

    open fun setFillViewColor(@ColorRes color: Int) {

    }

    open fun onPointMoved(x: Float, y: Float) {

    }

    /**
     * 更新游标控件的上下外边距
     * @param marginTop    上边距
     * @param marginBottom 下边距（设置时加 1）
     */
    fun updatePointViewLayout(marginTop: Int, marginBottom: Int) {
        try {
            LogChunker.sendByLevel(
                Log.INFO,
                "BaseMultiCastLayout--------------",
                "updatePointViewLayout marginTop:$marginTop marginBottom:$marginBottom"
            )
            // Without a pointView nothing happens. Params that are not FrameLayout.LayoutParams
            // make the cast throw, and the catch only prints it, leaving the margins unchanged.
            pointView?.run {
                val layoutParams = layoutParams as FrameLayout.LayoutParams
                layoutParams.topMargin = marginTop
                layoutParams.bottomMargin = marginBottom + 1
                setLayoutParams(layoutParams)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 窗口交换状态切换
     */
    abstract fun onSwapStateChanged(isSwapped: Boolean)

    /**
     * 刷新窗口位置
     */
    abstract fun updateLayout()

    /**
     * 设置描边颜色
     */
    fun setGradientDrawableColor(@ColorRes color: Int) {
        gradientDrawable.run {
            val color = context.resources.getColor(color)
            setStroke(padding, color)
        }
    }

    /**
     * Final, so every subclass goes through this size check. For example, l=0, t=0, r=1080, b=608
     * stores 1080x608 and calls updateLayout once; a later pass with the same size, or with
     * changed=false, does not call it again.
     */
    final override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (changed) {
            LogChunker.sendByLevel(
                Log.INFO,
                "BaseMultiCastLayout--------------",
                "l:$l t:$t r:$r b:$b"
            )
            if (parentHeight != (b - t) || parentWidth != r - l) {
                parentHeight = b - t
                parentWidth = r - l
                updateLayout()
            }
        }
    }
}
