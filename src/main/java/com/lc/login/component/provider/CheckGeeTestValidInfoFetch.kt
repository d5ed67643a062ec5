/*
 * Builds a GeeTest check request from the caller's values and converts the response data into
 * CheckGeeTestValidInfo, which it stores in the receiver reference. A separate function, called
 * afterwards, passes any stored result to onSuccess.
 */
package com.lc.login.component.provider

import net.melsatia.ResultCallback
import http.civil.CivilClient
import com.google.gson.reflect.TypeToken
import com.telberen.client.api.common.validcode.CheckGeeTestValidCode
import com.lc.login.component.data.CheckGeeTestValidInfo
import com.lc.stl.exception.BusinessException
import kotlin.jvm.internal.Ref
import app.util.GsonUtils
import app.util.Logger

internal suspend fun Ref.ObjectRef<CheckGeeTestValidInfo>.fetchCheckGeeTestValidInfo(
    userServiceManager: AccountProvider,
    gtServerStatus: String,
    challenge: String,
    validate: String,
    seccode: String,
    account: String,
    usage: String,
) {
    // When userManager is null, the block is skipped and element becomes null, so the notify step
    // reports nothing.
    element = userServiceManager.userManager?.let {
        val request = CheckGeeTestValidCode()
        request.data.apply {
            this.gtServerStatus = gtServerStatus
            this.challenge = challenge
            this.validate = validate
            this.seccode = seccode
            this.account = account
            this.usage = usage
        }
        // A null response reaches the same throw below as a response whose data is null.
        val response =
            CivilClient.getInstance().requestWithTimeOut(request, 60000) as CheckGeeTestValidCode.Response?
        // A response without data becomes BusinessException(9), which the caller passes to
        // onError2.
        if (response?.data == null) throw BusinessException(9)
        // The TypeToken subclass supplies the target type for converting the response data.
        GsonUtils.convert(response.data, object : TypeToken<CheckGeeTestValidInfo>() {}.type) as CheckGeeTestValidInfo
    }
    Logger.error("225650", "doBusiness checkGeeTestValidInfo$element")
}

internal fun Ref.ObjectRef<CheckGeeTestValidInfo>.notifyCheckGeeTestValidInfo(callBack: ResultCallback) {
    element?.let { callBack.onSuccess(it) }
}
