/*
 * Frame layout that lets children handle each touch first; when none consumes it, the layout runs
 * its own pinch tracking, a delayed handler message with what 6, a GestureDetector and
 * end-of-gesture callbacks. All shared state lives on layoutInfo, which is also the detector's
 * listener, so dispatchTouchEvent and the detector callbacks read and write the same fields. A
 * pinch begun on a down sets gestureActive, which keeps the detector and the end logic out until
 * the next up or cancel. The fish-eye sensor stops on every down and restarts on up when
 * translation is supported. setExIntelConsumed(true) bypasses all of this.
 */
package com.lc.media.components.ui

import android.content.Context
import android.os.Message
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import app.log.LogChunker
import com.lorreno.common.log.LCLogger
import gesture.CellWindowGestureListener
import gesture.GestureListener
import gesture.GestureTracker

/**
 * 手势布局
 */
class LCGestureLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Supplies this view's context and current size, read at call time so the values follow later
     * resizes.
     */
    val layoutInfo: CellWindowGestureListener = object : CellWindowGestureListener() {
        override fun getContext(): Context {
            return this@LCGestureLayout.context
        }

        override fun getViewHeight(): Int {
            return this@LCGestureLayout.height
        }

        override fun getViewWidth(): Int {
            return this@LCGestureLayout.width
        }
    }

    fun setGestureCallback(callback: GestureListener?) {
        layoutInfo.listener = callback
    }

    /**
     * supportTranslate also decides whether dispatchTouchEvent restarts the sensor after each up
     * or cancel.
     */
    fun setSensorEnabled(enabled: Boolean) {
        layoutInfo.supportTranslate = enabled
        if (enabled) {
            layoutInfo.fishEyeSensor.start()
        } else {
            // 停止鱼眼传感器监听
            val sensor = layoutInfo.fishEyeSensor
            LCLogger.d("FishEyeSensor---111", "FishEyeSensor stop")
            sensor.sensorManager?.unregisterListener(sensor)
        }
    }

    /**
     * While true, every event goes straight to the children and none of the state below changes.
     */
    fun setExIntelConsumed(isExIntelConsumed: Boolean) {
        exIntelConsumed = isExIntelConsumed
    }

    /**
     * Must stay below layoutInfo: properties initialize in declaration order, so moving this line
     * above it would pass a null listener.
     */
    private val gestureDetector = GestureDetector(context, layoutInfo)
    private var gestureActive = false
    private var exIntelConsumed = false
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (exIntelConsumed) {
            return super.dispatchTouchEvent(ev)
        }
        if (!super.dispatchTouchEvent(ev)) {
            var gestureUsed = false
            // Pinch tracking is skipped while gestures are disabled or a long click is in
            // progress; the rest of the method still runs.
            if (!layoutInfo.gestureEnabled || layoutInfo.isLongClick) { // 不启动缩放手势
            } else {
                LogChunker.sendByLevel(Log.INFO, "CustomZoomListener", "onZoom:${ev.action}")
                // pointerState 为 2 表示正在双指缩放
                when (ev.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_POINTER_DOWN,
                    MotionEvent.ACTION_DOWN -> {
                        // A second finger starts a pinch: pointerState becomes 2, startDistance is
                        // taken from the current pointers, and the listener is reset.
                        if (ev.pointerCount > 1) {
                            gestureUsed = true
                            layoutInfo.run {
                                pointerState = 2
                                startDistance = GestureTracker.distance(ev)
                                listener?.onReset()
                            }
                        }
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Dropping to one finger mid-pinch ends the pinch with onPointerChanged(0)
                        // and no scale call.
                        if (ev.pointerCount == 1
                            && layoutInfo.pointerState == 2
                        ) {
                            gestureUsed = true
                            layoutInfo.run {
                                pointerState = 0
                                listener?.onPointerChanged(0)
                            }
                        } else if (layoutInfo.pointerState != 2) {
                        } else {
                            gestureUsed = true
                            layoutInfo.run {
                                currentDistance = GestureTracker.distance(ev)
                                // Scale is sent as a step relative to the last one. For example,
                                // startDistance 200, lastScale 1.2 and a new distance of 300 give
                                // scale 1.5, so onScale(1.25) is sent and lastScale becomes 1.5.
                                val scale = currentDistance / startDistance
                                listener?.onScale(scale / lastScale)
                                lastScale = scale
                            }
                        }
                    }
                    MotionEvent.ACTION_POINTER_UP,
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        if (layoutInfo.pointerState == 2) {
                            gestureUsed = true
                            layoutInfo.run {
                                // Ending wider than it started reports 1; otherwise, including
                                // equal distances, it reports 0. Any lift ends the pinch, even if
                                // other fingers remain down.
                                if (currentDistance > startDistance) {
                                    listener?.onPointerChanged(1)
                                } else {
                                    listener?.onPointerChanged(0)
                                }
                                lastScale = 1f
                                pointerState = 0
                            }
                        }
                    }
                }
            }
            // Any event with more than one finger cancels a pending message 6.
            if (ev.pointerCount > 1 && layoutInfo.handler.hasMessages(6)) {
                layoutInfo.handler.removeMessages(6)
            }
            LCLogger.d("gestureListener-----22", (ev.action and 0xFF).toString())
            when (ev.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_POINTER_DOWN -> {
                    // gestureActive becomes true only when this same event started a pinch above.
                    if (gestureUsed) {
                        gestureActive = true
                    }
                    // 停止鱼眼传感器监听
                    val sensor = layoutInfo.fishEyeSensor
                    LCLogger.d("FishEyeSensor---111", "FishEyeSensor stop")
                    sensor.sensorManager?.unregisterListener(sensor)
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    if (layoutInfo.supportTranslate) {
                        layoutInfo.fishEyeSensor.start()
                    }
                    // Ending a pinch returns early, so the detector, the tap handling and the
                    // re-dispatch to children are all skipped for this event.
                    if (gestureActive) {
                        gestureActive = false
                        layoutInfo.cancelLongClick()
                        return true
                    }
                }
            }

            if (!gestureActive) {
                when (ev.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        // Posts message 6 for 450 ms later unless one is already pending, and
                        // records the raw down point that the move check uses.
                        if (!layoutInfo.handler.hasMessages(6)) {
                            val message = Message()
                            message.what = 6
                            layoutInfo.handler.sendMessageDelayed(message, 450)
                            layoutInfo.scrollOffsetX = ev.rawX
                            layoutInfo.scrollOffsetY = ev.rawY
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        if (layoutInfo.handler.hasMessages(6)) {
                            layoutInfo.handler.removeMessages(6)
                        }
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val xOffset = ev.rawX - layoutInfo.scrollOffsetX
                        val yOffset = ev.rawY - layoutInfo.scrollOffsetY
                        // Compares the squared distance against 300, about 17.3 px. A move of (12,
                        // 12) gives 288 and keeps the message, while (15, 12) gives 369 and
                        // removes it.
                        if (xOffset * xOffset + yOffset * yOffset > 300f) {
                            if (layoutInfo.handler.hasMessages(6)) {
                                layoutInfo.handler.removeMessages(6)
                            }
                        }
                    }
                }

                gestureDetector.onTouchEvent(ev)
                LCLogger.d(
                    "gestureListener-----33",
                    "${ev.action}  ${ev.pointerCount}"
                )

                // Compares the raw action, so only the last finger's ACTION_UP or a cancel reaches
                // the end handling; ACTION_POINTER_UP never matches.
                if ((ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) && ev.pointerCount == 1) {
                    LogChunker.sendByLevel(
                        Log.INFO,
                        "CellWindowGestureListener",
                        "doEndTask isLongClick:${layoutInfo.isLongClick}"
                    )
                    if (layoutInfo.handler.hasMessages(6)) {
                        layoutInfo.handler.removeMessages(6)
                    }
                    if (layoutInfo.isLongClick) {
                        layoutInfo.cancelLongClick()
                    } else {
                        layoutInfo.run {
                            // onSingleTap runs on every such lift. With no listener, the
                            // comparison with false fails and the else branch runs. A false result
                            // without translation reports the current scrollDirection and resets
                            // it to -1.
                            if (listener?.onSingleTap() == false && !translateActive) {
                                listener?.onPointerDown(scrollDirection)
                                scrollDirection = -1
                            } else {
                                val startDirection = scrollDirection
                                if (startDirection == -1 && !translateActive) {
                                    listener?.onPointerDown(-1)
                                } else {
                                    LogChunker.sendByLevel(
                                        Log.INFO,
                                        "apptest",
                                        "doEndTask:$startDirection"
                                    )
                                    // If a translate was both active and started, onPointerDown
                                    // follows only when translation is unsupported and onPointerUp
                                    // returns false. translateActive is cleared either way, and
                                    // scrollDirection goes back to -1.
                                    if (translateActive) {
                                        if (translateStarted && translateActive) {
                                            LogChunker.sendByLevel(Log.INFO, "apptest", "onTranslateEnd")
                                            if (!supportTranslate
                                                && listener?.onPointerUp(startDirection) == false
                                            ) {
                                                listener?.onPointerDown(scrollDirection)
                                            }
                                            translateActive = false
                                            translateStarted = false
                                        }
                                        translateActive = false
                                    } else {
                                        listener?.onPointerDown(scrollDirection)
                                    }
                                    scrollDirection = -1
                                }
                            }
                        }
                    }
                }
                // The children receive this event again after this view's own handling.
                super.dispatchTouchEvent(ev)
            }
        }
        // Always true, so this view keeps receiving the rest of each gesture.
        return true
    }
}
