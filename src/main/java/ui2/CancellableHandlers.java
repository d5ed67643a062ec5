package ui2;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread handler owned by one screen: work posted through it is dropped all at once by
 * cancelAll when the screen goes away.
 */
public class CancellableHandlers extends Handler {

    public CancellableHandlers() {
        super(Looper.getMainLooper());
    }

    /** Removes every pending callback and message. */
    public void cancelAll() {
        removeCallbacksAndMessages(null);
    }
}
