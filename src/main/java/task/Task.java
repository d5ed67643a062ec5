package task;

import androidx.annotation.NonNull;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import app.common.MainHandler;
import app.lifecycle.TaskDispatcher;
import app.log2.LogCategories;
import app.progress.UiActionRunnable;

/**
 * A unit of background work run by {@link TaskManager}: a FutureTask with a key and a group (two
 * tasks with the same key in one group are duplicates, settled by {@link #policy}), a priority
 * for the executor's queue and a {@link TaskCallback} told on the main thread before the call,
 * then after it with the result, the error or the cancellation.
 *
 * <p>state: 1 waiting for its group, 2 queued, 3 running, 4 finished, 5 cancelled.
 */
public class Task<Result> extends FutureTask<Result> implements Prioritized {

    public volatile int state;
    public String key;
    public String group;
    /** For a duplicate: 0 drops the new task, 1 cancels the old one, 2 submits both. */
    public int policy;
    public int priority;
    public int debounce;
    public int retryCount;
    public long submitTime;
    public TaskCallback callback;

    public Task(@NonNull Callable<Result> callable) {
        super(callable);
    }

    public String getKey() {
        return key;
    }

    public String getGroup() {
        return group;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    /** Higher priority first in the executor's queue. */
    @Override
    public int compareTo(Prioritized other) {
        return Integer.compare(other.getPriority(), getPriority());
    }

    @Override
    public void run() {
        if (callback != null) {
            MainHandler.mainHandler.post(new UiActionRunnable(8, this));
        }
        super.run();
    }

    @Override
    protected void done() {
        if (callback != null) {
            MainHandler.mainHandler.post(new TaskDispatcher(7, this));
        }
    }

    /**
     * A step of the callback failed, or the call itself did: the callback hears of the cause
     * (unless it was cancelled).
     */
    public void onCallbackError(String step, Throwable error) {
        Throwable cause = error instanceof ExecutionException && error.getCause() != null ? error.getCause() : error;
        LogCategories.taskLog.error("task(%s) %s error: %s", key, step, cause);
        if (callback != null && !(cause instanceof CancellationException)) {
            try {
                if (!callback.isCancel()) {
                    callback.onException(cause);
                }
            } catch (Throwable t) {
                LogCategories.taskLog.logThrowable(t);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Task)) {
            return false;
        }
        Task<?> other = (Task<?>) o;
        return Objects.equals(key, other.key) && Objects.equals(group, other.group);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, group);
    }
}
