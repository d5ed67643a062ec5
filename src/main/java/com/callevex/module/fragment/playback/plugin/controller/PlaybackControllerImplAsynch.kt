/*
 * Runs a blocking function on Dispatchers.IO and reports its result to an optional ResultCallback
 * back on the caller's coroutine context. BusinessException codes that AppUtils knows are posted
 * as events without telling the callback. Other failures reach onError.
 */
package com.callevex.module.fragment.playback.plugin.controller

import com.tellaza.pad.base.ResultCallback
import com.lc.stl.exception.BusinessException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.AppUtils
import app.util.Logger

suspend fun asynch(callback: ResultCallback<Any>?, func: Function0<Any>) {
    try {
        val result = withContext(Dispatchers.IO) {
            Logger.info("test_asynch", "start _thread_time_start")
            Logger.info("test_asynch", "start _thread_time_end")
            func.invoke()
        }

        Logger.info("test_asynch", "start _thread_time_success")
        callback?.onSuccess(result)
    } catch (be: BusinessException) {
        if (AppUtils.isKnownErrorCode(be.errorCode)) {
            AppUtils.postEvent(be.errorCode, null)
        } else {
            Logger.info("test_asynch", "start _thread_error_1")
            callback?.onError(be)
        }
    } catch (ce: CancellationException) {
        // Rethrown so cancelling the caller stops it instead of being reported as an error; this
        // clause must come before the general Exception one.
        throw ce
    } catch (e: Exception) {
        e.printStackTrace()
        Logger.info("test_asynch", "start _thread_error_2")
        callback?.onError(e)
    }
}
