/*
 * Inflates the playback video layout and holds its video containers and the flow label. The
 * constructor posts a task that sizes the label's background drawable after layout, and
 * updateFlowText later toggles the label and sets its text.
 */
package playback3

import reflect2.MiscHelpers.Companion.setVisible
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tellaza.pad.base.DialogHolder
import com.callevex.module.R
import com.callevex.module.fragment.playback.plugin.PlaybackPlugin
import reflect2.MiscHelpers

class PlaybackVideoHolder(
    plugin: PlaybackPlugin,
    inflater: LayoutInflater,
    container: ViewGroup?
) : DialogHolder() {

    val rootView: View
    val videoViewLayout: FrameLayout?
    val simFlowText: TextView
    val views = HashMap<String, View>()
    val videoView: FrameLayout?
    val videoFrame: FrameLayout?
    var viewIndex = 0

    init {
        rootView = inflater.inflate(R.layout.iot_playback_module_video_viewholder, container, false)
        videoViewLayout = rootView.findViewById(R.id.video_view_layout)
        simFlowText = rootView.findViewById(R.id.sim_flow_tv)
        videoView = rootView.findViewById(R.id.video_view)
        videoFrame = rootView.findViewById(R.id.fl_video)

        // Once laid out, size the flow label's background to the label
        rootView.post {
            val drawable = ContextCompat.getDrawable(rootView.context, R.drawable.player_flow_info_new_bg)
            // setCompoundDrawables draws with the bounds set here, not the drawable's intrinsic
            // size, so the background matches the label; before layout both sizes read zero.
            drawable?.setBounds(0, 0, simFlowText.width, simFlowText.height)
            simFlowText.setCompoundDrawables(drawable, null, null, null)
        }
    }

    /**
     * flow is a string resource id, as TextView.setText(Int) resolves it; 0 is not a valid
     * resource id, so it clears the text instead. The label is shown only in landscape.
     */
    fun updateFlowText(flow: Int, landscape: Boolean) {
        simFlowText.setVisible(landscape)
        if (flow == 0) {
            simFlowText.setText("")
        } else {
            simFlowText.setText(flow)
        }
    }
}
