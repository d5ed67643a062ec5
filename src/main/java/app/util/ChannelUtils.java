/*
 * Reports whether the manifest meta-data CHANNEL_NAME contains the text "google"; a null context,
 * missing meta-data, empty value or lookup failure gives false.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.text.TextUtils;

public final class ChannelUtils {

    /**
     * 是否Google分发
     */
    public static final boolean isGoogleChannel(Context context) {
        boolean isGoogle = false;

        try {
            ApplicationInfo appInfo = null;

            PackageManager pm = context != null ? context.getPackageManager() : null;
            if (pm != null) {
                appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            }
            String channelName = null;
            if (appInfo != null) {
                BaseBundle metaData = appInfo.metaData;
                if (metaData != null) {
                    channelName = metaData.getString("CHANNEL_NAME");
                }
            }
            // The third argument false makes the match case-sensitive, so "Google" alone gives
            // false.
            isGoogle = TextUtils.isEmpty(channelName) ? false : kotlin.text.StringsKt.contains(channelName, "google", false);
        } catch (Exception e) {
            // A missing package lands here and leaves the result false.
            e.printStackTrace();
        }
        return isGoogle;
    }
}
