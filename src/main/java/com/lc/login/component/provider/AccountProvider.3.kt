package com.lc.login.component.provider

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.callback.MultiCallback
import app.callback.TypedCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.common.view.common_view.helper.CommonWebUrlInfo
import com.common.view.view.common_view.CommonWebViewActivity
import com.dh.user.data.Role
import com.dh.user.data.UniAccountUniversalInfo
import com.dh.user.data.UniUserInfo
import com.tellaza.login.component.widget.LCImageValidCodeDialog
import com.tellaza.pad.mine.takephoto.model.GrantCreditCallback
import com.lc.login.component.fragment.SetPwdCallback
import com.lc.login.component.fragment.VerificationCallback
import com.lc.login.component.fragment.VerificationResultCallback
import com.lc.stl.exception.BusinessException
import app.config2.AppConfigHolder
import app.core.MmkvCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.h_2
import kotlinx.serialization.i_2
import app.account.login.AccountLoginController
import net.melsatia.ResultCallback
import app.privacy.DeclarePolicyCallback
import request.AccountRequestBuilder
import app.task5.Startable
import app.util.ChannelUtils

@Route(path = "/UserModule/provider/AccountProvider")
class AccountProvider: AccountRequestBuilder {

    override fun getPhone(): String? {
        return userManager?.loadUserInfo()?.phone
    }

    override fun reserved() {
        TODO("Not yet implemented")
    }

    override fun requestValidCode(
        account: String,
        areaCode: String,
        imageCode: String,
        imageKey: String,
        callback: ResultCallback
    ) {
        scope.launch {
            getValidCodeRequest(account,areaCode,imageCode,imageKey,this@AccountProvider,callback)
        }
    }

    override fun getAvatarUrl(): String {
        // Throws NullPointerException when no user is loaded, when the user has no icon, or before
        // init.
        val userInfo = userManager?.loadUserInfo()!!
        return userInfo.userIcon!!.avatarUrl
    }

    override fun getUserId(): Long {
        // Throws NullPointerException when no user is loaded or before init.
        // enableExperienceProject inherits this through its call.
        return userManager?.loadUserInfo()?.userId!!
    }

    @kotlin.Throws(BusinessException::class)
    override fun checkImageValidCode(
        account: String,
        imageCode: String,
        imageKey: String,
        callback: LCImageValidCodeDialog.ValidCodeCallback
    ) {
        scope.launch {
            checkImageValidCodeRequest(this@AccountProvider,account,imageCode,imageKey,callback)
        }
    }

    override fun enableExperienceProject() {
        val userId = getUserId()
        // The flag is stored under a key built from the user id and defaults to true when never
        // written.
        MmkvCache.getInstance("dh_data")
            .getBoolean("${userId}_USER_EXPERIENCE_PROJECT_ENABLE",true)
    }

    override fun setPassword(token: String, password: String, callback: SetPwdCallback) {
        scope.launch {
            setPasswordRequest(this@AccountProvider,token,password,callback)
        }
    }

    override fun clearUserData() {
        // Both help strings are set to "" rather than removed, and this only happens once init has
        // set userManager.
        userManager?.let {
            it.userInfo=null
            MmkvCache.getInstance("dh_data").putString("USER_PSW_HELP","")
            MmkvCache.getInstance("dh_data").putString("USER_REAL_NAME_HELP","")
            UserAccountHelper.authWithAk()
        }
    }

    override fun exchangeEmailOrPhone(
        type: String,
        account: String,
        code: String,
        newType: String,
        newAccount: String,
        newCode: String,
        callback: VerificationResultCallback
    ) {
        scope.launch {
            exchangeEmailOrPhoneRequest(type, account, code, newType, newAccount, newCode, this@AccountProvider, callback)
        }
    }

    override fun getUserInfoAsync(callBack: ResultCallback) {
        scope.launch {
            try {
                var userInfo: UniUserInfo? = null
                // The lookup runs on the IO dispatcher and the result is delivered on Main, so
                // callbacks always run on the main thread. A null result and an exception both
                // arrive as ErrorInfo, and a null exception message becomes "".
                withContext(Dispatchers.IO) {
                    userInfo = userManager?.findUniUserInfo(forceRefresh = false)
                }
                withContext(Dispatchers.Main) {
                    if (userInfo == null){
                        callBack.onCallback(ErrorInfo("",""))
                    } else {
                        callBack.onCallback(userInfo)
                    }
                }
            }catch (e: Exception){
                withContext(Dispatchers.Main) {
                    callBack.onCallback(ErrorInfo("", e.message ?: ""))}
            }
        }
    }

