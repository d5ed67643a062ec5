/*
 * Runs an account-security settings screen: each row click opens the password page, starts account
 * cancellation, or opens the system app-details settings, and the back arrow unwinds nested pages.
 * Child pages replace whatever fills the activity's rightcontent container and are pushed onto the
 * back stack under their class name, so the back arrow can return here. Both child fragments are
 * cached in fields and reused on later clicks. Provider calls that answer later first show a
 * loading dialog and get a callback object built around this fragment. The password row's enabled
 * state is recomputed after view binding and each time the fragment is shown again.
 */
package com.tellaza.pad.mine.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import app.callback.MultiCallback
import app.callback.TypedCallback

import mine.callbacks.AccountSecurityCallback

import com.common.view.common_view.LCAlertDialog
import com.dh.user.data.UniAccountUniversalInfo
import com.dh.user.data.UniUserInfo
import com.tellaza.pad.mine.R
import com.tellaza.pad.play.BaseMineFragment

import kotlinx.serialization.AppServices

import timer.PhoneCountryUtils

import app.util.ChannelUtils

class AccountSecurityFragment : BaseMineFragment(), View.OnClickListener {
    var setPwdTextView: TextView? = null

    var setPwdFragment: SetPwdFragment? = null

    var cancellationFragment: CancellationWebviewFragment? = null
    /**
     * Once this is non-null, cancellation clicks open the page directly; while it is null, they
     * first request page links from the mine provider.
     */
    var cancellationUrl:String? = null

    /**
     * Kept as a field because refreshLayoutEnabled toggles its enabled state long after binding.
     */
    var accountSecurityLayout: RelativeLayout? = null

    override fun afterViewBind(rootView: View?, parameters: Bundle?) {
        super.afterViewBind(rootView, parameters)
        accountSecurityLayout = rootView?.findViewById(R.id.account_security_layout)
        accountSecurityLayout?.setOnClickListener(this)
        rootView?.findViewById<RelativeLayout>(R.id.cancellation_layout)?.setOnClickListener(this)
        rootView?.findViewById<RelativeLayout>(R.id.permission_layout)?.setOnClickListener(this)
        rootView?.findViewById<ImageView>(R.id.title_back)?.setOnClickListener(this)
        setPwdTextView = rootView?.findViewById(R.id.set_psw_tv)
        // Must run after the lookup above; with no layout reference the safe call would do
        // nothing.
        refreshLayoutEnabled()
    }

    override fun getRootLayoutId(): Int {
        return R.layout.mine_module_fragment_accountsecurity
    }

