/*
 * Screen where the user enters a verification code sent to a phone or email account, shown with
 * the account masked, and then finishes one account action. Arguments supply the page source and
 * account data. A six-character code enables the next button, and the click handler sends the code
 * to the account provider according to the account's usage name. A shared ObserverSlot runs a
 * 60-second resend countdown that onDetach and the back button cancel and reset.
 */
package com.lc.login.component.fragment

import app.account.login.AccountLoginController
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.common.view.common_view.base.PhoneVerificationCodeNew
import com.dh.user.data.UniAccountUniversalInfo
import com.lc.login.component.R
import io.reactivex.Observable
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import sender.CodeSender
import timer.ObserverSlot
import app.util.StringUtil
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

@Route(path = "/login/fragment/VerificationFragment")
class VerificationFragment : BaseAccountFragment(), View.OnClickListener {
    var codeInput: PhoneVerificationCodeNew? = null
    var codeSender: CodeSender? = null
    var tipText: String? = null
    /**
     * One instance kept for the fragment's lifetime; showSetPwdFragment replaces its arguments
     * before each navigation.
     */
    val setPwdFragment = SetPwdFragment()
    var accountInfo: UniAccountUniversalInfo? = null
    var changeAccountInfo: UniAccountUniversalInfo? = null
    var verifier: AccountLoginController? = null
    var nextButton: TextView? = null
    var sendCodeButton: TextView? = null
    var codeTipsView: TextView? = null
    var pageFrom: String? = null
    var tipView: TextView? = null

    /**
     * Holds the running interval subscription and the live tick count; the initial 60 is
     * overwritten in startCountdown.
     */
    val countdown = ObserverSlot().apply { index = 60 }
    /**
     * Mirrors the last tick value so a restarted countdown resumes from it; it is reset to 60 when
     * it reaches zero, on back and on detach.
     */
    var remainingSeconds = 60

    override fun getRootLayoutId(): Int = R.layout.vertification_fragment

    override fun afterViewBind(rootView: View?, savedInstanceState: Bundle?) {
        super.afterViewBind(rootView, savedInstanceState)

        // Page source defaults to an empty string, so the case checks below simply fall through
        // when it is absent.
        pageFrom = requireArguments().getString("PAGE_FROM", "")
        accountInfo = requireArguments().getSerializable("USER_VERIFICATION_PARAMETER") as UniAccountUniversalInfo?
        changeAccountInfo = requireArguments().getSerializable("USER_CHANGEVERIFICATION_PARAMETER") as UniAccountUniversalInfo?

        view?.findViewById<ImageView>(R.id.title_back)?.setOnClickListener(this)

        codeInput = view?.findViewById(R.id.vertify_code)
        // Re-evaluated on every length change so the next button tracks the code as it is typed or
        // deleted.
        codeInput?.setPhoneCodeLengthChangeListener(object : PhoneVerificationCodeNew.PhoneCodeLengthListener {
            override fun onLengthChanged() {
                val length = codeInput?.getLength() ?: 0
                nextButton?.isEnabled = length >= 6
            }
        })
        view?.findViewById<TextView>(R.id.title)
        codeTipsView = view?.findViewById(R.id.vertifycode_tips)
        sendCodeButton = view?.findViewById(R.id.vertifycode_status)
        sendCodeButton?.setOnClickListener(this)
        tipView = view?.findViewById(R.id.tip)
        nextButton = view?.findViewById(R.id.next)
        // Sets the initial enabled state, since the listener only fires on later changes.
        nextButton?.isEnabled = codeInput?.getLength()!! >= 6
        nextButton?.setOnClickListener(this)

        // The countdown starts as soon as the view is bound, so resending is locked for the first
        // interval.
        codeSender = CodeSender(this)

        startCountdown()

        val formatStr = resources.getString(R.string.log_in_explain_code_send_telephone)
        tipView?.let {
            val accountValue = accountInfo?.account
            // Null account gives null, empty gives an empty string, an email keeps one or three
            // leading characters, and anything else goes through maskPhoneNumber.
            val maskedAccount = if (accountValue == null) null else if (!accountValue.isNullOrEmpty()) {
                val emailPattern = Pattern.compile("\\w[-\\w.+]*@([A-Za-z0-9][-A-Za-z0-9]+\\.)+[A-Za-z]{2,14}")
                if (emailPattern.matcher(accountValue).matches()) {
                    val parts = Regex("@").split(accountValue)
                    if (parts.isNotEmpty() && parts[0].length <= 3) "(\\w{1})(\\w*@)(\\w*)".toRegex().replace(accountValue, "$1****@$3")
                    else "(\\w{3})(\\w*@)(\\w*)".toRegex().replace(accountValue, "$1****@$3")
                } else {
                    StringUtil.maskPhoneNumber(accountValue, null)
                }
            } else ""
            it.text = String.format(formatStr, maskedAccount)
        }

        // The code tips are shown only when the page source is ChangeAccount or BindAccount,
        // compared ignoring case.
        if (!"ChangeAccount".equals(pageFrom, ignoreCase = true) && !"BindAccount".equals(pageFrom, ignoreCase = true)) {
            codeTipsView?.visibility = View.GONE
        } else {
            codeTipsView?.visibility = View.VISIBLE
        }
    }

