/*
 * Lazily creates one shared ReflectSingleton with double-checked locking, and the volatile field
 * lets other threads skip the lock once a fully built instance is published.
 */
package app.holder;

import reflect2.MiscHelpers;

public final class ReflectSingleton {
    public static volatile ReflectSingleton instance;
    public MiscHelpers reflector;

    public ReflectSingleton() {
        if (reflector == null) {
            reflector = new MiscHelpers(0);
        }
    }

    public static ReflectSingleton getInstance() {
        if (instance == null) {
            synchronized (ReflectSingleton.class) {
                if (instance == null) {
                    instance = new ReflectSingleton();
                }
            }
        }
        return instance;
    }
}
