/*
 * Base presenter that runs blocking work on the IO dispatcher inside coroutines and hands results
 * or errors back through callbacks. launchTask starts a GlobalScope coroutine on the main
 * dispatcher that goes through asynch, and records its Job by the task's string form so cancelJobs
 * can cancel every recorded job together. Business errors whose code AppUtils recognises are
 * posted as app events instead of reaching the callback.
 */
package com.tellaza.pad.base

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.util.AppUtils
import app.util.Logger
import com.lc.lib.dispatch.util.ActionHelper
import com.lc.stl.exception.BusinessException
import java.net.URLEncoder
import java.util.concurrent.CancellationException
import calrerio.LocalRecordsTask
import calrerio.RecordsPageCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import app.ActivityStack

/**
 * Presenter 层
 */
open class BasePresenter<T : LoadingListener> {
    /**
     * Held weakly; it is set to null in the fragment's onDestroy.
     */
    var view: WeakReference<T>? = null
        set(value) {
            field = value
        }

    /**
     * Keyed by task.toString(); a task with the same string form replaces the earlier entry.
     */
    val jobs = hashMapOf<String, Job>()


    fun launchTask(callback: RecordsPageCallback, start: CoroutineStart, task: LocalRecordsTask): Job {
        // With CoroutineStart.LAZY the coroutine waits until the returned Job is started or
        // joined.
        jobs[task.toString()] = GlobalScope.launch(Dispatchers.Main, start, block = asynch(callback, task))
        return jobs[task.toString()]!!
    }

    // 构造在协程中执行 task 的代码块: the task runs through asynch(func, callback) below
    private fun asynch(callback: RecordsPageCallback, task: LocalRecordsTask): suspend CoroutineScope.() -> Unit = {
        asynch(task, callback)
    }


    /**
     * Jobs are cancelled and removed from the map.
     */
    open fun cancelJobs() {
        jobs.entries.forEach {
            it.value.cancel()
        }
        // Clearing after cancelling keeps a later launchTask from meeting stale entries.
        jobs.clear()
    }

    // Runs func on the IO dispatcher and reports the result or the error to callback
    suspend fun <R> asynch(
        func: Function0<R>,
        callback: ResultCallback<R>?
    ) {

        try {
            // withContext suspends on IO and resumes on the caller's dispatcher, so callbacks run
            // there, the main thread when launched via launchTask.
            val data = withContext(Dispatchers.IO) {
                Logger.info("test_asynch", "start _thread_time_start")
                Logger.info("test_asynch", "start _thread_time_end")
                return@withContext func.invoke()
            }
            Logger.info("test_asynch", "start _thread_time_success")
            callback?.onSuccess(data)

        } catch (e: BusinessException) {
            // Known codes go to the app-wide event and the callback hears nothing.
            if (AppUtils.isKnownErrorCode(e.errorCode)) {
                AppUtils.postEvent(e.errorCode, null)
            } else {
                Logger.info("test_asynch", "start _thread_error_1")
                if (!TextUtils.isEmpty(e.errorReminder)) {
                    ActionHelper.doAction(
                        ActivityStack.getTopActivity(),
                        "lc://common/alertErrorDialog?errorReminder=" + URLEncoder.encode(e.errorReminder)
                    )
                }
                callback?.onError(e)
            }
        } catch (e: CancellationException) { //不回调
            e.printStackTrace()
            Logger.info("test_asynch cancel", "start _thread_error_2")
        } catch (e: Exception) { //其他 异常
            e.printStackTrace()
            Logger.info("test_asynch", "start _thread_error_2")
            callback?.onError(e)
        }
    }

    //组装返回数据
    suspend fun asynchAssembleResp(
        func: Function0<Any>,
        callback: ResultCallback<MutableList<Any>>?
    ) {
        try {
            // func is not called; an empty list is delivered
            val trueUrlGroup: ArrayList<Any> = withContext(Dispatchers.IO) {
                return@withContext ArrayList<Any>()
            }
            callback?.onSuccess(trueUrlGroup)

        } catch (e: BusinessException) {
            // Known-code errors are dropped here without an event, unlike in asynch.
            if (!AppUtils.isKnownErrorCode(e.errorCode)) {
                callback?.onError(e)
            }
        } catch (e: Exception) { //其他 异常
            e.printStackTrace()
            callback?.onError(e)
        }
    }
    /**
     * Returns null only when func throws BusinessException; any other exception propagates to the
     * caller.
     */
    suspend fun asynchIO(
        func: Function0<Any>
    ): Any? = withContext(Dispatchers.IO) {

        try {
            func.invoke()
        } catch (e: BusinessException) {
            e.printStackTrace()
            if (AppUtils.isKnownErrorCode(e.errorCode)) {
                AppUtils.postEvent(e.errorCode, null)
            }
            null
        }

    }
  /**
   * The async blocks are children of the receiver scope; if either function throws, await
   * rethrows, and nothing is posted to the callback.
   */
  private suspend fun <R> CoroutineScope.asynchWithWait(
      isPull:Boolean,
       func1: Function1<Boolean,R>,
       func2: Function1<Boolean,R>,
        callback: ResultCallback<R>?
  ) {
      // Both functions run at the same time; only func2's result is delivered, and func1Result is
      // awaited so both finish first.
      val func1Result = async(Dispatchers.IO){
          func1.invoke(isPull)
      }
      val func2Result = async(Dispatchers.IO){
          func2.invoke(isPull)
      }
          func1Result.await()
      val data =     func2Result.await()
          // Logs the Deferred objects themselves, not their values.
          Logger.debug("asynchWithWait", "complete, test1 ==" + func1Result + "  , test2 == " + func2Result + ",  ")
          // deliver the result on the main thread
          val mHandler = Handler(Looper.getMainLooper())
          // Posting through the main Looper delivers on the main thread whatever dispatcher this
          // ran on.
          mHandler.post {
              callback?.onSuccess(data)
          }
  }
}
