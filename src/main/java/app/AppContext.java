/*
 * Gives static access to the application context and its resources, using the stored Resources
 * first and falling back to the application's own when that field is unset.
 */
package app;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

public final class AppContext {

    public static Application application;
    public static Resources resources;

    public static Context getAppContext() {
        Application application = AppContext.application;
        if (application != null) {
            return application.getApplicationContext();
        }
        return null;
    }

    public static Resources getAppResources() {
        Resources resources = AppContext.resources;
        if (resources != null) {
            return resources;
        }
        Context appContext = getAppContext();
        if (appContext != null) {
            return appContext.getResources();
        }
        return null;
    }

    public static String getStringById(int id) {
        Resources appResources = getAppResources();
        // With neither resources nor an application available, an empty string is returned instead
        // of throwing.
        return appResources == null ? "" : appResources.getString(id);
    }
}
