/*
 * Overrides the pinch handling of GestureHandler for a live window. While openPTZ is true, every
 * gesture goes to the base handler; otherwise pinches become zoom events sent to listeners.
 */
package app.live

import android.util.Log
import app.live.event.ZoomEndEvent
import app.live.event.ZoomInProEvent
import app.log.LogChunker
import app.player4.PlayListener
import app.player4.PlayPresenter
import app.ui.point.GestureHandler

class LiveGestureCallback(winId: Int, presenter: PlayPresenter<out PlayListener>, listener: PlayListener) :
    GestureHandler(winId, presenter, listener) {

    var openPTZ = false

    override fun onScale(scaleFactor: Float) {
        LogChunker.sendByLevel(Log.INFO,"LCLiveGestureCallback doDoingZoom", "winId:$winId isOpenPTZ:$openPTZ")
        if (openPTZ) {
            super.onScale(scaleFactor)
        } else {
            when {
                // A factor of exactly 1 sends nothing, above 1 is reported as large and below 1 as
                // small. Float.compareTo orders NaN above every value, so NaN counts as large.
                scaleFactor.compareTo(1f) == 0 -> Unit
                scaleFactor.compareTo(1f) > 0 -> {
                    enable()
                    notifyListeners(ZoomInProEvent(winId,"large",scaleFactor))
                }
                else -> {
                    enable()
                    notifyListeners(ZoomInProEvent(winId,"small",scaleFactor))
                }
            }
        }
    }

    override fun onPointerChanged(pointerCount: Int) {
        LogChunker.sendByLevel(Log.INFO,"LCLiveGestureCallback doZoomEnd", "winId:$winId isOpenPTZ:$openPTZ")
        // Applies only outside PTZ mode and while the listener's state is PLAYING. A pointer count
        // of 0 marks the end as small, and any other count as large.
        if (!openPTZ && listener.state == "PLAYING") {
            enable()
            notifyListeners(ZoomEndEvent(winId,if (pointerCount == 0) "small" else "large"))
        } else {
            super.onPointerChanged(pointerCount)
        }
    }

}
