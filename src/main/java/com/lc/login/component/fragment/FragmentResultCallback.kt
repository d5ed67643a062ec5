/*
 * Handles the result of a request for either a verification screen or an about screen, and the
 * constructor value mode decides which one. Mode 0 follows a login from VerificationCallback: an
 * error may open an image code dialog, and a success sends the user to set a password or to the
 * main activity. Any other mode handles a version check: the returned AppVersionInfo is stored in
 * the fragment and in MmkvCache, or a failure tip is shown. In mode 0, isNewRegister chooses the
 * next page; in other modes its negation is passed to refreshUpdateState.
 */
package com.lc.login.component.fragment

import net.melsatia.ResultCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.dh.user.data.UniUserInfo
import com.tellaza.login.component.widget.LCImageValidCodeDialog
import com.tellaza.pad.db.user.AppVersionInfo
import com.tellaza.pad.mine.R
import com.tellaza.pad.mine.fragment.AboutFragment
import com.lc.base.ui.LCFragment
import com.lc.stl.exception.BusinessException
import app.core.MmkvCache
import errors.ErrorMessages
import kotlinx.serialization.AppServices
import toast.ToastUtil

/**
 * The fragment is cast by mode: 0 expects a VerificationFragment and any other value expects an
 * AboutFragment, so a mismatched pair throws ClassCastException on the first callback.
 */
class FragmentResultCallback(
    private val fragment: LCFragment,
    private val isNewRegister: Boolean,
    private val mode: Int
) : ResultCallback {
    override fun onError2(e: Exception) {
        when (mode) {
            0 -> {
                fragment as VerificationFragment
                fragment.dismissProgressDialog()
                e.let {
                    if (it is BusinessException) {
                        when (it.errorCode) {
                            // Only business codes 2026 and 2032 open the image code dialog; other
                            // business errors and plain exceptions just close the progress dialog
                            // without a message.
                            2026, 2032 -> {
                                // 需要图形验证码时弹出验证码对话框
                                val activity = fragment.activity ?: return
                                val listener = LoginValidCodeNoOpListener()
                                // The dialog is looked up by tag first, so an error that repeats
                                // reuses the one instance, and isAdded stops it being shown twice.
                                var dialog = activity.supportFragmentManager
                                    .findFragmentByTag("IMAGE_VALID_CODE_DIALOG") as LCImageValidCodeDialog?
                                if (dialog == null) {
                                    dialog = LCImageValidCodeDialog()
                                }
                                dialog.validListener = listener
                                dialog.validCode = "Login"
                                if (!dialog.isAdded) {
                                    dialog.show(activity.supportFragmentManager, "IMAGE_VALID_CODE_DIALOG")
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                fragment as AboutFragment
                fragment.dismissLoadingDialog()
                if (e is BusinessException) {
                    ToastUtil.showText(ErrorMessages.getMessage(e, fragment.context))
                }
            }
        }

    }

    override fun onSuccess(result: Any) {
        when (mode) {
            0 -> {
                fragment as VerificationFragment
                if (fragment.isAdded && fragment.activity != null) {
                    fragment.dismissProgressDialog()

                    // The result must be a UniUserInfo here, or the cast throws.
                    val hasPwd = (result as UniUserInfo).hasPwd
                    // New registrations and accounts without a password both go to the
                    // set-password page; only an existing account with a password leaves for the
                    // main activity.
                    if (isNewRegister) {
                        AppServices.requireAccountProvider()
                        fragment.showSetPwdFragment()
                    } else {
                        if (!hasPwd) {
                            AppServices.requireAccountProvider()
                            fragment.showSetPwdFragment()
                        } else {
                            AppServices.requireAccountProvider()
                            // The fragment's arguments go to MainActivity only when they hold
                            // "pushAction", so the main screen can act on that push.
                            if (fragment.arguments?.containsKey("pushAction") == true) {
                                ARouter.getInstance()
                                    .build("/main/activity/MainActivity")
                                    .with(fragment.arguments)
                                    .navigation()
                            } else {
                                ARouter.getInstance()
                                    .build("/main/activity/MainActivity")
                                    .navigation()
                            }

                            // The activity finishes with result code 10087 only on the
                            // main-activity path; the set-password paths keep it open.
                            fragment.activity?.setResult(10087)
                            fragment.activity?.finish()
                        }

                    }
                    // Runs after all three paths and saves the account name only when it is not
                    // null.
                    fragment.accountInfo?.let {
                        if (it.account != null) {
                            MmkvCache.getInstance("dh_data")
                                .putString("USER_REAL_NAME_HELP", it.account)
                        }
                    }

                }
            }
            else -> {
                fragment as AboutFragment
                val activity = fragment.activity
                // A finishing or missing activity skips this.
                if (activity != null && !activity.isFinishing) {
                    //移除Loading框
                    fragment.dismissLoadingDialog()
                    // Any result that is not an AppVersionInfo counts as a failed request, and the
                    // same tip appears as a toast and as on-screen text.
                    if (result is AppVersionInfo) {
                        fragment.versionInfo = result
                        MmkvCache.getInstance("dh_data")
                            .putObject(fragment.versionInfo!!, "APP_VERSION_INFO")
                        // The flag is negated here, so a true isNewRegister passes false.
                        fragment.refreshUpdateState(!isNewRegister)
                    } else {
                        ToastUtil.show(R.string.mine_about_request_failed_tip)
                        fragment.showNoVersionText(fragment.getString(R.string.mine_about_request_failed_tip))
                    }
                }
            }
        }

    }
}
