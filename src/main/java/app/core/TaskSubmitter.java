package app.core;

import android.os.Handler;

import com.lc.btl.lf.thread.InterceptableHttpCallback;
import com.lc.lib.http.bean.IIotRequestParam;
import com.lc.lib.http.http.IotApiCallBack;
import com.lc.lib.http.http.LCApi;
import com.lc.stl.http.HttpRequest;
import com.lc.stl.http.RequestBuilder2;

import task.BackgroundJob;
import task.CallableTask;
import task.TaskManager;
import control.TaskActionView;

/**
 * 后台任务提交入口：构造 {@link CallableTask} 并投递到 {@link TaskManager}，返回任务句柄。
 */
public final class TaskSubmitter {

    public static final TaskManager taskQueue;


    static {
        // 懒创建 TaskManager 单例（double-check）
        if (TaskManager.instance == null) {
            synchronized (TaskManager.class) {
                if (TaskManager.instance == null) {
                    TaskManager.instance = new TaskManager();
                }
            }
        }
        // Set once at class load. taskQueue then holds this same instance for the class's
        // lifetime.
        taskQueue = TaskManager.instance;
    }

    /**
     * 用 api 构建 {@link HttpRequest}（可选请求参数与超时），并作为后台任务提交。
     */
    public static CallableTask sendRequest(String tag, String topic, LCApi api, IIotRequestParam msg, int timeout, IotApiCallBack callback) {
        RequestBuilder2 builder = api.getRequestBuilder();

        // A null msg leaves the builder's params unchanged. The timeout is set in every case.
        if (msg != null) {
            builder.setParams(msg);
        }
        builder.setTimeout(timeout);

        HttpRequest request = builder.build();
        return submitTask(topic, tag, () -> HttpExecutor.execute(request), callback);
    }

    /**
     * 回调带展示控件时把任务交给控件处理，否则直接投递到任务队列。
     */
    public static CallableTask submitTask(String topic, String tag, BackgroundJob callable, InterceptableHttpCallback callback) {
        // callback must not be null, because it is dereferenced before either branch.
        TaskActionView actionView = callback.getShowInfoControl();
        if(actionView != null) {
            kotlinx.serialization.modules.SubmitTaskAction task = new kotlinx.serialization.modules.SubmitTaskAction(topic,tag,callable,callback);
            actionView.setTaskAction(task);
            return task.submit();
        }
        else {
            return enqueue(topic, tag, callable, callback);
        }
    }

    /**
     * Queues the job as a task of the topic's group under the tag; the TaskActionView's action
     * (kotlinx.serialization.modules.SubmitTaskAction) queues it the same way.
     */
    public static CallableTask enqueue(String topic, String tag, BackgroundJob callable, InterceptableHttpCallback callback) {
        // Every task on this path gets the same fixed debounce, policy (1: a duplicate replaces the old task) and priority values.
        CallableTask task = new CallableTask<>(callable::onBackground);
        task.debounce = 0;
        task.policy = 1;
        task.priority = 0;
        task.callback = callback;
        task.key = topic;
        task.group = tag;

        Handler _handler = taskQueue.handler;
        // Posting only enqueues the task. The handle is returned before the queue's handler
        // has processed it.
        _handler.sendMessage(_handler.obtainMessage(0, task));

        return task;
    }
}
