/*
 * Builds the playback panel's tab bar from a layout and switches tabs on click. The constructor
 * inflates the layout, finds the three tab titles, the content container and the close icon, and
 * routes all four clicks to this holder. A tab click restyles the titles so only the clicked one
 * is selected and bold, shows the entry in views whose key matches that tab and hides every other
 * entry, then forwards the view to the plugin. The views map starts empty and is filled by the
 * caller; with it empty, tab clicks only restyle titles.
 */
package playback3

import reflect2.MiscHelpers.Companion.hide
import reflect2.MiscHelpers.Companion.show
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tellaza.pad.base.DialogHolder
import com.callevex.module.R
import com.callevex.module.fragment.playback.plugin.PlaybackPlugin
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import reflect2.MiscHelpers

class PlaybackTabHolder(
    private val plugin: PlaybackPlugin,
    inflater: LayoutInflater,
    container: ViewGroup?
) : DialogHolder(), View.OnClickListener {

    val rootView: View
    val messageTitle: TextView?
    val calreRioTitle: TextView?
    val localRecordTitle: TextView?
    val playbackBusContainer: ConstraintLayout?
    val conTab: ConstraintLayout?
    val views = HashMap<String, View>()

    init {
        // Inflated with attachToRoot false, so the caller must add rootView to its parent.
        rootView = inflater.inflate(R.layout.iot_playback_module_business_viewholder, container, false)
        messageTitle = rootView.findViewById(R.id.tv_message_title)
        calreRioTitle = rootView.findViewById(R.id.tv_cloud_record_title)
        localRecordTitle = rootView.findViewById(R.id.tv_local_record_title)
        // The close icon is kept only as a local; it needs no restyling, just the click listener.
        val closeMenu: ImageView? = rootView.findViewById(R.id.iv_close_menu)
        playbackBusContainer = rootView.findViewById(R.id.playback_bus_containor)
        conTab = rootView.findViewById(R.id.con_tab)

        messageTitle?.setOnClickListener(this)
        calreRioTitle?.setOnClickListener(this)
        localRecordTitle?.setOnClickListener(this)
        closeMenu?.setOnClickListener(this)
    }

    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        // Clicking a tab that is already selected only records the click for analytics, skipping
        // restyling and the plugin call.
        if (view != null && view.isSelected()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        val id = view?.id
        // A null view or an id matching no branch falls through to the analytics call alone.
        when(id) {
            R.id.tv_message_title -> {
                messageTitle?.isSelected = true
                messageTitle?.paint?.isFakeBoldText = true
                messageTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)

                calreRioTitle?.isSelected = false
                calreRioTitle?.paint?.isFakeBoldText = false
                calreRioTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)

                localRecordTitle?.isSelected = false
                localRecordTitle?.paint?.isFakeBoldText = false
                localRecordTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)

                // Walks the whole map so every non-matching view is hidden, leaving at most one
                // shown.
                for (entry in views) {
                    if ("PLAYBACK_MESSAGE_TYPE" == entry.key) {
                        entry.value.show()
                    } else {
                        entry.value.hide()
                    }
                }
                // The plugin is told after titles and views are updated, so it sees the new
                // selection state.
                plugin.onClick(view)
            }

            R.id.tv_cloud_record_title -> {
                messageTitle?.isSelected = false
                messageTitle?.paint?.isFakeBoldText = false
                messageTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)

                calreRioTitle?.isSelected = true
                calreRioTitle?.paint?.isFakeBoldText = true
                calreRioTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)

                localRecordTitle?.isSelected = false
                localRecordTitle?.paint?.isFakeBoldText = false
                localRecordTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)

                for (entry in views) {
                    if ("PLAYBACK_RECORD_TYPE" == entry.key) {
                        entry.value.show()
                    } else {
                        entry.value.hide()
                    }
                }
                plugin.onClick(view)
            }

            R.id.tv_local_record_title -> {
                messageTitle?.isSelected = false
                messageTitle?.paint?.isFakeBoldText = false
                messageTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)

                calreRioTitle?.isSelected = false
                calreRioTitle?.paint?.isFakeBoldText = false
                calreRioTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)

                localRecordTitle?.isSelected = true
                localRecordTitle?.paint?.isFakeBoldText = true
                localRecordTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)

                for (entry in views) {
                    if ("PLAYBACK_RECORD_TYPE" == entry.key) {
                        entry.value.show()
                    } else {
                        entry.value.hide()
                    }
                }
                plugin.onClick(view)
            }

            // The close icon goes straight to the plugin without changing tab selection.
            R.id.iv_close_menu -> plugin.onClick(view)
        }

        // Runs for every click that is not on an already selected view, including ids no branch
        // handles.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
