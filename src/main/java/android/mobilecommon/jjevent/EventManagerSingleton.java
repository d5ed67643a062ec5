/*
 * Lazily creates one EventManagerSingleton with double-checked locking, locking on JJEventApp's
 * class object; the volatile field publishes the finished instance.
 */
package android.mobilecommon.jjevent;

public final class EventManagerSingleton {
    public static volatile EventManagerSingleton instance;

    public static EventManagerSingleton getInstance() {
        if (instance == null) {
            synchronized (JJEventApp.class) {
                if (instance == null) {
                    instance = new EventManagerSingleton();
                }
            }
        }
        return instance;
    }
}
