/*
 * Runs presenter work on a small shared background pool and delivers completion on the Android
 * main thread through RxJava. The static ThreadPoolExecutor is built once in the static
 * initializer and gets its threads from PriorityThreadFactory. That factory's PriorityRunnable
 * wrapper lowers each thread to background priority before the pool's worker loop runs. execute
 * wraps presenter.execute() in an observable that subscribes on that pool and observes on the main
 * thread. It records the resulting observer in this instance's CompositeDisposable.
 */
package com.lc.lib.base;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.internal.schedulers.ExecutorScheduler;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;


public class BackgroundRunner {
    // 自定义线程池
    public static final ThreadPoolExecutor executor;

    /**
     * Every observer created by execute lands here, so the owner can dispose all of them at once
     * with clear or dispose.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    static {
        // Two core threads, up to four, idle extras die after 100 ms, queue holds five; with four
        // busy and five queued, a tenth task evicts the oldest queued one.
        executor = new ThreadPoolExecutor(
                2,
                4,
                100,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<Runnable>(5),
                new PriorityThreadFactory(),
                new ThreadPoolExecutor.DiscardOldestPolicy()
        );
    }

    // 创建以后台优先级运行任务的线程
    public static final class PriorityThreadFactory implements ThreadFactory {

        @Override
        public final Thread newThread(Runnable r) {
            // Wrapping the pool's worker runnable means the priority set in PriorityRunnable
            // applies for the thread's whole life.
            PriorityRunnable prunnable = new PriorityRunnable();
            prunnable.task = r;
            return new Thread(prunnable);
        }
    }

    public static final class PriorityRunnable implements Runnable {
        public Runnable task;

        @Override
        public final void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            task.run();
        }
    }

    /**
     * Work runs on the pool and results arrive on the main thread. The observer is tracked in disposables
     * and also returned, so one task can be disposed alone.
     */
    public final Disposable execute(WeakRequestPresenter presenter) {
        ObservableCreate<Object> create = new ObservableCreate<>(emitter -> {
            presenter.execute();
            emitter.onComplete();
        });
        ThreadPoolExecutor pool = executor;
        // false selects the non-interruptible worker, so disposing does not interrupt a
        // presenter.execute() already running.
        ExecutorScheduler scheduler = new ExecutorScheduler(pool, false);
        Observable<Object> observable = new ObservableSubscribeOn<>(create, scheduler);
        Scheduler observeScheduler = AndroidSchedulers.mainThread();
        if (observeScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // Nothing is emitted, so the empty consumer only satisfies subscribe; an error from
        // presenter.execute() goes to RxJava's global error handler.
        LambdaObserver<Object> observer = (LambdaObserver<Object>) observable.observeOn(observeScheduler).subscribe(Functions.emptyConsumer());
        if (presenter.getHandler() != null && presenter.getHandler() instanceof WeakTargetHandler) {
            ((WeakTargetHandler) presenter.getHandler()).getClass();
        }
        this.disposables.add(observer);
        return observer;
    }
}
