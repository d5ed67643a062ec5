/*
 * Builds the phone-number login screen: the user enters an 11-digit number and ticks the agreement
 * checkbox, then Next sends an SMS-login request through the AccountLoginController created in
 * onCreate. The agreement text is one SpannableString holding three spans over consecutive ranges.
 * The checkbox's checked state is kept as a Boolean in the protocol view's tag. afterViewBind sets
 * it to false, onClick flips it, and isInputValid and the login branches read it, so afterViewBind
 * must run before any click. The number arrives masked through the arguments, while account keeps
 * the value that is sent.
 */
package com.lc.login.component.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.content.res.Configuration
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.dh.user.data.UniAccountUniversalInfo
import com.tellaza.pad.mine.takephoto.model.CallbackRouter
import com.lc.login.component.R
import com.tbruyelle.rxpermissions2.RxPermissions

import event.WeiXinAuthCodeEvent
import kotlinx.serialization.AppServices
import app.account.login.AccountLoginController
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.config2.AppConfigHolder
import toast.ToastUtil
import com.lc.login.component.provider.UserAccountHelper
import app.util.StringUtil

@Route(path = "/login/fragment/SelectCountryFragment")
public open class PhoneLoginOrRegisterFragment : BaseAccountFragment(), View.OnClickListener {
    /**
     * Set in onCreate, before any view exists; onDestroy clears its session payload through this
     * reference.
     */
    var presenter: AccountLoginController? = null
    var nextButton: TextView? = null
    var protocolCheckBox: TextView? = null
    var accountInput: EditText? = null
    var protocolUrlView: TextView? = null
    val verificationFragment = VerificationFragment()
    /**
     * The number sent on Next: it starts as the unmasked argument, then follows the trimmed field
     * text after each edit.
     */
    var account: String? = ""

    override fun getRootLayoutId(): Int = R.layout.phone_loginorregister_fragment

