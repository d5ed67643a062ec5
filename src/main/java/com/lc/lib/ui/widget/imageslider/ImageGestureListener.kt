/*
 * Turns raw touches on one page's zoomable image into slider control. The first finger down pauses
 * auto-play. A second finger down turns off the pager's swiping so a pinch stays on the image. The
 * last finger up, or a cancel, turns swiping back on and resumes play unless this page's holder
 * reports it is zoomed. No state is kept here; the zoom flag is read from the holder passed in.
 */
package com.lc.lib.ui.widget.imageslider

import android.mobilecommon.jjevent.bean.TransitionInterpolator
import android.view.MotionEvent
import app.veldaro.UiModuleKeys

// 图片的手势操作类 ；
class ImageGestureListener(
    private val imageSliderView: ImageSliderView, private val holder: ImageSliderView.ImagePagerAdapter.ImageViewHolder,
) : ZoomImageView.OnImageGestureListener {

    //ACTION_DOWN        按下
    //ACTION_UP         抬起
    //ACTION_MOVE
    //ACTION_CANCEL
    //ACTION_OUTSIDE
    //ACTION_HOVER_MOVE
    //ACTION_SCROLL

    //ACTION_POINTER_DOWN - 多点触控时，未被激活的新指头按下
    //ACTION_BUTTON_PRESS - 手写笔的按键被按下
    //ACTION_BUTTON_RELEASE - 手写笔的按键被释放
    override fun onMotionEvent(event: MotionEvent) {
        //排除滑动事件
        if(event.action != MotionEvent.ACTION_MOVE){
            UiModuleKeys.imageSliderModule.debug(TransitionInterpolator.concat(event.action, "MotionEventChange="))
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 按下时停止自动滑动
                UiModuleKeys.imageSliderModule.debug("MotionEventChange=ACTION_DOWN")
                imageSliderView.stopAutoPlay()

            }
            // The unmasked action matches only pointer index 1, and lifting one of two fingers is
            // not ACTION_UP, so swiping stays off until every finger is up.
            MotionEvent.ACTION_POINTER_2_DOWN->{
                UiModuleKeys.imageSliderModule.debug("MotionEventChange=ACTION_POINTER_2_DOWN")
                //双指点击的时候 ，禁止 viewpager 左右手势滑动动事件 ；
                imageSliderView.viewPager.isUserInputEnabled = false
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL->{
                // 抬起时 重新启动自动滑动，如果当前放大状态，不启动自动滑动
                UiModuleKeys.imageSliderModule.debug("MotionEventChange=ACTION_UP       isZoomed=${holder.isZoomed}")
                if(!holder.isZoomed){
                    imageSliderView.startAutoPlay(imageSliderView.autoPlayInterval)
                }
                imageSliderView.viewPager.isUserInputEnabled = true
            }
        }

    }
}
