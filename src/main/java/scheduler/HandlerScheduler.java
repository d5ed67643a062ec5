/*
 * RxJava scheduler that runs tasks on the thread of an Android Handler. scheduleDirect and
 * HandlerWorker.schedule both wrap the task in a ScheduledRunnable, post it as a delayed Message
 * and return that wrapper so callers can cancel it. A worker tags its messages with itself as obj,
 * which lets dispose remove all of its pending tasks at once, and the worker's volatile disposed
 * flag blocks new work once it is set.
 */
package scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import rx.scheduler.SchedulerUtils;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Scheduler.Worker createWorker() {
        return new HandlerWorker(this.handler);
    }

    @SuppressLint({"NewApi"})
    @Override
    public final Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (unit == null) {
            throw new NullPointerException("unit == null");
        } else {
            ScheduledRunnable scheduled = new ScheduledRunnable(this.handler, run);
            Message message = Message.obtain(this.handler, scheduled);
            // toMillis truncates, so a delay under one millisecond becomes 0 and the message is
            // queued for delivery as soon as possible.
            this.handler.sendMessageDelayed(message, unit.toMillis(delay));

            return scheduled;
        }
    }


    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable runnable;
        public volatile boolean disposed;

        public ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public final void dispose() {
            // removeCallbacks drops the message only if it is still queued; a task that is already
            // running is not interrupted.
            this.handler.removeCallbacks(this);
            this.disposed = true;
        }

        @Override
        public final boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public final void run() {
            try {
                this.runnable.run();
            } catch (Throwable e) {
                SchedulerUtils.reportError(e);
            }
        }
    }

    public static final class HandlerWorker extends Scheduler.Worker {
        public final Handler handler;
        public volatile boolean disposed;

        public HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @SuppressLint({"NewApi"})
        @Override
        public final Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (unit == null) {
                throw new NullPointerException("unit == null");
            } else if (this.disposed) {
                return EmptyDisposable.INSTANCE;
            } else {
                ScheduledRunnable scheduled = new ScheduledRunnable(this.handler, run);
                Message message = Message.obtain(this.handler, scheduled);
                // Tagging each message with the worker lets dispose clear every pending message of
                // this worker with a single removeCallbacksAndMessages call.
                message.obj = this;
                this.handler.sendMessageDelayed(message, unit.toMillis(delay));

                // disposed while posting: take the task back
                if (this.disposed) {
                    this.handler.removeCallbacks(scheduled);
                    return EmptyDisposable.INSTANCE;
                } else {
                    return scheduled;
                }
            }
        }

        @Override
        public final void dispose() {
            // The flag is set before the removal, so a schedule call that races with dispose sees
            // it on its second check and withdraws its own message.
            this.disposed = true;
            this.handler.removeCallbacksAndMessages(this);
        }

        @Override
        public final boolean isDisposed() {
            return this.disposed;
        }
    }
}
