/*
 * Handles the result of an account request made from AccountLoginFragment: success builds
 * verification parameters and replaces the content with the verification fragment, while failure
 * turns business error codes into a toast, an account clear or an image code dialog.
 * ValidCodeDialogListener closes the loop: once the image code is accepted, it requests a new
 * valid code with a fresh AccountLoginCallback for the same account, so this error handling runs
 * again. Both result paths first dismiss the fragment's progress dialog.
 */
package com.lc.login.component.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentTransaction
import com.dh.user.data.UniAccountUniversalInfo
import com.tellaza.login.component.widget.LCImageValidCodeDialog
import com.lc.login.component.R
import com.lc.stl.exception.BusinessException
import app.config2.AppConfigHolder
import errors.ErrorMessages
import kotlinx.serialization.AppServices
import net.melsatia.ResultCallback
import toast.ToastUtil
import app.util.Logger
import app.util.StringUtil
import java.util.regex.Pattern

class AccountLoginCallback(
    val accountType: UniAccountUniversalInfo.AccountType,
    val fragment: AccountLoginFragment,
    val account: String,
) :
    ResultCallback {

    /**
     * Exceptions other than BusinessException only dismiss the progress dialog and show nothing.
     */
    override fun onError2(exp: Exception) {
        fragment.dismissProgressDialog()
        if (exp is BusinessException) {
            when (exp.errorCode) {
                22001 -> {
                    ToastUtil.showToast(
                        fragment.getString(R.string.mobile_common_bec_common_account_error)
                    )
                }

                2033 -> {
                    // Removes the stored account through the fragment's login manager, with no
                    // toast; nothing happens if the manager is null.
                    fragment.loginManager?.clearAccount(account)
                }

                2026, 2032 -> {
                    // An image code has to be entered before a new code is sent
                    val activity = fragment.activity
                    val authType =
                        if (accountType === UniAccountUniversalInfo.AccountType.Phone) {
                            "GetValidCodeToPhone"
                        } else {
                            "GetValidCodeToEmail"
                        }
                    val listener = ValidCodeDialogListener(accountType, fragment, account)
                    activity?.let {
                        // A dialog already registered under the tag is reused, so a repeated error
                        // does not stack a second one. The listener and code type are set either
                        // way, and show runs only when the dialog is not yet added. Nothing is
                        // shown if the fragment has no activity.
                        var imageValidCodeDialog =
                            it.supportFragmentManager.findFragmentByTag("IMAGE_VALID_CODE_DIALOG") as LCImageValidCodeDialog?
                        if (imageValidCodeDialog == null) {
                            imageValidCodeDialog = LCImageValidCodeDialog()
                        }
                        imageValidCodeDialog.validListener = listener
                        imageValidCodeDialog.validCode = authType
                        if (!imageValidCodeDialog.isAdded) {
                            imageValidCodeDialog.show(
                                it.supportFragmentManager,
                                "IMAGE_VALID_CODE_DIALOG"
                            )
                        }
                    }
                }

                else -> {
                    ToastUtil.showToast(
                        ErrorMessages.getErrorMessage(
                            exp,
                            fragment.requireContext()
                        )
                    )
                }
            }
        }
    }

    override fun onSuccess(response: Any) {
        Logger.debug(fragment.TAG, "======enter business======$response")
        fragment.dismissProgressDialog()
        // The response may arrive after the fragment is detached; in that case no parameters are
        // built and no fragment is replaced.
        if (fragment.isAdded && fragment.activity != null) {
            val userName = account
            val passwordEdit: AppCompatEditText? = fragment.passwordInput
            var ft: FragmentTransaction? = null
            val passWord = passwordEdit?.text.toString()
            val userInfo = UniAccountUniversalInfo()
            if (!TextUtils.isEmpty(userName) && Pattern.compile("[0-9]*").matcher(userName)
                    .matches()
            ) {
                userInfo.accountType = (UniAccountUniversalInfo.AccountType.Phone)
            } else {
                userInfo.accountType = (UniAccountUniversalInfo.AccountType.Email)
            }
            userInfo.usage = UniAccountUniversalInfo.Usage.GrantingCredit
            userInfo.areaCode = ("")
            userInfo.account = userName
            userInfo.originalPassword = passWord
            // The parameters carry both the plain password and the encryptAesBase64 result under
            // the configured key.
            userInfo.password = StringUtil.encryptAesBase64(
                AppConfigHolder.instance.config.encryptKey,
                passWord
            )
            val bundle = Bundle()
            bundle.putSerializable("USER_VERIFICATION_PARAMETER", userInfo)
            fragment.verificationFragment?.arguments = bundle
            val fragmentManager = fragment.activity?.supportFragmentManager
            if (fragmentManager != null) {
                ft = fragmentManager.beginTransaction()
            }
            if (ft != null) {
                // verificationFragment must be non-null here, since !! throws otherwise.
                ft.replace(R.id.content, fragment.verificationFragment!!)
            }
            if (ft != null) {
                // commitAllowingStateLoss lets the replace run even after the activity has saved
                // its state, at the cost of the change being lost on restore.
                ft.commitAllowingStateLoss()
            }
        }
    }

    class ValidCodeDialogListener(
        val accountType: UniAccountUniversalInfo.AccountType,
        val fragment: AccountLoginFragment,
        val account: String,
    ) :
        LCImageValidCodeDialog.OnValidListener {
        /**
         * Shows progress again and requests a new valid code with usage GrantingCredit; the new
         * callback then handles that result.
         */
        override fun onValid() {
            val userName = account
            fragment.showProgressDialogWithLayout(R.layout.common_progressdialog_layout)
            AppServices.requireAccountProvider()
                .requestValidCode(
                    accountType.type,
                    userName,
                    "GrantingCredit",
                    "",
                    AccountLoginCallback(
                        accountType,
                        fragment,
                        userName
                    )
                )
        }
    }
}
