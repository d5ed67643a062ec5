/*
 * Runs the code check on the IO dispatcher, then reports on the main dispatcher, handing one
 * result holder, set to an empty string first, from the request step to the success step.
 */
package com.lc.login.component.provider

import net.melsatia.ResultCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AccountProvider.checkValidCodeAsync(type: String, account: String, usage: String?, validCode: String, callBack: ResultCallback?) {
    val result: Ref.ObjectRef<String> = Ref.ObjectRef();
    result.element = "";
    try {
        withContext(Dispatchers.IO) { checkValidCodeRequest(type, account, usage, validCode, result, this@checkValidCodeAsync) }
        withContext(Dispatchers.Main) { checkValidCodeSuccess(result, callBack) }
    } catch (t: Exception) {
        // Any Exception from either step, even one thrown by the success step, reaches the
        // callback through checkValidCodeFailure on the main dispatcher.
        withContext(Dispatchers.Main) { checkValidCodeFailure(callBack, t) }
    }
}
