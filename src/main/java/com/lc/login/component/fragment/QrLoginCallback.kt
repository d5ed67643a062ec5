/*
 * Handles each QR login status result for LoginFragment by switching on the status string. A
 * scanned status shows loading; an expired code or a failed request either hides loading or
 * reloads the QR code; a login status signs in with the returned token; any other status hides
 * loading.
 */
package com.lc.login.component.fragment

import app.callback.MultiCallback
import com.blankj.utilcode.util.LogUtils
import com.telberen.client.api.user.account.QueryLoginQRCode
import com.lc.login.component.R
import com.lc.login.component.provider.UserAccountHelper
import com.lc.stl.exception.BusinessException
import kotlinx.serialization.AppServices
import app.location.LocationHelper
import net.melsatia.ResultCallback
import toast.ToastUtil
import app.util.Logger

class QrLoginCallback(val fragment: LoginFragment) : ResultCallback {

    override fun onError2(e: Exception) {
        // An error that is not a BusinessException has no error code to log.
        val exception = e as? BusinessException
        ToastUtil.showToast(fragment.getString(R.string.mobile_common_bec_common_network_unusual))
        // If loading is showing, only the dialog is hidden; otherwise a new QR code is requested,
        // so one error never does both.
        if (fragment.loadingDialog.isShowing) {
            fragment.loadingDialog.dismissLoading()
        } else {
            fragment.loadQrcode()
        }
        LogUtils.d(UserAccountHelper.TAG, "QueryLoginQRCode onFailure " + exception?.errorCode)
    }

    override fun onSuccess(response: Any) {
        val bean = response as QueryLoginQRCode.ResponseData
        LogUtils.d(UserAccountHelper.TAG, "QueryLoginQRCode onSuccess " + bean.status)
        val status = bean.status
        if (status == "scanned") {
            // Loading is shown only while loginCode is set; FocusHighlightListener clears it when
            // the download card gains focus.
            if (!fragment.loginCode.isNullOrEmpty()) {
                fragment.loadingDialog.showLoading()
            }
        } else if (status == "expire") {
            if (fragment.loadingDialog.isShowing) {
                fragment.loadingDialog.dismissLoading()
            } else {
                fragment.loadQrcode()
            }
        } else if (status == "cancel") {
            fragment.loadingDialog.dismissLoading()
        } else if (status == "login") {
            val userName: String = bean.username
            val token: String = bean.token
            // The account provider receives "token/" plus the username as the user id, for example
            // "token/alice", with the token as the credential.
            val userId = "token/$userName"
            val who = fragment
            // Without an activity or coordinates, latitude and longitude fall back to 0.0.
            val coordinates: DoubleArray? = fragment.activity?.let { LocationHelper.getCoordinates(it) }
            val lat = coordinates?.get(0)
            val lng = coordinates?.get(1)
            AppServices.requireAccountProvider()
                .login(userId, token, lat ?: 0.0, lng ?: 0.0, false, false, MultiCallback(3, who))
            Logger.debug(UserAccountHelper.TAG, "actionLogin:$userId")
        } else {
            fragment.loadingDialog.dismissLoading()
        }
    }
}
