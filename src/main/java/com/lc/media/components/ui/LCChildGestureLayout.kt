/*
 * Frame layout that offers each touch to its children first and runs its own GestureDetector only
 * when no child consumed the event. The detector's listener logs every callback and sorts flings
 * by dominant axis and sign before touching childWindowListener. dispatchTouchEvent always reports
 * the event as handled.
 */
package com.lc.media.components.ui

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import app.log.LogChunker
import childwindow.ChildWindowListener

class LCChildGestureLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * One object serves both listener interfaces. Because it implements OnDoubleTapListener,
     * GestureDetector's constructor also registers it for double-tap callbacks.
     */
    private val gestureListener = object : GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener {
        override fun onDown(e: MotionEvent): Boolean {
            log("onDown")
            return true
        }

        override fun onShowPress(e: MotionEvent) {
            log("onShowPress")
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            log("onSingleTapUp")
            return true
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            log("onScroll distanceX:$distanceX distanceY:$distanceY")
            return false
        }

        override fun onLongPress(e: MotionEvent) {
            log("onDown")
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            log("onFling velocityX:$velocityX  velocityY:$velocityY")
            // The vertical branch wins only when its speed is strictly larger. For example,
            // velocityX=200, velocityY=-900 takes the upward branch, while equal magnitudes fall
            // to the horizontal branch.
            if (Math.abs(velocityY) > Math.abs(velocityX)) {
                if (velocityY < 0) {
                    childWindowListener?.run { }
                } else {
                    childWindowListener?.run {
                    }
                }
            } else {
                if (velocityX > 0) {
                    childWindowListener?.run { }
                } else {
                    childWindowListener?.run {
                    }
                }
            }
            return false
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            log("onSingleTapConfirmed")
            childWindowListener?.run { }
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            log("onDoubleTap")
            childWindowListener?.run { }
            return true
        }

        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            log("onDoubleTapEvent")
            return true
        }
    }

    // 监听不被保存，读取始终为空
    var childWindowListener: ChildWindowListener?
        get() = null
        set(value) {}
    private val gestureDetector = GestureDetector(context, gestureListener)
    /**
     * When no child consumes the event, the detector sees it and the same event is then dispatched
     * to the children a second time. Always returning true keeps the rest of the gesture coming to
     * this view.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (!super.dispatchTouchEvent(ev)) {
            gestureDetector.onTouchEvent(ev)
            super.dispatchTouchEvent(ev)
        }
        return true
    }

    companion object {
        fun log(content: String) {
            LogChunker.sendByLevel(Log.DEBUG, "LCChildGestureLayout", content)
        }
    }
}
