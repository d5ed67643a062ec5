package httplog;

/**
 * The debug tool's HTTP log service (looked up by DebugToolManager under "/debugTool/httpLog"; only a
 * debug tool module registers one): told of each HTTP call and each new log line.
 */
public interface NetworkListener {

    void onHttpCall();

    void notifyLogUpdated();
}
