/*
 * Checks a GeeTest validation result in two stages: the request runs on the IO dispatcher, and the
 * parsed result is then delivered to the callback on the Main dispatcher.
 */
package com.lc.login.component.provider

import net.melsatia.ResultCallback
import com.lc.login.component.data.CheckGeeTestValidInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Any exception from the fetch or from onSuccess goes to onError2, always on the main dispatcher.
 */
internal suspend fun AccountProvider.checkGeeTestValidCodeTask(
    gtServerStatus: String,
    challenge: String,
    validate: String,
    seccode: String,
    account: String,
    usage: String,
    callBack: ResultCallback,
) {
    try {
        // Carries the parsed result from the IO block to the Main block. It stays null if the
        // fetch produced nothing.
        val checkGeeTestValidInfo = Ref.ObjectRef<CheckGeeTestValidInfo>()
        withContext(Dispatchers.IO) {
            checkGeeTestValidInfo.fetchCheckGeeTestValidInfo(
                this@checkGeeTestValidCodeTask,
                gtServerStatus,
                challenge,
                validate,
                seccode,
                account,
                usage,
            )
        }
        // If the reference is still null, for example because there was no user manager, the
        // callback receives neither onSuccess nor onError2.
        withContext(Dispatchers.Main) {
            checkGeeTestValidInfo.notifyCheckGeeTestValidInfo(callBack)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            callBack.onError2(e)
        }
    }
}
