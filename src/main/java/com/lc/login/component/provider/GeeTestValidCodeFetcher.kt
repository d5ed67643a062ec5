package com.lc.login.component.provider

import net.melsatia.ResultCallback
import com.google.gson.GsonBuilder
import com.telberen.client.api.common.validcode.GetGeeTestValidCode
import com.lc.stl.exception.BusinessException
import http.civil.CivilClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Requests a GeeTest validation code on the IO dispatcher and reports the
 * JSON-encoded result or the failure on the main thread.
 */
suspend fun AccountProvider.fetchGeeTestValidCode(
    account: String,
    usage: String,
    callBack: ResultCallback
) {
    // Kept as a local because inside withContext the implicit receiver is a CoroutineScope, not
    // the provider.
    val provider = this
    try {
        var geeTestValidInfo: String? = null
        withContext(Dispatchers.IO) {
            // With no userManager no request is sent, the result stays null and neither callback
            // method runs.
            geeTestValidInfo = if (provider.userManager != null) {
                val request: GetGeeTestValidCode = GetGeeTestValidCode()
                request.data.account = account
                request.data.usage = usage
                val response: GetGeeTestValidCode.Response? =
                    CivilClient.getInstance().requestWithTimeOut(request, 60_000) as GetGeeTestValidCode.Response?
                if (response?.data != null) {
                    GsonBuilder().create().toJson(response.data)
                } else {
                    // A response without data is thrown here so the catch below reports it through
                    // onError2.
                    throw BusinessException(9)
                }
            } else {
                null
            }
        }
        withContext(Dispatchers.Main) {
            geeTestValidInfo?.let { callBack.onSuccess(it) }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            callBack.onError2(e)
        }
    }
}
