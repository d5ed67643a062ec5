/*
 * Timed item that, when asked for its duration, runs the stored callback and returns -1. The key
 * and true are passed to TimedItem's constructor.
 */
package app.task4;

import app.net.http2.PlaybackActionD;

/** Executes a stored {@link PlaybackActionD.LiveCallController} when scheduled. */
public final class InvokeTask extends TimedItem {
    public final PlaybackActionD.LiveCallController callback;

    public InvokeTask(PlaybackActionD.LiveCallController callback, String key) {
        super(key, true);
        this.callback = callback;
    }

    @Override
    public long getDuration() {
        callback.invoke();
        return -1L;
    }
}
