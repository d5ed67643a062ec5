/*
 * Checks an image validation code on the IO dispatcher, then reports through the callback on the
 * main thread; an exception from either step goes to the callback's error method instead.
 */
package com.lc.login.component.provider

import net.melsatia.ResultCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AccountProvider.checkImageValidCodeAsync(codeId: String, code: String, usage: String, callBack: ResultCallback) {
    val result: Ref.ObjectRef<Boolean> = Ref.ObjectRef();
    try {
        withContext(Dispatchers.IO) { result.fetchCheckImageValidCode(codeId, code, usage) }
        withContext(Dispatchers.Main) { result.notifyCheckImageValidCode(callBack) }
    } catch (t: Exception) {
        withContext(Dispatchers.Main) { callBack.checkImageValidError(t) }
    }
}
