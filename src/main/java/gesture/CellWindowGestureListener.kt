/*
 * Turns Android gesture-detector callbacks for a cell window into calls on the inherited listener,
 * and leaves the view size and context to a subclass. onDown tracks tap timing. On a quick second
 * single-finger press it drops the pending message 6 on the main-thread LongPressHandler and
 * clears the latched scroll direction. That message sets isLongClick, which suppresses the
 * double-tap and confirmed-single-tap forwards until cancelLongClick clears it. onScroll sorts
 * each step into a direction code and latches the first one. It then forwards the raw gesture, or
 * turns the deltas into normalized values sent to the listener or, when supportTranslate is set,
 * through FishEyeSensor.
 */
package gesture

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.GestureDetector
import android.view.MotionEvent
import com.lorreno.common.log.LCLogger
import java.lang.ref.WeakReference
import app.log.LogChunker
import sensor.GravitySensor

abstract class CellWindowGestureListener : GestureTracker(),
    GestureDetector.OnGestureListener,
    GestureDetector.OnDoubleTapListener {

    /**
     * Time of the last counted press in milliseconds; 0 means none, so the next onDown only
     * records a time.
     */
    private var lastTapTime = 0L
    /**
     * Set on the first accepted scroll step of a gesture; onDown clears both flags, so every touch
     * sequence makes a fresh translate decision.
     */
    var translateStarted = false
    var translateActive = false
    /**
     * Raw screen position of the previous translate step; exactly (0, 0) is treated as not yet
     * recorded.
     */
    private var lastRawX = 0f
    private var lastRawY = 0f
    var scrollOffsetX = 0f
    var scrollOffsetY = 0f
    /**
     * Direction code latched from the first classified scroll step, -1 while unset; onScroll lists
     * the codes.
     */
    var scrollDirection = -1
    var isLongClick = false
    var supportTranslate = false
    var longPressEnabled = true
    var gestureEnabled = true

    /**
     * Lazy, so the handler is only built when first used; it holds this object only weakly.
     */
    private val handlerLazy = lazy {
        LongPressHandler(this)
    }
    /**
     * Lazy because getContext is abstract: calling it while this class is being constructed would
     * run before the subclass has set up its own state.
     */
    private val fishEyeSensorLazy = lazy {
        FishEyeSensor(this, getContext())
    }

    init {
        lastScale = 1f
    }

    val handler: Handler
        get() = handlerLazy.value

    abstract fun getContext(): Context

    abstract fun getViewWidth(): Int

    abstract fun getViewHeight(): Int

    /**
     * Ends a long click started by LongPressHandler; when none is active it does nothing and sends
     * no end event.
     */
    fun cancelLongClick() {
        LCLogger.d("CellWindowGestureListener", "cancelLongClick isLongClick:${isLongClick}")
        if (isLongClick) {
            isLongClick = false
            listener?.onGestureEnd()
        }
    }

    /**
     * Runs on the main looper and keeps its owner in a WeakReference, so a queued message does not
     * keep the gesture listener alive; if the owner is gone, the message has no effect.
     */
    class LongPressHandler(owner: CellWindowGestureListener) : Handler(Looper.getMainLooper()) {

        private val activityRef = WeakReference(owner)

        override fun handleMessage(msg: Message) {
            // Message 6 is the one onDown removes; it only takes effect while longPressEnabled is
            // true.
            if (msg.what == 6) {
                if (activityRef.get()?.longPressEnabled == true) {
                    LCLogger.d("CellWindowGestureListener", "handleMessage LongClick")
                    activityRef.get()?.isLongClick = true
                    activityRef.get()?.listener?.onCancel()
                }
            }
        }

    }

    /**
     * Forwarded as onPan with the raw screen position, except while a long click is active.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        LogChunker.sendByLevel(4, "CellWindowGestureListener", "onDoubleTap")
        if (!isLongClick) {
            listener?.onPan(e.rawX, e.rawY)
        }
        return true
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        LogChunker.sendByLevel(4, "CellWindowGestureListener", "onDoubleTapEvent")
        return false
    }

    /**
     * Every down clears the translate state and reaches the listener before tap timing is checked.
     */
    override fun onDown(e: MotionEvent): Boolean {
        LogChunker.sendByLevel(4, "CellWindowGestureListener", "onDown")
        translateStarted = false
        translateActive = false
        listener?.onTouchEvent(e)
        if (lastTapTime == 0L) {
            lastTapTime = System.currentTimeMillis()
            return false
        }
        val millis = System.currentTimeMillis()
        // Example: with one finger, presses at 1000 ms and 1250 ms give 250 < 300, so the pending
        // long press is dropped, the timer resets to 0 and true is returned; a press at 1400 ms
        // would instead store its time and return false.
        return if (millis - this.lastTapTime < 300 && e.pointerCount == 1) {
            if (handler.hasMessages(6)) {
                handler.removeMessages(6)
            }
            this.lastTapTime = 0L
            scrollDirection = -1
            true
        } else {
            this.lastTapTime = millis
            false
        }
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        LogChunker.sendByLevel(4, "CellWindowGestureListener", "onFling")
        return false
    }

    override fun onLongPress(e: MotionEvent) {
        LogChunker.sendByLevel(4, "CellWindowGestureListener", "onLongPress")
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float,
    ): Boolean {
        var dir = -1
        LogChunker.sendByLevel(4, "CellWindowGestureListener", "onScroll distanceX:$distanceX distanceY:$distanceY")

        // Null or multi-finger events are ignored, so two-finger moves never reach the direction
        // or translate logic.
        if (isInvalidTouch(e1) || isInvalidTouch(e2)) return false

        // A scroll cancels tap timing, so the next down cannot count as a quick second press.
        lastTapTime = 0L
        // Diagonals are tested first and need, on both axes, more than 35 px of total movement
        // from the start and more than 15 px in this step; y grows downward, so 4 is up-left, 6
        // up-right, 5 down-left and 7 down-right. Example: start (100, 100), now (50, 50), step
        // (20, 20) gives 4.
        if (e1!!.x - e2.x > 35 && Math.abs(distanceX) > 15 && e1.y - e2.y > 35 &&
            Math.abs(distanceY) > 15
        ) {
            dir = 4
        } else if (e2.x - e1.x > 35 && Math.abs(distanceX) > 15 && e1.y - e2.y > 35 &&
            Math.abs(distanceY) > 15
        ) {
            dir = 6
        } else if (e1.x - e2.x > 35 && Math.abs(distanceX) > 15 && e2.y - e1.y > 35 &&
            Math.abs(distanceY) > 15
        ) {
            dir = 5
        } else if (e2.x - e1.x > 35 && Math.abs(distanceX) > 15 && e2.y - e1.y > 35 &&
            Math.abs(distanceY) > 15
        ) {
            dir = 7
        } else if (e1.x - e2.x > 35 && Math.abs(distanceX) > 15 && Math.abs(e1.y - e2.y) < 70) {
            dir = 2
        } else if (e2.x - e1.x > 35 && Math.abs(distanceX) > 15 && Math.abs(e1.y - e2.y) < 70) {
            dir = 3
        } else if (e1.y - e2.y > 35 && Math.abs(distanceY) > 15 && Math.abs(e1.x - e2.x) < 70) {
            dir = 0
        } else if (e2.y - e1.y > 35 && Math.abs(distanceY) > 15 && Math.abs(e1.x - e2.x) < 70) {
            dir = 1
        }

        // Only the first result other than -1 is kept, so a gesture that starts leftward stays 2
        // even if it turns; within this class only the quick-press path in onDown resets it.
        if (scrollDirection == -1) {
            scrollDirection = dir
        }
        LogChunker.sendByLevel(4, "CellWindowGestureListener",
        "onScroll dirction:${scrollDirection} dir:$dir  supportTranslate：false"
        )


        if (listener?.onSingleTap() == true || supportTranslate) {
            val direction = scrollDirection
            // The first step of a gesture decides translate mode; with supportTranslate the
            // listener is not consulted, otherwise onLongPressStart is sent when a listener
            // exists.
            if (!translateStarted) {
                lastRawY = 0f
                lastRawX = lastRawY
                translateActive = if (supportTranslate) {
                    true
                } else {
                    if (listener == null) false else true.also { listener?.onLongPressStart() }
                }
                if (translateActive) {
                    LogChunker.sendByLevel(4, "apptest", "translate:onTranslateBegin")
                    translateStarted = true
                } else {
                    listener?.onCustomGesture(e1, e2, distanceX, distanceY, direction)
                }
            } else if (translateActive) {
                // The first translate step only stores a baseline and returns, so deltas are
                // always measured between consecutive steps.
                if (lastRawX == 0f && lastRawY == 0f) {
                    lastRawX = e2.rawX
                    lastRawY = e2.rawY
                    return false
                }
                // Deltas are scaled so that a drag across the whole view equals 2, with y negated
                // so that upward is positive. Example: on a 1000 px wide view, a 50 px drag to the
                // right gives 0.1.
                val width = 2 * (e2.rawX - lastRawX) / getViewWidth()
                val height = -2 * (e2.rawY - lastRawY) / getViewHeight()
                lastRawX = e2.rawX
                lastRawY = e2.rawY
                if (supportTranslate) {
                    LCLogger.d(
                        "CellWindowGestureListener",
                        "width:${getViewWidth()} height:${getViewHeight()}"
                    )
                    // A landscape view weights x by 400 and y by 600, and a portrait view the
                    // reverse, before FishEyeSensor divides by the view size again.
                    if (getViewWidth() > getViewHeight()) {
                        fishEyeSensor.dispatchSensorValues(
                            (-width * 400).toFloat(),
                            (-height * 600).toFloat(),
                            false
                        )
                    } else {
                        fishEyeSensor.dispatchSensorValues(
                            (-width * 600).toFloat(),
                            (-height * 400).toFloat(),
                            false
                        )
                    }
                } else {
                    listener?.onScroll(width, height)
                }
            }
        } else {
            // Without translate mode, every step sends the raw events and the latched direction to
            // onCustomGesture.
            listener?.onCustomGesture(e1, e2, distanceX, distanceY, scrollDirection)
        }
        return false
    }

    private fun isInvalidTouch(event: MotionEvent?) = event == null || event.pointerCount > 1

    override fun onShowPress(e: MotionEvent) {
        LogChunker.sendByLevel(4, "CellWindowGestureListener", "onShowPress")
    }

    /**
     * Forwarded as onLongPressEnd only when no long click is active.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        LogChunker.sendByLevel(4, "CellWindowGestureListener", "onSingleTapConfirmed  " + e.pointerCount)
        if (!isLongClick) {
            listener?.onLongPressEnd()
        }
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        LogChunker.sendByLevel(4, "CellWindowGestureListener", "onSingleTapUp")
        return true
    }

    val fishEyeSensor: FishEyeSensor get() = fishEyeSensorLazy.value

    /**
     * Scales a displacement by 8191 over the view size on each axis, negating y, and passes it to
     * the listener as onFling, truncated to Long. Example: x = -40 on a 1000 px wide view gives
     * -327.64, sent as -327.
     */
    class FishEyeSensor(private val owner: CellWindowGestureListener, context: Context) :
        GravitySensor(context) {
        fun dispatchSensorValues(x: Float, y: Float, isGravitySensor: Boolean) {
            val width = (x * 8191 / owner.getViewWidth())
            val height = -y * 8191 / owner.getViewHeight()
            LogChunker.sendByLevel(
                4,
                "FishEyeSensor---",
                """onSensorChanged- $width  $height isGravitySensor：$isGravitySensor"""
            )
            owner.listener?.onFling(width.toLong(), height.toLong(), isGravitySensor)
        }
    }
}
