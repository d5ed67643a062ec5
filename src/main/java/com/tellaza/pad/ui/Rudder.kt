/*
 * A joystick view that turns touches into `Direction` callbacks. `onSizeChanged` places the center
 * and derives the outer and thumb radii from the view size. `onTouchEvent` sorts a press into the
 * inner zone (knob drag) or the outer ring (direct aim). It then measures the angle via
 * `AngleUtils.angleBetween` and `radiansToDegrees`, maps it to a direction with
 * `directionFromAngle` under the mode flags the `setSupport*` methods set, and reports to
 * `onRudderListener`. `touchState` carries the press zone from down to move to up.
 */
package com.tellaza.pad.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.tellaza.pad.annotation.Direction
import com.tellaza.pad.base.R
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Two direction flags are kept, and both false means eight-direction mode, the initial state.
 */
@SuppressLint("DrawAllocation")
class Rudder : View {
    private var touchDownX = 0
    private var touchDownY = 0
    private var grabOffsetX = 0
    private var grabOffsetY = 0
    private var fourDirection = false
    private var twoDirection = false

    /**
     * Center of the rudder.
     */
    private val center = Point(100, 100)

    /**
     * Size of the actual rudder graphics.
     */
    private val rudderSize = 60f

    /**
     * Actual radius of the rudder thumb.
     */
    private var thumbRadius = 60f

    /**
     * Outer radius of the rudder.
     */
    private var radius = 100

    /**
     * Knob position,
     */
    private lateinit var knobPosition: Point


    /**
     * Touch state, is the user pushing the rudder.
     */
    private var touchState = -1

    /**
     * Enable or disable, when disabled touch events are ignored.
     */
    private var enabled = true

    /**
     * First argument: the direction, or null on release or while an inner drag is shorter than
     * half the radius. Second: true only for the press that lands in the ring.
     */
    var onRudderListener: (Direction?, Boolean) -> Unit = { _, _ -> }

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    /**
     * @param angleDeg The rudder angle.
     * @return Matching direction.
     */
    private fun directionFromAngle(angleDeg: Int): Direction {
        // Left is the fallback when no branch below assigns a direction.
        var direction: Direction = Direction.Left
        // `fourDirection` is checked before `twoDirection`, so four-direction mode wins when both
        // flags are true. Inside it, 0..45 and 316..360 give Right, 46..135 Up, 226..315 Down, and
        // 136..225 keeps the Left default.
        if (fourDirection) {
            if (angleDeg > 45 && angleDeg <= 315) {
                if (46 <= angleDeg && angleDeg < 136) {
                    direction = Direction.Up
                } else if (226 <= angleDeg && angleDeg < 316) {
                    direction = Direction.Down
                }
            } else {
                direction = Direction.Right
            }
        } else {
            if (twoDirection){
                direction = if (angleDeg in 90..270) {
                    Direction.Left
                } else {
                    Direction.Right
                }
            }else{
                // Eight 45° sectors centred on 0, 45, … 315. For example, 100° falls in
                // 67.5..112.5 and gives Up, and 360 is above 337.5 and gives Right.
                if (angleDeg <= 22.5 || angleDeg > 337.5) {
                    direction = Direction.Right
                } else if (angleDeg > 22.5 && angleDeg <= 67.5) {
                    direction = Direction.Right_up
                } else if (angleDeg > 67.5 && angleDeg <= 112.5) {
                    direction = Direction.Up
                } else if (angleDeg > 112.5 && angleDeg <= 157.5) {
                    direction = Direction.Left_up
                } else if (angleDeg > 157.5 && angleDeg <= 202.5) {
                    direction = Direction.Left
                } else if (angleDeg > 202.5 && angleDeg <= 247.5) {
                    direction = Direction.Left_down
                } else if (angleDeg > 247.5 && angleDeg <= 292.5) {
                    direction = Direction.Down
                } else if (angleDeg > 292.5 && angleDeg <= 337.5) {
                    direction = Direction.Right_down
                }
            }
        }
        return direction
    }

