/*
 * Routes results from several unrelated screens and services through one adapter object. The
 * constructor picks an integer `type` and stores a `target`, and each callback casts `target` to
 * the class its branch expects. As a result, one instance only works for the callbacks that match
 * how it was built: the type 9 constructors feed `fileImageDecode`, the type 10 constructor feeds
 * `evictAll`, and a `SettingFragment` target feeds `onClearCacheClick`. `onSuccess` and `onError2`
 * switch on `type` against the companion constants. A mismatched target or response type surfaces
 * as a `ClassCastException` at the cast.
 */
package app.callback

import android.content.res.Resources
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.common.view.common_view.LCAlertDialog
import com.common.view.common_view.LCTvAlertDialog
import com.dh.user.data.UniAccountUniversalInfo
import com.dh.user.data.UniUserInfo
import com.tellaza.pad.db.user.AppVersionInfo
import com.tellaza.pad.home.AppSettingsDialogCallback
import com.tellaza.pad.home.ExitAppAction
import com.tellaza.pad.home.TvHomeFragment
import com.tellaza.pad.mine.fragment.AccountSecurityFragment
import com.tellaza.pad.mine.fragment.BindAccountFragment
import com.tellaza.pad.mine.fragment.ChangeAccountFragment
import com.tellaza.pad.mine.fragment.MineFragment
import com.tellaza.pad.mine.fragment.SettingFragment
import com.tellaza.pad.playback.ui.TimeChooseYearMonthDialog
import com.lc.lib.dispatch.bean.ActionResult
import com.lc.lib.dispatch.callback.Callback
import com.lc.lib.dispatch.callback.ProgressCallback
import com.lc.login.component.R
import com.lc.login.component.fragment.AccountLoginFragment
import com.lc.login.component.fragment.LoginFragment
import com.lc.login.component.fragment.QrCodeLoginFragment
import com.lc.login.component.fragment.SetPwdFragment
import com.lc.stl.exception.BusinessException
import com.nostra13.universalimageloader.core.decode.FileImageDecoder
import com.callevex.module.fragment.playback.plugin.controller.PlaybackControllerImpl.ControllerCallback

import java.io.File
import java.net.Socket
import java.util.Calendar

import reflect2.MiscHelpers
import reflect2.MiscHelpers.Companion.hide
import reflect2.MiscHelpers.Companion.setVisible

import kotlinx.serialization.AppServices

import toast.ToastUtil

import app.util.ChannelUtils
import app.util.Logger
import app.core.MmkvCache
import app.media.EncryptedFileImageDecoder
import app.progress.UiActionRunnable
import app.task2.CleanupTask
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.connection.RealConnectionPool
import java.util.concurrent.TimeUnit
import app.task5.Startable
import dispatch.ActionResultListener
import net.melsatia.ResultCallback
import ui.loopview.fling.ItemSelectListener
import timer.PhoneCountryUtils
import pad.home.focus.FocusFlags
import pad.home.focus.ResponsiveLayoutListener
import mine.callbacks.ClearCacheConfirmListener
import android.mobilecommon.jjevent.bean.TransitionInterpolator
import errors.ErrorMessages

class MultiCallback : ResultCallback, ActionResultListener, FileImageDecoder, Startable, ItemSelectListener {
    /**
     * Selects the branch in `onSuccess` and `onError2`. Values 1–5, 13 and 14 match the companion
     * constants. In `onSuccess` any other value runs the `MineFragment` branch, while `onError2`
     * does nothing for it.
     */
    var type: Int
    /**
     * The object each callback casts and acts on. Which class it must be depends on the method
     * being called and, for the two dispatchers, on `type`.
     */
    var target: Any? = null

    /**
     * Sets only `type` and leaves `target` null. The `Byte` keeps this signature apart from the
     * `(Int, Any?)` overload, so the `SettingFragment` constructor can delegate here.
     */
    constructor(type: Int, marker: Byte) {
        this.type = type
    }

    constructor(type: Int, target: Any?) {
        this.type = type
        this.target = target
    }

    /**
     * Builds a type 9 decoder keyed only by the device id, with crypt rules off and both passwords
     * set to the empty string.
     */
    constructor(deviceId: String?) {
        type = 9
        val decoder = EncryptedFileImageDecoder()
        decoder.cryptRuleSet = false
        decoder.deviceKey = deviceId
        decoder.key = ""
        decoder.defaultKey = ""
        target = decoder
    }

