/*
 * Builds account info from the string arguments, copies it into a GetValidCode request, and sends
 * it with timeout 60000; a null response throws BusinessException(9), otherwise true is returned.
 */
package com.lc.login.component.provider

import com.dh.user.data.UniAccountUniversalInfo
import com.telberen.client.api.common.validcode.GetValidCode
import com.lc.stl.exception.BusinessException
import http.civil.CivilClient

fun AccountProvider.fetchValidCode(
    accountType: String,
    account: String,
    usage: String?,
    areaCode: String?
): Boolean {
    val info = UniAccountUniversalInfo().also { info ->
        info.accountType = UniAccountUniversalInfo.AccountType.fromValue(accountType)
        info.account = account
        // Usage is looked up by name only when usage is non-null.
        info.usage = usage?.run(UniAccountUniversalInfo.Usage::valueOf)
        info.areaCode = areaCode
    }
    val request = GetValidCode().also { request ->
        with(request.data) {
            type = info.accountType!!.type
            request.data.account = info.account
            // A null usage makes this !! throw before any request is sent.
            request.data.usage = info.usage!!.name
            request.data.areaCode = info.areaCode
        }
    }
    CivilClient.getInstance().requestWithTimeOut(request, 60000) as GetValidCode.Response?
        ?: throw BusinessException(9)
    return true
}
