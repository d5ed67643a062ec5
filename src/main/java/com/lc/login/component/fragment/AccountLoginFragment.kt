/*
 * Runs the account-and-password login screen, from binding its views to handing credentials to the
 * account provider, with a separate path for auto-login after registration or password reset. The
 * stored account is kept in the `account` field, apart from the masked text the input shows, and
 * every login call sends `account` rather than the field text. The agreement checkbox keeps its
 * accepted state as a Boolean in its view tag, which gates the login button, the login click and
 * the WeChat click. Register and forget-password screens are opened with `requestCode`, and their
 * result comes back through `onActivityResult`. The companion helpers take the fragment as an
 * argument to open the main screen, map login error codes to toasts or dialogs, and start a
 * version check.
 */
package com.lc.login.component.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.common.view.common_view.base.ClearPasswordEditText
import com.common.view.common_view.base.TipDialog
import com.dh.user.data.UniAccountUniversalInfo
import com.tellaza.login.component.widget.LCImageValidCodeDialog
import com.tellaza.pad.mine.takephoto.model.CallbackRouter
import com.lc.lib.ui.widget.ClearEditText
import com.lc.login.component.R
import com.lc.stl.exception.BusinessException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.AppContext
import app.callback.MultiCallback
import app.callback.TypedCallback
import app.core.MmkvCache
import app.location.LocationHelper
import app.permission.PermissionHelper
import app.popup.CharFilter
import app.init.InitManager
import app.util.Logger
import app.util.StringUtil
import account.session.AccountSession
import dialog.TipDialogHelper
import dialog.TipDialogListener
import kotlinx.serialization.AppServices
import timer.DeviceIdUtils
import errors.ErrorMessages
import toast.ToastUtil
import event.WeiXinAuthCodeEvent

/**
 * 账号登录fragment
 */
@Route(path = "/login/fragment/AccountLoginFragment")
class AccountLoginFragment : BaseAccountFragment(), View.OnClickListener {

    val TAG: String = "AccountLoginFragment"
    /**
     * Created in afterViewBind and read in onActivityResult, where coarse location permission
     * decides whether real coordinates are fetched.
     */
    var permissionHelper: PermissionHelper? = null
    var accountInput: ClearEditText? = null
    var passwordInput: ClearPasswordEditText? = null
    var passwordToggle: ImageView? = null
    var loginButton: TextView? = null
    var protocolCheckBox: TextView? = null
    var protocolLink: TextView? = null
    /**
     * Built at the end of afterViewBind with the Login usage. It is read again in onDestroyView to
     * clear its client payload, and for error code 2033 to clear an account.
     */
    var loginManager: AccountSession? = null
    var tipDialogHelper: TipDialogHelper? = null
    /**
     * Passed when opening the register and forget-password screens; onActivityResult only
     * continues when the returning code matches this value.
     */
    val requestCode = 4097
    var verificationFragment: VerificationFragment? = null
    /**
     * Set together with uniInfo from the result intent; an auto-login starts only when this is
     * true and uniInfo is non-null.
     */
    var isAutoLogin: Boolean = false
    var uniInfo: UniAccountUniversalInfo? = null
    /**
     * Made visible when a button login starts and hidden again by navigateToMain.
     */
    var loadLayout: View? = null
    // 记录账号
    var account: String = ""

    override fun getRootLayoutId(): Int {
        return R.layout.accountlogin_fragment
    }

