/*
 * A volatile static slot for a shared instance; this class never assigns it.
 */
package app.singleton;

public final class InstanceHolder {
    public static volatile InstanceHolder instance;
}
