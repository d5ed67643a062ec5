/*
 * Turns the parsed AppConfig into connection targets: an entry-server address string and a list of
 * log-report endpoints. getEntryServerUrl reads only this.config. buildReportEndpoints reads its
 * candidate hosts from the static instance and its fallbacks from this.config, so both must be set
 * before it runs.
 */
package app.config2;

import java.util.ArrayList;

import android.mobilecommon.jjevent.bean.TransitionInterpolator;

public final class AppConfigHolder {
    /**
     * Shared holder read by buildReportEndpoints. Volatile makes a value written by one thread
     * visible to others without locking.
     */
    public static volatile AppConfigHolder instance;
    public AppConfig config;

    public final String getEntryServerUrl() {
        AppConfig appConfig = this.config;
        boolean httpsEnabled = appConfig.httpsEnable;
        String host = appConfig.entryHost;
        // Only the port differs between the branches. The host comes from entryHost either way,
        // and no scheme is added.
        if (httpsEnabled) {
            return TransitionInterpolator.newBuilderWithTwo(host, ":").append(appConfig.httpsPort).toString();
        }
        return TransitionInterpolator.newBuilderWithTwo(host, ":").append(appConfig.httpPort).toString();
    }

    /**
     * Builds the candidates and keeps those whose name contains logreport. It then adds a
     * logreport entry and a tracelogreport entry for whichever exact name was not seen, so both
     * names are present in the result.
     */
    public final ArrayList<ServerEndpoint> buildReportEndpoints() {
        ArrayList<ServerEndpoint> endpoints = new ArrayList<>();
        ArrayList candidates = new ArrayList();
        ServerEndpoint p2pEndpoint = new ServerEndpoint();
        // This line is outside the try below, so a null instance or config here throws to the
        // caller instead of being printed.
        p2pEndpoint.host = instance.config.p2pHost;
        p2pEndpoint.port = instance.config.p2pPort;
        p2pEndpoint.name = "p2p";
        candidates.add(p2pEndpoint);
        ServerEndpoint pssEndpoint = new ServerEndpoint();
        pssEndpoint.host = "";
        pssEndpoint.port = 0;
        pssEndpoint.name = "pss";
        candidates.add(pssEndpoint);
        // An exception while building the two push entries is printed and swallowed. Entries
        // already added stay, so the list may hold only the p2p and pss candidates.
        try {
            ServerEndpoint iosAlarmEndpoint = new ServerEndpoint();
            iosAlarmEndpoint.host = instance.config.pushHost;
            iosAlarmEndpoint.port = instance.config.iosPort;
            iosAlarmEndpoint.name = "p2p-ios-alarm";
            candidates.add(iosAlarmEndpoint);
            ServerEndpoint androidAlarmEndpoint = new ServerEndpoint();
            androidAlarmEndpoint.host = instance.config.pushHost;
            androidAlarmEndpoint.port = instance.config.androidPort;
            androidAlarmEndpoint.name = "p2p-android-alarm";
            candidates.add(androidAlarmEndpoint);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Keep only log-report endpoints; missing ones fall back to the configured report servers
        boolean hasLogReport = false;
        boolean hasTraceLogReport = false;
        for (int i = 0; i < candidates.size(); i++) {
            ServerEndpoint endpoint = (ServerEndpoint) candidates.get(i);
            if (endpoint != null) {
                String name = endpoint.name;
                // contains matches substrings, so tracelogreport passes too. The equals checks
                // below tell the two exact names apart, and any other name containing logreport is
                // kept without setting either flag.
                if (name != null && name.contains("logreport")) {
                    endpoints.add(endpoint);
                    if (endpoint.name.equals("logreport")) {
                        hasLogReport = true;
                    } else if (endpoint.name.equals("tracelogreport")) {
                        hasTraceLogReport = true;
                    }
                }
            }
        }
        // For example, if the candidates held only tracelogreport, hasLogReport stays false and
        // this block adds logreport from reportHost and reportPort, while the trace block is
        // skipped.
        if (!hasLogReport) {
            ServerEndpoint logEndpoint = new ServerEndpoint();
            logEndpoint.name = "logreport";
            logEndpoint.host = this.config.reportHost;
            logEndpoint.port = this.config.reportPort;
            endpoints.add(logEndpoint);
        }
        if (!hasTraceLogReport) {
            ServerEndpoint traceEndpoint = new ServerEndpoint();
            traceEndpoint.name = "tracelogreport";
            traceEndpoint.host = this.config.traceReportHost;
            traceEndpoint.port = this.config.tracePort;
            endpoints.add(traceEndpoint);
        }
        return endpoints;
    }
}
