/*
 * Thread pool that runs Task objects and reports their lifecycle to TaskManager. beforeExecute
 * marks a task running and binds its group and key to RequestContext. afterExecute marks it
 * finished, clears that binding and posts it to the manager's handler, which may start a waiting
 * task. Both newTaskFor overrides return their argument unchanged, so the queue holds the
 * submitted Task objects themselves and TaskManager can remove them from it; beforeExecute and
 * afterExecute cast every runnable to Task.
 */
package task;

import android.os.Handler;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import request.RequestContext;

/**
 * 任务执行线程池
 */
@SuppressWarnings("unchecked")
public final class PriorityExecutor extends ThreadPoolExecutor {

    // 优先级任务队列
    public final PriorityBlockingQueue workQueue;
    public final TaskManager.ExecutorListener callback;

    public PriorityExecutor(int corePoolSize, int maxPoolSize, @NonNull PriorityBlockingQueue priorityBlockingQueue, @NonNull TaskManager.ExecutorListener callback) {
        // Because a PriorityBlockingQueue accepts every offer, the pool adds threads only up to
        // corePoolSize; maxPoolSize and the 3-second idle timeout concern threads beyond the core.
        super(
                corePoolSize,
                maxPoolSize,
                3L,
                TimeUnit.SECONDS,
                priorityBlockingQueue,
                new DefaultPriorityThreadFactory());
        this.callback = callback;
        this.workQueue = priorityBlockingQueue;
    }

    @Override
    public void afterExecute(Runnable r, Throwable t) {
        // mark the task as finished and report it to the task handler
        ((Task<?>) r).state = 4;
        RequestContext.current.remove();
        Handler handler = callback.getTaskManager().handler;
        handler.sendMessage(handler.obtainMessage(1, r));
        super.afterExecute(r, t);
    }

    @Override
    public void beforeExecute(Thread t, Runnable r) {
        // mark the task as running
        ((Task<?>) r).state = 3;
        // the HTTP layer names (and cancels) its call by the task this thread runs
        RequestContext.current.set(new RequestContext.Entry(((Task<?>) r).group, ((Task<?>) r).key));
        super.beforeExecute(t, r);
    }

    @NonNull
    @Override
    public <T> RunnableFuture<T> newTaskFor(@NonNull Runnable runnable, T o) {
        return (RunnableFuture<T>) runnable;
    }

    @NonNull
    @Override
    public <T> RunnableFuture<T> newTaskFor(@NonNull Callable<T> callable) {
        return (RunnableFuture<T>) callable;
    }
}
