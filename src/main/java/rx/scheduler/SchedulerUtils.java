/*
 * Helpers for RxJava 2 scheduler setup and error reporting. One fetches a Scheduler from a
 * Callable and checks it is non-null. The other routes an error to the current thread's uncaught
 * exception handler.
 */
package rx.scheduler;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;

/**
 * rx 工具类
 * <p>
 */
public final class SchedulerUtils {
    /**
     * 调用 Callable 获取 Scheduler，结果不能为 null
     * @param callable Callable
     * @return Scheduler
     */
    public static Scheduler callScheduler(Callable<Scheduler> callable) {
        // Anything thrown, including the NullPointerException from the null check, passes through
        // ExceptionHelper.wrapOrThrow. That call rethrows Errors, passes runtime exceptions on
        // unchanged and wraps checked ones in RuntimeException.
        try {
            Scheduler actual = callable.call();
            ObjectHelper.requireNonNull(actual, "Scheduler Callable result can't be null");
            return actual;
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    /**
     * 出现错误时，回调
     * @param error 错误
     */
    public static void reportError(Throwable error) {
        if (error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        }
        else {
            // The listed types pass through unchanged and any other is wrapped. For example, an
            // IOException becomes an UndeliverableException, while an IllegalStateException is
            // reported as is.
            if (!(error instanceof OnErrorNotImplementedException)
                    && !(error instanceof MissingBackpressureException)
                    && !(error instanceof IllegalStateException)
                    && !(error instanceof NullPointerException)
                    && !(error instanceof IllegalArgumentException)
                    && !(error instanceof CompositeException)) {
                error = new UndeliverableException(error);
            }
        }
        error.printStackTrace();
        Thread thread = Thread.currentThread();
        // If the thread has no handler of its own, its thread group handles the error.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }
}
