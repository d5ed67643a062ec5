package com.tellaza.pad.base

import calrerio.LocalRecordsTask
import calrerio.RecordsPageCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * Presenter 层
 */
open class BasePresenter<T : LoadingListener> {
    /**
     * Held weakly; it is set to null in the fragment's onStart.
     */
    var view: WeakReference<T>? = null
        set(value) {
            field = value
        }

    val jobs = hashMapOf<String, Job>()


    /**
     * Jobs are keyed by task.toString(). A task with the same string replaces the map entry
     * without cancelling the earlier job. GlobalScope ties the job to no lifecycle.
     */
    fun launchTask(TASK_TOKEN: RecordsPageCallback, start: CoroutineStart, task: LocalRecordsTask<*>): Job {
        jobs[task.toString()] = GlobalScope.launch(Dispatchers.Main, start, block = asynch(TASK_TOKEN, task))
        return jobs[task.toString()]!!
    }

    // 构造在协程中执行 task 的代码块
    private fun asynch(callback: RecordsPageCallback, task: LocalRecordsTask<*>): suspend CoroutineScope.() -> Unit = {
        task.execute(callback)
    }


    /**
     * Jobs are cancelled but left in the map.
     */
    open fun cancelAll2() {
        jobs.entries.forEach {
            it.value.cancel()
        }
    }
}
