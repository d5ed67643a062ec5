/*
 * Turns gesture callbacks for window winId into work on the presenter's media window or into
 * events for listeners. While the picture is zoomed in (scale above 1) and playing, scroll and
 * translate-end act on the window directly. Otherwise they are reported as translate events. Pinch
 * zoom and fish-eye positioning act only while playing or paused. Every notification is preceded
 * by enable(). Flags such as cellMoveEnabled and longClickEnabled decide whether slide and
 * long-click events are sent.
 */
package app.ui.point

import android.view.MotionEvent
import app.events.EventNotifier
import app.live.event.DoubleClickEvent
import app.live.event.EZoomChangedEvent
import app.live.event.FishEyeEptzEvent
import app.live.event.LongClickEvent
import app.live.event.LongClickUpEvent
import app.live.event.SlideDownPageEvent
import app.live.event.SlideLastPageEvent
import app.live.event.SlideNextPageEvent
import app.live.event.SlideUpPageEvent
import app.live.event.TranslateBeginEvent
import app.live.event.TranslateEndEvent
import app.live.event.TranslateEvent
import app.live.event.WindowSelectedEvent
import app.log.LogChunker
import app.player4.PlayListener
import app.player4.PlayPresenter
import gesture.GestureListener

open class GestureHandler(
    var winId: Int,
    val presenter: PlayPresenter<out PlayListener>,
    val listener: PlayListener
) : EventNotifier(0), GestureListener {

    /**
     * Negates dx and dy only in the TranslateEvent sent to listeners. doTranslating always gets
     * the raw values.
     */
    var invertDirection: Boolean = false
    /**
     * While false, onPointerDown sends no slide events and returns true.
     */
    var cellMoveEnabled: Boolean = false
    val supportZoom: Boolean = true
    val doubleClickEnabled: Boolean = true
    var longClickEnabled: Boolean = true

    /**
     * Zooms only while playing or paused. The EZoomChangedEvent carries the scale read after
     * doEZooming, so it reports the new value.
     */
    override fun onScale(scale: Float) {
        LogChunker.sendByLevel(4, "LCGestureCallback", "doDoingZoom:$scale  winId:$winId supportZoom:$supportZoom")
        if (isPlaying() && supportZoom) {
            LogChunker.sendByLevel(4, "LCGestureCallback", "doDoingZoom:${scale}---- winId:$winId")
            presenter.mediaWindow.doEZooming(scale)
            enable()
            notifyListeners(EZoomChangedEvent(winId, presenter.mediaWindow.getScale()))
        }
    }

    override fun onPointerChanged(event: Int) {
        presenter.mediaWindow.doEZoomEnd()
        LogChunker.sendByLevel(4, "LCGestureCallback", "doZoomEnd")
    }

    final override fun onReset() {
        enable()
        notifyListeners(WindowSelectedEvent(winId))
        LogChunker.sendByLevel(4, "LCGestureCallback", "doZoomBegin")
    }

    final override fun onLongPressStart() {
        LogChunker.sendByLevel(4, "LCGestureCallback", "onTranslateBegin")
        // The translate begin is reported only when the picture is not zoomed in. When zoomed in,
        // nothing is sent.
        if (!onSingleTap()) {
            enable()
            notifyListeners(TranslateBeginEvent(winId))
        }
    }

    final override fun onLongPressEnd() {
        LogChunker.sendByLevel(4, "LCGestureCallback", "onWindowSelected")
        enable()
        notifyListeners(WindowSelectedEvent(winId))
    }

    /**
     * Sends a DoubleClickEvent carrying the pan coordinates.
     */
    final override fun onPan(x: Float, y: Float) {
        if (doubleClickEnabled) {
            LogChunker.sendByLevel(4, "LCGestureCallback", "onDoubleClick")
            enable()
            notifyListeners(DoubleClickEvent(winId, x, y))
        }
    }

    /**
     * When not playing it returns false without notifying anyone. Otherwise listeners hear the
     * fish-eye event first, and the result comes from setfishEyeEptzPos.
     */
    final override fun onFling(x: Long, y: Long, b: Boolean): Boolean {
        if (!isPlaying()) {
            return false
        }
        enable()
        notifyListeners(FishEyeEptzEvent(winId, b, x, y))
        return presenter.mediaWindow.setfishEyeEptzPos(x, y)
    }

    /**
     * Returns true only when long clicks are enabled and LongClickEvent was sent.
     */
    final override fun onCancel(): Boolean {
        LogChunker.sendByLevel(4, "LCGestureCallback", "onLongClick")
        if (longClickEnabled) {
            enable()
            notifyListeners(LongClickEvent(winId))
            return true
        }
        return false
    }

    final override fun onGestureEnd() {
        LogChunker.sendByLevel(4, "LCGestureCallback", "onLongClickUp")
        if (longClickEnabled) {
            enable()
            notifyListeners(LongClickUpEvent(winId))
        }
    }

    // True while the picture is zoomed in
    final override fun onSingleTap(): Boolean = presenter.mediaWindow.getScale() > 1.0f

    /**
     * Direction -1, or cell moves disabled, returns true with no event. Directions 0 and 1 slide
     * up and down. Directions 2, 4 and 5 go to the next page, and 3, 6 and 7 to the last page.
     * Every other direction returns false silently. For example, direction 4 sends
     * SlideNextPageEvent and returns false.
     */
    final override fun onPointerDown(direction: Int): Boolean {
        LogChunker.sendByLevel(4, "onCellMoveEnd", "dir:$direction")
        return if (direction == -1 || !cellMoveEnabled) {
            true
        } else {
            when (direction) {
                0 -> { enable(); notifyListeners(SlideUpPageEvent(winId)); false }
                1 -> { enable(); notifyListeners(SlideDownPageEvent(winId)); false }
                2, 4, 5 -> { enable(); notifyListeners(SlideNextPageEvent(winId)); false }
                3, 6, 7 -> { enable(); notifyListeners(SlideLastPageEvent(winId)); false }
                else -> false
            }
        }
    }

    final override fun onPointerUp(direction: Int): Boolean {
        LogChunker.sendByLevel(4, "LCGestureCallback", "onTranslateEnd direction:$direction")
        // When zoomed in, the result is whatever doTranslateEnd returns. Otherwise listeners get
        // TranslateEndEvent and the method returns true.
        return if (onSingleTap()) {
            presenter.mediaWindow.doTranslateEnd()
        } else {
            enable()
            notifyListeners(TranslateEndEvent(winId))
            true
        }
    }

    final override fun onScroll(dx: Float, dy: Float): Boolean {
        LogChunker.sendByLevel(4, "LCGestureCallback", "onTranslate dx:$dx dy:$dy")
        val moveX = if (invertDirection) -dx else dx
        val moveY = if (invertDirection) -dy else dy
        // When playing and zoomed in, the picture moves by the raw dx and dy and the method
        // returns true. Otherwise an event is sent and it returns false. With invertDirection set,
        // dx 5 and dy -2 are reported as -5 and 2.
        return if (isPlaying() && onSingleTap()) {
            presenter.mediaWindow.doTranslating(dx, dy)
            true
        } else {
            enable()
            notifyListeners(TranslateEvent(winId, moveX, moveY))
            false
        }
    }

    final override fun onTouchEvent(event: MotionEvent) {
        LogChunker.sendByLevel(4, "LCGestureCallback", "onCellMoveDown:${event.action}")
    }

    final override fun onCustomGesture(
        startEvent: MotionEvent,
        endEvent: MotionEvent,
        distanceX: Float,
        distanceY: Float,
        x: Int
    ) {
        val actionA = startEvent.action
        val actionB = endEvent.action
        LogChunker.sendByLevel(4, "LCGestureCallback", "onCellMoveDown:$actionA  $actionB  distanceX:$distanceX distanceY:$distanceY dir:$x")
    }

    /**
     * PAUSE counts as playing, so zoom, scroll and fling still act on a paused picture.
     */
    fun isPlaying(): Boolean = listener.state === "PLAYING" || listener.state === "PAUSE"
}