    /**
     * `TextUtils.isEmpty` is true for both null and "", so a missing password is stored as "" in
     * both `defaultKey` and `key`. The playback controller callback is attached to the decoder as
     * well.
     */
    constructor(deviceId: String?, password: String?, callback: ControllerCallback?) {
        type = 9
        val decoder = EncryptedFileImageDecoder()
        decoder.cryptRuleSet = false
        decoder.deviceKey = deviceId
        decoder.defaultKey = if (TextUtils.isEmpty(password)) "" else password
        decoder.playbackController = callback
        decoder.key = if (TextUtils.isEmpty(password)) "" else password
        TextUtils.isEmpty("admin")
        target = decoder
    }

    /**
     * Type 10 wraps an OkHttp connection pool on the shared task runner with a five-minute
     * keep-alive. For example, with `maxIdleConnections` = 5, the pool's cleanup evicts the
     * longest-idle connection once a sixth sits idle, or any connection idle for more than five
     * minutes.
     */
    constructor(maxIdleConnections: Int) {
        type = 10
        target = RealConnectionPool(TaskRunner.INSTANCE, maxIdleConnections, 5L, TimeUnit.MINUTES)
    }

    /**
     * Delegates to the `(Int, Byte)` constructor, so `type` is 17 before `target` is replaced with
     * the fragment that `onClearCacheClick` expects.
     */
    constructor(fragment: SettingFragment) : this(17, 0.toByte()) {
        target = fragment
    }

    /**
     * Translates a dispatch `ActionResult` into calls on the `Callback` held in `target`. A null
     * result fails the `is` check and is ignored. A success passes the payload to `onSuccess`.
     * Code 101 is forwarded as progress, but only when the target is a `ProgressCallback`;
     * otherwise it is dropped. Any other code reaches `onFail` with the code as text, so code 500
     * becomes "500".
     */
    override fun onResult(result: ActionResult<*>?) {
        if (result is ActionResult<*>) {
            @Suppress("UNCHECKED_CAST")
            val target = target as Callback<Any?>
            if (result.isSuccess) {
                // Exceptions thrown inside the consumer's `onSuccess` are only printed and logged;
                // they never turn into an `onFail` call.
                try {
                    target.onSuccess(result.result)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.error("MultiCallback", "callBack 类型转换异常！")
                }
            } else if (result.code == 101) {
                if (target is ProgressCallback) {
                    target.progress(
                        result.progress,
                        result.result
                    )
                }
            } else {
                target.onFail("" + result.code, result.msg)
            }
        }
    }

    /**
     * The wheel reports the selected position, which is stored unchanged as the dialog's month
     * index.
     */
    override fun onItemSelected(index: Int) {
        android.support.v4.media.OneLineHelpers.logDebug(index, "month_wheel,index ==", "TimeChooseYearMonthDialog")
        val monthChooseDialog = target as TimeChooseYearMonthDialog
        monthChooseDialog.monthIndex = index
    }

    /**
     * Values for `type` that the two dispatchers switch on. Types 9, 10 and 17, set by
     * constructors, have no constant here.
     */
    companion object {
        // app版本信息
        private const val VERSION_INFORMATION = 1

        // 登录
        private const val REQUEST_LOGIN = 2

        private const val REQUEST_LOGIN_FAIL = 3

        // 二维码登录跳转
        private const val REQUEST_QRCODE_LOGIN = 4

        private const val SET_PWD_PAGE = 5

        private const val ACCOUNT_SECURITY_PAGE = 13

        private const val BIND_ACCOUNT_PAGE = 14
    }

    /**
     * Requires an instance built by one of the type 9 constructors, whose target is the encrypted
     * decoder that does the actual decoding.
     */
    override fun fileImageDecode(file: File?): File? {
        return (target as EncryptedFileImageDecoder).fileImageDecode(file)
    }

    // 关闭所有空闲连接, 连接池为空时取消清理任务
    fun evictAll() {
        // The pool removes each idle connection and closes its socket outside the lock; busy
        // connections stay. With the pool empty its cleanup task is cancelled.
        val pool = target as RealConnectionPool
        pool.evictAll()
    }

