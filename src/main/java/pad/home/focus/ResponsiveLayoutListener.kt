/*
 * After the first layout pass, this class measures three text views and lays their container out
 * either as a horizontal row or as a right-aligned vertical stack. The widths are read before the
 * width caps are set, so the check uses the sizes from the finished layout. The decision is also
 * written to a shared flag, FocusFlags.pendingFocus, for other code to read.
 */
package pad.home.focus

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import app.progress.UiActionRunnable
import app.util.ChannelUtils

class ResponsiveLayoutListener(
    val rootView: View,
    val text1: TextView,
    val text2: TextView,
    val text3: TextView,
    val container: LinearLayout,
    val context: Context
) : ViewTreeObserver.OnGlobalLayoutListener {

    @SuppressLint("RtlHardcoded")
    override fun onGlobalLayout() {
        // The listener is removed first so that it runs only once, and the layout passes caused by
        // the changes below do not call it again.
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val w1 = text1.width
        val w2 = text2.width
        val w3 = text3.width

        text1.maxWidth = 1016
        text2.maxWidth = 480
        text3.maxWidth = 480

        // A text that already measured at or beyond its pixel cap triggers stacking. For example,
        // a text1 width of 1020 gives vertical. Widths of 1000, 470 and 479 give horizontal.
        val needsVertical = w1 >= 1016 || w2 >= 480 || w3 >= 480
        FocusFlags.pendingFocus = needsVertical
        if (needsVertical) {
            container.apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.RIGHT
            }
            // This converts 12 dp to pixels for the screen density and truncates the result. At
            // density 2.0 it gives 24.
            val marginPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f, context.resources.displayMetrics
            ).toInt()
            (text2.layoutParams as LinearLayout.LayoutParams).apply {
                marginEnd = 0
                bottomMargin = marginPx
                // The params are assigned back so that the view picks up the new margins in its
                // next layout.
                text2.layoutParams = this
            }

            // On the Google channel only, a UiActionRunnable with code 14 is posted to text2, so
            // it runs later on the UI thread rather than inside this layout callback.
            if (ChannelUtils.isGoogleChannel(context)) {
                text2.post(UiActionRunnable(14, text2))
            }
        } else {
            container.orientation = LinearLayout.HORIZONTAL
        }
    }
}
