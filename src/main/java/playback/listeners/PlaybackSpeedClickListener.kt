/*
 * Applies a single playback speed per listener: a click passes the speed to the delegate's
 * speedCallback, marks the clicked view selected, dismisses the delegate, shows a toast with the
 * speed, then records the click for tracking.
 */
package playback.listeners

import android.view.View
import com.tellaza.pad.base.R
import com.tellaza.pad.playback.ui.PlaybackSpeedDelegate
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import toast.ToastUtil

class PlaybackSpeedClickListener(
    val delegate: PlaybackSpeedDelegate,
    val speed: Float
) : View.OnClickListener {
    override fun onClick(view: View) {
        delegate.let {
            //设置播放的速度
            it.speedCallback.invoke(speed)
            view.isSelected = true
            it.dismiss()

            // Only 0.5 keeps its fraction; every other speed is truncated to a whole number, so
            // 2.0 is shown as "2".
            val speedStr = if (speed == 0.5f) "0.5" else speed.toInt().toString()
            val speedTemplate =
                it.context.resources.getString(R.string.play_message_speed_play_suc_toast)

            val formateStr = String.format(speedTemplate, speedStr)
            try {
                ToastUtil.show(formateStr)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
