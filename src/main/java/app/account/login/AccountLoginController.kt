/*
 * Sends an account's valid-code request and maps the result onto calls to a Startable. login opens
 * a new AccountSession from the fragment's context, then asks the account provider for a code,
 * passing a LoginResultHandler. That handler starts the Startable on success. On failure it stops
 * it and, for a BusinessException, clears the account, shows an image valid-code dialog, or toasts
 * a message, depending on the error code. Passing the image check calls login again with the same
 * info and Startable, so fragment must stay set for the whole exchange.
 */
package app.account.login

import account.session.AccountSession
import androidx.fragment.app.Fragment
import app.task5.Startable
import app.util.Logger
import com.dh.user.data.UniAccountUniversalInfo
import com.tellaza.login.component.widget.LCImageValidCodeDialog
import com.lc.stl.exception.BusinessException
import errors.ErrorMessages
import kotlinx.serialization.AppServices
import net.melsatia.ResultCallback
import toast.ToastUtil

/**
 * 帐号登录控制类
 */
class AccountLoginController {
    /**
     * Must be assigned before login, because it supplies the context, the dialog's activity and
     * the toast's context.
     */
    lateinit var fragment: Fragment
    /**
     * Replaced on each login call; the 2033 branch clears the account through whichever session is
     * current then.
     */
    var accountSession: AccountSession? = null

    fun login(uniAccount: UniAccountUniversalInfo, callback: Startable) {
        accountSession = fragment.requireContext()?.let {
            AccountSession(it, uniAccount.usage!!, EmptyUsageListener())
        }
        // accountType.type, account and usage.name must be non-null, or !! throws
        // NullPointerException after the session has already been replaced.
        AppServices.requireAccountProvider().requestValidCode(uniAccount.accountType?.type!!, uniAccount.account!!, uniAccount.usage?.name!!, uniAccount.areaCode, LoginResultHandler(uniAccount, this, startable = callback))
    }

    /**
     * Gives each AccountSession a callback with no behaviour of its own.
     */
    class EmptyUsageListener: AccountSession.AccountCallback{

    }

    class LoginResultHandler(
        val info: UniAccountUniversalInfo,
        val controller: AccountLoginController,
        val startable: Startable): ResultCallback {

        override fun onSuccess(response: Any) {
            Logger.debug("VerificationModel", "======enter business======$response")
            startable.start()
        }

        /**
         * stop runs first for every error; an exception that is not a BusinessException gets
         * nothing more.
         */
        override fun onError2(exp: Exception) {
            startable.stop()
            if (exp is BusinessException) {
                when(exp.errorCode) {
                    2033 -> {
                        info.account?.let {
                            controller.accountSession?.clearAccount(it)
                        }
                    }
                    2026,
                    2032 -> {
                        // With no attached activity no dialog can be shown, so the handler ends
                        // after stop.
                        val activity = controller.fragment.activity ?: return
                        val validCode =
                            if (info.accountType == UniAccountUniversalInfo.AccountType.Phone)
                                "GetValidCodeToPhone"
                            else
                                "GetValidCodeToEmail"
                        val fragmentTag = "IMAGE_VALID_CODE_DIALOG"
                        val fm = activity.supportFragmentManager
                        // A dialog already registered under the tag is reused, and its listener
                        // and code are overwritten for this attempt.
                        val validDialog = fm.findFragmentByTag(fragmentTag) as LCImageValidCodeDialog?
                            ?: LCImageValidCodeDialog()
                        validDialog.validListener =
                            RetryLoginAfterCaptcha(info, controller, startable)
                        validDialog.validCode = validCode
                        // An already added dialog is only updated, never shown a second time.
                        if (!validDialog.isAdded) {
                            validDialog.show(activity.supportFragmentManager, fragmentTag)
                        }
                    }
                    else -> {
                        // 其它错误提示
                        startable.stop()
                        ToastUtil.show(ErrorMessages.getErrorMessage(exp, controller.fragment.requireContext()))
                    }
                }
            }
        }

        class RetryLoginAfterCaptcha(val info: UniAccountUniversalInfo, val controller: AccountLoginController, val startable: Startable):
            LCImageValidCodeDialog.OnValidListener {
            override fun onValid() {
                // Retries through the whole login path, so a new AccountSession and a new
                // LoginResultHandler take the next result.
                controller.login(info, startable)
            }
        }
    }
}
