/*
 * On construction, creates a Handler posting to the main looper and a zeroed four-element long
 * array, both fixed for the object's life.
 */
package app.util2;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlerHolder {

    public final Handler mainHandler;

    public final long[] timestamps;

    public MainHandlerHolder() {
        this(null, 3);
    }

    public MainHandlerHolder(Object listener, int flags) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.timestamps = new long[4];
    }

}
