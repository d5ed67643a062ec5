/*
 * Handles the result of a set-password request for SetPwdFragment. A business error is shown as a
 * toast, and any other exception only closes the progress dialog. On success, while the fragment
 * is attached, it shows a success toast and then clears the back stack for the SetUserPassword
 * usage or finishes with the verification info otherwise.
 */
package com.lc.login.component.fragment

import androidx.fragment.app.FragmentManager
import net.melsatia.ResultCallback
import com.dh.user.data.UniAccountUniversalInfo
import com.lc.login.component.R
import com.lc.stl.exception.BusinessException
import errors.ErrorMessages
import toast.ToastUtil

class SetPwdCallback(private val fragment: SetPwdFragment) : ResultCallback {
    override fun onError2(e: Exception) {
        fragment.dismissProgressDialog()
        if (e is BusinessException) {
            // Codes 23020, 23021, 23022 and the else branch all show the same mapped message.
            when(e.errorCode){
                23020->{
                    ToastUtil.showText(ErrorMessages.getMessage(e, fragment.activity))

                }
                23021->{
                    ToastUtil.showText(ErrorMessages.getMessage(e, fragment.activity))

                }
                23022->{
                    ToastUtil.showText(ErrorMessages.getMessage(e, fragment.activity))
                }
                else-> ToastUtil.showText(ErrorMessages.getMessage(e, fragment.activity))
            }
        }
    }

    override fun onSuccess(result: Any) {
        fragment.dismissProgressDialog()
        if (fragment.isAdded && fragment.activity != null) {
            ToastUtil.showTextRes(R.string.set_password_success)
            // SetUserPassword clears the whole back stack; any other usage finishes with the
            // verification info, and a null info does nothing after the toast.
            if (fragment.userVerificationInfo?.getUsage() == UniAccountUniversalInfo.Usage.SetUserPassword) {
                fragment.activity?.supportFragmentManager?.popBackStack(
                    null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            } else fragment.userVerificationInfo?.let {
                SetPwdFragment.finishWithResult(
                    fragment,
                    it
                )
            }
        }
    }
}
