/*
 * Binds an email or phone account with one blocking request and, when any response arrives, marks
 * the shared Ref true.
 */
package com.lc.login.component.provider

import com.dh.user.data.UniAccountUniversalInfo
import com.telberen.client.api.user.account.BindEmailOrPhone
import com.lc.stl.exception.BusinessException
import http.civil.CivilClient
import kotlin.jvm.internal.Ref

/** 执行绑定，成功 → result=true；无响应 → BusinessException(9)。 */
internal suspend fun AccountProvider.bindEmailOrPhoneTask(
    accountTyle: String?,
    account: String?,
    valideCode: String?,
    areaCode: String?,
    result: Ref.ObjectRef<Boolean?>
) {
    val universalInfo: UniAccountUniversalInfo = UniAccountUniversalInfo()
    // fromType maps the raw type string to the enum whose type value is sent in the request.
    universalInfo.accountType = UniAccountUniversalInfo.AccountType.fromType(accountTyle)
    universalInfo.account = account
    universalInfo.valideCode = valideCode
    universalInfo.areaCode = areaCode

    // The second argument, 60000, is the timeout given to requestWithTimeOut.
    val response = CivilClient.getInstance().requestWithTimeOut(
        BindEmailOrPhone().also {
            // A null account type throws here, before any request is sent.
            it.data.type = (universalInfo.accountType ?: null!!).type
            it.data.account = universalInfo.account
            it.data.validCode = universalInfo.valideCode
        },
        60000
    ) as BindEmailOrPhone.Response?
    if (response == null) throw BusinessException(9)
    // Only a null response fails; fields of the response are not checked.
    result.element = true
}
