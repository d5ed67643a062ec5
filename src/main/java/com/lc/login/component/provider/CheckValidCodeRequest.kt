/*
 * Builds a validation-code check request from string arguments, sends it with a 60000 timeout, and
 * stores the returned access token in the caller's shared reference.
 */
package com.lc.login.component.provider

import com.dh.user.data.UniAccountUniversalInfo
import com.telberen.client.api.common.validcode.CheckValidCode
import com.lc.stl.exception.BusinessException
import http.civil.CivilClient
import kotlin.jvm.internal.Ref

internal suspend fun checkValidCodeRequest(type: String, account: String, usage: String?, validCode: String, result: Ref.ObjectRef<String>, provider: AccountProvider) {
    val info: UniAccountUniversalInfo = UniAccountUniversalInfo();
    info.accountType = UniAccountUniversalInfo.AccountType.fromString(type);
    info.account = account;
    // valueOf throws IllegalArgumentException unless usage exactly names an enum constant; a null
    // usage stays null and is sent as null.
    info.usage = if (usage != null) UniAccountUniversalInfo.Usage.valueOf(usage) else null;
    info.valideCode = validCode;
    val helper = provider.helper;
    val request: CheckValidCode = CheckValidCode();
    request.data.type = info.accountType?.type;
    request.data.account = info.account;
    request.data.validCode = info.valideCode;
    request.data.usage = info.usage?.name;
    // A null response, or one without data, falls through to the error below.
    val response = CivilClient.getInstance().request(request, 60000) as CheckValidCode.Response?;
    if (response != null) {
        val data = response.data;
        if (data != null) {
            // The token itself may be null; the success step then makes no callback.
            result.element = data.accessToken;
            return
        }
    }
    // No response or no data in it
    throw BusinessException(9)
}
