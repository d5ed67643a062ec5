/*
 * Counts elapsed time in whole seconds. A java.util.Timer thread adds 1000 ms on each tick and
 * posts a type-0 UiActionRunnable to a main-looper Handler, which passes the total to the
 * listener. start calls stop first, so every run begins from zero with a fresh timer.
 */
package app.progress;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 统计任务执行的时间
 */
public final class ElapsedTimer {
    @Nullable
    public Timer timer;
    @Nullable
    public TimerTask task;
    public long elapsed;
    public final ElapsedListener listener;
    public final Handler handler;

    /**
     * 运行时间
     */
    public interface ElapsedListener {
        /**
         * callback
         *
         * @param elapsed 多长时间
         */
        void onElapsed(long elapsed);
    }

    public ElapsedTimer(ElapsedListener listener) {
        this.listener = listener;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public final void start() {
        stop();
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // The first tick runs at once because the delay is 0, so the listener gets 1000,
                // then 2000, 3000 and so on, once per second.
                elapsed += 1000;
                handler.post(new UiActionRunnable(0, ElapsedTimer.this));
            }
        };
        if (timer != null) {
            timer.schedule(task, 0, 1000);
        }
    }

    public final void stop() {
        elapsed = 0;
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        if (task != null) {
            task.cancel();
        }
        task = null;
    }
}
