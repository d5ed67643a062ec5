/*
 * Unbinds an email or phone account. On the IO dispatcher it fills an UnbindEmailOrPhone request
 * and sends it through the CivilClient instance, passing 60000 as the second argument, then
 * reports through callBack on the main dispatcher. The function returns as soon as the coroutine
 * is launched. Success is always reported as true, and any exception thrown on the way, including
 * the missing-response case, goes to onError2.
 */
package com.lc.login.component.provider

import com.dh.user.data.UniAccountUniversalInfo
import com.telberen.client.api.user.account.UnbindEmailOrPhone
import com.lc.stl.exception.BusinessException
import http.civil.CivilClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.melsatia.ResultCallback

/**
 * 解除绑定邮箱或手机号
 * @param accountTyle : 账号类型
 * @param account : 解绑帐号信息
 * @param valideCode : 验证码
 */
suspend fun AccountProvider.unbindEmailOrPhoneAsync(
    accountTyle: String,
    account: String,
    valideCode: String,
    callBack: ResultCallback?
) {
    var result: Boolean? = false
    CoroutineScope(Dispatchers.Main).launch {
        try {
            withContext(Dispatchers.IO) {
                val uniAccountUniversalInfo = UniAccountUniversalInfo()
                uniAccountUniversalInfo.accountType =
                    UniAccountUniversalInfo.AccountType.fromValue(accountTyle)
                uniAccountUniversalInfo.account = account
                uniAccountUniversalInfo.valideCode = valideCode
                val unbindEmailOrPhone = UnbindEmailOrPhone()
                // If accountType is null, the !! throws a NullPointerException, which the catch
                // hands to onError2.
                unbindEmailOrPhone.data.type = uniAccountUniversalInfo.accountType!!.type
                unbindEmailOrPhone.data.account = uniAccountUniversalInfo.account
                unbindEmailOrPhone.data.validCode = uniAccountUniversalInfo.valideCode
                val response = CivilClient.getInstance()
                    .request(unbindEmailOrPhone, 60000) as UnbindEmailOrPhone.Response?
                // no response from the server
                if (response == null) {
                    // A null response becomes a BusinessException with code 9, so it is routed to
                    // onError2 rather than onSuccess.
                    throw BusinessException(9)
                }
                result = true
            }
            withContext(Dispatchers.Main) {
                result?.let {
                    callBack?.onSuccess(it)
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                callBack?.onError2(e)
            }
        }
    }
}
