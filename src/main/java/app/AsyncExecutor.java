/*
 * Supplies a lazily built shared thread pool held only through a weak reference, so a new pool is
 * built whenever the previous one has been garbage collected; execute2 and submit2 both hand their
 * work to it.
 */
package app;

import android.os.Handler;
import android.os.Looper;

import app.tasks2.CpuInfo;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AsyncExecutor {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static WeakReference<ExecutorService> executorRef;

    public static ExecutorService getExecutor() {
        Reference reference = executorRef;
        ExecutorService existing = reference == null ? null : (ExecutorService) reference.get();
        if (existing == null) {
            int cpussize = CpuInfo.processorCount;
            // For example, 8 processors give a core size of max(3, 4) = 4 and a maximum of max(3,
            // 16) = 16.
            int maxsize = Math.max(3, cpussize * 2);
            ThreadPoolExecutor executor = new ThreadPoolExecutor(
                    Math.max(3, cpussize / 2),
                    maxsize,
                    1,
                    TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    new StlThreadFactory()
            );
            // Idle core threads also exit after one second, so a quiet pool holds no threads.
            executor.allowCoreThreadTimeOut(true);
            executorRef = new WeakReference<ExecutorService>(executor);
            return executor;
        }
        return existing;
    }

    public static void execute2(Runnable runnable) {
        getExecutor().execute(runnable);
    }

    public static void submit2(Runnable runnable) {
        getExecutor().submit(runnable);
    }
}
