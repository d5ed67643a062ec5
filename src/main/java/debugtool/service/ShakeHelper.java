package debugtool.service;

/**
 * The debug tool's shake detector for one activity (made by a ShakeHelperProvider).
 */
public interface ShakeHelper {

    void start();

    void stop();
}
