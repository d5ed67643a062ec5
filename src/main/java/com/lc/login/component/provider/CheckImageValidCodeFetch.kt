/*
 * Sends an image code check and marks the receiver reference true when a response arrives. The
 * notify function then passes that value to onSuccess.
 */
package com.lc.login.component.provider

import net.melsatia.ResultCallback
import http.civil.CivilClient
import com.telberen.client.api.common.validcode.CheckImageValidCode
import com.lc.stl.exception.BusinessException
import kotlin.jvm.internal.Ref

internal suspend fun Ref.ObjectRef<Boolean>.fetchCheckImageValidCode(
    codeId: String,
    code: String,
    usage: String,
) {
    val request = CheckImageValidCode()
    request.data.apply {
        this.codeId = codeId
        this.code = code
        this.usage = usage
    }
    val response =
        CivilClient.getInstance().requestWithTimeOut(request, 60000) as CheckImageValidCode.Response?
    if (response == null) throw BusinessException(9)
    element = true
}

internal fun Ref.ObjectRef<Boolean>.notifyCheckImageValidCode(callBack: ResultCallback) {
    element?.let { callBack.onSuccess(it) }
}
