/*
 * Applies the same edge-based move and resize as TwoCastRectSetter to a view in an AbsoluteLayout,
 * then passes the same four edges to target.layoutSmallWindows.
 */
package app.live

import android.util.Log
import android.view.View
import android.widget.AbsoluteLayout
import app.log.LogChunker
import com.lc.media.components.ui.live.LCThreeCastView

class WindowRectSetter(val target: LCThreeCastView) : Function5<Any, Any, Any, Any, Any, Any> {
    override operator fun invoke(p1: Any, p2: Any, p3: Any, p4: Any, p5: Any): Any {
        p1 as View
        p2 as Int
        p3 as Int
        p4 as Int
        p5 as Int
        with(LCThreeCastView) {
            (p1.layoutParams as? AbsoluteLayout.LayoutParams)?.run {
                // Nothing happens, not even the small-window layout, unless the params are
                // AbsoluteLayout params and x, y, width or height differ. Width is right minus
                // left, and height is bottom minus top.
                if (x != p2 || y != p3 || width != p4 - p2 || height != p5 - p3
                ) {
                    x = p2
                    y = p3
                    width = p4 - p2
                    height = p5 - p3
                    p1.layoutParams = this
                    LogChunker.sendByLevel(
                        Log.INFO,
                        "LCThreeCastView------",
                        "LCWindowMoveAnimator setWindowRect------- x:$p2  y:$p3  " + "width:$width  height:$height  ${p1.hashCode()}"
                    )
                    // The params are reassigned to the view here; the small windows are laid out from
                    // the same edges.
                    target.layoutSmallWindows(p2, p3, p4, p5)
                }
            }
        }
        return Unit
    }
}