    override fun getLoginQRCode(width: Float, height: Float, callBack: ResultCallback) {
        scope.launch {
            try {
                var qrCodeContent: QRcodeCreateContent? = null
                withContext(Dispatchers.IO) {
                    val qrcodeInfo = userManager?.getLoginQRCode(width, height)
                    // A response with a non-null errorInfo leaves qrCodeContent null, so the
                    // caller gets the same empty ErrorInfo as for a null response or no
                    // userManager. The server's error details are not passed on.
                    if (qrcodeInfo?.errorInfo == null){
                        qrCodeContent = qrcodeInfo?.loginQRCodeInfo
                    }
                }
                withContext(Dispatchers.Main) {
                    if (qrCodeContent == null){
                        callBack.onCallback(ErrorInfo("",""))
                    } else {
                        callBack.onCallback(qrCodeContent)
                    }
                }
            }catch (e: Exception){
                withContext(Dispatchers.Main) { callBack.onCallback(ErrorInfo("", e.message ?: "")) }
            }
        }
    }

    override fun queryLoginQRCode(loginCode: String, callBack: ResultCallback) {
        scope.launch {
            try {
                var webLoginInfo: WebLoginQRcodeContent? = null
                withContext(Dispatchers.IO) {
                    val qrcodeInfo = userManager?.queryLoginQRCode(loginCode)
                    // As with the login QR code, any errorInfo, a null response or a missing
                    // userManager all end in the same empty ErrorInfo.
                    if (qrcodeInfo?.errorInfo == null){
                        webLoginInfo = qrcodeInfo?.webLoginQRcodeInfo
                    }
                }
                withContext(Dispatchers.Main) {
                    if (webLoginInfo == null){
                        callBack.onCallback(ErrorInfo("",""))
                    } else {
                        callBack.onCallback(webLoginInfo)
                    }
                }
            }catch (e: Exception){
                withContext(Dispatchers.Main) { callBack.onCallback(ErrorInfo("", e.message ?: "")) }
            }
        }
    }

    override fun hasNoPhone(): Boolean {
        // True for a null or empty phone, which includes the case before init.
        return TextUtils.isEmpty(getPhone())
    }

    override fun getToken(): String? {
        if (userManager != null) {
            // Strips the "token/" prefix from the stored key, so "token/abc" becomes "abc".
            // getLoginKey returns the same key with the prefix kept.
            return UserAccountHelper.loadTokenKey().replace("token/", "")
        }
        return null
    }

    override fun phoneCodeLogin(phone: String, code: String, callback: VerificationCallback) {
        scope.launch {
            phoneCodeLoginRequest(this@AccountProvider, phone, code, callback)
        }
    }

    override fun checkValidCode(
        type: String,
        account: String,
        code: String,
        timestamp: String,
        callback: VerificationCallback
    ) {
        scope.launch {
            checkValidCodeRequest(type, account, code, timestamp, this@AccountProvider, callback)
        }
    }

    override fun grantCredit(
        account: String,
        code: String,
        timestamp: String,
        callback: GrantCreditCallback
    ) {
        scope.launch {
            grantingCreditRequest(this@AccountProvider,account, code, timestamp, callback)
        }
    }

    override fun getCountry(): String? {
        return userManager?.loadUserInfo()?.country
    }

    override fun login(
        account: String,
        password: String,
        latitude: Double,
        longitude: Double,
        save: Boolean,
        autoLogin: Boolean,
        callback: ResultCallback
    ) {
        scope.launch {
            loginRequest(this@AccountProvider,account, password, latitude, longitude, save, autoLogin, callback)
        }
    }

    override fun logout() {
        // Logout clears the password help, the user info and the session. clearUserData clears
        // both help strings but does not call clearSession.
        userManager?.let {
            MmkvCache.getInstance("dh_data").putString("USER_PSW_HELP","")
            it.userInfo=null
            UserAccountHelper.authWithAk()
            UserAccountHelper.clearSession()
        }
        if (userManager != null) {
            UserAccountHelper.clearSession()
        }
    }