    override fun onClick(v: View?) {
        var childFragment: Fragment? = null
        val fTransaction: FragmentTransaction?
        when (v?.id) {
            R.id.account_security_layout -> {
                // When the provider disables password change, the click returns before user info
                // is read. The cast fails if the provider returns anything other than a
                // UniUserInfo.
                val userInfo = if (AppServices.requireAccountProvider().isPasswordChangeDisabled()) {
                    return
                } else {
                    AppServices.requireAccountProvider().getUserInfo() as UniUserInfo
                }
                // Users who already have a password get the local SetPwdFragment; the others must
                // set one through the provider's account page.
                if (userInfo.hasPwd()) {
                    if (setPwdFragment == null) {
                        setPwdFragment = SetPwdFragment()
                    }
                    fTransaction = activity?.supportFragmentManager?.beginTransaction()
                    // commitAllowingStateLoss lets the swap go through even after state was saved,
                    // at the risk of losing it on restore.
                    fTransaction?.replace(R.id.rightcontent, setPwdFragment!!)
                        ?.addToBackStack(SetPwdFragment::class.java.name)
                    fTransaction?.commitAllowingStateLoss()
                } else {
                    val accountInfo = UniAccountUniversalInfo()
                    // A phone number takes precedence, and the account type is only set when a
                    // phone number is present.
                    val account = if (!TextUtils.isEmpty(AppServices.requireAccountProvider().getPhone())) {
                        accountInfo.setAccountType(UniAccountUniversalInfo.AccountType.Phone)
                        AppServices.requireAccountProvider().getPhone()
                    } else {
                        // The email account is always empty here, so no account is used
                        if (!TextUtils.isEmpty("")) {
                            accountInfo.setAccountType(UniAccountUniversalInfo.AccountType.Email)
                        }
                        ""
                    }
                    // Without an account string the click does nothing: no loading dialog and no
                    // page.
                    if (!TextUtils.isEmpty(account)) {
                        accountInfo.setAccount(account!!)
                        showLoadingDialog()
                        // The calling code is passed without its plus sign, so a code returned as
                        // "+44" is sent as "44".
                        AppServices.requireAccountProvider().openUniAccountPage(
                            this,
                            accountInfo.getAccountType()?.name,
                            "SetUserPassword",
                            account,
                            PhoneCountryUtils.toCountryCallingCode(userInfo.getCountry()).replace("+",""),
                            AccountSecurityCallback(this, accountInfo)
                        )
                    }
                }
            }
            R.id.cancellation_layout -> {
                // The rules for allowing cancellation differ between the Google channel and other
                // channels.
                if (ChannelUtils.isGoogleChannel(activity)) {
                    val account = AppServices.requireAccountProvider().getUserInfo() as UniUserInfo
                    // Supported countries accept a phone or an email, the others need an email
                    val bindEmail =
                        (!PhoneCountryUtils.isSupportedCountry(account.getCountry() ?: "") && !TextUtils.isEmpty(
                            account?.getEmail()
                        )) ||
                                (PhoneCountryUtils.isSupportedCountry(account.getCountry() ?: "") && (!TextUtils.isEmpty(
                                    account?.getEmail()
                                ) || !TextUtils.isEmpty(account?.getPhone())))
                    // For example, an unsupported country with only an email gives true, and so
                    // does a supported country with only a phone. An unsupported country with only
                    // a phone gives false and falls through to the confirmation dialog.
                    if (bindEmail) {
                        if (cancellationUrl != null) {
                            openCancellationPage()
                        } else {
                            showLoadingDialog()
                            AppServices.requireMineProvider().getH5PagesLink(
                                TypedCallback(
                                    18,
                                    this)
                            )
                        }
                    } else {
                        // Accounts without the required contact go through the dialog, which leads
                        // to the third-party login cancellation instead of the web page.
                        showCancelDialog()
                    }
                } else {
                    // Outside the Google channel, only a non-empty phone number opens the
                    // cancellation page.
                    if (!TextUtils.isEmpty(AppServices.requireAccountProvider().getPhone())) {
                        if (cancellationUrl != null) {
                            openCancellationPage()
                        } else {
                            showLoadingDialog()
                            AppServices.requireMineProvider().getH5PagesLink(
                                TypedCallback(
                                    18,
                                    this)
                            )
                        }
                    } else {
                        showCancelDialog()
                    }
                }
            }
            R.id.permission_layout -> {
                val intentDetail = Intent()
                intentDetail.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // The package scheme points the settings screen at this app's own details page.
                intentDetail.data = Uri.fromParts("package", activity?.packageName, null)
                startActivity(intentDetail)
            }
            R.id.title_back -> {
                // What currently fills rightcontent decides how far the back arrow goes.
                childFragment = activity?.supportFragmentManager?.findFragmentById(R.id.rightcontent)
                // A cancellation page with web history steps back inside the web view and stops
                // there; otherwise control falls through to popping the back stack.
                if (childFragment is CancellationWebviewFragment){
                    if (childFragment.webView?.canGoBack() == true){
                        if (childFragment.webView?.canGoBack() == true){
                            childFragment.webView?.goBack()
                            return
                        }else{
                            childFragment.activity?.supportFragmentManager?.popBackStack()
                            return
                        }
                    }
                }
                // Both branches pop one back-stack entry, from the child's activity or from this
                // fragment's activity.
                if (childFragment is SetPwdFragment){
                    childFragment.activity?.supportFragmentManager?.popBackStack()
                }else{
                    activity?.supportFragmentManager?.popBackStack()
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Recomputes on becoming visible, so account changes made while hidden show on the row.
        if (!hidden) refreshLayoutEnabled()
    }

    fun refreshLayoutEnabled() {
        val account = AppServices.requireAccountProvider().getUserInfo() as UniUserInfo

        // User info is read before this check; outside the Google channel the row's enabled state
        // is left untouched.
        if (!ChannelUtils.isGoogleChannel(requireContext())) return
        // Only accounts with a Facebook name are limited. In a supported country, an email or a
        // phone enables the row; in other countries, only an email does.
        if (!TextUtils.isEmpty(account.getFacebookName())) {
            if (PhoneCountryUtils.isSupportedCountry(account.getCountry() ?: "")) {
                accountSecurityLayout?.setEnabled(
                    !TextUtils.isEmpty(account?.getEmail()) || !TextUtils.isEmpty(
                        account?.getPhone()
                    )
                )
            } else {
                accountSecurityLayout?.setEnabled(!TextUtils.isEmpty(account?.getEmail()))
            }
        }
    }

    /**
     * Used for the Cancel button; it does nothing in response to the click.
     */
    class EmptyDialogListener : LCAlertDialog.ButtonClickListener {
        override fun onButtonClick(setVerCodeDialog: LCAlertDialog, result: Boolean) {
        }
    }

    fun showCancelDialog() {
        val builder = LCAlertDialog.Builder(requireActivity())
        builder.setTitle(R.string.common_msg_tip)
        builder.setMessage(R.string.account_safe_cancel_tip)
        builder.setLeftButton(R.string.common_cancel, EmptyDialogListener())
        builder.setRightButton(
            R.string.common_confirm,
            object : LCAlertDialog.ButtonClickListener {
                override fun onButtonClick(setVerCodeDialog: LCAlertDialog, result: Boolean) {
                    showLoadingDialog()
                    // Confirming starts the third-party login cancellation through the mine
                    // provider, with this fragment wrapped in the callback.
                    AppServices.requireMineProvider().thirdPartLoginCancel(MultiCallback(13,this@AccountSecurityFragment))
                }
            })
        // The !! throws if the fragment is no longer attached to an activity.
        builder.create()
            .commitTransaction(
                activity?.supportFragmentManager!!.beginTransaction(),
                LCAlertDialog::class.java.name
            )
    }

    fun openCancellationPage() {
        if (cancellationFragment == null) {
            cancellationFragment = CancellationWebviewFragment()
        }
        // Arguments are rebuilt on every call so that the cached fragment always receives the
        // current cancellationUrl.
        var bundle = Bundle()
        bundle.putString("url", cancellationUrl)
        bundle.putBoolean("webviewRootCanBack", true)
        bundle.putString("title", this@AccountSecurityFragment.resources.getString(R.string.user_account_cancellation))
        cancellationFragment?.arguments = bundle
        activity?.supportFragmentManager?.beginTransaction()?.replace(
            R.id.rightcontent,
            cancellationFragment!!
        )?.addToBackStack(CancellationWebviewFragment::class.java.name)
            ?.commitAllowingStateLoss()
    }

    /**
     * The text colour follows the provider's disabled flag each time the screen resumes; the !!
     * throws when detached.
     */
    override fun onResume() {
        super.onResume()
        if (AppServices.requireAccountProvider().isPasswordChangeDisabled()) {
            setPwdTextView?.setTextColor(activity?.resources?.getColor(R.color.c42)!!)
        } else {
            setPwdTextView?.setTextColor(activity?.resources?.getColor(R.color.c40)!!)
        }
    }
}
