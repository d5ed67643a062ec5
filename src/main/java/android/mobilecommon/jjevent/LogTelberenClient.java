/*
 * A second singleton client, separate from EventTelberenClient, with the same empty-host check and
 * ":443" rule and no request handling of its own.
 */
package android.mobilecommon.jjevent;

import android.text.TextUtils;

import app.util.Logger;
import com.telberen.client.TelberenClient;

public final class LogTelberenClient extends TelberenClient {
    public static volatile LogTelberenClient instance;

    /**
     * Double-checked locking on this class; the volatile field publishes the finished instance.
     */
    public static LogTelberenClient getInstance() {
        if (instance == null) {
            synchronized (LogTelberenClient.class) {
                if (instance == null) {
                    instance = new LogTelberenClient();
                }
            }
        }
        return instance;
    }

    /**
     * Same host rule as EventTelberenClient: an empty host is only logged, and ":443" selects 1.
     */
    public final void setHost(String host) {
        if (TextUtils.isEmpty(host)) {
            Logger.logCache(LogTelberenClient.class.getSimpleName(), Thread.currentThread().getId(), "setHost ", " need config logreport host for_project");
        } else {
            super.setHost(host, host.contains(":443") ? 1 : 0);
        }
    }
}
