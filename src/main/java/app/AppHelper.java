package app;

import android.app.Application;

import net.melsatia.ResultCallback;

/**
 * Per-process helper of the application (main process only): holds the application and the
 * callback that receives the app's results.
 */
public final class AppHelper {
    public final Application application;
    public ResultCallback callback;

    public AppHelper(Application application) {
        this.application = application;
    }
}