    /**
     * Reads the cache size from the text already shown on screen. Only the exact text "0.0MB"
     * takes the no-dialog path, which still clears the cache and deletes the media cache and
     * download temp directories before showing the empty-cache toast. Any other text, such as
     * "0MB" or "12.5MB", opens a confirmation dialog instead. `totalCacheText` must be non-null or
     * `!!` throws.
     */
    fun onClearCacheClick() {
        val settingFragment = target as SettingFragment
        val cacheSize = settingFragment.totalCacheText!!.text.toString()
        if (cacheSize == "0.0MB") {
            settingFragment.clearCache()
            val mediaCacheDirPath = kotlinx.serialization.AppHelpers.getMediaCacheDir()
            SettingFragment.deleteRecursively(File(mediaCacheDirPath))
            val cacheDirPath = kotlinx.serialization.AppHelpers.getDownloadTempDir()
            SettingFragment.deleteRecursively(File(cacheDirPath))
            ToastUtil.showToastRes(com.tellaza.pad.mine.R.string.me_setting_clear_cache_null)
            return
        }
        val activity = settingFragment.requireActivity()
        val builder = LCAlertDialog.Builder(activity)
        builder.setTitle(com.tellaza.pad.mine.R.string.me_setting_clear_cache)
        // The formatted message embeds the same size string that was displayed, for example
        // "12.5MB".
        builder.message = TransitionInterpolator.format(
            settingFragment.resources.getString(com.tellaza.pad.mine.R.string.me_setting_clear_cache_message),
            cacheSize
        )
        builder.setLeftButton(com.tellaza.pad.mine.R.string.common_cancel, null)
        // Cancel has no listener and only closes the dialog. The actual clearing on confirm is
        // left to `ClearCacheConfirmListener`.
        builder.setRightButton(com.tellaza.pad.mine.R.string.common_confirm, ClearCacheConfirmListener(settingFragment))
        builder.create().show(settingFragment.parentFragmentManager, null)
    }

    /**
     * Runs when the change-account check succeeds. It hides the loading UI, builds verification
     * parameters for the entered account and pushes the verification screen, obtained through an
     * ARouter path lookup, into the activity's content container.
     */
    override fun start() {
        val changeAccountFragment = target as ChangeAccountFragment
        changeAccountFragment.dismissLoading()
        val account = changeAccountFragment.accountInput?.text.toString().trim()
        // A `Phone` account type produces phone verification parameters. Any other type, including
        // a null `accountInfo`, produces email parameters.
        val userVerificationInfo =
            if (changeAccountFragment.accountInfo?.accountType == UniAccountUniversalInfo.AccountType.Phone) UniAccountUniversalInfo.ofPhone(
                account,
                UniAccountUniversalInfo.Usage.ChangeAccount
            ) else UniAccountUniversalInfo.ofEmail(
                account,
                UniAccountUniversalInfo.Usage.ChangeAccount
            )
        // Order matters here. The verification info takes the old area code from `accountInfo`
        // before the next line overwrites it with the fragment's selected code. Swapping the two
        // lines would send the new code as the old one.
        userVerificationInfo.areaCode = changeAccountFragment.accountInfo?.areaCode
        changeAccountFragment.accountInfo?.areaCode = changeAccountFragment.areaCode
        val bundle = Bundle()
        bundle.putSerializable("USER_VERIFICATION_PARAMETER", userVerificationInfo)
        bundle.putSerializable("USER_CHANGEVERIFICATION_PARAMETER", changeAccountFragment.accountInfo)
        bundle.putString("PAGE_FROM", "ChangeAccountPage")
        val verificationFragment =
            ARouter.getInstance().build("/login/fragment/VerificationFragment")
                .navigation() as Fragment
        val supportFragmentManager = changeAccountFragment.activity?.supportFragmentManager
        val beginTransaction = supportFragmentManager?.beginTransaction()
        // Arguments must be attached before the transaction commits, so the fragment has them when
        // it is created.
        verificationFragment.arguments = bundle
        beginTransaction?.replace(com.tellaza.pad.mine.R.id.content, verificationFragment)
        // Adding to the back stack lets Back return to the change-account screen.
        beginTransaction?.addToBackStack(null)
        // Unlike `commit`, this does not throw if the activity has already saved its state, but
        // the change can be lost on restore.
        beginTransaction?.commitAllowingStateLoss()
    }

    /**
     * The failure path of the same check only hides the loading indicator.
     */
    override fun stop() {
        val changeAccountFragment = target as ChangeAccountFragment
        changeAccountFragment.dismissLoading()
    }

