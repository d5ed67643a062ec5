/*
 * Kind 0 treats the view as a BaseMultiCastLayout and marks its swap state as changed, returning
 * Unit. Any other kind treats it as an LCPointToPointView and returns a Bitmap made from one of
 * its mipmap drawables. The cast throws ClassCastException when the view is of the other type.
 */
package app.ui.point

import android.view.View
import androidx.core.graphics.drawable.toBitmap
import com.lc.media.components.R
import com.lc.media.components.ui.BaseMultiCastLayout
import com.lc.media.components.ui.LCPointToPointView

class ViewTask(private val kind: Int, private val view: View) : Function0<Any?> {
    override fun invoke(): Any = when (kind) {
        0 -> {
            val multiLayout = view as BaseMultiCastLayout
            multiLayout.onSwapStateChanged(true)
            Unit
        }
        else -> {
            val pointView = view as LCPointToPointView
            pointView.getResources().getDrawable(R.mipmap.video_btn_three_cameras_zhinakanna_h).toBitmap()
        }
    }
}
