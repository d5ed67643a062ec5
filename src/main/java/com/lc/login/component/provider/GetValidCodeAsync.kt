package com.lc.login.component.provider

import com.lc.stl.exception.BusinessException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.melsatia.ResultCallback

internal suspend fun AccountProvider.getValidCodeAsync(
    type: String,
    account: String,
    usage: String,
    areaCode: String,
    callback: ResultCallback<Unit>
) {
    try {
        // One-element array lets requestValidCode write its result back out of the IO block for
        // the success callback.
        val responseResult = BooleanArray(1)
        withContext(Dispatchers.IO) {
                requestValidCode(type, account, usage, areaCode, responseResult)
        }
        //主线程执行成功回调
        withContext(Dispatchers.Main) {
            notifyValidCodeSuccess(callback, responseResult)
        }
    } catch (e: BusinessException) {
        withContext(Dispatchers.Main) {
            notifyValidCodeError(callback, e)
        }
    }
}
