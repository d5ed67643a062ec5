/*
 * Declares the account operations that other modules obtain as an ARouter provider. They cover
 * cached session and profile getters; password, SMS-code, QR-code and automatic login; logout and
 * password changes; validation codes; binding, unbinding or swapping an e-mail or phone; and
 * openers for the agreement and account pages. Each network operation returns nothing and reports
 * through the callback it is given. The getters answer at once, and several of them may return
 * null.
 */
package request

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.callback.MultiCallback
import app.privacy.DeclarePolicyCallback
import app.task5.Startable
import com.alibaba.android.arouter.facade.template.IProvider
import com.dh.user.data.UniAccountUniversalInfo
import com.dh.user.data.UniUserInfo
import com.lc.login.component.fragment.SetPwdCallback
import com.lc.login.component.fragment.VerificationCallback
import com.lc.login.component.fragment.VerificationResultCallback
import net.melsatia.ResultCallback

/**
 * The account service behind the route "/UserModule/provider/AccountProvider": the logged-in
 * user, the login ways (password, QR code, SMS code), validation codes and the account pages.
 */
interface AccountRequestBuilder : IProvider {
    fun getPhone(): String?
    fun reserved()
    /**
     * Only areaCode may be null, and type, account and usage are plain strings with no typed
     * choices.
     */
    fun requestValidCode(type: String, account: String, usage: String, areaCode: String?, callback: ResultCallback)
    fun getAvatarUrl(): String
    fun getUserId(): Long
    fun checkImageValidCode(account: String, imageCode: String, imageKey: String, callback: ResultCallback)
    fun enableExperienceProject()
    fun setPassword(token: String, password: String, callback: SetPwdCallback)
    fun clearUserData()
    /**
     * Takes the current account and its code first, then the replacement's type, account and code,
     * all in one call.
     */
    fun exchangeEmailOrPhone(type: String, account: String, code: String, newType: String, newAccount: String, newCode: String, callback: VerificationResultCallback)
    fun getUserInfoAsync(callBack: ResultCallback)
    /**
     * Width and height are Float, and the QR result arrives through callBack, not as a return
     * value.
     */
    fun getLoginQRCode(width: Float, height: Float, callBack: ResultCallback)
    fun queryLoginQRCode(loginCode: String, callBack: ResultCallback)
    fun hasNoPhone(): Boolean
    fun getToken(): String?
    fun phoneCodeLogin(phone: String, code: String, callback: VerificationCallback)
    fun checkValidCode(type: String, account: String, usage: String, validCode: String, callback: VerificationCallback)
    fun grantCredit(type: String, account: String, validCode: String, callback: ResultCallback)
    fun getCountry(): String?
    fun login(account: String?, password: String?, latitude: Double, longitude: Double, save: Boolean, autoLogin: Boolean, callback: ResultCallback)
    fun logout()
    fun modifyPassword(oldPsw: String, newPsw: String, callBack: ResultCallback)
    fun getUserRoleName(): String
    /**
     * Returns Boolean?, so callers have three outcomes to handle: true, false and null.
     */
    fun isLoggedIn(): Boolean?
    fun autoLogin(latitude: Double, longitude: Double, callback: ResultCallback)
    fun getLoginKey(): String?
    fun getSerializedUser(): String
    fun getUserKey(): String?
    fun getNickName(): String
    fun getHost(): String?
    fun getAboutUrl(): String
    fun getImageValidCode(callback: ResultCallback)
    fun openPadRegisterProtocol(context: FragmentActivity, title: String)
    fun openRegisterProtocol(context: Context, title: String?)
    fun getPadRegisterProtocolUrl(): String
    fun getPrivacyPolicyUrl(): String
    fun openPrivacyPadPolicy(context: FragmentActivity, title: String)
    /**
     * Only accountType is nullable, and the callback is a Startable, not a result callback.
     */
    fun openUniAccountPage(fragment: Fragment, accountType: String?, usage: String, account: String, areaCode: String, callback: Startable)
    fun openPrivacyProtocol(context: Context, title: String?)
    /**
     * Takes an untyped HashMap<*, *>, so the compiler checks neither key nor value types.
     */
    fun requestAgreementStatus(map: HashMap<*, *>, callback: DeclarePolicyCallback)
    /**
     * getUserInfo and getCurrentUserInfo may both return null.
     */
    fun getUserInfo(): UniUserInfo?
    fun getCurrentUserInfo(): UniUserInfo?
    fun clearPasswordHelp()
    fun unbindEmailOrPhone(type: String, account: String, code: String, callback: VerificationResultCallback)
    /**
     * params is Any, so the shape of the argument is not checked at compile time.
     */
    fun forgetPassword(params: Any, callback: MultiCallback)
    fun bindEmailOrPhone(type: String, account: String, code: String, areaCode: String, callback: VerificationResultCallback)
    fun setUserInfo(userInfo: UniUserInfo)
    fun onUserChanged(callback: ResultCallback)
    /** True when the account can't change or set its password here: no password and no phone to get a code. */
    fun isPasswordChangeDisabled(): Boolean
    /** Asks the server whether the phone or e-mail of [info] already belongs to an account; onSuccess gets the Boolean. */
    fun checkAccountExists(info: UniAccountUniversalInfo, callback: ResultCallback)
}
