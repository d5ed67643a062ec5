package mqtt2;

/**
 * Told when the app goes to the foreground (true) or the background (false); registered with
 * ActivityLifecycleTracker.
 */
public interface CacheCallback {

    void onForegroundChanged(boolean foreground);
}
