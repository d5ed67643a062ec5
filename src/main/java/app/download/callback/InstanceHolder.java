/*
 * Provides one static slot for an instance; because it is volatile, a write from one thread is
 * visible to reads on others.
 */
package app.download.callback;

public final class InstanceHolder {
    public static volatile InstanceHolder instance;
}