    /**
     * Error counterpart of `onSuccess`, dispatched on the same `type` values. A type without a
     * branch does nothing.
     */
    override fun onError2(e: Exception) {
        when (type) {
            VERSION_INFORMATION -> {
                val homeFragment = target as TvHomeFragment
                // A failed version check hides the upgrade banner instead of showing stale state.
                homeFragment.upgradeLayout?.let { it.hide() }
            }
            REQUEST_LOGIN -> {
                val loginFragment = target as AccountLoginFragment
                loginFragment.loadLayout?.visibility = View.GONE
                // Only a `BusinessException` reaches the shared failure handler. Any other
                // exception just hides the loading layout.
                if (e is BusinessException) {
                    AccountLoginFragment.handleLoginFailure(loginFragment, e, loginFragment.account)
                }
            }
            REQUEST_LOGIN_FAIL -> {
                val loginFragment = target as LoginFragment
                loginFragment.run {
                    loadingDialog.dismissLoading()
                    // Error code 22001 gets the account-error message. Every other code, and any
                    // non-business exception, gets the generic tip.
                    if (e is BusinessException && e.errorCode == 22001) {
                        ToastUtil.showToast(getString(R.string.mobile_common_bec_common_account_error))
                    } else {
                        ToastUtil.showToast(
                            getString(
                                R.string.mobile_common_bec_common_tip
                            )
                        )
                    }
                }
            }
            REQUEST_QRCODE_LOGIN -> {
                val loginFragment = target as QrCodeLoginFragment
                // QR-code login continues to the main screen even when this step fails.
                loginFragment.navigateToMain()
            }
            SET_PWD_PAGE -> {
                val fragment = target as SetPwdFragment
                fragment.dismissLoading()
                // Every error code, listed or not, ends in the same `ErrorMessages` toast.
                // Non-business exceptions only dismiss the loading indicator.
                if (e is BusinessException) {
                    when (e.errorCode) {
                        23020, 23021, 23022 -> {
                            ToastUtil.showToast(
                                ErrorMessages.getMessage(e, fragment.activity)
                            )
                        }

                        else -> {
                            ToastUtil.showToast(ErrorMessages.getMessage(e, fragment.activity))
                        }
                    }
                }

            }
            ACCOUNT_SECURITY_PAGE -> {
                val fragment = target as AccountSecurityFragment
                fragment.dismissLoading()
                if (e is BusinessException) {
                    ToastUtil.showToast(ErrorMessages.getMessage(e, fragment.context))
                }
            }
            BIND_ACCOUNT_PAGE -> {
                val fragment = target as BindAccountFragment
                // Only a `BusinessException` produces a toast; other exceptions pass silently.
                if (e is BusinessException) {
                    ToastUtil.showToast(ErrorMessages.getMessage(e, fragment.requireActivity()))
                }
            }

        }
    }

