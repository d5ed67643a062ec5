/*
 * Runs a password change as a suspend job: the first step works on the IO dispatcher, the second
 * on Main, and they share results only through one untyped reference.
 */
package com.lc.login.component.provider

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.melsatia.ResultCallback

suspend fun modifyPasswordJob(provider: AccountProvider, oldPsw: String, newPsw: String, callBack: ResultCallback) {
    try {
        val ref = Ref.ObjectRef<Any>().apply {
            element = null
        }
        withContext(Dispatchers.IO) {
            modifyPasswordStep1(ref, provider, oldPsw, newPsw)
        }
        withContext(Dispatchers.Main) {
           modifyPasswordStep2(ref, callBack)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            modifyPasswordFailure(callBack, e)
        }
    }
}
