/*
 * Sends a forget-password request built from the account info on the IO dispatcher, then reports
 * the outcome to the callback on the main dispatcher. A null info skips the request and yields
 * false. A null response raises a BusinessException, which reaches onError2 like any other
 * exception.
 */
package com.lc.login.component.provider

import com.dh.user.data.UniAccountUniversalInfo
import com.telberen.client.api.user.account.ForgetPassword
import com.lc.stl.exception.BusinessException
import http.civil.CivilClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import net.melsatia.ResultCallback

suspend fun forgetPasswordTask(
    info: UniAccountUniversalInfo?,
    provider: AccountProvider,
    callBack: ResultCallback
) {
    try {
        val result: Ref.ObjectRef<Boolean?> = Ref.ObjectRef<Boolean?>()
        withContext(Dispatchers.IO) {
            // The let block yields true only after a non-null response, and the elvis gives false
            // when info is null.
            result.element = info?.let { uniAccountInfo ->
                val mAccountHelper = provider.helper
                val request: ForgetPassword = ForgetPassword()
                // A null accountType throws NullPointerException here, and the catch passes it to
                // onError2.
                request.data.type = uniAccountInfo.accountType!!.type
                request.data.account = uniAccountInfo.account
                request.data.validCode = uniAccountInfo.valideCode
                request.data.password = uniAccountInfo.password
                // The cast throws ClassCastException if a non-null response of another type comes
                // back.
                val response = CivilClient.getInstance()
                    .requestWithCodeFilter(request, 60000) as ForgetPassword.Response?
                if (response == null) {
                    throw BusinessException(9)
                }

                true
            } ?: false
        }

        withContext(Dispatchers.Main) {
            val res = result.element
            if (res != null) {
                callBack.onSuccess(res)
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            callBack.onError2(e)
        }
    }
}
