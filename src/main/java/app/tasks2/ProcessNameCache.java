/*
 * Shared mutable cache for the process name that AppThreads resolves.
 */
package app.tasks2;

public final class ProcessNameCache {

    public static String processName;

}
