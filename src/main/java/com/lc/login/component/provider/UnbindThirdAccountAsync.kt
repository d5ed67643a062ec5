/*
 * Runs the unbind request on the IO dispatcher, then hands the flag to the deliver step on Main.
 * That order matters because the Main step reads what the IO step wrote. Any Exception from either
 * step goes to the error step on Main.
 */
package com.lc.login.component.provider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import net.melsatia.ResultCallback

internal suspend fun unbindThirdAccountAsync(
    provider: AccountProvider,
    type: String,
    authCode: String,
    callBack: ResultCallback?,
) {
    // Shared by both dispatcher steps; becomes true only when the request returns a response.
    val result = Ref.ObjectRef<Boolean>()
    result.element = false

    try {
        withContext(Dispatchers.IO) {
            unbindThirdAccountRequest(result, provider, type, authCode)
        }

        withContext(Dispatchers.Main) {
            unbindThirdAccountDeliver(result, callBack)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            unbindThirdAccountError(callBack, e)
        }
    }
}
