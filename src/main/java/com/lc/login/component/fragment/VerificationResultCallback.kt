/*
 * Handles the result of account-change, unbind and bind requests for a VerificationFragment,
 * chosen by mode. Mode 0 saves the new account name and exits to login. Mode 1 finishes the
 * activity with RESULT_OK. Any other mode reads a Boolean result, shows bind success or failure,
 * and finishes. Success paths and the mode 1 error path skip all work once the fragment is
 * detached.
 */
package com.lc.login.component.fragment

import android.app.Activity
import net.melsatia.ResultCallback
import com.lc.login.component.R
import com.lc.stl.exception.BusinessException
import app.core.MmkvCache
import errors.ErrorMessages
import kotlinx.serialization.AppServices
import toast.ToastUtil

class VerificationResultCallback(
    private val fragment: VerificationFragment,
    val mode: Int
) : ResultCallback {
    override fun onError2(e: Exception) {
        when (mode) {
            0 -> {
                fragment.dismissProgressDialog()
                if (e is BusinessException) {
                    ToastUtil.showText(ErrorMessages.getMessage(e, fragment.activity))
                } else {
                    ToastUtil.showText(fragment.getString(R.string.mobile_common_bec_common_tip))
                }
            }
            // Mode 1 ignores errors while detached and shows nothing for exceptions that are not
            // BusinessException.
            1 -> {
                if (fragment.isAdded && fragment.activity != null) {
                    fragment.dismissProgressDialog()
                    if (e is BusinessException) {
                        ToastUtil.showText(ErrorMessages.getMessage(e, fragment.activity))
                    }
                }
            }
            else -> {
                fragment.dismissProgressDialog()
                if (e is BusinessException) {
                    ToastUtil.showText(ErrorMessages.getMessage(e, fragment.activity))
                } else {
                    ToastUtil.showText(fragment.getString(R.string.mobile_common_bec_common_tip))
                }
            }
        }

    }

    override fun onSuccess(result: Any) {
        when (mode) {
            0 -> {
                if (!fragment.isAdded || fragment.activity == null) return
                fragment.dismissProgressDialog()
                ToastUtil.showText(fragment.getString(R.string.me_toast_change_success))
                // The saved name is stored before exitToLogin is called.
                MmkvCache.getInstance("dh_data")
                    .putString(
                        "USER_REAL_NAME_HELP",
                        fragment.accountInfo?.account ?: ""
                    )

                AppServices.requireMineProvider().exitToLogin(fragment.requireContext())
            }
            1 -> {
                if (fragment.isAdded && fragment.activity != null) {
                    fragment.dismissProgressDialog()
                    ToastUtil.showTextRes(R.string.user_account_info_unbind_account_success)
                    AppServices.requireAccountProvider()
                    // The caller sees RESULT_OK after a successful unbind.
                    fragment.activity?.setResult(Activity.RESULT_OK)
                    fragment.activity?.finish()
                }
            }
            else -> {
                if (!fragment.isAdded || fragment.activity == null) return
                fragment.dismissProgressDialog()
                // The result must be a Boolean here; true and false both finish the activity after
                // their toast.
                if (result as Boolean) {
                    ToastUtil.showText(fragment.getString(R.string.user_account_info_bind_account_success))
                } else {
                    ToastUtil.showText(fragment.getString(R.string.user_account_info_bind_account_failure))
                }
                fragment.requireActivity().finish()
            }
        }
    }
}
