/*
 * Runs a change of an account's email or phone on the IO dispatcher, then reports the outcome on
 * the main dispatcher. The provider writes its result into a shared Ref holder, which is read only
 * after the IO block returns. Any exception goes to onError2.
 */
package com.lc.login.component.provider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import net.melsatia.ResultCallback

suspend fun exchangeEmailOrPhoneTask(
    oldAccountTyle: String,
    oldAccount: String,
    oldvalideCode: String,
    newAccountTyle: String,
    newAccount: String,
    newvalideCode: String,
    provider: AccountProvider,
    callBack: ResultCallback?
) {
    val result: Ref.ObjectRef<Boolean?> = Ref.ObjectRef<Boolean?>()
    // Starts as false, so if the request never writes the holder the callback still gets false.
    result.element = false
    try {
        withContext(Dispatchers.IO) {
            provider.exchangeEmailOrPhoneRequest(
                oldAccountTyle,
                oldAccount,
                oldvalideCode,
                newAccountTyle,
                newAccount,
                newvalideCode,
                result
            )
        }

        withContext(Dispatchers.Main) {
            val res = result.element
            // If the request left null in the holder, neither callback fires.
            if (res != null) {
                callBack?.onSuccess(res)
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            callBack?.onError2(e)
        }
    }
}
