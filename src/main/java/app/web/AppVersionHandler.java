package app.web;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import bridge.JsResponse;
import bridge.MessageHandler;

/**
 * Answers the page's "getAppVersion" with the app's version name (empty when unknown). kind tells
 * the common page (0) from the privacy pages (1).
 */
public final class AppVersionHandler implements MessageHandler {
    public final Context context;
    public final int kind;

    public AppVersionHandler(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void handle(String data, JsResponse response) {
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info.versionName != null) {
                version = info.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // not installed under its own name: no version to give
        }
        response.respond(version);
    }
}