    /**
     * Success counterpart of `onError2`. Each branch casts `response` to what that request
     * returns, so a mismatched payload throws at the cast.
     */
    override fun onSuccess(response: Any) {

        when (type) {
            REQUEST_LOGIN -> {
                val fragment = target as AccountLoginFragment
                Logger.debug(fragment.TAG, "======enter business======")
                val activity = fragment.activity
                // Continues when the fragment has no activity or the activity is not finishing;
                // only a finishing activity skips the update check.
                if (activity == null || !activity.isFinishing) {
                    response as UniUserInfo
                    AccountLoginFragment.checkAppUpdate(fragment)
                }
            }
            REQUEST_LOGIN_FAIL -> {
                val loginFragment = target as LoginFragment
                loginFragment.context?.let { context ->
                    val drawable =
                        ContextCompat.getDrawable(context, R.drawable.common_checkbox_small_checked)
                    // The icon is 15dp square, converted with the system display metrics. At a
                    // density of 2.0 that is 30px on each side.
                    drawable?.setBounds(
                        0,
                        0,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            15f,
                            Resources.getSystem().displayMetrics
                        )
                            .toInt(),
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            15f,
                            Resources.getSystem().displayMetrics
                        )
                            .toInt()
                    )
                    // The leading two spaces are deliberate. The span below covers index 0 to 1,
                    // so the icon replaces the first space and the second one separates it from
                    // the text.
                    val spannableString =
                        SpannableString("  ${loginFragment.getString(R.string.user_login_successful)}")
                    spannableString.setSpan(
                        ImageSpan(drawable!!, ImageSpan.ALIGN_BOTTOM),
                        0,
                        1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    loginFragment.descView?.text = spannableString
                }
                // After marking queries paused, it opens the main activity and finishes the login
                // activity so Back cannot return to it.
                val activity = loginFragment.activity
                if (activity == null || !activity.isFinishing) {
                    loginFragment.run {
                        queryPaused = true
                        AppServices.requireAccountProvider()
                        getActivity()
                        ARouter.getInstance().build("/main/activity/MainActivity")
                            .navigation(getActivity())
                        getActivity()?.finish()
                    }
                }
            }
            REQUEST_QRCODE_LOGIN -> {
                // Caches the version info in the "dh_data" store under "APP_VERSION_INFO" before
                // leaving the login screen.
                val versionInfo = response as AppVersionInfo
                MmkvCache.getInstance("dh_data").putObject(versionInfo, "APP_VERSION_INFO")
                (target as QrCodeLoginFragment).navigateToMain()
            }
            VERSION_INFORMATION -> {
                // Non-array responses are ignored entirely. The array is scanned for the markers
                // "force" and "remind".
                if (response is Array<*>) {
                    MmkvCache.getInstance("dh_data").putObject(response, "APP_VERSION_INFO")
                    val timeStamp =
                        MmkvCache.getInstance("dh_data").getStore().getLong("last_closed_time", 0L)
                    val homeFragment = target as TvHomeFragment
                    // Compares the calendar date, in the default time zone, with the last time the
                    // banner was closed. A stored 0 means it was never closed, which counts as a
                    // new day. For example, closing at 23:50 and checking at 00:10 the next day
                    // gives true, while 08:00 and 20:00 on the same date give false.
                    val isNewDay = if (timeStamp != 0L) {
                        val currentCalendar = Calendar.getInstance()
                        currentCalendar.timeInMillis = System.currentTimeMillis()
                        val lastCalendar = Calendar.getInstance()
                        lastCalendar.timeInMillis = timeStamp

                        val currentYear = currentCalendar.get(Calendar.YEAR)
                        val currentMonth = currentCalendar.get(Calendar.MONTH)
                        val currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH)

                        val lastYear = lastCalendar.get(Calendar.YEAR)
                        val lastMonth = lastCalendar.get(Calendar.MONTH)
                        val lastDay = lastCalendar.get(Calendar.DAY_OF_MONTH)
                        currentYear != lastYear || currentMonth != lastMonth || currentDay != lastDay
                    } else {
                        true
                    }
                    val content: Array<*> = response
                    // The banner shows only for a "remind" response without "force", and at most
                    // once per day. For example, ["remind"] on a new day gives true, while
                    // ["force", "remind"] gives false and leads to the forced dialog below.
                    val showUpgrade = !content.contains("force") && content.contains(
                        "remind"
                    ) && isNewDay
                    homeFragment.showUpgrade = showUpgrade
                    homeFragment.upgradeLayout?.let { it.setVisible(showUpgrade) }

                    val upgradeLayout = homeFragment.upgradeLayout
                    upgradeLayout?.let {
                        val tvTip = it.findViewById<TextView>(com.tellaza.pad.home.R.id.tv_tip)
                        val tvNowUpdate = it.findViewById<TextView>(com.tellaza.pad.home.R.id.tv_now_update)
                        val tvNoRemindToday = it.findViewById<TextView>(com.tellaza.pad.home.R.id.tv_no_remind_today)
                        val llButtons = it.findViewById<LinearLayout>(com.tellaza.pad.home.R.id.ll_buttons)
                        val context = it.context

                        // A new global layout listener is added each time this branch runs with a
                        // banner present.
                        it.viewTreeObserver.addOnGlobalLayoutListener(
                            ResponsiveLayoutListener(it, tvTip, tvNowUpdate, tvNoRemindToday,llButtons, context)
                        )
                    }
                    // When the banner is visible, focus goes to "update now" on the Google
                    // channel, with a deferred runnable also posted if `FocusFlags.pendingFocus`
                    // is set. Other channels focus "don't remind today" instead.
                    if (homeFragment.upgradeLayout?.visibility == View.VISIBLE) {
                        if (ChannelUtils.isGoogleChannel(homeFragment.activity)) {
                            if (FocusFlags.pendingFocus) {
                                homeFragment.nowUpdateText?.post(
                                    UiActionRunnable(
                                        5, homeFragment
                                    )
                                )
                            }
                            homeFragment.nowUpdateText?.requestFocus()
                        } else {
                            homeFragment.noRemindTodayText?.requestFocus()
                        }
                        homeFragment.refreshUpgradeState()
                    }
                    // A forced update shows a TV dialog with upgrade on the left and give-up
                    // (exit) on the right. Each text and its action is set only when the resource
                    // string is non-empty.
                    if (content.contains("force")) {
                        val context = homeFragment.requireActivity()
                        val title =
                            context.resources.getString(com.tellaza.pad.home.R.string.homepage_app_update_available)
                        val message =
                            context.resources.getString(com.tellaza.pad.home.R.string.homepage_app_force_update_subtitle)
                        val upgradeListener = AppSettingsDialogCallback(homeFragment)
                        val leftButtonText =
                            context.resources.getString(com.tellaza.pad.home.R.string.starter_verisontip_upgrade)
                        val isGoogleChannel = ChannelUtils.isGoogleChannel(homeFragment.activity)
                        val giveUpListener = ExitAppAction()
                        val rightButtonText =
                            context.resources.getString(com.tellaza.pad.home.R.string.mine_common_give_up)
                        val dialog = LCTvAlertDialog()
                        if (!TextUtils.isEmpty(title)) {
                            dialog.title = title
                        }
                        if (!TextUtils.isEmpty(message)) {
                            dialog.message = message
                        }
                        TextUtils.isEmpty(null)
                        if (!TextUtils.isEmpty(leftButtonText)) {
                            dialog.leftButtonText = leftButtonText
                            dialog.leftAction = upgradeListener
                        }
                        if (!TextUtils.isEmpty(rightButtonText)) {
                            dialog.rightButtonText = rightButtonText
                            dialog.rightAction = giveUpListener
                        }
                        dialog.isGoogleChannel = isGoogleChannel
                        dialog.isCancelable = true
                        // Because `exitDialog` is assigned here, the tag check in
                        // `commitTransaction` below always sees it as non-null and passes the
                        // class name.
                        homeFragment.exitDialog = dialog
                        dialog.dismissCallback = CleanupTask(1)
                        val supportFragmentManager = homeFragment.activity?.supportFragmentManager
                        // `!!` throws if the fragment has already lost its activity.
                        dialog.commitTransaction(
                            supportFragmentManager!!.beginTransaction(),
                            if (homeFragment.exitDialog != null) LCTvAlertDialog::class.java.name else null
                        )
                    }
                }
            }
            SET_PWD_PAGE -> {
                val fragment = target as SetPwdFragment
                fragment.dismissLoading()
                // The success toast and result are delivered only while the fragment is still
                // attached. A null `userVerificationInfo` leaves just the toast.
                if (fragment.isAdded && fragment.activity != null) {
                    ToastUtil.showToastRes(R.string.user_forget_pwd_forget_pwd_success)
                    fragment.userVerificationInfo?.let { userVerificationInfo ->
                        SetPwdFragment.finishWithResult(
                            fragment,
                            userVerificationInfo
                        )
                    }
                }
            }
            ACCOUNT_SECURITY_PAGE -> {
                val fragment = target as AccountSecurityFragment
                fragment.dismissLoading()
                // After the account-cancel success toast, the user is sent back to the login flow.
                ToastUtil.showToast(fragment.getString(com.tellaza.pad.mine.R.string.user_account_cancel_account_success))
                val mineProvider = AppServices.requireMineProvider()
                mineProvider.exitToLogin(fragment.requireContext())
            }
            BIND_ACCOUNT_PAGE -> {
                // The response reports whether the account already exists. `false` continues to
                // requesting a verification code, and `true` shows the account-exists toast.
                val exist = response as Boolean
                val fragment = target as BindAccountFragment
                if (!exist) {
                    fragment.requestVerificationCode()
                } else {
                    fragment.run {
                        ToastUtil.showToast(getString(com.tellaza.pad.mine.R.string.mobile_common_bec_account_exist))
                    }
                }
            }
            else -> {
                // Reached for every type without its own branch. It reloads user info into
                // `MineFragment` and derives the area code from the country, stripping the plus
                // sign so "+86" becomes "86". The `!!` throws when no calling code is found.
                val currentUserInfo = AppServices.requireAccountProvider().getUserInfo()
                (target as MineFragment).run {
                    userInfo = currentUserInfo
                    userInfo?.areaCode =
                        PhoneCountryUtils.toCountryCallingCode(userInfo?.country.orEmpty())!!
                            .replace("+", "")
                    refreshUserInfo()
                }
            }
        }
    }
}
