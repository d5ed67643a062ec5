/*
 * Implements the account service behind a route path by combining a shared UserAccountHelper (the
 * userManager field), MMKV values in the "dh_data" store and CivilClient requests. init must run
 * first, because it creates the UserAccountHelper singleton and stores it in userManager. Until
 * then most getters return null or false, the !! getters throw, and the user-bound operations do
 * nothing. Asynchronous operations start on a MainScope, do their request or storage work inside
 * withContext(Dispatchers.IO), and report back on the main thread through
 * ResultCallback.onSuccess/onError2 or the typed verification callbacks. Values cross from the IO
 * block to the Main block through captured locals or Ref.ObjectRef holders.
 */
package com.lc.login.component.provider

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.callback.MultiCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.common.view.common_view.helper.CommonWebUrlInfo
import com.common.view.view.common_view.CommonWebViewActivity
import com.dh.user.data.Role
import com.dh.user.data.UniAccountUniversalInfo
import com.dh.user.data.UniUserInfo
import com.lc.login.component.data.GetLoginQRCodeInfo
import com.telberen.client.api.user.account.CheckAccountExist
import com.telberen.client.api.user.account.QueryLoginQRCode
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
import kotlinx.serialization.AppServices
import kotlinx.serialization.AppHelpers
import app.account.login.AccountLoginController
import net.melsatia.ResultCallback
import app.privacy.DeclarePolicyCallback
import request.AccountRequestBuilder
import app.task5.Startable
import app.util.ChannelUtils
import http.civil.CivilClient
import com.telberen.client.api.user.account.ModifyPassword
import com.telberen.client.api.user.info.ModifyUserCountry
import kotlin.jvm.internal.Ref
import com.telberen.client.api.user.account.ThirdAccountAuth
import com.telberen.client.api.user.account.ThirdAccountBindEmailOrPhone
import com.telberen.client.api.user.account.ThirdAccountSetPassword
import com.lc.login.component.data.UniLoginInfo

/**
 * The Route annotation registers this provider under the given path so it can be looked up by
 * path. Its state is the helper, userManager and scope fields declared after the public methods.
 */
@Route(path = "/UserModule/provider/AccountProvider")
class AccountProvider: AccountRequestBuilder {

    override fun getPhone(): String? {
        // Null when init has not run, when no user is stored, or when the stored user has no
        // phone.
        return userManager?.loadUserInfo()?.phone
    }

    override fun reserved() {
        TODO("Not yet implemented")
    }

    override fun requestValidCode(
        type: String,
        account: String,
        usage: String,
        areaCode: String?,
        callback: ResultCallback
    ) {
        // The call returns at once. The work runs in a coroutine on scope, whose dispatcher is the
        // main one.
        scope.launch {
            getValidCodeAsync(type, account, usage, areaCode, callback)
        }
    }

    override fun getAvatarUrl(): String {
        // Requires init, a stored user and a userIcon. Otherwise a !! throws NullPointerException
        // to the caller.
        val userInfo = userManager?.loadUserInfo()!!
        return userInfo.userIcon!!.avatarUrl
    }

    override fun getUserId(): Long {
        // Throws NullPointerException before init or when no user is stored. Callers such as
        // enableExperienceProject inherit that precondition.
        return userManager?.loadUserInfo()?.userId!!
    }

    /**
     * The body only launches a coroutine, so the call returns before the image code is checked.
     */
    @kotlin.Throws(BusinessException::class)
    override fun checkImageValidCode(
        account: String,
        imageCode: String,
        imageKey: String,
        callback: ResultCallback
    ) {
        scope.launch {
            checkImageValidCodeAsync(account, imageCode, imageKey, callback)
        }
    }

    override fun enableExperienceProject() {
        // For user id 42 the key becomes "42_USER_EXPERIENCE_PROJECT_ENABLE". When no user is
        // loaded, getUserId throws first and nothing is written.
        val userId = getUserId()
        // The flag is stored under a key built from the user id and set to true.
        MmkvCache.getInstance("dh_data")
            .putBoolean("${userId}_USER_EXPERIENCE_PROJECT_ENABLE",true)
    }

