/*
 * Clickable text span for the bind-account screen. Type 0 opens the register protocol page through
 * the account provider and is drawn in color c10. Any other type is drawn in c40 and does nothing
 * on click.
 */
package mine.callbacks

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.tellaza.pad.mine.R
import com.tellaza.pad.mine.fragment.BindAccountFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.serialization.AppServices

/**
 * 简述：超链接回调
 */
internal class BindAccountLinkSpan(private val fragment: BindAccountFragment, private val type: Int) : ClickableSpan() {

    override fun onClick(widget: View) {
        when(type){
            0->AppServices.requireAccountProvider().openRegisterProtocol(fragment.activity!!,fragment.resources.getString(R.string.user_lorreno_service_policy1))
            else->{
                //do nothing
            }
        }
        // This runs for every type, so clicks that do nothing are also reported to the auto-track
        // helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }

    override fun updateDrawState(ds: TextPaint) {
        when(type){
            0->ds.color = fragment.resources.getColor(R.color.c10)
            else->ds.color = fragment.resources.getColor(R.color.c40)
        }
    }
}
