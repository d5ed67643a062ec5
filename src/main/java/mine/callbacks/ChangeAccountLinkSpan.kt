/*
 * Clickable text span for the change-account screen. Type 0 opens the register protocol through
 * the account provider in color c10. Other types only draw in c40.
 */
package mine.callbacks

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.tellaza.pad.mine.R
import com.tellaza.pad.mine.fragment.ChangeAccountFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.serialization.AppServices

/**
 * 简述：超链接回调
 */
internal class ChangeAccountLinkSpan(private val fragment: ChangeAccountFragment, private val type: Int) : ClickableSpan() {

    override fun onClick(widget: View) {
        when(type){
            0->AppServices.requireAccountProvider().openRegisterProtocol(fragment.activity!!,fragment.resources.getString(R.string.user_lorreno_service_policy1))
            else->{
                //do nothing
            }
        }
        // Every click is tracked, whatever the type.
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }

    override fun updateDrawState(ds: TextPaint) {
        when(type){
            0->ds.color = fragment.resources.getColor(R.color.c10)
            else->ds.color = fragment.resources.getColor(R.color.c40)
        }
    }
}
