/*
 * Gives PhoneLoginOrRegisterFragment the same click behavior as the account page span: kind 0
 * opens the register protocol titled by the service policy string, and every kind reports the
 * click for tracking.
 */
package com.lc.login.component.fragment

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.lc.login.component.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.serialization.AppServices

// Kind 0 opens the service policy; any other kind only tracks the click.
class PhonePolicySpan(val fragment: PhoneLoginOrRegisterFragment, val kind: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        when (kind) {
            0 -> {
                // requireActivity throws if the fragment is detached when the span is tapped.
                AppServices.requireAccountProvider().openRegisterProtocol(fragment.requireActivity(), fragment.resources.getString(R.string.user_lorreno_service_policy1))
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
            else -> {
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }
    }

    /**
     * Neither branch calls super, so the text gets only its color: c10 for kind 0, c40 otherwise.
     */
    override fun updateDrawState(ds: TextPaint) {
        when (kind) {
            0 -> {
                ds.setColor(fragment.getResources().getColor(R.color.c10))
            }
            else -> {
                ds.setColor(fragment.getResources().getColor(R.color.c40))
            }
        }
    }
}
