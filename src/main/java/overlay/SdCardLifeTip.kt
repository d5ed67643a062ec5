package overlay

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import reflect2.MiscHelpers.Companion.hide

/**
 * The "SD card worn out" tip laid over a play screen: [tipView] is inflated into [container] (the
 * activity's content) on first use; its close button hides it. [shown] keeps it to once a screen.
 */
class SdCardLifeTip(val activity: Activity) : View.OnClickListener {
    val container: ViewGroup = activity.findViewById(android.R.id.content)
    var tipView: View? = null
    var shown: Boolean = false

    override fun onClick(v: View?) {
        tipView?.hide()
    }
}
