/*
 * Exchanges a phone number and SMS code for a token via GetTokenBySMS, builds a UniLoginInfo from
 * the reply and stores it in the shared reference that phoneCodeLoginJob reads afterwards.
 */
package com.lc.login.component.provider

import com.telberen.client.api.user.account.GetTokenBySMS
import com.lc.login.component.data.UniLoginInfo
import com.lc.stl.exception.BusinessException
import http.civil.CivilClient
import kotlin.jvm.internal.Ref

fun fillPhoneCodeLoginInfo(
    info: Ref.ObjectRef<UniLoginInfo>,
    provider: AccountProvider,
    userName: String,
    code: String
) {
    // A null userManager skips the request and leaves the reference null, so no callback fires
    // later.
    info.element = provider.userManager?.let {
        //请求获取token接口
        val get = GetTokenBySMS().apply {
            data.account = userName
            data.validCode = code
        }
        val response = CivilClient.getInstance().request(get, 60000) as GetTokenBySMS.Response?
        val data = response?.data ?: throw BusinessException(9)
        UniLoginInfo().apply {
            //设置名称
            username = data.username
            //设置token
            token = data.token
            //设置SessionId
            sessionId = data.sessionId
            //新用户标识
            isNewUser = data.newUser
            UserAccountHelper.setSessionId(sessionId)
        }
    }
}
