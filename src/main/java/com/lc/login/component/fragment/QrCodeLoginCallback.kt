/*
 * Reacts to each poll of a login QR code's status and either finishes login or keeps polling. An
 * error, a "scanned" or "cancel" status, or any unknown status calls retryQueryLoginStatus.
 * "expire" marks the code invalid and refreshes it without polling again. "login" runs startup
 * init groups, builds a "token/<account>" user name, reads the device coordinates and calls the
 * account provider's login with a CallbackRouter, which then takes over. The loading dialog is
 * created lazily on "scanned" and is reused by the later branches.
 */
package com.lc.login.component.fragment

import app.AppContext
import net.melsatia.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.common.view.view.common_view.base.CommonLoadingDialog
import com.telberen.client.api.user.account.QueryLoginQRCode
import com.tellaza.pad.mine.takephoto.model.CallbackRouter
import com.lc.login.component.R
import com.lc.login.component.provider.UserAccountHelper
import com.lc.stl.exception.BusinessException
import app.core.MmkvCache
import kotlin.jvm.internal.Ref
import kotlinx.serialization.AppServices
import app.location.LocationHelper
import app.init.InitManager
import app.util.Logger

class QrCodeLoginCallback(private val fragment: QrCodeLoginFragment) : ResultCallback {
    override fun onError2(e: Exception) {
        // The error code logs as null for any exception that is not a BusinessException; every
        // failure keeps the poll going.
        LogUtils.d(
            UserAccountHelper.TAG,
            "QueryLoginQRCode onFailure ${(e as? BusinessException)?.errorCode}"
        )
        //继续轮询二维码状态
        fragment.retryQueryLoginStatus()
    }

    override fun onSuccess(result: Any) {
        result as QueryLoginQRCode.ResponseData
        LogUtils.d(UserAccountHelper.TAG, "QueryLoginQRCode onSuccess ${result.status}")
        // Statuses are matched as exact strings, so a value in another case or spelling reaches
        // the last else and polling simply continues.
        if (result.status.equals("login")) {
            //获取到用户账户名
            val account = result.username!!
            //获取到token
            val token = result.token!!
            //完成登陆流程
            InitManager.getInstance().runInits(AppContext.application, 4)
            InitManager.getInstance().runInits(AppContext.application, 2)
            MmkvCache.getInstance("dh_data").putBoolean(
                "IS_NEED_DECLARE_TIP",
                false
            )
            // The name sits in a Ref holder so that one object goes to both login and
            // CallbackRouter; for example, account "user01" becomes "token/user01".
            val userName = Ref.ObjectRef<String>()
            userName.element = "token/$account"
            val locationInfo =
                fragment.activity?.let { LocationHelper.getCoordinates(it) }
            fragment.loadingDialog?.setMsg(fragment.getString(R.string.loading_login))
            // With no activity or no coordinates, both coordinates fall back to 0.0.
            AppServices.requireAccountProvider().login(userName.element, token, locationInfo?.get(0) ?: 0.0,
                locationInfo?.get(1) ?: 0.0, false, false,
                CallbackRouter(4, fragment, userName))
            Logger.debug(UserAccountHelper.TAG, "actionLogin:${userName.element}")
        } else if (result.status.equals("expire")) {
            // Expiry stops polling here; refreshQrCode is left to start the cycle again.
            fragment.isQrCodeValid = false
            fragment.loadingDialog?.dismissLoading()
            fragment.refreshQrCode()
        } else if (result.status.equals("scanned")) {
            // The dialog is built once and reused by every later "scanned" poll and by "expire"
            // and "cancel".
            if (fragment.loadingDialog == null) {
                fragment.loadingDialog = CommonLoadingDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.log_in_popup_app_confirm)
                )
            }
            fragment.loadingDialog?.showLoading()
            //轮询二维码状态
            fragment.retryQueryLoginStatus()
        } else if (result.status.equals("cancel")) {
            // Cancelling on the phone only hides the dialog, and the same QR code keeps being
            // polled.
            fragment.loadingDialog?.dismissLoading()
            //继续轮询二维码状态
            fragment.retryQueryLoginStatus()
        } else {
            //继续轮询二维码状态
            fragment.retryQueryLoginStatus()
        }
    }
}
