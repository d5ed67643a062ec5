/*
 * Coordinates phone-code login: the network fill runs on IO and writes into a fresh reference,
 * then success is reported on Main by reading that reference.
 */
package com.lc.login.component.provider

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.lc.login.component.data.UniLoginInfo
import net.melsatia.ResultCallback

suspend fun phoneCodeLoginJob(
    provider: AccountProvider,
    userName: String,
    code: String,
    callBack: ResultCallback
) {
    try {
        val ref = Ref.ObjectRef<UniLoginInfo>().apply { element = null }
        withContext(Dispatchers.IO) {
            fillPhoneCodeLoginInfo(ref, provider, userName, code)
        }
        withContext(Dispatchers.Main) {
            notifyPhoneCodeLoginSuccess(ref, callBack)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            notifyPhoneCodeLoginFailure(callBack, e)
        }
    }
}
