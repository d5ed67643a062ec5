/*
 * Runs the provider's bind task for an email or phone on the IO dispatcher, then reports its
 * Boolean outcome or exception on the main dispatcher.
 */
package com.lc.login.component.provider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref.ObjectRef
import net.melsatia.ResultCallback

suspend fun bindEmailOrPhoneInternal(
    accountType: String, account: String, validCode: String, areaCode: String?, accountProvider: AccountProvider, callBack: ResultCallback?
) {
    val result: ObjectRef<Boolean?> = ObjectRef()
    // Defaults to false; if the task leaves null here, onSuccess is skipped.
    result.element=false
    try {
        withContext(Dispatchers.IO) {
            accountProvider.bindEmailOrPhoneTask(
                accountType, account, validCode, areaCode, result
            )
        }
        withContext(Dispatchers.Main) {
            result.element?.let { callBack?.onSuccess(it) }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            // With a null callback, errors are dropped.
            callBack?.onError2(e)
        }
    }

}
