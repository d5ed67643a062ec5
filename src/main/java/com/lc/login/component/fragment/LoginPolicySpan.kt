/*
 * A clickable privacy policy span whose kind decides which subclass the BaseAccountFragment is
 * cast to. Both branches open the privacy protocol with the same title string and report the click
 * to the analytics auto-track helper.
 */
package com.lc.login.component.fragment

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.lc.login.component.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.serialization.AppServices

// Kind 0 is used on the account login page, any other kind on the phone login page.
class LoginPolicySpan(val fragment: BaseAccountFragment, val kind: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        when (kind) {
            0 -> {
                // Kind 0 requires an AccountLoginFragment with an attached activity: a wrong type
                // throws ClassCastException, and a null activity throws on !!.
                val accountFragment = fragment as AccountLoginFragment;
                AppServices.requireAccountProvider().openPrivacyProtocol(accountFragment.activity!!,
                    accountFragment.resources.getString(R.string.imou_privacy_policy))
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
            else -> {
                val prompt = fragment as PhoneLoginOrRegisterFragment;
                AppServices.requireAccountProvider().openPrivacyProtocol(prompt.requireActivity(),
                    fragment.resources.getString(R.string.imou_privacy_policy))
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (kind) {
            0 -> {
                super.updateDrawState(ds)
                ds.setColor((fragment as AccountLoginFragment).getResources().getColor(R.color.c10))
            }
            else -> {
                // Both kinds use color c10; kind 0 first applies super's drawing state, while this
                // branch only sets the color.
                ds.setColor((fragment as PhoneLoginOrRegisterFragment).getResources().getColor(R.color.c10))
            }
        }
    }
}
