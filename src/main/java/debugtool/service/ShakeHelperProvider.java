package debugtool.service;

/**
 * The debug tool service (path "/debugTool/shakeHelper") that makes a ShakeHelper per activity.
 */
public interface ShakeHelperProvider {

    ShakeHelper createShakeHelper();
}