    override fun modifyPassword(oldPassword: String, newPassword: String, callback: TypedCallback) {
        scope.launch {
            modifyPasswordRequest(this@AccountProvider,oldPassword, newPassword, callback)
        }
    }

    override fun getUserRoleName(): String {
        // Throws NullPointerException when no user is loaded or init has not run. A value with
        // neither bit set falls through to the empty string.
        val role: Int = getUserInfo()?.role!!
        // Each role is one bit of the role value; a role index of 1 is the lowest bit.
        try {
            // A role value holds one flag per bit, and lcdao is tested before lcdaoGuest, so a
            // value with both bits set returns "lcdao". For example, role 6 (binary 110) with an
            // index of 2 shifts right by 1 to get 3, and 3 and 1 is 1, so that role matches.
            if (((role shr (Role.lcdao.index - 1)) and 1) == 1) {
                return "lcdao"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (((role shr (Role.lcdaoGuest.index - 1)) and 1) == 1) {
                return "lcdaoGuest"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    override fun isLoggedIn(): Boolean? {
        // Returns false rather than null when init has not run, even though the return type allows
        // null.
        return if (userManager != null) UserAccountHelper.hasLoginUser() else false
    }

    override fun autoLogin(latitude: Double, longitude: Double, callback: TypedCallback) {
        scope.launch {
            autoLoginRequest(this@AccountProvider,latitude, longitude, callback)
        }
    }

    override fun getLoginKey(): String? {
        if (userManager != null) {
            return UserAccountHelper.loadTokenKey()
        }
        return null
    }

    override fun getSerializedUser(): String {
        // Throws NullPointerException when the token is null.
        val token = h_2.t().getToken()
        return token!!
    }

    override fun getUserKey(): String? {
        if (userManager != null) {
            return UserAccountHelper.loadUserKey()
        }
        return null
    }

    override fun getNickName(): String {
        // Throws NullPointerException when no user is loaded, when the nickname is null, or before
        // init.
        return userManager?.loadUserInfo()?.nickName!!
    }

    override fun getHost(): String? {
        if (userManager != null) {
            var host = MmkvCache.getInstance("dh_data").getString("HOST_HELP_V2")
            // An empty or missing cached host falls back to the configured default. If that
            // default is null too, the non-null assertion below throws.
            if (TextUtils.isEmpty(host)) {
                host = AppConfigHolder.instance.getDefaultHost()
            }
            return host!!
        }
        return null
    }

    override fun getAboutUrl(): String {
        return CommonWebUrlInfo.DEFAULT_ABOUT_BEI_AN_URL
    }

    override fun getImageValidCode(callback: TypedCallback) {
        scope.launch {
            getImageValidCodeRequest(this@AccountProvider, 150, 50, callback)
        }
    }

    override fun openPadRegisterProtocol(context: FragmentActivity, title: String) {
        context.startActivity(CommonWebViewActivity.newIntent(context, title, i_2.l("padUserRegisterProtocol", "https://app.vendor.example/webFront/agreement/registerPad.html")))
    }

    override fun openRegisterProtocol(context: Context, title: String) {
        // The fallback URL depends on whether the build is on the Google channel.
        // openPrivacyProtocol chooses its fallback the same way.
        context.startActivity(CommonWebViewActivity.newIntent(context, title, i_2.l("agreementCenter", if (ChannelUtils.isGoogleChannel(context)) CommonWebUrlInfo.DEFAULT_IMOU_REGISTER_PROTOCOL else CommonWebUrlInfo.DEFAULT_LORRENO_REGISTER_PROTOCOL)))
    }

    override fun getPadRegisterProtocolUrl(): String {
        return i_2.l("padUserRegisterProtocol", CommonWebUrlInfo.DEFAULT_LORRENO_REGISTER_PROTOCOL).toString()
    }

    override fun getPrivacyPolicyUrl(): String {
        return i_2.l("privacyPolicy", CommonWebUrlInfo.DEFAULT_LORRENO_PRIVACYS_PROTOCOL ).toString()
    }

    override fun openPrivacyPadPolicy(context: FragmentActivity, title: String) {
        context.startActivity(CommonWebViewActivity.newIntent(context, title, i_2.l("privacyPolicy", "https://app.vendor.example/webFront/agreement/privacyPad.html")))
    }

    override fun openUniAccountPage(
        fragment: Fragment,
        accountType: String?,
        usage: String,
        account: String,
        areaCode: String,
        callback: Startable
    ) {
        val universalInfo = UniAccountUniversalInfo().apply {
            // Enum valueOf throws IllegalArgumentException when the name matches no constant. A
            // null accountType becomes "", and since no enum constant has an empty name, a null
            // account type always throws here.
            this.accountType = UniAccountUniversalInfo.AccountType.valueOf(accountType?: "")
            this.usage = UniAccountUniversalInfo.Usage.valueOf(usage)
            this.account = account
            this.areaCode = areaCode
        }
        val accountLoginController = AccountLoginController()
        accountLoginController.fragment = fragment
        accountLoginController.login(universalInfo, callback)
    }

    override fun openPrivacyProtocol(context: Context, title: String) {
        context.startActivity(CommonWebViewActivity.newIntent(context, title, i_2.l("agreementCenter", if (ChannelUtils.isGoogleChannel(context)) CommonWebUrlInfo.DEFAULT_IMOU_PRIVACY_PROTOCOL else CommonWebUrlInfo.DEFAULT_LORRENO_PRIVATE_POLICY_PROTOCOL)))
    }

    override fun requestAgreementStatus(
        map: HashMap<*, *>,
        callback: DeclarePolicyCallback
    ) {
        scope.launch {
            userAgreementStatusGetRequest(this@AccountProvider,map,callback)
        }
    }

    fun getUserInfo(): UniUserInfo? {
        return userManager?.loadUserInfo()
    }

    override fun getCurrentUserInfo(): UniUserInfo? {
        return getUserInfo()
    }

    override fun clearPasswordHelp() {
        userManager?.let {
            MmkvCache.getInstance("dh_data").putString("USER_PSW_HELP","")
        }
    }

    override fun unbindEmailOrPhone(
        type: String,
        account: String,
        code: String,
        callback: VerificationResultCallback
    ) {
        scope.launch {
            unbindEmailOrPhoneRequest(type,account,code,this@AccountProvider,callback)
        }
    }

    override fun forgetPassword(params: Any, callback: MultiCallback) {
        scope.launch {
            forgetPasswordRequest(params, this@AccountProvider, callback)
        }
    }

    override fun bindEmailOrPhone(
        type: String,
        account: String,
        code: String,
        timestamp: String,
        callback: VerificationResultCallback
    ) {
        scope.launch {
            bindEmailOrPhoneRequest(type,account,code,timestamp, this@AccountProvider,callback)
        }
    }

    override fun setUserInfo(userInfo: UniUserInfo) {
        userManager?.saveUserInfo(userInfo)
    }

    override fun onUserChanged(callback: ResultCallback) {
    }

    private var helper: LoginInfoProvider?= null

    private var userManager: UserAccountHelper? = null

    /**
     * MainScope runs every launched request on the main dispatcher, and each request function
     * receives this provider.
     */
    private val scope: CoroutineScope = MainScope()

    override fun init(context: Context) {
        helper= LoginInfoProvider()
        // Double-checked creation: the second null test inside the lock stops two threads that
        // both passed the first test from creating two helpers. Until init runs, userManager is
        // null, so most getters return null or false and the clear methods do nothing.
        if (UserAccountHelper.instance == null) {
            synchronized(UserAccountHelper::class.java) {
                if (UserAccountHelper.instance == null) {
                    UserAccountHelper.instance = UserAccountHelper()
                }
            }
        }
        userManager= UserAccountHelper.instance

        // Reads the cached H5 URL and the default config values; the results are not kept.
        val h5Url = if (!TextUtils.isEmpty(MmkvCache.getInstance("dh_data").getString("H5URL"))) {
            MmkvCache.getInstance("dh_data").getString("H5URL")
        } else {
            AppConfigHolder.instance.config.h5Url
        }
        if (!TextUtils.isEmpty(MmkvCache.getInstance("dh_data").getString("H5URL"))) {
            MmkvCache.getInstance("dh_data").getString("H5URL")
        }
        val serviceUrl = AppConfigHolder.instance.config.serviceUrl
        val serviceHost = AppConfigHolder.instance.config.serviceHost
    }
}
