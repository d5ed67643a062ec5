/*
 * Sends an unbind request for a third-party account, waiting up to 60 * 1000 for a reply, and sets
 * the shared result to true once any response arrives.
 */
package com.lc.login.component.provider

import com.telberen.client.api.user.account.UnbindThirdAccount
import com.lc.stl.exception.BusinessException
import http.civil.CivilClient
import kotlin.jvm.internal.Ref

internal suspend fun unbindThirdAccountRequest(
    result: Ref.ObjectRef<Boolean>,
    provider: AccountProvider,
    type: String,
    authCode: String,
) {
    val request: UnbindThirdAccount = UnbindThirdAccount()
    request.data.type = type
    request.data.authCode = authCode

    val response: UnbindThirdAccount.Response? = CivilClient.getInstance()
        .requestWithTimeOut(request, 60 * 1000) as UnbindThirdAccount.Response?
    if (response == null) {
        // A null response throws BusinessException(9) before the result is set.
        throw BusinessException(9)
    }

    result.element = true
}
