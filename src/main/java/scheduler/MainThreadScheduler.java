/*
 * Exposes one HandlerScheduler bound to the main looper; the holder class builds it, and the
 * static initializer copies it, rethrowing any failure, including a null result, through
 * ExceptionHelper.wrapOrThrow.
 */
package scheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.internal.util.ExceptionHelper;

public final class MainThreadScheduler {
    public static final HandlerScheduler MAIN;

    static {
        try {
            MAIN = MainThreadHolder.MAIN;
            if (MAIN == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }

    public static final class MainThreadHolder {
        public static final HandlerScheduler MAIN = new HandlerScheduler(new Handler(Looper.getMainLooper()));

    }
}
