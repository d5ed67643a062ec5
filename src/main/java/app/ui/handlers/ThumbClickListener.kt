/*
 * Forwards a click to the thumb view's click callback, passing the position stored in the view's
 * tag, then reports the click to Sensors Data auto-tracking. Both modes do the same.
 */
package app.ui.handlers

import android.view.View
import com.tellaza.pad.ui.ThumbImageView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ThumbClickListener(val thumbView: ThumbImageView, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                thumbView.also {
                    // The tag must hold an Int. When the callback is null it is skipped, but the
                    // click is still tracked.
                    val position = it.tag as Int
                    it.thumbClickListener?.onThumbClick(position)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
            else -> {
                thumbView.also {
                    val position = it.tag as Int
                    it.thumbClickListener?.onThumbClick(position)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
        }
    }

}