    /**
     * Views must be found before listeners and filters are attached. The checkbox tag must hold a
     * Boolean before isInputValid first runs, because that method casts the tag to Boolean.
     */
    override fun afterViewBind(view: View, savedInstanceState: Bundle?) {
        super.afterViewBind(view, savedInstanceState)
        // 账号
        accountInput = getView()?.findViewById(R.id.et_account)
        // 密码
        passwordInput = getView()?.findViewById(R.id.et_pwd)
        // 密码开关
        passwordToggle = getView()?.findViewById(R.id.pwd_status)
        passwordToggle?.setOnClickListener(this)
        permissionHelper = PermissionHelper(this)
        loadLayout = getView()?.findViewById(R.id.load_layout)
        // 二维码登录
        getView()?.findViewById<ImageView>(R.id.icon_qrcode)?.setOnClickListener(this)
        // 登录
        loginButton = getView()?.findViewById(R.id.tv_login)
        loginButton?.setOnClickListener(this)
        // 注册
        getView()?.findViewById<TextView>(R.id.tv_register)?.setOnClickListener(this)
        // 忘记密码
        getView()?.findViewById<TextView>(R.id.tv_forget_pwd)?.setOnClickListener(this)
        // 二维码
        getView()?.findViewById<ImageView>(R.id.icon_qrcode)?.setOnClickListener(this)
        // 微信登录
        getView()?.findViewById<ImageView>(R.id.weixin_login)?.setOnClickListener(this)

        // 同意协议
        protocolCheckBox = getView()?.findViewById(R.id.protocol)
        protocolLink = getView()?.findViewById(R.id.protocol_url)
        protocolCheckBox?.setOnClickListener(this)
        protocolCheckBox!!.setCompoundDrawablesWithIntrinsicBounds(R.drawable.login_checkbox_small_n, 0, 0, 0)
        // The tag is the single acceptance flag. It is toggled by the protocol click and checked
        // by isInputValid and by the login and WeChat clicks.
        protocolCheckBox!!.tag = false//default not accept

        val text1 = resources.getString(R.string.user_lorreno_service_policy1)
        val text2 = resources.getString(R.string.and)
        val text3 = resources.getString(R.string.imou_privacy_policy)

        val span1 = AccountLoginPolicySpan(this, 0)
        val span3 = LoginPolicySpan(this, 0)
        val span2 = AccountLoginPolicySpan(this, 1)

        // The three strings are joined and each span covers its own piece. For example, with
        // pieces of 6, 1 and 4 characters, the spans cover 0–6, 6–7 and 7–11. A span is attached
        // only when its piece is non-empty.
        val content: String = text1 + text2 + text3
        val builder = SpannableString(content)
        // 用户服务协议的点击事件
        if (!TextUtils.isEmpty(text1)) {
            builder.setSpan(span1, 0, text1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // 连接词的span
        if (!TextUtils.isEmpty(text2)) {
            builder.setSpan(span2, text1.length, text1.length + text2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // 隐私协议的点击事件
        if (!TextUtils.isEmpty(text3)) {
            builder.setSpan(span3, text1.length + text2.length, text1.length + text2.length + text3.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        protocolLink!!.text = builder
        // Without LinkMovementMethod the spans would not receive taps, and the transparent
        // highlight stops a colored block showing on the tapped text.
        protocolLink!!.movementMethod = LinkMovementMethod.getInstance()
        protocolLink!!.highlightColor = Color.TRANSPARENT

        // Sets the initial button state once the agreement tag exists; the text watchers and the
        // protocol click recompute it after that.
        loginButton?.isEnabled = isInputValid()
        passwordInput?.setCopyAble(false)
        // The password is capped at 32 characters, and copying out of the field is turned off.
        passwordInput?.filters = arrayOf<InputFilter>(CharFilter(1), InputFilter.LengthFilter(32))
        // 获取保存的账号
        val phone = MmkvCache.getInstance("dh_data").getString("USER_REAL_NAME_HELP")
        // The saved value is kept unmasked in account, while the field shows only the masked form
        // from maskMiddleDigits.
        account = phone
        accountInput?.setText(StringUtil.maskMiddleDigits(phone))
        accountInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // While the field still holds masked text containing '*', any deletion (before >
                // count) clears both the field and account, so the masked text is never partly
                // edited. The inner setText re-enters this watcher, but the empty text has no '*',
                // so it stops there.
                if (accountInput?.text.toString().trim().contains('*') && before > count) {
                    account = ""
                    accountInput!!.setText("")
                    accountInput?.filters = arrayOf<InputFilter>(CharFilter(1), InputFilter.LengthFilter(64))
                }

            }

            override fun afterTextChanged(s: Editable) {
                loginButton!!.isEnabled = isInputValid()
                // From here on, account follows the typed text, trimmed, once it holds no '*'.
                // Login sends account, not the field text, so both must stay in step.
                val typed = accountInput?.text.toString().trim()
                // While the masked saved value is still shown, account keeps the stored unmasked
                // value; once the user types text without '*', account becomes that trimmed text.
                if (!typed.contains('*')) {
                    account = typed
                }
            }
        })
        // The account field is limited to 64 characters, and this limit is set again after the
        // masked value is cleared.
        accountInput?.filters = arrayOf<InputFilter>(CharFilter(1), InputFilter.LengthFilter(64))
        passwordInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                loginButton!!.isEnabled = isInputValid()
            }
        })
        // Created after the views are wired, so the session's callback can run after the screen is
        // ready; verificationFragment is only instantiated here, not shown.
        loginManager = AccountSession(requireContext(), UniAccountUniversalInfo.Usage.Login, AccountLoginCallback())
        // 初始化登录校验Fragment
        verificationFragment = VerificationFragment()

    }

