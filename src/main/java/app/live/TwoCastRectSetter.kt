/*
 * Moves and resizes a view inside an AbsoluteLayout, taking the view, left, top, right and bottom
 * as its five arguments.
 */
package app.live

import android.util.Log
import android.view.View
import android.widget.AbsoluteLayout
import app.log.LogChunker
import com.lc.media.components.ui.live.LCTwoCastView

class TwoCastRectSetter() : Function5<Any, Any, Any, Any, Any, Any> {
    override operator fun invoke(p1: Any, p2: Any, p3: Any, p4: Any, p5: Any): Any {
        p1 as View
        p2 as Int
        p3 as Int
        p4 as Int
        p5 as Int
        with(LCTwoCastView) {
            (p1.layoutParams as? AbsoluteLayout.LayoutParams)?.run {
                // Only views with AbsoluteLayout params are touched, and only when the rect
                // changes. For example, edges 10, 20, 110, 80 give width 100 and height 60, and
                // reassigning the params makes the view lay out again.
                if (x != p2 || y != p3 || width != p4 - p2 || height != p5 - p3) {
                    x = p2
                    y = p3
                    width = p4 - p2
                    height = p5 - p3
                    LogChunker.sendByLevel(
                        Log.INFO,
                        "LCTwoCastView------",
                        "setWindowRect x:$p2  y:$p3  " + "width:$width  height:$height  ${p1.hashCode()}"
                    )
                    p1.layoutParams = this
                }
            }
        }

        return Unit
    }
}