    override fun onClick(view: View?) {
        com.blankj.utilcode.util.LogUtils.d("VerificationFragment    onClick: R.id.title_back=${R.id.title_back}")
        com.blankj.utilcode.util.LogUtils.d("VerificationFragment    onClick: R.id.next=${R.id.next}")
        com.blankj.utilcode.util.LogUtils.d("VerificationFragment    onClick: R.id.vertifycode_status=${R.id.vertifycode_status}")
        com.blankj.utilcode.util.LogUtils.d("VerificationFragment    onClick: id=${view?.id}")
        when (view?.id) {
            // Cancels the countdown and clears the input before leaving, so a later return starts
            // fresh at 60 seconds.
            R.id.title_back -> {
                countdown.observer?.dispose()
                countdown.observer = null
                codeInput?.clearCode()
                remainingSeconds = 60
                val activity = activity
                val fragmentManager = activity?.supportFragmentManager
                // With nothing on the back stack, this fragment is the activity's root, so the
                // activity is finished instead of popped.
                if (activity != null && fragmentManager != null && fragmentManager.backStackEntryCount == 0) {
                    requireActivity().finish()
                } else {
                    activity?.supportFragmentManager?.popBackStack()
                }
            }
            R.id.next -> {
                val account = accountInfo?.account
                val code = codeInput?.phoneCode
                // This case-sensitive page check is tested before any usage name, so it wins
                // regardless of usage. The old account's stored valideCode is sent together with
                // the new account and its typed code.
                if (pageFrom.equals("ChangeAccountPage", false)) {
                    if (changeAccountInfo != null) {
                        showProgressDialog()
                        kotlinx.serialization.AppServices.requireAccountProvider().exchangeEmailOrPhone(
                            changeAccountInfo?.accountType?.type!!,
                            changeAccountInfo?.account!!,
                            changeAccountInfo?.valideCode!!,
                            accountInfo?.accountType?.type!!,
                            accountInfo?.account!!,
                            (if (codeInput != null) codeInput?.phoneCode else null)!!,
                            VerificationResultCallback(this, 0)
                        )
                    }
                } else if (accountInfo?.usage?.name == "SMSLogin") {
                    showProgressDialogWithLayout(R.layout.common_progressdialog_layout)
                    kotlinx.serialization.AppServices.requireAccountProvider().phoneCodeLogin(account!!, code!!, VerificationCallback(this, 2))
                } else if (accountInfo?.usage?.name == "ResetPassword") {
                    showSetPwdFragment()
                } else if (accountInfo?.usage?.name == "GrantingCredit") {
                    showProgressDialogWithLayout(R.layout.common_progressdialog_layout)
                    // The account and code are also stored on the callback object as well as being
                    // passed to grantCredit.
                    val grantCallback = com.tellaza.pad.mine.takephoto.model.VerificationCallback()
                    grantCallback.fragment = this
                    grantCallback.phoneOrEmail = account
                    grantCallback.verificationCode = code
                    kotlinx.serialization.AppServices.requireAccountProvider().grantCredit(
                        accountInfo?.accountType?.let { it.type }!!,
                        account!!,
                        code!!,
                        grantCallback
                    )
                } else if (accountInfo?.usage?.name == "ChangeAccount") {
                    showProgressDialog()
                    kotlinx.serialization.AppServices.requireAccountProvider().checkValidCode(
                        accountInfo?.accountType?.type!!,
                        accountInfo?.account!!,
                        accountInfo?.usage?.name!!,
                        (codeInput?.phoneCode ?: null)!!,
                        VerificationCallback(this, 0)
                    )
                } else if (accountInfo?.usage?.name == "BindAccount") {
                    showProgressDialog()
                    // The area code is sent without its plus sign, so "+86" becomes "86".
                    kotlinx.serialization.AppServices.requireAccountProvider().bindEmailOrPhone(
                        accountInfo?.accountType?.type!!,
                        accountInfo?.account!!,
                        codeInput?.phoneCode!!,
                        accountInfo?.areaCode?.replace("+", "")!!,
                        VerificationResultCallback(this, 2)
                    )
                } else if (accountInfo?.usage?.name == "SetUserPassword") {
                    showSetPwdFragment()
                } else if (accountInfo?.usage?.name == "UnBindAccount") {
                    showProgressDialog()
                    // Unbinding passes accountInfo's stored valideCode, not the code typed into
                    // the input.
                    kotlinx.serialization.AppServices.requireAccountProvider().unbindEmailOrPhone(
                        accountInfo?.accountType?.type!!,
                        accountInfo?.account!!,
                        (accountInfo?.valideCode ?: null)!!,
                        VerificationResultCallback(this, 1)
                    )
                }
            }
            // Resend goes through the controller's login with callback tag 1; nothing happens when
            // there is no account info.
            R.id.vertifycode_status -> {
                if (accountInfo != null) {
                    showProgressDialogWithLayout(R.layout.common_progressdialog_layout)
                    verifier?.login(accountInfo!!, VerificationCallback(this, 1))
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The controller is created and given this fragment in onCreate, before the view exists,
        // so the resend handler can use it.
        verifier = AccountLoginController().apply { fragment = this@VerificationFragment }
    }

    /**
     * Disposing here keeps ticks from updating views after the fragment leaves its activity.
     */
    override fun onDetach() {
        super.onDetach()
        countdown.observer?.dispose()
        countdown.observer = null
        codeInput?.clearCode()
        remainingSeconds = 60
    }

    fun startCountdown() {
        // A finished countdown restarts from the full 60 seconds; a partial one resumes from where
        // it stopped.
        if (remainingSeconds <= 0) {
            remainingSeconds = 60
        }
        sendCodeButton?.isClickable = false
        sendCodeButton?.text = "${remainingSeconds}s"
        val seconds = remainingSeconds
        // Receives the seconds left after each tick of the countdown
        val onTick: (Int) -> Unit = {
            remainingSeconds = it
            sendCodeButton?.isClickable = remainingSeconds <= 0
            if (remainingSeconds > 0) {
                sendCodeButton?.text = "${remainingSeconds}s"
            }
        }
        // Any earlier subscription is disposed first so two intervals never decrement the same
        // counter.
        countdown.observer?.dispose()
        countdown.observer = null
        if (seconds <= 0) {
            return
        }
        countdown.index = seconds
        // Ticks arrive on the main thread because the handler changes views. Starting from 60, the
        // sixtieth tick brings the index to 0, which makes the button clickable, leaves its text
        // at "1s" and disposes the subscription.
        countdown.observer = Observable.interval(1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                countdown.index--
                onTick(countdown.index)
                if (countdown.index <= 0) {
                    countdown.observer?.dispose()
                    countdown.observer = null
                }
            } as LambdaObserver<*>
    }

    /**
     * Passes the account info and the typed code on to the password screen, which is used by both
     * the ResetPassword and SetUserPassword usages.
     */
    fun showSetPwdFragment() {
        val code = codeInput?.phoneCode
        val args = Bundle().apply {
            putSerializable("USER_VERIFICATION_PARAMETER", accountInfo)
            putString("phoneCode", code)
        }
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        setPwdFragment.arguments = args
        transaction?.replace(R.id.content, setPwdFragment)
        // Added to the back stack so back returns to this code screen.
        transaction?.addToBackStack(null)
        // Commits even if the activity state was already saved, which accepts that the transaction
        // may be lost on restore.
        transaction?.commitAllowingStateLoss()
    }
}