    //登录账号回调
    class AccountLoginCallback : AccountSession.AccountCallback

    /**
     * Handles results from the register and forget-password screens. When the result marks
     * auto-login and carries the verification info, it fills both fields and logs in straight
     * away, without the agreement check.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.debug(TAG, "======enter business======requestCode $requestCode")
        if (this.requestCode != requestCode) {
            AppServices.requireAccountProvider()
            throw NullPointerException()
        }
        // A missing intent or extra leaves auto-login off, so a plain return from those screens
        // does nothing more.
        isAutoLogin = data?.getBooleanExtra("USER_AUTO_LOGIN", false) ?: false
        uniInfo = data?.getSerializableExtra("USER_VERIFICATION_PARAMETER") as UniAccountUniversalInfo?
        com.blankj.utilcode.util.LogUtils.d(TAG, "isAutoLogin:$isAutoLogin  uniInfo:$uniInfo")
        if (isAutoLogin && uniInfo != null) {
            val account = uniInfo?.account
            val pwd = uniInfo?.originalPassword
            accountInput?.setText(account)
            passwordInput?.setText(pwd)
            // 显示loading，并重新获取定位信息
            showProgressDialog()
            // Coordinates stay at 0.0, 0.0 unless coarse location permission is granted.
            var coordinates = doubleArrayOf(0.0, 0.0)
            if (permissionHelper != null && permissionHelper!!.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                val context: Context? = context
                coordinates = (if (context != null) LocationHelper.getCoordinates(context) else null)!!
            }
            // This path passes a CallbackRouter built with the returned account, where the button
            // path uses a MultiCallback.
            AppServices.requireAccountProvider().login(account, pwd, coordinates[0], coordinates[1],
                true, false, CallbackRouter(1, this, account))
        }
    }

    override fun onClick(view: View?) {
        var transaction: FragmentTransaction? = null
        when (view?.id) {
            R.id.tv_login -> {
                // Only an explicit false blocks login, and login proceeds whenever the flag is
                // true. The button is normally disabled until isInputValid passes, so this mostly
                // guards taps made without the checks.
                if (protocolCheckBox?.tag == false) {
                    ToastUtil.showResource(R.string.log_in_toast_read_agree_agreement)
                } else {
                    // Runs init stages 4 and then 2 before any request is sent, keeping that
                    // order.
                    InitManager.getInstance().runInits(AppContext.application, 4)
                    InitManager.getInstance().runInits(AppContext.application, 2)
                    val android_id = MmkvCache.getInstance("dh_data").getString("android_id")
                    if (android_id.isNullOrEmpty()) {
                        DeviceIdUtils.getAndroidId()
                    }
                    // Clears the declare-tip flag in the same store before every button login.
                    MmkvCache.getInstance("dh_data").putBoolean("IS_NEED_DECLARE_TIP", false)
                    loadLayout?.visibility = View.VISIBLE
                    val pwd = passwordInput?.text.toString()
                    // If the fragment has no activity, coordinates is null and both values fall
                    // back to 0.0.
                    val coordinates = activity?.let { LocationHelper.getCoordinates(it) }
                    // Sends account, which may be the stored unmasked number, together with the
                    // raw password text without trimming.
                    AppServices.requireAccountProvider().login(account, pwd, coordinates?.get(0) ?: 0.0, coordinates?.get(1) ?: 0.0,
                        true, false, MultiCallback(2, this))

                    Logger.debug(TAG, "actionLogin:" + account)
                }
            }
            R.id.pwd_status -> {
                // A null or selected toggle switches the field to hidden password input and a
                // closed icon; otherwise the text is shown and the open icon is used. Each tap
                // flips the state, hidden → visible → hidden.
                if (passwordToggle == null || passwordToggle!!.isSelected) {
                    passwordInput?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    passwordToggle?.isSelected = false
                    passwordToggle?.setBackgroundResource(R.drawable.common_icon_close_small)
                } else {
                    passwordInput?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    passwordToggle?.isSelected = true
                    passwordToggle?.setBackgroundResource(R.drawable.common_icon_open_small)
                }
            }
            // The current account is passed on so the registration screen can start from it; its
            // result returns through onActivityResult under requestCode.
            R.id.tv_register -> {
                val bundle = Bundle()
                bundle.putString("USER_ACCOUNT", account)
                ARouter.getInstance().build("/login/activity/RegisterActivity")
                    .with(bundle)
                    .navigation(requireActivity(), requestCode)
            }
            R.id.tv_forget_pwd -> {
                val bundle = Bundle()
                bundle.putString("USER_ACCOUNT", account)
                ARouter.getInstance().build("/login/activity/ForgetPwdActivity").with(bundle).navigation(requireActivity(), requestCode)
            }
            R.id.weixin_login -> {
                if (protocolCheckBox?.tag == false) {
                    ToastUtil.showResource(R.string.log_in_toast_read_agree_agreement)
                } else {
                    AppServices.requireAccountProvider()
                }
            }
            // Replaces whatever sits in the activity's content container with the QR login
            // fragment; commitAllowingStateLoss lets this run even after the state has been saved.
            R.id.icon_qrcode -> {
                transaction = activity?.supportFragmentManager?.beginTransaction()
                val fragment =
                    ARouter.getInstance().build("/login/fragment/QrCodeLoginFragment").navigation() as Fragment
                transaction?.replace(R.id.content, fragment)
                transaction?.commitAllowingStateLoss()
            }
            // Flips the tag, swaps the checkbox icon to match and re-evaluates the button.
            R.id.protocol -> {
                val isAccept = protocolCheckBox!!.tag as Boolean
                protocolCheckBox?.tag = !isAccept
                var isAcceptStatus = protocolCheckBox?.tag as Boolean
                val protocolCheckBoxIconDrawable: Int = if (isAcceptStatus) R.drawable.login_checkbox_small_n_seleted else R.drawable.login_checkbox_small_n
                protocolCheckBox!!.setCompoundDrawablesWithIntrinsicBounds(protocolCheckBoxIconDrawable, 0, 0, 0)
                loginButton!!.isEnabled = isInputValid()
            }
            else -> {
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Clears the session client's payload when the view goes away, so it does not keep data past
     * the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (loginManager != null) {
            loginManager!!.client?.payload = null
        }
    }

    /**
     * Returns true only when the trimmed account text has exactly 11 characters, the trimmed
     * password is non-empty and the agreement tag is true. For example, an 11-digit number plus
     * "abc" with the box ticked gives true. The masked saved text is counted by its shown length,
     * '*' included.
     */
    fun isInputValid(): Boolean {
        return (accountInput?.text.toString().trim().length == 11 &&
                !TextUtils.isEmpty(passwordInput?.text.toString().trim()) &&
                protocolCheckBox?.tag as Boolean)
    }

