/*
 * Privacy-policy link span shared by the bind-account and change-account screens. Both types open
 * the same privacy protocol string and draw in c10. The type only decides which fragment class the
 * fragment is cast to.
 */
package mine.callbacks

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.tellaza.pad.mine.R
import com.tellaza.pad.mine.fragment.BindAccountFragment
import com.tellaza.pad.mine.fragment.ChangeAccountFragment
import com.tellaza.pad.play.BaseMineFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.serialization.AppServices

/**
 * 简述：超链接回调
 */
internal class MineLinkSpan(private val fragment: BaseMineFragment, private val type: Int) : ClickableSpan() {

    override fun onClick(widget: View) {
        when(type){
            // Type 0 needs the fragment to be a BindAccountFragment. Any other type needs a
            // ChangeAccountFragment, or the cast throws ClassCastException.
            0-> AppServices.requireAccountProvider().openPrivacyProtocol((fragment as BindAccountFragment).activity!!, fragment.resources.getString(R.string.imou_privacy_policy))
            else-> AppServices.requireAccountProvider().openPrivacyProtocol((fragment as ChangeAccountFragment).activity!!, fragment.resources.getString(R.string.imou_privacy_policy))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }

    override fun updateDrawState(ds: TextPaint) {
        when(type){
            // The same type-to-class rule holds here as in onClick, and both branches use color
            // c10.
            0->ds.color = (fragment as BindAccountFragment).resources.getColor(R.color.c10)
            else-> ds.color = (fragment as ChangeAccountFragment).resources.getColor(R.color.c10)
        }
    }
}
