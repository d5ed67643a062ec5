/*
 * Requests a verification code on the IO dispatcher, then switches to Main to deliver the boolean
 * result or an error.
 */
package com.lc.login.component.provider

import com.lc.stl.exception.BusinessException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.melsatia.ResultCallback

internal suspend fun AccountProvider.getValidCodeAsync(
    type: String,
    account: String,
    usage: String,
    areaCode: String?,
    callback: ResultCallback
) {
    try {
        // One-element array carries the result out of the IO block into the Main block.
        val responseResult = BooleanArray(1)
        withContext(Dispatchers.IO) {
                responseResult[0] = fetchValidCode(type, account, usage, areaCode)
        }
        //主线程执行成功回调
        withContext(Dispatchers.Main) {
            deliverValidCode(callback, responseResult[0])
        }
    } catch (e: BusinessException) {
        withContext(Dispatchers.Main) {
            reportValidCodeError(callback, e)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            callback.onError2(e)
        }
    }
}
