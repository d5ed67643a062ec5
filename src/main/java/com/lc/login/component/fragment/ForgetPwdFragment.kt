/*
 * Starts a password reset for a phone account. The account from the arguments is shown masked, and
 * Next is enabled only while the trimmed input has exactly 11 characters. Deleting from text that
 * contains '*' clears the whole field. Next sends the held account, as a phone account for
 * password reset, to AccountLoginController.login with a CallbackRouter, and the back icon
 * finishes the activity. The controller is created after the views are bound, and its session
 * client target is cleared when the view is destroyed.
 */
package com.lc.login.component.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.account.login.AccountLoginController
import app.util.StringUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.dh.user.data.UniAccountUniversalInfo
import com.tellaza.pad.mine.takephoto.model.CallbackRouter
import com.lc.lib.ui.widget.ClearEditText
import com.lc.login.component.R

@Route(path = "/login/fragment/ForgetPwdFragment")
class ForgetPwdFragment : BaseAccountFragment(), View.OnClickListener {

    private var nextButton: TextView? = null
    private var accountEdit: ClearEditText? = null

    private var presenter: AccountLoginController? = null
    val verificationFragment: VerificationFragment = VerificationFragment()

    private var account: String? = ""
    /**
     * Only the length is checked, not the characters, so 11 characters that include '*' also pass.
     */
    private fun isAccountValid(): Boolean {
        return accountEdit?.text.toString().trim().length == 11
    }

    override fun afterViewBind(rootView: View, savedInstanceState: Bundle?) {
        super.afterViewBind(rootView, savedInstanceState)
        view?.findViewById<ImageView>(R.id.title_back)?.setOnClickListener(this)
        accountEdit = view?.findViewById<ClearEditText>(R.id.account)
        nextButton = view?.findViewById<TextView>(R.id.next)
        nextButton?.setOnClickListener(this)
        nextButton!!.isEnabled = isAccountValid()
        // USER_ACCOUNT must be in the arguments, because the next line dereferences it with !!.
        account = requireArguments()?.getString("USER_ACCOUNT")
        // The text is set before the watcher is attached, so account keeps the unmasked argument
        // until the user first edits.
        accountEdit?.setText(StringUtil.maskMiddleDigits(account!!))
        // This runs again because the masked text has only just been set, and the earlier check
        // saw an empty field.
        nextButton!!.isEnabled = isAccountValid()
        accountEdit?.addTextChangedListener(object :TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //监听输入框是否包含星标符号
                if(accountEdit?.text.toString().trim().contains('*')){
                    // before > count means characters were removed; one backspace gives before=1
                    // and count=0, which wipes the field and the stored account. The nested
                    // setText calls this watcher again, but empty text has no '*', so it does not
                    // repeat.
                    if(before>count){
                        account = ""
                        accountEdit!!.setText("")
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                nextButton!!.isEnabled = isAccountValid()
                // From the first edit on, account follows the visible trimmed text instead of the
                // original argument.
                account = accountEdit?.text.toString().trim()
            }

        })
        presenter = AccountLoginController().also { it.fragment = this }
    }

    override fun getRootLayoutId(): Int {
        return R.layout.forgetpwd_fragment
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.title_back -> {
                activity?.finish()
            }
            R.id.next -> {
                val param = UniAccountUniversalInfo().apply {
                    accountType = UniAccountUniversalInfo.AccountType.Phone
                    usage = UniAccountUniversalInfo.Usage.ResetPassword
                    areaCode = ""
                    // This is the fragment's field: the unmasked argument if the input was never
                    // edited, or else the edited text.
                    account = this@ForgetPwdFragment.account
                }
                presenter?.login(param, CallbackRouter(2, this@ForgetPwdFragment, param))
            }
        }
    }



    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The safe-call chain makes this do nothing if the controller or its session client is
        // absent.
        presenter?.accountSession?.client?.target = null
    }
}
