/*
 * Picks which fragment fills R.id.content of the register layout from the account provider's
 * stored country and phone state. Each fragment is fetched by ARouter path and added in a
 * transaction committed with commitAllowingStateLoss.
 */
package com.tellaza.pad.main

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.common.view.common_view.base.BaseFragmentActivity
import com.dh.user.data.UniAccountUniversalInfo
import com.dh.user.data.UniUserInfo
import com.tellaza.pad.R
import kotlinx.serialization.AppServices
import timer.PhoneCountryUtils

/**
 * Shows the country picker when no country is stored yet. Otherwise it shows the bind-account
 * page, but only if hasNoPhone() is true; if not, the content area stays empty.
 */
class ModifyCountryEmailActivity : BaseFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.register_activity)
        // On recreation the fragment manager restores the fragment already in R.id.content, so
        // returning here keeps a second copy from being added.
        if (savedInstanceState != null) return

        // TextUtils.isEmpty counts both null and an empty string as not set, so either one leads
        // to the country picker.
        if (TextUtils.isEmpty(AppServices.requireAccountProvider().getCountry())) {
            // 之前未设置国家
            val transaction = supportFragmentManager.beginTransaction()
            val bundle = Bundle()
            bundle.putSerializable("PAGE_FROM", "ModifyCountryActivity")
            val fragment : Fragment = ARouter.getInstance().build("/login/fragment/SelectCountryFragment").with(bundle).navigation() as Fragment
            transaction.add(R.id.content, fragment)
            transaction.commitAllowingStateLoss()
        } else {
            // 之前已设置国家
            if (AppServices.requireAccountProvider().hasNoPhone()) {
                val accountType = UniAccountUniversalInfo.AccountType.Email
                val userInfo = AppServices.requireAccountProvider().getUserInfo() as UniUserInfo
                val accountCert = UniAccountUniversalInfo()
                accountCert.accountType = accountType
                val supportedCountry = PhoneCountryUtils.getSupportPhoneCountryListIso()
                // The area code is the calling code that PhoneCountryUtils converts from the
                // user's stored country.
                accountCert.setAreaCode(PhoneCountryUtils.toCountryCallingCode(userInfo.country))
                // A non-empty facebookName marks the account as a third-party account.
                accountCert.isThirdAccount = !TextUtils.isEmpty(userInfo.facebookName)

                val bundle = Bundle()
                bundle.putSerializable("USER_VERIFICATION_PARAMETER", accountCert)
                // The switch is enabled only when the stored country is supported and the user has
                // neither a phone nor an email. A null country makes let return null, which is not
                // equal to true, so the switch stays off.
                bundle.putBoolean("ENABLE_SWITCH", AppServices.requireAccountProvider().getCountry()?.let { PhoneCountryUtils.isSupportedCountry(it) } == true && TextUtils.isEmpty(userInfo.phone) && TextUtils.isEmpty(userInfo.email))
                bundle.putString("PAGE_FROM", "GoBindAccountPage")
                val fragment = ARouter.getInstance().build("/mine/fragment/BindAccountFragment").with(bundle).navigation(this) as Fragment?
                val transaction = supportFragmentManager.beginTransaction()
                // replace clears whatever is already in R.id.content. The !! throws if navigation
                // returned no fragment.
                transaction.replace(R.id.content, fragment!!)
                transaction.commitAllowingStateLoss()
            }
        }
    }

}
