/*
 * Serves a VerificationFragment as a request callback and as a Startable that drives the resend
 * countdown. In mode 0 the result is a validation code: it is stored in accountInfo, which is
 * bundled and passed on to ChangeAccountFragment. In any other mode the result is a UniLoginInfo
 * from a code login: the keyboard is hidden, coordinates are read if the location permission check
 * passes, and the account provider logs in with a FragmentResultCallback in mode 0 that handles
 * the next step. Both modes show errors as toasts, with a generic tip for non-business exceptions.
 */
package com.lc.login.component.fragment

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import net.melsatia.ResultCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.dh.user.data.UniUserInfo
import com.lc.login.component.R
import com.lc.login.component.data.UniLoginInfo
import com.lc.stl.exception.BusinessException
import errors.ErrorMessages
import kotlinx.serialization.AppServices
import app.location.LocationHelper
import app.task5.Startable
import toast.ToastUtil

class VerificationCallback(
    private val fragment: VerificationFragment,
    private val mode: Int
) :
    ResultCallback,
    Startable {
    /**
     * The countdown starts only while the fragment is attached, but the progress dialog closes
     * either way.
     */
    override fun start() {
        fragment.dismissProgressDialog()
        if (fragment.isAdded && fragment.activity != null) {
            fragment.startCountdown()
        }
    }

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
            else -> {
                fragment.dismissProgressDialog()
                e.let {
                    if (it is BusinessException) {
                        LogUtils.d("phoneCodeAuthAsync error:${it.errorCode}")
                        ToastUtil.showText(ErrorMessages.getMessage(it, fragment.context))
                        // Code 23020 also clears the code input so a new code can be typed; other
                        // codes keep it.
                        if (it.errorCode == 23020) {
                            fragment.codeInput?.clearCode()
                        }
                    } else {
                        ToastUtil.showText(fragment.getString(R.string.mobile_common_bec_common_tip))
                    }
                }
            }
        }
    }

    /**
     * Stop only closes the progress dialog; any countdown is left running.
     */
    override fun stop() {
        fragment.dismissProgressDialog()
    }

    override fun onSuccess(result: Any) {
        when (mode) {
            0 -> {
                fragment.dismissProgressDialog()
                // In mode 0 the result must be the validation code String.
                val validCode = result as String
                fragment.accountInfo?.setValideCode(validCode)
                val bundle = Bundle()
                // The target fragment reads the account info and "BindAccount" from these two
                // keys.
                bundle.putSerializable(
                    "USER_VERIFICATION_PARAMETER",
                    fragment.accountInfo
                )
                bundle.putString(
                    "PAGE_FROM",
                    "BindAccount"
                )
                // The page replaces R.id.content and goes on the back stack, so Back returns here;
                // commitAllowingStateLoss lets the commit go through even after the state is
                // saved.
                val changeAccountFragment = ARouter.getInstance().build("/mine/fragment/ChangeAccountFragment")
                    .with(bundle).navigation(fragment.requireContext()) as Fragment?
                fragment.requireActivity()?.supportFragmentManager?.beginTransaction()
                    ?.replace(R.id.content, changeAccountFragment!!)
                    ?.addToBackStack(null)
                    ?.commitAllowingStateLoss()

            }
            else -> {
                val uniLoginInfo = result as UniLoginInfo
                // For example, username "user01" sets tipText to "token/user01", which is read
                // back as the login account.
                val userName = "token/${uniLoginInfo.username}"
                fragment.tipText = userName
                val userInfo = uniLoginInfo.token
                val account = fragment.tipText
                val isNewRegister = uniLoginInfo.isNewUser
                val activity = fragment.activity
                //验证码登录成功后隐藏键盘
                if (activity != null) {
                    // Any failure while hiding the keyboard is printed and ignored, so login still
                    // goes ahead.
                    try {
                        val im: InputMethodManager =
                            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        if (activity.getCurrentFocus() != null) {
                            im.hideSoftInputFromWindow(
                                activity.getCurrentFocus()!!.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                val permission = fragment.codeSender?.isPermissionGranted(
                    "android.permission.ACCESS_COARSE_LOCATION"
                )
                // Coordinates are read only when the check returns true; false or null uses 0.0
                // for both.
                val locationInfo = if (permission == true)
                    fragment.context?.let { LocationHelper.getCoordinates(it) }!!
                else doubleArrayOf(0.0, 0.0)
                // isNewRegister goes both to login and to the follow-up callback, which uses it to
                // choose the set-password page.
                AppServices.requireAccountProvider().login(
                    account, userInfo, locationInfo[0],
                    locationInfo[1], false, isNewRegister,
                    FragmentResultCallback(fragment, isNewRegister, 0)
                )
                // This runs right after login() is called, not from its callback, and sets
                // terminal management on by default.
                val terminalManageInfo = AppServices.requireAccountProvider().getUserInfo() as UniUserInfo
                // 本地默认是打开状态
                terminalManageInfo.setTerminalManageState(true)
                AppServices.requireAccountProvider().setUserInfo(terminalManageInfo)
            }
        }

    }
}
