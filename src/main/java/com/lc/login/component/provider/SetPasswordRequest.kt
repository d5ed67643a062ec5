/*
 * Sends a SetPassword request with the SMS code and new password, then marks the shared result
 * true.
 */
package com.lc.login.component.provider

import com.telberen.client.api.user.account.SetPassword
import com.lc.stl.exception.BusinessException
import http.civil.CivilClient
import kotlin.jvm.internal.Ref

fun setPasswordRequest(result: Ref.ObjectRef<Boolean>, provider: AccountProvider, password: String, code: String) {
    //拼装请求所需参数
    val set = SetPassword().apply {
        data.validCode = code
        //新密码
        data.newPassword = password
    }
    val response = CivilClient.getInstance().request(set, 60000) as SetPassword.Response?
    if (response?.data == null) {
        throw BusinessException(9)
    }
    result.element = true
}
