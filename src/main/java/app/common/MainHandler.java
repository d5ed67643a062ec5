/*
 * Shares one Handler bound to the main looper, so anything posted to it runs on the main thread.
 */
package app.common;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler {
    public static final   Handler mainHandler = new Handler(Looper.getMainLooper());
}
