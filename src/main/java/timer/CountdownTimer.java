/*
 * One-shot delay timer. start() cancels any earlier run and calls onStart at once. After
 * delayMillis, the Timer thread posts a UiActionRunnable to the main-looper handler. stop()
 * cancels in the same way as cancelTimer() and then calls onStop, even when nothing was running.
 */
package timer;

import android.os.Handler;
import android.os.Looper;

import app.progress.UiActionRunnable;

import java.util.Timer;
import java.util.TimerTask;

public final class CountdownTimer {

    /**
     * 计时器的生命周期监听器
     */
    public interface TimerListener {
        void onStart();
        void onStop();
    }

    public final long delayMillis;

    public final TimerListener listener;

    public Timer timer;
    public TimerTask timerTask;

    /**
     * 主线程的Handler, TimerTask在子线程执行,
     * 通过它把回调切换到主线程
     */
    public final Handler handler;

    public CountdownTimer(long delayMillis, TimerListener listener) {
        this.delayMillis = delayMillis;
        this.listener = listener;

        // Bound to the main looper, so the constructor may be called from any thread while the
        // posted work still runs on the main thread.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 开始计时, delayMillis之后在主线程执行回调
     */
    public void start() {
        // Restarting resets the delay: the earlier Timer and its task are cancelled before new
        // ones are created.
        cancelTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                //切换到主线程执行
                handler.post(new UiActionRunnable(16, CountdownTimer.this));
            }
        }; // end(TimerTask)

        listener.onStart();

        if ( null != timer ) {
            timer.schedule(timerTask, delayMillis);
        }
    }

    /**
     * 取消计时器
     */
    public void cancelTimer() {
        // Cancelling the Timer does not remove a runnable that has already been posted to the
        // handler.
        if ( null != timer ) timer.cancel();
        timer = null;
        if ( null != timerTask ) timerTask.cancel();
        timerTask = null;
    }

    /**
     * 停止计时并通知监听器
     */
    public void stop() {
        if ( null != timer ) timer.cancel();
        timer = null;
        if ( null != timerTask ) timerTask.cancel();
        timerTask = null;
        //执行退出计时器监听器
        listener.onStop();
    }
}
