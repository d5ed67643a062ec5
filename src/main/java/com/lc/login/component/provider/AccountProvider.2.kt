package com.lc.login.component.provider

import net.melsatia.ResultCallback
import http.civil.CivilClient
import com.dh.user.data.UniAccountUniversalInfo
import com.dh.user.data.UniUserInfo
import com.telberen.client.api.user.account.ThirdAccountAuth
import com.telberen.client.api.user.account.ThirdAccountBindEmailOrPhone
import com.telberen.client.api.user.account.ThirdAccountSetPassword
import com.lc.login.component.data.UniLoginInfo
import com.lc.stl.exception.BusinessException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccountProvider {

    private suspend fun setPasswordAsync(
        password: String?,
        code: String?,
        callBack: ResultCallback<String>
    ) {
        try {
            val result = withContext(Dispatchers.IO) {
                if (userManager != null) {
                    val req = ThirdAccountSetPassword()
                    req.data.newPass = password
                    req.data.validCode = code
                    CivilClient.getInstance()
                        .requestWithCodeFilter<ThirdAccountSetPassword.Response>(req, 60 * 1000)
                } else {
                    null
                }
            }
            // Callbacks are always delivered on the main dispatcher, for both success and failure.
            withContext(Dispatchers.Main) {
                // A null userManager, response or data all report the same BusinessException(9).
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

    private suspend fun thirdAccountAuthAsync(
        type: Any?,
        authCode: String?,
        callBack: ResultCallback<UniLoginInfo>
    ) {
        try {
            val info = withContext(Dispatchers.IO) {
                if (userManager != null) {
                    // A type that is not a ThirdAccountType throws ClassCastException here, which
                    // reaches the caller through onError2.
                    val thirdType = type as UniAccountUniversalInfo.ThirdAccountType
                    val req = ThirdAccountAuth()
                    req.data.type = thirdType.type
                    req.data.authCode = authCode
                    val response =
                        CivilClient.getInstance()
                            .requestWithCodeFilter<ThirdAccountAuth.Response>(req, 60 * 1000)
                    // A null response or null data becomes BusinessException(9) and is reported
                    // through onError2.
                    val data = response?.data ?: throw BusinessException(9)
                    val i = UniLoginInfo()
                    i.username = data.username
                    i.token = data.token
                    i.sessionId = data.sessionId
                    i.creditTerminal = data.creditTerminal
                    i.phone = data.phone
                    // The session id is stored on the IO thread before the caller's callback runs.
                    UserAccountHelper.setSessionId2(i.sessionId)
                    i
                } else {
                    null
                }
            }
            withContext(Dispatchers.Main) {
                // If userManager is null, info is null and neither onSuccess nor onError2 is
                // called.
                info?.let { callBack.onSuccess(it) }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                callBack.onError2(e)
            }
        }
    }

    @Throws(Exception::class)
    private suspend fun thirdBindEmailOrPhone(
        accountTyle: String?,
        account: String?,
        valideCode: String?,
        areaCode: String?,
        merge: Int?
    ): UniUserInfo? = withContext(Dispatchers.IO) {
        val info = UniAccountUniversalInfo()
        info.accountType = UniAccountUniversalInfo.AccountType.fromValue(accountTyle)
        info.account = account
        info.valideCode = valideCode
        info.areaCode = areaCode
        info.merge = if (merge == null) 0 else merge
        // With no userManager, nothing is sent and the result is null.
        val um = userManager ?: return@withContext null

        val accountType = info.accountType
        val req = ThirdAccountBindEmailOrPhone()
        // A null accountType throws NullPointerException out of this function.
        req.data.type = accountType!!.type
        req.data.account = info.account
        req.data.validCode = info.valideCode
        val response =
            CivilClient.getInstance()
                .requestWithCodeFilter<ThirdAccountBindEmailOrPhone.Response>(req, 60 * 1000)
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

        val oldUserInfo = um.loadUserInfo()

        // Copy the returned profile into the stored user info when the returned userId is 0
        if (pubUserInfo.userId == 0L) {
            oldUserInfo?.userId = pubUserInfo.userId
            oldUserInfo?.nickName = pubUserInfo.nickName ?: ""
            oldUserInfo?.country = pubUserInfo.country
            oldUserInfo?.userIcon = pubUserInfo.userIcon
        }
        // Every non-Phone type is stored as email.
        if (info.accountType == UniAccountUniversalInfo.AccountType.Phone) {
            oldUserInfo?.phone = info.account
        } else {
            oldUserInfo?.email = info.account
        }
        oldUserInfo?.setPasswordValidCode = pubUserInfo.setPasswordValidCode
        oldUserInfo?.hasPwd = pubUserInfo.hasPwd

        // The bound account is saved before the refresh, so it is kept even if fetchUserInfo
        // fails.
        um.saveUserInfo(oldUserInfo)

        // A BusinessException from the refresh is only logged, so the locally saved copy is still
        // returned below. Any other exception leaves this function.
        try {
            um.fetchUserInfo()
        } catch (e: BusinessException) {
            e.printStackTrace()
        }
        um.loadUserInfo()
    }
}