    override fun afterViewBind(rootView: View?, savedInstanceState: Bundle?) {
        super.afterViewBind(rootView, savedInstanceState)
        view?.findViewById<ImageView>(R.id.title_back)?.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id.weixin_login)?.setOnClickListener(this)
        view?.findViewById<TextView?>(R.id.switch_account)?.setOnClickListener(this)
        nextButton = view?.findViewById(R.id.next)
        protocolCheckBox = view?.findViewById(R.id.protocol)
        protocolCheckBox?.setOnClickListener(this)
        protocolUrlView = view?.findViewById(R.id.protocol_url)
        protocolCheckBox?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.login_checkbox_small_n, 0, 0, 0)
        // This tag is the checked state; isInputValid and the protocol branch cast it with !!, so
        // it must be set before either runs.
        protocolCheckBox?.tag = false

        // 用户协议
        val serviceStr = resources.getString(R.string.user_lorreno_service_policy1)
        val and = resources.getString(R.string.and)
        val policyStr = resources.getString(R.string.imou_privacy_policy)
        // The ranges are consecutive; with lengths 6, 1 and 4 they are [0,6), [6,7) and [7,11).
        val policySpan1 = PhonePolicySpan(this, 0)
        val policySpan = LoginPolicySpan(this, 1)
        val policySpan2 = PhonePolicySpan(this, 1)
        // 用户服务协议
        val serviceInfo = "$serviceStr$and$policyStr"
        val ssb = SpannableString(serviceInfo)
        // Empty pieces get no span, since a zero-length range has nothing to tap.
        if (!TextUtils.isEmpty(serviceStr)) {
            ssb.setSpan(policySpan1, 0, serviceStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (!TextUtils.isEmpty(and)) {
            ssb.setSpan(policySpan2, serviceStr.length, serviceStr.length + and.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (!TextUtils.isEmpty(policyStr)) {
            ssb.setSpan(policySpan, serviceStr.length + and.length, serviceStr.length + and.length
                    + policyStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        protocolUrlView?.text = ssb
        // LinkMovementMethod passes taps on the text to clickable spans, and the transparent
        // highlight hides the tap colour.
        protocolUrlView?.movementMethod = LinkMovementMethod.getInstance()
        protocolUrlView?.highlightColor = Color.TRANSPARENT

        nextButton?.setOnClickListener(this)
        // Stays disabled until isInputValid holds after an edit or a checkbox tap.
        nextButton?.isEnabled = false
        accountInput = view?.findViewById(R.id.et_account)
        // requireArguments throws if the fragment has no arguments; a missing key gives null, so
        // the field stays empty and account is null.
        account = requireArguments().getString("USER_ACCOUNT")
        account?.let {
            // The field shows the masked form, and the watcher is added only after this, so
            // account keeps the full number.
            accountInput?.setText(StringUtil.maskMiddleDigits(it))
        }
        accountInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // While masked digits are shown, any deletion (backspace gives before=1, count=0)
                // clears both the field and account, so the number must be retyped in full. The
                // nested setText call re-enters the watcher with empty text, so it does not loop.
                if (accountInput?.text.toString().trim().contains('*')) {
                    if (before > count) {
                        account = ""
                        accountInput?.setText("")
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Also runs after the clearing setText, so the button state and account always
                // follow the current text.
                nextButton?.isEnabled = isInputValid()
                account = accountInput?.text.toString().trim()
            }
        })
        requireActivity()
        RxPermissions(this)
        val context = requireContext()
        val usage = UniAccountUniversalInfo.Usage.Login
        val language = AppConfigHolder.instance.config.language
        val userId = UserAccountHelper.instance?.userInfo?.userId
    }

    // 手机号满11位且已勾选协议时返回true
    fun isInputValid() = accountInput?.text.toString().trim().length == 11 && protocolCheckBox!!.tag as Boolean

    override fun showLoading() {
        // Prevents showing a dialog once the fragment is detached.
        if(isAdded && activity != null) {
            showProgressDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val controller = AccountLoginController()
        // Gives the controller a back-reference to this fragment.
        controller.fragment = this
        presenter = controller
    }

    override fun onClick(v: View?) {
        val viewId = v?.id
        if (viewId == R.id.title_back) {
            activity?.finish()
        } else if (viewId == R.id.next) {
            // Next is normally disabled while unchecked, but this guard still toasts and stops.
            if (protocolCheckBox?.tag == false) {
                ToastUtil.show(R.string.log_in_toast_read_agree_agreement)
                return
            }
            val uniAccountUniversalInfo = UniAccountUniversalInfo()
            uniAccountUniversalInfo.accountType = UniAccountUniversalInfo.AccountType.Phone
            uniAccountUniversalInfo.usage = UniAccountUniversalInfo.Usage.SMSLogin
            uniAccountUniversalInfo.areaCode=""
            uniAccountUniversalInfo.account = account
            // The dialog is shown before the asynchronous login call.
            showProgressDialogWithLayout(R.layout.common_progressdialog_layout)
            presenter?.login(uniAccountUniversalInfo, CallbackRouter(3, this@PhoneLoginOrRegisterFragment, uniAccountUniversalInfo))
        } else if (viewId == R.id.protocol) {
            val isChecked = protocolCheckBox!!.tag as Boolean
            // Flips the state, for example false to true, which picks the selected drawable below.
            protocolCheckBox?.tag = !isChecked
            val imgId = if (protocolCheckBox!!.tag as Boolean) R.drawable.login_checkbox_small_n_seleted else R.drawable.login_checkbox_small_n
            protocolCheckBox?.setCompoundDrawablesWithIntrinsicBounds(imgId, 0, 0, 0)
            // Ticking the box when 11 digits are already entered enables Next here.
            nextButton?.isEnabled = isInputValid()
        } else if (viewId == R.id.weixin_login) {
            if (protocolCheckBox?.tag == false) {
                ToastUtil.show(R.string.log_in_toast_read_agree_agreement)
                return
            }
            AppServices.requireAccountProvider()
        } else if (viewId == R.id.switch_account) {
            activity?.finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun acceptWeiXinAuthCode(event: WeiXinAuthCodeEvent) {
        throw NullPointerException()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.also {
            // Drops the payload held by the session's client when the fragment is destroyed.
            it.accountSession?.client?.payload = null
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }
}
