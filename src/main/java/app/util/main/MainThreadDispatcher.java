/*
 * Holds a Handler on the main looper whose callback accepts only messages with what 0 and checks
 * each one under a shared lock. awaitLock returns once no other thread holds that lock.
 */
package app.util.main;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

public final class MainThreadDispatcher {
    public static MainThreadDispatcher instance;

    @NonNull
    public final Object lock = new Object();

    /** Main-looper handler; a message with what 0 reaches the callback below. */
    @NonNull
    public final Handler handler;

    public static final class PendingMessage {
    }

    public MainThreadDispatcher() {
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override // android.os.Handler.Callback
            public final boolean handleMessage(@NonNull Message message) {
                if (message.what != 0) {
                    // Returning false lets the Handler pass other codes to its own handleMessage.
                    return false;
                }
                PendingMessage pendingMessage = (PendingMessage) message.obj;
                synchronized (MainThreadDispatcher.this.lock) {
                    // A missing message ends in a NullPointerException.
                    if (pendingMessage == null) {
                        pendingMessage.getClass();
                        throw null;
                    }
                }
                // A non-null message object is consumed with no further action.
                return true;
            }
        });
    }

    public final void awaitLock() {
        // The empty block only waits to acquire and release the lock; nothing is read or changed.
        synchronized (this.lock) {
        }
    }
}