    override fun setPassword(token: String, password: String, callback: SetPwdCallback) {
        scope.launch {
            // Filled by setPasswordRequest on IO and read by notifySetPasswordSuccess on Main.
            val result = Ref.ObjectRef<Boolean>()
            try {
                withContext(Dispatchers.IO) {
                    setPasswordRequest(result, this@AccountProvider, password, token)
                }
                withContext(Dispatchers.Main) { notifySetPasswordSuccess(result, callback) }
            } catch (e: Exception) {
                // Any exception from the request step or from the success notification is reported
                // here, on Main.
                withContext(Dispatchers.Main) { notifySetPasswordFailure(callback, e) }
            }
        }
    }

    override fun clearUserData() {
        // Runs only after init. The in-memory user is dropped and two cached help strings are
        // blanked before authWithAk is called.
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
            // The provider itself is passed so the task can reach its fields such as userManager.
            exchangeEmailOrPhoneTask(type, account, code, newType, newAccount, newCode, this@AccountProvider, callback)
        }
    }

    override fun getUserInfoAsync(callBack: ResultCallback) {
        scope.launch {
            try {
                var userInfo: UniUserInfo? = null
                // The lookup runs on the IO dispatcher and the result is delivered on Main, so
                // callbacks always run on the main thread. A null result and an exception both
                // arrive through onError2.
                withContext(Dispatchers.IO) {
                    userInfo = userManager?.loadUserInfo()
                }
                withContext(Dispatchers.Main) {
                    if (userInfo == null){
                        // BusinessException(9) is the error this class uses whenever a request or
                        // lookup produces no value.
                        callBack.onError2(BusinessException(9))
                    } else {
                        callBack.onSuccess(userInfo)
                    }
                }
            }catch (e: Exception){
                withContext(Dispatchers.Main) {
                    callBack.onError2(e)}
            }
        }
    }

    override fun getLoginQRCode(width: Float, height: Float, callBack: ResultCallback) {
        scope.launch {
            try {
                var qrCodeContent: GetLoginQRCodeInfo? = null
                withContext(Dispatchers.IO) {
                    // A server error arrives as the BusinessException of the request; a missing
                    // userManager leaves qrCodeContent null.
                    if (userManager != null){
                        // width and height are forwarded unchanged to fetchLoginQRCode.
                        qrCodeContent = fetchLoginQRCode(width, height)
                    }
                }
                withContext(Dispatchers.Main) {
                    if (qrCodeContent == null){
                        callBack.onError2(BusinessException(9))
                    } else {
                        callBack.onSuccess(qrCodeContent)
                    }
                }
            }catch (e: Exception){
                withContext(Dispatchers.Main) { callBack.onError2(e) }
            }
        }
    }

    override fun queryLoginQRCode(loginCode: String, callBack: ResultCallback) {
        scope.launch {
            try {
                // Filled by queryLoginQrCodeFetch on IO. The Main step checks element for null
                // before queryLoginQrCodeDeliver reads it.
                val webLoginInfo = Ref.ObjectRef<QueryLoginQRCode.ResponseData?>()
                withContext(Dispatchers.IO) {
                    // As with the login QR code, a missing userManager ends in an empty error.
                    if (userManager != null){
                        queryLoginQrCodeFetch(webLoginInfo, loginCode)
                    }
                }
                withContext(Dispatchers.Main) {
                    if (webLoginInfo.element == null){
                        callBack.onError2(BusinessException(9))
                    } else {
                        queryLoginQrCodeDeliver(webLoginInfo, callBack)
                    }
                }
            }catch (e: Exception){
                withContext(Dispatchers.Main) { callBack.onError2(e) }
            }
        }
    }

    override fun hasNoPhone(): Boolean {
        // True for both a null and an empty phone, which includes the case where init has not run
        // or no user is stored.
        return TextUtils.isEmpty(getPhone())
    }

    override fun getToken(): String? {
        if (userManager != null) {
            // Removes every "token/" occurrence, so "token/abc" becomes "abc". getLoginKey returns
            // the same key without this change.
            return UserAccountHelper.loadTokenKey().replace("token/", "")
        }
        return null
    }

    override fun phoneCodeLogin(phone: String, code: String, callback: VerificationCallback) {
        scope.launch {
            // The provider is passed so phoneCodeLoginJob can use its state.
            phoneCodeLoginJob(this@AccountProvider, phone, code, callback)
        }
    }

    override fun checkValidCode(
        type: String,
        account: String,
        usage: String,
        validCode: String,
        callback: VerificationCallback
    ) {
        scope.launch {
            // Launched and returned immediately. The outcome reaches callback from
            // checkValidCodeAsync.
            checkValidCodeAsync(type, account, usage, validCode, callback)
        }
    }

    override fun grantCredit(
        type: String,
        account: String,
        validCode: String,
        callback: ResultCallback
    ) {
        scope.launch {
            // Same pattern as checkValidCode: the call returns before the grant completes.
            grantingCredit(type, account, validCode, callback)
        }
    }

    override fun getCountry(): String? {
        // Null before init, without a stored user, or when the user has no country.
        return userManager?.loadUserInfo()?.country
    }

    override fun login(
        account: String?,
        password: String?,
        latitude: Double,
        longitude: Double,
        save: Boolean,
        autoLogin: Boolean,
        callback: ResultCallback
    ) {
        scope.launch {
            // loginAsync takes longitude before latitude, so the arguments are swapped here to
            // match. save becomes loginAsync's userToken and autoLogin becomes its newUser.
            // loginAsync starts its own coroutine, so this one ends almost at once.
            loginAsync(account, password, longitude, latitude, save, autoLogin, callback)
        }
    }

    override fun logout() {
        // Runs only after init. The password help string is blanked and the in-memory user is
        // dropped before authWithAk and clearSession are called.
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

    override fun getUserRoleName(): String {
        // Outside the try blocks, so a missing user throws NullPointerException to the caller.
        val role: Int = getUserInfo()?.role!!
        // Each role is one bit of the role value; a role index of 1 is the lowest bit.
        try {
            // lcdao is tested first, so a role with both bits set yields "lcdao". With role 0b101
            // and an index of 3, shifting by 2 leaves 0b1, so the test passes. If neither bit is
            // set, the result is "".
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
        // Returns false, not null, before init.
        return if (userManager != null) UserAccountHelper.hasLoginUser() else false
    }

    override fun autoLogin(latitude: Double, longitude: Double, callback: ResultCallback) {
        scope.launch {
            // The call returns at once. autoLoginAsync receives longitude before latitude.
            autoLoginAsync(longitude, latitude, callback)
        }
    }

    override fun getLoginKey(): String? {
        if (userManager != null) {
            // The unmodified key. getToken strips the "token/" prefix from this same value.
            return UserAccountHelper.loadTokenKey()
        }
        return null
    }

    override fun getSerializedUser(): String {
        // The token comes from whatever provider AppServices.requireAccountProvider returns, not
        // directly from this instance. A null token throws at the !!.
        val token = AppServices.requireAccountProvider().getToken()
        return token!!
    }

    override fun getUserKey(): String? {
        if (userManager != null) {
            // Null before init, otherwise whatever UserAccountHelper.loadUserKey returns.
            return UserAccountHelper.loadUserKey()
        }
        return null
    }

    override fun getNickName(): String {
        // Throws NullPointerException before init, without a stored user, or when the user has no
        // nickname.
        return userManager?.loadUserInfo()?.nickName!!
    }

    override fun getHost(): String? {
        if (userManager != null) {
            // A cached host takes priority. If it is null or empty, the entry server URL from the
            // app config is used. If that is also null, the !! throws.
            var host = MmkvCache.getInstance("dh_data").getString("HOST_HELP_V2")
            if (TextUtils.isEmpty(host)) {
                host = AppConfigHolder.instance.getEntryServerUrl()
            }
            return host!!
        }
        return null
    }

    override fun getAboutUrl(): String {
        return CommonWebUrlInfo.DEFAULT_ABOUT_BEI_AN_URL
    }

    override fun getImageValidCode(callback: ResultCallback) {
        scope.launch {
            // The image code is requested at a fixed size of 150 by 50.
            fetchImageValidCode(150, 50, callback)
        }
    }

    override fun openPadRegisterProtocol(context: FragmentActivity, title: String) {
        // The page URL is read from the stored "padUserRegisterProtocol" value, with a fixed
        // default when nothing is stored.
        context.startActivity(CommonWebViewActivity.newIntent(context, title, AppHelpers.getStoredString("padUserRegisterProtocol", "https://app.vendor.example/webFront/agreement/registerPad.html")))
    }

    override fun openRegisterProtocol(context: Context, title: String?) {
        // The stored "agreementCenter" value wins. Otherwise the default constant depends on
        // whether ChannelUtils reports the Google channel.
        context.startActivity(CommonWebViewActivity.newIntent(context, title, AppHelpers.getStoredString("agreementCenter", if (ChannelUtils.isGoogleChannel(context)) CommonWebUrlInfo.DEFAULT_IMOU_REGISTER_PROTOCOL else CommonWebUrlInfo.DEFAULT_LORRENO_REGISTER_PROTOCOL)))
    }

    override fun getPadRegisterProtocolUrl(): String {
        // toString turns the stored value into a String. The fallback is a CommonWebUrlInfo
        // constant.
        return AppHelpers.getStoredString("padUserRegisterProtocol", CommonWebUrlInfo.DEFAULT_LORRENO_REGISTER_PROTOCOL).toString()
    }

    override fun getPrivacyPolicyUrl(): String {
        return AppHelpers.getStoredString("privacyPolicy", CommonWebUrlInfo.DEFAULT_LORRENO_PRIVACYS_PROTOCOL ).toString()
    }

    override fun openPrivacyPadPolicy(context: FragmentActivity, title: String) {
        // Uses the same "privacyPolicy" key as getPrivacyPolicyUrl, but with its own default URL.
        context.startActivity(CommonWebViewActivity.newIntent(context, title, AppHelpers.getStoredString("privacyPolicy", "https://app.vendor.example/webFront/agreement/privacyPad.html")))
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
            // Enum valueOf needs the exact constant name and throws IllegalArgumentException
            // otherwise. A null accountType becomes "", and valueOf rejects that too.
            this.accountType = UniAccountUniversalInfo.AccountType.valueOf(accountType?: "")
            this.usage = UniAccountUniversalInfo.Usage.valueOf(usage)
            this.account = account
            this.areaCode = areaCode
        }
        // A new controller is created on each call and bound to the given fragment before login
        // starts.
        val accountLoginController = AccountLoginController()
        accountLoginController.fragment = fragment
        accountLoginController.login(universalInfo, callback)
    }

    override fun openPrivacyProtocol(context: Context, title: String?) {
        // The same "agreementCenter" key as openRegisterProtocol, but with privacy-policy defaults
        // chosen by channel.
        context.startActivity(CommonWebViewActivity.newIntent(context, title, AppHelpers.getStoredString("agreementCenter", if (ChannelUtils.isGoogleChannel(context)) CommonWebUrlInfo.DEFAULT_IMOU_PRIVACY_PROTOCOL else CommonWebUrlInfo.DEFAULT_LORRENO_PRIVATE_POLICY_PROTOCOL)))
    }

    override fun requestAgreementStatus(
        map: HashMap<*, *>,
        callback: DeclarePolicyCallback
    ) {
        scope.launch {
            // The cast is unchecked, so keys or values of other types are not rejected here. They
            // only fail where the task reads them.
            @Suppress("UNCHECKED_CAST")
            UserAgreementStatusGetTask(this@AccountProvider, map as Map<String, Any>, callback).execute()
        }
    }

    override fun getUserInfo(): UniUserInfo? {
        return userManager?.loadUserInfo()
    }

    override fun getCurrentUserInfo(): UniUserInfo? {
        // Delegates to getUserInfo, so both return the same value.
        return getUserInfo()
    }

    override fun clearPasswordHelp() {
        // Only blanks the stored password help string, and only after init.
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
            // Launched and returned immediately. Results go to the VerificationResultCallback.
            unbindEmailOrPhoneAsync(type, account, code, callback)
        }
    }

    override fun forgetPassword(params: Any, callback: MultiCallback) {
        scope.launch {
            // params must be a UniAccountUniversalInfo or null. The cast runs inside the
            // coroutine, not in the caller.
            forgetPasswordTask(params as UniAccountUniversalInfo?, this@AccountProvider, callback)
        }
    }

    override fun bindEmailOrPhone(
        type: String,
        account: String,
        code: String,
        areaCode: String,
        callback: VerificationResultCallback
    ) {
        scope.launch {
            // Passes the provider so the internal bind step can use its state.
            bindEmailOrPhoneInternal(type, account, code, areaCode, this@AccountProvider, callback)
        }
    }

    override fun setUserInfo(userInfo: UniUserInfo) {
        // Ignored before init.
        userManager?.saveUserInfo(userInfo)
    }

    override fun onUserChanged(callback: ResultCallback) {
    }

    override fun isPasswordChangeDisabled(): Boolean {
        // True when no user is stored. Otherwise it is true only when the user has no password and
        // no phone. A user with a password but no phone gets false.
        val userInfo = getUserInfo() ?: return true
        return !userInfo.hasPwd() && hasNoPhone()
    }

    override fun checkAccountExists(info: UniAccountUniversalInfo, callback: ResultCallback) {
        scope.launch {
            try {
                // This method does not check userManager, so the request is sent even before init.
                val exists = withContext(Dispatchers.IO) {
                    val response = CivilClient.getInstance().requestWithTimeOut(
                        CheckAccountExist().also {
                            it.data.type = info.accountType?.type
                            it.data.account = info.account
                        },
                        60000
                    ) as CheckAccountExist.Response?
                    response?.data?.exist ?: throw BusinessException(9)
                }
                // No switch to Main is needed. scope is a MainScope, so the coroutine resumes on
                // the main thread after withContext returns.
                callback.onSuccess(exists)
            } catch (e: Exception) {
                callback.onError2(e)
            }
        }
    }

    /**
     * Set by init to the LoginInfoProvider object.
     */
    internal var helper: LoginInfoProvider?= null

    /**
     * Holds the UserAccountHelper singleton once init has run. Each "userManager != null" test in
     * this class is a test for whether init has happened.
     */
    internal var userManager: UserAccountHelper? = null

    /**
     * MainScope combines a SupervisorJob with the main dispatcher, so one failed child does not
     * cancel the others. Code outside withContext runs on the main thread.
     */
    private val scope: CoroutineScope = MainScope()

    override fun init(context: Context) {
        helper= LoginInfoProvider
        // Double-checked locking, so concurrent init calls create only one UserAccountHelper.
        // Every provider instance then shares it.
        if (UserAccountHelper.instance == null) {
            synchronized(UserAccountHelper::class.java) {
                if (UserAccountHelper.instance == null) {
                    UserAccountHelper.instance = UserAccountHelper()
                }
            }
        }
        // From this point on, the userManager checks in the other methods pass.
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

    fun loginAsync(
        username: String?,
        password: String?,
        longitude: Double,
        latitude: Double,
        userToken: Boolean,
        newUser: Boolean,
        callBack: ResultCallback
    ) {
        scope.launch {
            // The holder is passed to loginAsyncRequest so the IO step can hand a value to the
            // Main step.
            val info = Ref.ObjectRef<UniUserInfo?>()
            try {
                withContext(Dispatchers.IO) {
                    loginAsyncRequest(
                        info,
                        username,
                        password,
                        longitude,
                        latitude,
                        userToken,
                        newUser
                    )
                }
                withContext(Dispatchers.Main) {
                    loginAsyncSuccess(info, callBack)
                }
            } catch (e: BusinessException) {
                // A BusinessException goes through loginAsyncError; any other exception reaches
                // the callback through onError2.
                withContext(Dispatchers.Main) {
                    loginAsyncError(callBack, e)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    callBack.onError2(e)
                }
            }
        }
    }

    fun modifyCountry(code: String, callBack: ResultCallback?) {
        scope.launch {
            val result = Ref.ObjectRef<UniUserInfo>()
            try {
                withContext(Dispatchers.IO) {
                    // The local copy makes the smart cast to non-null possible inside the block.
                    // Before init, nothing is requested and the result stays unset.
                    val userManager: UserAccountHelper? = userManager
                    if (userManager != null) {
                        val request = ModifyUserCountry()
                        request.data.country = code
                        val response: ModifyUserCountry.Response? = CivilClient.getInstance()
                            .requestWithCodeFilter(request, 60000) as ModifyUserCountry.Response?
                        // A null response is turned into BusinessException(9), which the catch
                        // below sends to onError2 on Main.
                        if (response == null) {
                            throw BusinessException(9)
                        }
                        // result.element is the same object that userManager holds in memory, so
                        // the country changes there before saveUserInfo persists it. A null
                        // userInfo throws here, and the catch reports it.
                        result.element = userManager.userInfo!!
                        result.element.country = code
                        userManager.saveUserInfo(result.element)
                    }
                }
                withContext(Dispatchers.Main) {
                    val info: UniUserInfo? = result.element
                    // An unset result fires neither callback, for example before init.
                    if (info != null) {
                        callBack?.onSuccess(info)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { callBack?.onError2(e) }
            }
        }
    }

    override fun modifyPassword(oldPsw: String, newPsw: String, callBack: ResultCallback) {
        scope.launch {
            val info = Ref.ObjectRef<Boolean>()
            try {
                withContext(Dispatchers.IO) {
                    // The request is sent whether or not init has run, because nothing here tests
                    // userManager.
                    val helper = helper
                    val request = ModifyPassword()
                    request.data.oldPassword = oldPsw
                    request.data.newPassword = newPsw
                    val response = CivilClient.getInstance().requestWithCodeFilter(
                        request, 60000
                    ) as ModifyPassword.Response?
                    if (response == null) {
                        throw BusinessException(9)
                    } else {
                        // Set only after a non-null response, so onSuccess never receives false;
                        // failures go to onError2.
                        info.element = true
                    }
                }
                withContext(Dispatchers.Main) {
                    val result: Boolean? = info.element
                    if (result != null) {
                        callBack.onSuccess(result)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { callBack.onError2(e) }
            }
        }
    }


    /**
     * Sets a password for a third-party account. On success the callback receives the username
     * from the response. A null response, a response without data, or a missing userManager all
     * end in BusinessException(9).
     */
    private suspend fun setPasswordAsync(
        password: String?,
        code: String?,
        callBack: ResultCallback
    ) {
        try {
            val result = withContext(Dispatchers.IO) {
                if (userManager != null) {
                    val req = ThirdAccountSetPassword()
                    req.data.newPass = password
                    req.data.validCode = code
                    CivilClient.getInstance()
                        .requestWithCodeFilter(req, 60 * 1000) as ThirdAccountSetPassword.Response?
                } else {
                    null
                }
            }
            withContext(Dispatchers.Main) {
                if (result?.data != null) {
                    callBack.onSuccess(result.data.username)
                } else {
                    callBack.onError2(BusinessException(9))
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                callBack.onError2(e)
            }
        }
    }

    /**
     * Exchanges a third-party auth code for a session. The session id is stored through
     * UserAccountHelper.setSessionId before the UniLoginInfo is returned. type must be a
     * UniAccountUniversalInfo.ThirdAccountType, otherwise the ClassCastException reaches onError2.
     */
    private suspend fun thirdAccountAuthAsync(
        type: Any?,
        authCode: String?,
        callBack: ResultCallback
    ) {
        try {
            val info = withContext(Dispatchers.IO) {
                if (userManager != null) {
                    val thirdType = type as UniAccountUniversalInfo.ThirdAccountType
                    val req = ThirdAccountAuth()
                    req.data.type = thirdType.type
                    req.data.authCode = authCode
                    val response =
                        CivilClient.getInstance()
                            .requestWithCodeFilter(req, 60 * 1000) as ThirdAccountAuth.Response?
                    val data = response?.data ?: throw BusinessException(9)
                    val loginInfo = UniLoginInfo()
                    loginInfo.username = data.username
                    loginInfo.token = data.token
                    loginInfo.sessionId = data.sessionId
                    loginInfo.isCreditTerminal = data.creditTerminal
                    loginInfo.phone = data.phone
                    UserAccountHelper.setSessionId(loginInfo.sessionId)
                    loginInfo
                } else {
                    null
                }
            }
            withContext(Dispatchers.Main) {
                // Before init, info is null and neither callback fires.
                info?.let { callBack.onSuccess(it) }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                callBack.onError2(e)
            }
        }
    }

    /**
     * Binds an email or phone to the current third-party account. The response profile is merged
     * into the stored user, saved, refreshed through fetchUserInfo, and then the reloaded user is
     * returned. Exceptions other than a BusinessException from the refresh propagate to the
     * caller.
     */
    @Throws(Exception::class)
    internal suspend fun thirdBindEmailOrPhone(
        accountTyle: String?,
        account: String?,
        valideCode: String?,
        areaCode: String?,
        merge: Int?
    ): UniUserInfo? = withContext(Dispatchers.IO) {
        val info = UniAccountUniversalInfo()
        // If fromValue yields null for the given string, the !! when building the request throws
        // NullPointerException.
        info.accountType = UniAccountUniversalInfo.AccountType.fromValue(accountTyle)
        info.account = account
        info.valideCode = valideCode
        info.areaCode = areaCode
        // A null merge defaults to 0.
        info.merge = if (merge == null) 0 else merge
        // Before init this returns null without sending any request.
        val um = userManager ?: return@withContext null

        val accountType = info.accountType
        val req = ThirdAccountBindEmailOrPhone()
        req.data.type = accountType!!.type
        req.data.account = info.account
        req.data.validCode = info.valideCode
        val response =
            CivilClient.getInstance()
                .requestWithCodeFilter(req, 60 * 1000) as ThirdAccountBindEmailOrPhone.Response?
        val data = response?.data ?: throw BusinessException(9)

        val pubUserInfo = UniUserInfo()
        pubUserInfo.userId = data.userId
        pubUserInfo.nickName = data.nickname
        pubUserInfo.country = data.country
        val userIcon = UniUserInfo.UserIcon()
        userIcon.avatarUrl = data.avatarUrl
        userIcon.avatarMD5 = data.avatarMD5
        pubUserInfo.userIcon = userIcon
        pubUserInfo.role = data.role
        pubUserInfo.setPasswordValidCode = data.setPasswordValidCode

        // May be null. Every update below then becomes a no-op through ?., and the null is passed
        // to saveUserInfo.
        val oldUserInfo = um.loadUserInfo()

        // Copy the returned profile into the stored user info when the returned userId is not 0
        if (pubUserInfo.userId != 0L) {
            oldUserInfo?.userId = pubUserInfo.userId
            oldUserInfo?.nickName = pubUserInfo.nickName ?: ""
            oldUserInfo?.country = pubUserInfo.country
            oldUserInfo?.userIcon = pubUserInfo.userIcon
        }
        // The bound account is stored as phone for the Phone type and as email for every other
        // type.
        if (info.accountType == UniAccountUniversalInfo.AccountType.Phone) {
            oldUserInfo?.phone = info.account
        } else {
            oldUserInfo?.email = info.account
        }
        oldUserInfo?.setPasswordValidCode = pubUserInfo.setPasswordValidCode
        oldUserInfo?.hasPwd = pubUserInfo.hasPwd

        um.saveUserInfo(oldUserInfo)

        try {
            // A BusinessException from the refresh is only printed. The returned user is then the
            // merged copy saved above.
            um.fetchUserInfo()
        } catch (e: BusinessException) {
            e.printStackTrace()
        }
        // The reloaded stored user is the result of the withContext block and of the method.
        um.loadUserInfo()
    }
}