    /**
     * 微信授权返回消息的处理接口
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun acceptWeiXinAuthCode(event: WeiXinAuthCodeEvent) {
        throw NullPointerException()
    }


    /**
     * These helpers hold no state of their own and act only on the fragment passed in, reading its
     * views and fields directly.
     */
    companion object {
        // 进入首页
        fun navigateToMain(fragment: AccountLoginFragment) {
            // Sets a flag in the shared store and hides the loading overlay. The launch extras are
            // forwarded to the main screen only when they contain "pushAction", and then the login
            // activity returns result 10087 and finishes.
            MmkvCache.getInstance("dh_data").putBoolean("IS_FROM_USER_AGREEMENT_STATUS_GET", true)
            fragment.loadLayout?.visibility = View.GONE
            AppServices.requireAccountProvider()
            val extras = fragment.activity?.intent?.extras
            if (extras != null && extras.containsKey("pushAction")) {
                ARouter.getInstance().build("/main/activity/MainActivity").with(extras).navigation(fragment.activity)
            } else {
                ARouter.getInstance().build("/main/activity/MainActivity").navigation(fragment.activity)
            }
            fragment.activity?.setResult(10087)
            fragment.activity?.finish()
        }

        // 登录失败处理
        fun handleLoginFailure(fragment: AccountLoginFragment, e: BusinessException, account: String?) {
            Logger.debug(fragment.TAG, "processLoginFail-errorCode::" + e.errorCode)
            // Maps the error code to a response. 22001 and any unlisted code show a toast, 2026
            // and 2032 open the image code dialog, 2033 clears the account, and 2034 opens the
            // credit dialog.
            when (e.errorCode) {
                22001 -> {
                    ToastUtil.showMessage(fragment.getString(R.string.mobile_common_bec_common_error_tips))
                }

                // 登录验证码相关的校验
                2026, 2032 -> {
                    // Does nothing when the fragment is detached from its activity.
                    val activity = fragment.activity ?: return
                    val validListener = LoginValidCodeNoOpListener()
                    // Reuses a dialog already registered under the tag, and the isAdded check
                    // keeps a second copy from being shown when the error repeats.
                    val dialog = activity.supportFragmentManager.findFragmentByTag("IMAGE_VALID_CODE_DIALOG") as LCImageValidCodeDialog? ?: LCImageValidCodeDialog()
                    dialog.validListener = validListener
                    dialog.validCode = "Login"
                    if (!dialog.isAdded) {
                        dialog.show(activity.supportFragmentManager, "IMAGE_VALID_CODE_DIALOG")
                    }
                }

                2033 -> {
                    // The account is cleared only when the caller supplied one.
                    if (account != null) {
                        fragment.loginManager?.clearAccount(account)
                    }
                }

                // 无信用
                2034 -> {
                    // The helper is created on first need and kept on the fragment for later
                    // failures.
                    if (fragment.tipDialogHelper == null) {
                        fragment.tipDialogHelper = TipDialogHelper()
                    }

                    val password = fragment.passwordInput?.text.toString()
                    if (fragment.tipDialogHelper != null) {
                        val listener = GrantCreditDialogListener(fragment)
                        val msg = fragment.getString(com.tellaza.base.R.string.terminal_is_no_credit)
                        val confirmTextId = com.tellaza.base.R.string.common_popup_btn_immediately_validation
                        val cancelTextId = com.tellaza.base.R.string.common_cancel
                        val leftClickListener = TipDialogListener()
                        val context = fragment.requireContext()
                        val title = context.resources.getString(com.tellaza.base.R.string.common_msg_tip)
                        val confirmText = context.resources.getString(confirmTextId)
                        val cancelText = context.resources.getString(cancelTextId)

                        // 显示弹窗
                        val dialog = TipDialog()
                        // Each text is set only when non-empty, and each button gets its listener
                        // only along with its text. The confirm button gets
                        // GrantCreditDialogListener and the cancel button gets a plain
                        // TipDialogListener.
                        if (!TextUtils.isEmpty(title)) {
                            dialog.title = title
                        }
                        if (!TextUtils.isEmpty(msg)) {
                            dialog.message = msg
                        }
                        if (!TextUtils.isEmpty(cancelText)) {
                            dialog.leftButtonText = cancelText
                            dialog.leftListener = leftClickListener
                        }
                        if (!TextUtils.isEmpty(confirmText)) {
                            dialog.rightButtonText = confirmText
                            dialog.rightListener = listener
                        }
                        dialog.isCancelable = true
                        // If the fragment has no manager, the dialog is built but never shown.
                        val fragmentManager = fragment.fragmentManager
                        if (fragmentManager != null) {
                            dialog.show(fragmentManager, null)
                        }
                    }
                }

                else -> {
                    // Any other code shows the text ErrorMessages gives for the exception in this
                    // fragment's context.
                    ToastUtil.showMessage(ErrorMessages.getMessage(e, fragment.context))
                }
            }
        }

        /**
         * Logs the start time and asks the mine provider for app version info, with the fragment
         * wrapped in a TypedCallback to receive the answer.
         */
        fun checkAppUpdate(fragment: AccountLoginFragment) {
            Logger.debug(fragment.TAG, "login:    LoginFragment checkUpdate start:" + System.currentTimeMillis())
            //检测版本
            AppServices.requireMineProvider().getAppVersionInfo(TypedCallback(3, fragment))
        }
    }
}
