/*
 * Wraps PhotoView so that one registered listener sees every touch event before PhotoView handles
 * it. This lets the slider pause play and lock pager swiping during touches.
 */
package com.lc.lib.ui.widget.imageslider

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.github.chrisbanes.photoview.PhotoView

/**
 *  可以进行缩放的 图片, PhotoView进行包装  ;
 *   把触摸事件转发给自定义的手势监听 ，用于控制 viewpager2  的  isUserInputEnabled
 */
class ZoomImageView   @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PhotoView(context, attrs, defStyleAttr) {

    // 自己的手势识别器
    private var gestureListener: OnImageGestureListener? = null

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Runs whatever PhotoView then does with the event, so the listener also sees events that
        // PhotoView consumes.
        gestureListener?.onMotionEvent(event)
        return super.dispatchTouchEvent(event)
    }


    fun setOnImageGestureListener(onImageGestureListener: OnImageGestureListener) {
        this.gestureListener = onImageGestureListener
    }

    interface OnImageGestureListener {
        fun onMotionEvent(event: MotionEvent)
    }

}
