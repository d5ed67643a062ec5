/*
 * Runs caller-supplied blocks on the IO dispatcher and reports how they ended through callbacks.
 * The asynch overloads launch in GlobalScope on the main thread, so callbacks run on the main
 * thread while func runs on IO. A BusinessException whose code AppUtils recognises is posted as an
 * event instead of being reported to the callback. The suspend methods run inside the caller's
 * coroutine instead of GlobalScope.
 */
package com.lc.lib.base.kotlin

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.tellaza.pad.base.ResultCallback
import com.lc.lib.dispatch.util.ActionHelper
import com.lc.stl.exception.BusinessException
import java.net.URLEncoder
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ActivityStack
import app.util.AppUtils
import app.util.Logger

open class BasePresenter {


    @DelicateCoroutinesApi
    @JvmOverloads
    fun asynch(
        callback: Cancellable<Any?>?, func: () -> Any?
    ) {
        // func's return value is thrown away; onComplete is called only when func returns without
        // throwing.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                withContext(Dispatchers.IO) {
                    Logger.info("test_asynch", "start _thread_time_start")
                    Logger.info("test_asynch", "start _thread_time_end")
                    func.invoke()
                }
                Logger.info("test_asynch", "start _thread_time_success")
                callback?.onComplete()
            } catch (se: BusinessException) {
                // Other business errors open a dialog action, and only when errorReminder is
                // non-empty. The callback is not told of any error.
                if (AppUtils.isKnownErrorCode(se.errorCode)) {
                    AppUtils.postEvent(se.errorCode, null)
                } else {
                    Logger.info("test_asynch", "start _thread_error_1")
                    if (!TextUtils.isEmpty(se.errorReminder)) {
                        // errorReminder is URL-encoded so that any text can be passed as a query
                        // parameter of the action URI.
                        ActionHelper.doAction(ActivityStack.getTopActivity(), "lc://common/alertErrorDialog?errorReminder=" + URLEncoder.encode(se.errorReminder))
                    }
                }
            } catch (e: CancellationException) {
                // cancellation is not reported
            } catch (e: Exception) {
                // Any other failure is only logged, and the callback gets no notice.
                e.printStackTrace()
                Logger.info("test_asynch", "start _thread_error_2")
            }
        }
    }

    /**
     * func's result goes to onSuccess on the main thread. Every failure except a known business
     * code goes to onError.
     */
    fun asynch(
        callback: ResultCallback<Any?>?, func: () -> Any?
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val data = withContext(Dispatchers.IO) {
                     func.invoke()
                }
                callback?.onSuccess(data)
            } catch (se: BusinessException) {
                if (AppUtils.isKnownErrorCode(se.errorCode)) {
                    AppUtils.postEvent(se.errorCode, null)
                } else {
                    callback?.onError(se)
                }
            } catch (e: Exception) {
                // CancellationException is an Exception, so a cancelled launch also reaches
                // onError here.
                e.printStackTrace()
                callback?.onError(e)
            }
        }

    }
    @DelicateCoroutinesApi
    @JvmOverloads
    fun asynchAssembleResp(
            callback: Cancellable<List<Any?>>?, func: () -> Any?
    ) {
        // With no dispatcher given, this coroutine starts on Dispatchers.Default.
        GlobalScope.launch {

            try {
                val response = withContext(Dispatchers.IO) {
                    ArrayList<Any?>()
                }


            } catch (se: BusinessException) {
                if (AppUtils.isKnownErrorCode(se.errorCode)) {
                    AppUtils.postEvent(se.errorCode, null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 需要返回结果
     */
    suspend fun asynchIO(
        func: () -> Any?
    ): Any? {
        // A BusinessException makes this return null. Any other exception is passed on to the
        // caller.
        return withContext(Dispatchers.IO) {
            try {
                func.invoke()
            } catch (se: BusinessException) {
                se.printStackTrace()
                if (AppUtils.isKnownErrorCode(se.errorCode)) {
                    AppUtils.postEvent(se.errorCode, null)
                }
                null
            }
        }
    }

    suspend fun asynchWithWait(
        func1: (Boolean?) -> Any?, isPull : Boolean,
        func2: (Boolean?) -> Any?,
        callback: Cancellable<Any?>?
    ) {

        coroutineScope {
            // Both functions run at the same time on IO with the same isPull. If either throws,
            // coroutineScope cancels the other, the exception is passed on and the callback is
            // skipped.
            val job1: Deferred<Any?> = async(Dispatchers.IO) { func1.invoke(isPull) }
            val job2 = async(Dispatchers.IO) { func2.invoke(isPull) }
            job1.await()
            job2.await()
            // This logs the Deferred objects, not their results.
            Logger.debug("asynchWithWait", "complete, test1 =="+job1+ "  , test2 == " + job2 + ",  ")
            // onComplete is posted to the main looper, so it may run after this method has already
            // returned.
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.post(Runnable {
                callback?.onComplete()
            })
        }
    }
}
