/*
 * Holds the processor count, read once when the class loads.
 */
package app.tasks2;

public final class CpuInfo {

    public static final int processorCount = Runtime.getRuntime().availableProcessors();

}
