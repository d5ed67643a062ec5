package app.task;

import android.util.Log;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * When the pool is full, logs the rejection and runs the task on the caller's thread, so every
 * task still runs once (the scans count down a latch each).
 */
public class LogRejectPolicy implements RejectedExecutionHandler {
    public final int kind;

    public LogRejectPolicy(int kind) {
        this.kind = kind;
    }

    @Override
    public void rejectedExecution(Runnable task, ThreadPoolExecutor executor) {
        Log.w("LogRejectPolicy", "pool full (kind " + kind + "), running on the caller: " + task);
        if (!executor.isShutdown()) {
            task.run();
        }
    }
}