    private fun init() {
        setBackgroundColor(Color.TRANSPARENT)
        keepScreenOn = true
        enabled = true
        val rudderPaint = Paint()
        rudderPaint.color = Color.GREEN
        rudderPaint.isAntiAlias = true
        knobPosition = Point(center)
        isFocusable = true
        isFocusableInTouchMode = true
        // The bitmap sits in the companion object, so it is decoded only while the shared field is
        // null and then serves every instance.
        if (directionBitmap == null) {
            directionBitmap = BitmapFactory.decodeResource(resources, R.mipmap.video_cloudstage_direction_up)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Uses the shorter side. For example, a 300×200 view gives 200, so `radius` = 100 − 30 =
        // 70 and `thumbRadius` = 70·17/40 = 29 (integer division), with the center at (150,100).
        val actualFullWidth = if (w > h) h else w
        radius = (actualFullWidth / 2 - rudderSize / 2).toInt()
        thumbRadius = (radius * 17 / 40).toFloat()
        val x = w / 2
        val y = h / 2
        // Kotlin's indexed-assignment form of `Point.set(x, y)`.
        center[x] = y
        knobPosition[x] = y
        postInvalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (enabled) {
            // Straight-line pixel distance from the center, truncated to Int, used to choose the
            // zone.
            val centerDistance = sqrt((center.x - event.x).toDouble().pow(2.0) + (center.y - event.y).toDouble().pow(2.0)).toInt()
            return when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    // Inner zone: closer than half the radius. With radius 70, a press at distance
                    // 34 starts a knob drag, and 35..70 falls in the ring.
                    if (centerDistance < radius / 2) {
                        touchState = 1
                        touchDownX = event.x.toInt()
                        touchDownY = event.y.toInt()
                        grabOffsetX = touchDownX - center.x
                        grabOffsetY = touchDownY - center.y
                    } else if (centerDistance in (radius / 2)..radius) {
                        // Ring press: a direction is reported at once, with the second argument
                        // true.
                        touchState = 2
                        touchDownX = event.x.toInt()
                        touchDownY = event.y.toInt()
                        grabOffsetX = touchDownX - center.x
                        grabOffsetY = touchDownY - center.y
                        val mDirection=directionFromAngle(
                            radiansToDegrees(
                                AngleUtils.angleBetween(center, Point(event.x.toInt(), event.y.toInt()))
                            )
                        )
                        onRudderListener(mDirection,true)
                    }
                    invalidate()
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    // A press outside the radius leaves `touchState` as it was: −1 before any
                    // gesture, 0 after one. Moves then report nothing.
                    if (touchState == 1) {
                        val dragDistance =
                            sqrt((touchDownX - event.x).toDouble().pow(2.0) + (touchDownY - event.y).toDouble().pow(2.0)).toInt()
                        // The knob's center is kept within this distance so the thumb stays inside
                        // the outer circle.
                        val allowedRadius = radius - thumbRadius / 2
                        if (dragDistance <= allowedRadius) {
                            // The knob follows the finger minus where it was grabbed, so it starts
                            // at the center and moves by the drag delta.
                            knobPosition[event.x.toInt() - grabOffsetX] = event.y.toInt() - grabOffsetY
                        } else {
                            // Beyond the limit the knob is pinned to the limit circle, along the
                            // drag vector (center plus drag delta). The cos/sin of the signed
                            // angle give screen coordinates, with y growing downward.
                            val angle = AngleUtils.angleBetween(
                                center,
                                Point(event.x.toInt() - (touchDownX - center.x),event.y.toInt() - (touchDownY- center.y))
                            )
                            knobPosition = Point(
                                center.x + (allowedRadius.toInt() * cos(angle.toDouble())).toInt(),
                                center.y + (allowedRadius.toInt() * sin(angle.toDouble())).toInt()
                            )
                        }
                        val mDirection=directionFromAngle(
                            radiansToDegrees(
                                AngleUtils.angleBetween(center, Point(event.x.toInt(), event.y.toInt()))
                            )
                        )
                        // The direction is measured from the finger's position relative to the
                        // center, but reported only once the drag from the press point reaches
                        // half the radius; shorter drags report null.
                        if (dragDistance>= radius/2){
                            onRudderListener(mDirection,false)
                        }else{
                            onRudderListener(null,false)
                        }
                    } else if (touchState == 2) {
                        // A ring press reports only while the finger stays in the ring. Leaving it
                        // sends nothing, so the listener keeps the last direction.
                        if (centerDistance in (radius / 2)..radius) {
                            val mDirection=directionFromAngle(
                                radiansToDegrees(
                                    AngleUtils.angleBetween(center, Point(event.x.toInt(), event.y.toInt()))
                                )
                            )
                            onRudderListener(mDirection,false)
                        }
                    }
                    invalidate()
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Both zones recenter the knob and report null on release or cancel.
                    if (touchState == 1) {
                        knobPosition = Point(center)
                        onRudderListener(null,false)
                    } else if (touchState == 2) {
                        val mDirection=directionFromAngle(
                            radiansToDegrees(
                                AngleUtils.angleBetween(center, Point(event.x.toInt(), event.y.toInt()))
                            )
                        )
                        knobPosition = Point(center)
                        onRudderListener(null,false)
                    }
                    // State goes back to 0, not −1, so the next press outside the radius leaves
                    // moves ignored.
                    touchDownY = 0
                    touchDownX = 0
                    touchState = 0
                    invalidate()
                    true
                }
                else -> true
            }
        }
        // Events are consumed even when disabled, and other actions such as extra pointers are
        // consumed too.
        return true
    }

     /**
      * `true` clears both flags (eight directions). `false` sets both, which four-direction
      * precedence turns into four-direction mode.
      */
     fun setSupportEightDirection(flag:Boolean){
         twoDirection=!flag
         fourDirection=!flag
     }

    /**
     * `false` switches to two-direction mode.
     */
    fun setSupportFourDirection(flag:Boolean){
        fourDirection=flag
        twoDirection=!flag
    }

     /**
      * `false` switches to four-direction mode.
      */
     fun setSupportTwoDirection(flag:Boolean){
         twoDirection=flag
         fourDirection=!flag
     }

    internal object AngleUtils {
        /**
         * Returns value in radians. You will have to convert to degrees.
         *
         * @param center The center of the physical circle.
         * @param p1 The location of the current touch/drag.
         * @return The angle in radians, between current finger position and center.
         */
        fun angleBetween(center: Point, p1: Point): Float {
            val dx = (p1.x - center.x).toFloat()
            val dy = (p1.y - center.y).toFloat()
            // The cosine of the angle from the positive x axis, within −1..1. If `p1` equals
            // `center` this is 0/0 = NaN, so the result is NaN.
            val a = dx / sqrt((dy * dy + dx * dx).toDouble()).toFloat()
            //
            // Negative angle when the touch is above the center.
            //
            return acos(a.toDouble()).toFloat() * if (p1.y < center.y) -1 else 1
        }
    }

    companion object {
        private var directionBitmap: Bitmap? = null

        /**
         * Turns the signed radians from `angleBetween` into counter-clockwise degrees as seen on
         * screen, where up is 90.
         */
        fun radiansToDegrees(value: Float): Int {
            val degs = Math.round(value / Math.PI * 180).toInt()
            // Above the center the input is negative: straight up gives −90, returned as 90.
            // Otherwise 360 − degs: left 180 gives 180, down 90 gives 270, and right 0 gives 360.
            // NaN rounds to 0 and also gives 360.
            return if (degs < 0) -degs else 360 - degs
        }
    }
}
