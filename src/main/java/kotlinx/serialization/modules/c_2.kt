package kotlinx.serialization.modules

import app.core.TaskSubmitter
import com.lc.btl.lf.thread.InterceptableHttpCallback
import task.BackgroundJob
import task.CallableTask
import task.TaskAction

/**
 * A request's submission handed to the TaskActionView that shows it: [a] queues the job as
 * TaskSubmitter does (again, when the view retries) and returns the queued task.
 */
class c_2(
    @JvmField val topic: String?,
    @JvmField val tag: String?,
    @JvmField val callable: BackgroundJob<*>,
    @JvmField val callback: InterceptableHttpCallback<*>
) : TaskAction {

    fun a(): CallableTask<*> = TaskSubmitter.enqueue(topic, tag, callable, callback)
}
