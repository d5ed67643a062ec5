// Stand-in for the native media SDK's worker pool (the SDK is not in the repo): runs the wrappers' URL
// requests and logins off the main thread.
package com.lorreno.lcsdk.rest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public final class CustomExecutor {
    private static final CustomExecutor INSTANCE = new CustomExecutor();
    private final AtomicInteger count = new AtomicInteger();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "LCSDK-worker-" + count.incrementAndGet());
        t.setDaemon(true);
        return t;
    });

    private CustomExecutor() {
    }

    public static CustomExecutor getInstance() {
        return INSTANCE;
    }

    public Future<?> sumbit(Runnable task) {
        return pool.submit(task);
    }
}
