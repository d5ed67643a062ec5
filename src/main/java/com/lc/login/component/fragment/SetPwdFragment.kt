/*
 * A password-setting screen that checks a new password's strength, encrypts it and sends it either
 * to a password-reset request or to a set-password request, depending on the usage in the
 * verification info passed in as arguments. afterViewBind reads the phone code and verification
 * info from the arguments and wires the views. onClick later reads those fields when Next is
 * tapped. finishWithResult hands the info back to the host activity with an auto-login flag and
 * closes it.
 */
package com.lc.login.component.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.callback.MultiCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.common.view.common_view.base.ClearPasswordEditText
import com.dh.user.data.UniAccountUniversalInfo
import com.lc.login.component.R
import app.config2.AppConfigHolder
import app.popup.CharFilter
import kotlinx.serialization.AppServices
import toast.ToastUtil
import app.util.Logger
import app.util.StringUtil

@Route(path = "/login/fragment/SetPwdFragment")
class SetPwdFragment : BaseAccountFragment(), View.OnClickListener {
    var phoneCode: String? = null
    var userVerificationInfo: UniAccountUniversalInfo? = null
    var passwordEditText: ClearPasswordEditText? = null

    override fun getRootLayoutId(): Int {
        return R.layout.set_password_fragment
    }

    var nextButton: TextView? = null

    override fun afterViewBind(view: View?, savedInstanceState: Bundle?) {
        super.afterViewBind(view, savedInstanceState)
        // requireArguments throws if the fragment was created without arguments; a missing phone
        // code key becomes an empty string.
        phoneCode = requireArguments().getString("phoneCode", "")
        userVerificationInfo = requireArguments().getSerializable("USER_VERIFICATION_PARAMETER") as UniAccountUniversalInfo?

        getView()?.findViewById<ImageView>(R.id.title_back)?.setOnClickListener(this)
        passwordEditText = getView()?.findViewById<ClearPasswordEditText>(R.id.et_pwd)
        passwordEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                // Next is enabled only from 8 characters up, so 7 characters leaves it disabled
                // and 8 enables it; the full strength check still runs on click.
                nextButton!!.isEnabled = passwordEditText?.text.toString().length >= 8
            }
        })
        nextButton = getView()?.findViewById<TextView>(R.id.next)
        nextButton?.setOnClickListener(this)

        // Copying is blocked while the password is hidden, and the eye toggle turns it on or off
        // to match visibility.
        passwordEditText?.setCopyAble(false)
        passwordEditText?.setOnEyeStatusChangeListener(object : ClearPasswordEditText.OnEyeStatusChangeListener {
            override fun onEyeStatusChanged(show: Boolean) {
                passwordEditText?.setCopyAble(show)
            }
        })

        // input filters: character filter and a maximum length of 32
        passwordEditText?.setFilters(arrayOf<InputFilter>(CharFilter(1), InputFilter.LengthFilter(32)))
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.title_back -> {
                // Back pops this fragment off the host activity's back stack rather than finishing
                // the activity.
                activity?.let {
                    it.supportFragmentManager.popBackStack()
                }

            }
            R.id.next -> {
                val code = phoneCode
                val pwd = passwordEditText?.text.toString()
                Logger.trace("setPwdPassword usage :" + userVerificationInfo?.usage.toString())

                // one point each for digits, letters (any case) and whitespace or &:;'"
                var level = 0
                // This line assigns rather than adds, so it must stay the first of the three
                // scoring steps.
                with(Regex(".*\\d+.*")) { level = if (pwd.matches(this)) 1 else 0 }
                level += if (pwd.matches(Regex(".*[a-z]+.*")) || pwd.matches(Regex(".*[A-Z]+.*"))) 1 else 0
                with(Regex(".*[\\s&:;'\"]+.*")) { level += if (pwd.matches(this)) 1 else 0 }

                // Length must be 8 to 32 and at least two classes must be present: "abc12345"
                // scores 2 and passes, while "12345678" scores 1 and is rejected with a toast.
                val isNotSimplePwd = pwd.length in 8..32 && level >= 2
                if (!isNotSimplePwd) {
                    ToastUtil.show(R.string.set_password_simple)
                    return
                }

                // This is an identity comparison against the ResetPassword constant; a null info
                // or usage falls through to the registration branch.
                if (UniAccountUniversalInfo.Usage.ResetPassword === userVerificationInfo?.usage) {
                    showProgressDialogWithLayout(R.layout.common_progressdialog_layout)
                    // 重置密码用到
                    userVerificationInfo?.valideCode = code
                    userVerificationInfo?.originalPassword = pwd
                    userVerificationInfo?.password= StringUtil.encryptAesBase64(AppConfigHolder.instance.config.encryptIv,pwd)
                    // The non-null assertion throws if no verification info was passed in the
                    // arguments.
                    AppServices.requireAccountProvider().forgetPassword(userVerificationInfo!!, MultiCallback(5, this@SetPwdFragment))
                } else {
                    showProgressDialogWithLayout(R.layout.common_progressdialog_layout)
                    //注册用到
                    userVerificationInfo?.valideCode = code
                    userVerificationInfo?.originalPassword = pwd
                    userVerificationInfo?.password= StringUtil.encryptAesBase64(AppConfigHolder.instance.config.encryptIv,pwd)
                    // Only the phone code and the encrypted password are sent here; the plain
                    // password stays on the info object.
                    AppServices.requireAccountProvider().setPassword(phoneCode.orEmpty(), userVerificationInfo?.password.orEmpty(), SetPwdCallback(this@SetPwdFragment))
                }
            }
        }
    }


    companion object {
        /**
         * The result goes under the same key afterViewBind reads, together with an auto-login flag
         * of true; if the fragment is detached, activity is null and nothing is set or finished.
         */
        fun finishWithResult(fragment: SetPwdFragment, result: UniAccountUniversalInfo?) {
            val intent = Intent()
            val bundle = Bundle()
            bundle.putSerializable("USER_VERIFICATION_PARAMETER", result)
            bundle.putBoolean("USER_AUTO_LOGIN", true)
            intent.putExtras(bundle)
            fragment.activity?.setResult(Activity.RESULT_OK, intent)
            fragment.activity?.finish()
        }
    }
}
