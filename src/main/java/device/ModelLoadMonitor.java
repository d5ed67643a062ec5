package device;

/**
 * Made once, under its class lock, when the standard thing model is first loaded
 * (StandardModelLoader.loadStandardModel).
 */
public final class ModelLoadMonitor {
    public static volatile ModelLoadMonitor instance;
}
