/*
 * Builds an image validation code request of the given width and height and sends it on the IO
 * dispatcher with a timeout of 60_000. It copies the response's image, codeId and expiredTime into
 * a UniImageValidCodeInfo and passes it to callBack.onSuccess on the main thread. A null response
 * or null data becomes BusinessException(9), which the catch passes to callBack.onError2 on the
 * main thread, as it does any other exception.
 */
package com.lc.login.component.provider

import net.melsatia.ResultCallback
import com.telberen.client.api.common.validcode.GetImageValidCode
import com.lc.login.component.data.UniImageValidCodeInfo
import com.lc.stl.exception.BusinessException
import http.civil.CivilClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Requests an image validation code of the given size on the IO dispatcher and
 * reports the result or the failure on the main thread.
 */
suspend fun AccountProvider.fetchImageValidCode(
    width: Int,
    height: Int,
    callBack: ResultCallback
) {
    try {
        // info is set inside the IO block and read only after that block returns, so onSuccess
        // runs after the request has finished.
        var info: UniImageValidCodeInfo? = null
        withContext(Dispatchers.IO) {
            val request: GetImageValidCode = GetImageValidCode()
            request.data.width = width
            request.data.height = height
            val response =
                CivilClient.getInstance().requestWithTimeOut(request, 60_000) as GetImageValidCode.Response?
            info = if (response != null && response.data != null) {
                val validCodeInfo = UniImageValidCodeInfo()
                validCodeInfo.image = response.data.image
                validCodeInfo.codeId = response.data.codeId
                validCodeInfo.expiredTime = response.data.expiredTime
                validCodeInfo
            } else {
                throw BusinessException(9)
            }
        }
        withContext(Dispatchers.Main) {
            info?.let { callBack.onSuccess(it) }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            callBack.onError2(e)
        }
    }
}
