package com.tellaza.pad.mine.takephoto.model

import com.lc.login.component.R
import com.lc.login.component.fragment.VerificationFragment
import com.lc.stl.exception.BusinessException
import errors.ErrorMessages
import kotlinx.serialization.AppServices
import toast.ToastUtil
import net.melsatia.ResultCallback
import java.io.Serializable

/**
 * All three fields must be set before a result arrives, since each handler casts them and throws
 * on null or the wrong type.
 */
class VerificationCallback : ResultCallback {

    @JvmField
    var fragment: Any? = null
    @JvmField
    var phoneOrEmail: Any? = null
    @JvmField
    var verificationCode: Serializable? = null

    override fun onSuccess(t: Any?) {
        val verificationFragment = fragment as VerificationFragment
        verificationFragment.dismissProgressDialog()
        // The previous dialog is swapped for one using the common progress layout while the code
        // is submitted.
        verificationFragment.showProgressDialogWithLayout(R.layout.common_progressdialog_layout)
        // The account then signs in with the same code, as the SMS login does (its mode 2).
        AppServices.requireAccountProvider().phoneCodeLogin(
            phoneOrEmail as String, verificationCode as String, com.lc.login.component.fragment.VerificationCallback(verificationFragment, 2))
    }

    override fun onError2(e: Exception?) {
        val verificationFragment = fragment as VerificationFragment
        verificationFragment.dismissProgressDialog()
        // An error that is not a BusinessException, or is null, shows the generic tip.
        ToastUtil.show(ErrorMessages.getMessage(e, verificationFragment.context))
    }
}
