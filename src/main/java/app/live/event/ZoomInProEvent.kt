/*
 * Zoom-step event data: window id, zoom focus type and scale change.
 */
package app.live.event

data class ZoomInProEvent(val winId: Int, val zoomFocusType: String, val dScale: Float){
    /**
     * Hashes the same three fields the generated equals compares, so equal events hash alike.
     */
    override fun hashCode(): Int {
        return (winId * 31 + dScale.hashCode()) * 31 + zoomFocusType.hashCode()
    }

    override fun toString(): String {
        return StringBuilder().append("PTZZoomInProEvent").append("(").append("winId").append("=").append(winId).append(", ")
            .append("dScale").append("=").append(dScale).append(", ").append("zoomFocusType").append("=").append(zoomFocusType)
            .append(")").toString()
    }
}
