package kotlinx.serialization.modules

import app.core.TaskSubmitter
import com.lc.btl.lf.thread.InterceptableHttpCallback
import task.BackgroundJob
import task.CallableTask
import task.TaskAction

/**
 * A request's submission handed to the TaskActionView that shows it: [submit] queues the job as
 * TaskSubmitter does (again, when the view retries) and returns the queued task.
 */
class SubmitTaskAction(
    @JvmField val topic: String?,
    @JvmField val tag: String?,
    @JvmField val callable: BackgroundJob<*>,
    @JvmField val callback: InterceptableHttpCallback<*>
) : TaskAction {

    fun submit(): CallableTask<*> = TaskSubmitter.enqueue(topic, tag, callable, callback)
}
