/*
 * Event data carrying a window id and a zoom focus type.
 */
package app.live.event

data class ZoomEndEvent(val winId: Int, val zoomFocusType: String){
    override fun toString(): String {
        return "PTZZoomEndEvent(winId=$winId, zoomFocusType=$zoomFocusType)"
    }
}
