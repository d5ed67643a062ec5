/*
 * On each click, hides targetView through the MiscHelpers hide extension when one is set, then
 * reports the click to Sensors Data auto-tracking; contentRoot is looked up from the activity's
 * content view at construction.
 */
package playback.listeners

import reflect2.MiscHelpers.Companion.hide
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import reflect2.MiscHelpers

class DismissOnClickListener(val activity: FragmentActivity) :
    View.OnClickListener {
    val contentRoot: ViewGroup = activity.findViewById(android.R.id.content)
    var targetView: View? =null
    var armed: Boolean =false

    @SensorsDataInstrumented
    override fun onClick(view: View) {
        if (targetView !=null){
            targetView!!.hide()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
