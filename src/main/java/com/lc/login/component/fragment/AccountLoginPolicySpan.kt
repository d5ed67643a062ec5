/*
 * A clickable span for AccountLoginFragment text whose kind field picks both the click action and
 * the link color.
 */
package com.lc.login.component.fragment

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.lc.login.component.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.serialization.AppServices

// Kind 0 opens the service policy; any other kind only tracks the click.
class AccountLoginPolicySpan(val fragment: AccountLoginFragment, val kind: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        when (kind) {
            0 -> {
                // Opens the register protocol page in the fragment's activity, titled by the
                // service policy string; requireActivity throws if the fragment is detached.
                AppServices.requireAccountProvider().openRegisterProtocol(fragment.requireActivity(), fragment.resources.getString(R.string.user_lorreno_service_policy1))
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
            else -> {
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }
    }

    /**
     * super applies the default link drawing state, then the color is replaced: c10 for kind 0,
     * c40 for every other kind.
     */
    override fun updateDrawState(ds: TextPaint) {
        when (kind) {
            0 -> {
                super.updateDrawState(ds)
                ds.setColor(fragment.getResources().getColor(R.color.c10))
            }
            else -> {
                super.updateDrawState(ds)
                ds.setColor(fragment.getResources().getColor(R.color.c40))
            }
        }
    }
}
