/*
 * Lets the signed-in user set or change a password. onCreate loads the user info and pops the back
 * stack when there is none. afterViewBind shows the old-password field only for users who already
 * have a password, and both fields recheck the next button after every edit. On next, the new
 * password is checked against length and character rules. Both entries then pass through
 * StringUtil.encryptAesBase64 with the configured key and go to the account provider's
 * modifyPassword, with a loading dialog shown first.
 */
package com.tellaza.pad.mine.fragment

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.callback.TypedCallback
import com.common.view.common_view.base.ClearPasswordEditText
import com.dh.user.data.UniUserInfo
import com.tellaza.pad.mine.R
import com.tellaza.pad.play.BaseMineFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.config2.AppConfigHolder
import app.popup.CharFilter
import kotlinx.serialization.AppServices
import app.loading.LoadingDialogHelper
import app.lifecycle.TaskDispatcher
import toast.ToastUtil
import app.util.StringUtil

class SetPwdFragment : BaseMineFragment(), View.OnClickListener {

    var oldPwdEdit: ClearPasswordEditText? = null
    var newPwdEdit: ClearPasswordEditText? = null
    var nextButton: TextView? = null

    /**
     * Set in onCreate; its hasPwd decides whether the old password is shown and required.
     */
    var userInfo: UniUserInfo? = null

    override fun getRootLayoutId(): Int {
        return R.layout.mine_module_fragment_set_psw
    }

    /**
     * Only length counts here, at least 8 characters. A user with a password needs both fields at
     * 8 or more, while anyone else, or missing user info, needs only the new field. The fuller
     * rules run on click.
     */
    fun isPasswordValid(): Boolean {
        userInfo?.let {
            if (it.hasPwd()) {
                return newPwdEdit?.text.toString().length >= 8 && oldPwdEdit?.text.toString().length >= 8
            }
        }
        return newPwdEdit?.text.toString().length >= 8
    }

    override fun afterViewBind(contentView: View?, savedInstanceState: Bundle?) {
        super.afterViewBind(contentView, savedInstanceState)
        view?.findViewById<ImageView?>(R.id.title_back)?.setOnClickListener(this)
        view?.findViewById<LinearLayout?>(R.id.old_pwd_layout)?.visibility =
            if (userInfo?.hasPwd() == true) View.VISIBLE else View.GONE
        oldPwdEdit = view?.findViewById(R.id.et_old_pwd)
        oldPwdEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // This relies on nextButton, which is assigned later in afterViewBind, being set
                // before the first edit.
                nextButton!!.isEnabled = isPasswordValid()
            }
        })
        oldPwdEdit?.setCopyAble(false)
        // Input is capped at 32 characters, the same upper bound the click check enforces.
        oldPwdEdit?.filters = arrayOf<InputFilter>(CharFilter(1), InputFilter.LengthFilter(32))

        newPwdEdit = view?.findViewById(R.id.et_new_pwd)
        newPwdEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                nextButton!!.isEnabled = isPasswordValid()
            }
        })
        newPwdEdit?.setCopyAble(false)
        newPwdEdit?.filters = arrayOf<InputFilter>(CharFilter(1), InputFilter.LengthFilter(32))

        // Run once the field has been laid out
        oldPwdEdit?.post(TaskDispatcher(13, this))

        nextButton = view?.findViewById(R.id.next)
        nextButton?.setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppServices.requireAccountProvider().getUserInfo()?.let {
            userInfo = it
        } ?: run {
            // Without user info the screen is popped and the rest of onCreate is skipped.
            activity?.supportFragmentManager?.popBackStack()
            return
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.title_back -> {
                activity?.supportFragmentManager?.popBackStack()
            }
            R.id.next -> {
                val newPwd = newPwdEdit?.text.toString()
                var match = 0
                // Length must be 8 to 32. After that, one point is scored for a digit, one for a
                // letter of either case, and one for whitespace or one of & : ; ' ", and two
                // points pass. E.g. abc12345 scores 2 and passes, while abcdefgh scores 1 and
                // fails.
                var ruleOk = if (newPwd.length < 8 || newPwd.length > 32) {
                    false
                } else {
                    if (newPwd.matches(".*\\d+.*".toRegex())) match++

                    if (newPwd.matches(".*[a-z]+.*".toRegex()) || newPwd.matches(".*[A-Z]+.*".toRegex())) match++

                    if (newPwd.matches(".*[\\s&:;'\"]+.*".toRegex())) match++

                    match >= 2
                }
                if (!ruleOk) {
                    ToastUtil.show(R.string.set_password_simple)
                } else {
                    // The loading dialog appears only after the rules pass, just before the
                    // request is sent.
                    activity?.let {
                        LoadingDialogHelper.show(it)
                    }
                    // 加密后的密码
                    val oldEncryptPwd = StringUtil.encryptAesBase64(
                        AppConfigHolder.instance.config.encryptKey,
                        oldPwdEdit?.text.toString()
                    )
                    val newEncryptPwd = StringUtil.encryptAesBase64(
                        AppConfigHolder.instance.config.encryptKey,
                        newPwdEdit?.text.toString()
                    )
                    AppServices.requireAccountProvider().modifyPassword(oldEncryptPwd, newEncryptPwd,
                        TypedCallback(21, this))
                }
            }
        }
        // Tracking runs after the click is handled, for any view id.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
