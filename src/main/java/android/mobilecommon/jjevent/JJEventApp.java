/*
 * Holds the Application for the event module. getApplication returns it, or throws EventException
 * if it was never assigned.
 */
package android.mobilecommon.jjevent;

import android.app.Application;

public final class JJEventApp {
    public static Application application;
    public static volatile boolean initialized = false;

    public static Application getApplication() {
        Application application2 = application;
        if (application2 != null) {
            return application2;
        }
        throw new EventException("请先在application中实例化JJEventManager");
    }
}
