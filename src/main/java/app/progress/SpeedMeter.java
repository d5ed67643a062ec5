/*
 * Measures stream throughput. Callers add received byte counts through addBytes, and a
 * once-per-second timer task pushes each second's byte delta into a four-slot window. The task
 * averages that window into KB/s and posts a type-1 TaskDispatcher with this meter to the main
 * looper. stop cancels the timer and zeroes every counter, and start calls stop first.
 */
package app.progress;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import app.lifecycle.TaskDispatcher;
import app.log.LogChunker;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 统计数据流的速度
 */
public final class SpeedMeter {
    @Nullable
    public Timer timer;
    @Nullable
    public TimerTask task;
    public long totalBytes;
    public long lastBytes;
    public float speed;
    public final Handler handler;

    /**
     * Holds the last four per-second byte deltas, with the oldest at index 0 and the newest at
     * index 3.
     */
    public final long[] changSpeeds;
    public final SpeedListener listener;

    // 网络运行速度
    public interface SpeedListener {
        /**
         * callback
         *
         * @param speed speed of network
         */
        void onSpeed(float speed);
    }

    public SpeedMeter(SpeedListener listener) {
        this.listener = listener;
        this.handler = new Handler(Looper.getMainLooper());
        changSpeeds = new long[4];
    }

    public final void addBytes(int bytes) {
        totalBytes += bytes;
        LogChunker.sendByLevel(Log.INFO, "pingping", hashCode() + "  onReceiveData:" + bytes + "  nTotalBytes:" + totalBytes);
    }

    public final void start() {
        stop();
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                int nLastTotal = 0;
                // Shifts slots 1 to 3 down by one and discards the oldest, which frees slot 3 for
                // the newest delta.
                System.arraycopy(changSpeeds, 1, changSpeeds, 0, 3);
                changSpeeds[3] = totalBytes - lastBytes;
                LogChunker.sendByLevel(Log.INFO, "pingping", SpeedMeter.this.hashCode() + "  startCalculateStreamSpeed " + "nTotalBytes:" + totalBytes + "  nLastBytes:" + lastBytes);
                // The window is summed only when the newest second got bytes, so a silent second
                // yields speed 0 even if earlier slots are non-zero.
                if (changSpeeds[3] > 0) {
                    for (int i = 0; i < 4; i++)
                        nLastTotal += changSpeeds[i];
                }

                lastBytes = totalBytes;

                // Averages four seconds in KB/s. For example, deltas 4096, 2048, 0 and 2048 sum to
                // 8192, and 8192/1024/4 gives 2.0.
                speed = nLastTotal / 1024f / 4;
                LogChunker.sendByLevel(Log.INFO, "pingping", SpeedMeter.this.hashCode() + "  startCalculateStreamSpeed " + "speed:" + speed + "  nLastTotal:" + nLastTotal);
                if (speed <= 0) {
                    speed = 0;
                }
                handler.post(new TaskDispatcher(1, SpeedMeter.this));
            }
        };
        if (timer != null) {
            timer.schedule(task, 0, 1000);
        }
    }

    public final void stop() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        if (task != null) {
            task.cancel();
        }
        task = null;
        totalBytes = 0;
        lastBytes = 0;
        changSpeeds[0] = 0;
        changSpeeds[1] = 0;
        changSpeeds[2] = 0;
        changSpeeds[3] = 0;
        speed = 0;
    }
}
