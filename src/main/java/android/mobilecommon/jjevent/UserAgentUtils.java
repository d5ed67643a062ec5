/*
 * Builds a semicolon-separated user-agent string from the OS release and the platform type, and
 * keeps it in the static userAgent field.
 */
package android.mobilecommon.jjevent;

import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.atomic.AtomicInteger;

public final class UserAgentUtils {
    public static String userAgent = "";

    static {
        new AtomicInteger(0);
        new AtomicInteger(0);
    }

    /**
     * Worked case: release "10" gives "sv=10;st=android;". userAgent is reset first, so repeated
     * calls do not grow it, and synchronized keeps concurrent calls from mixing their steps.
     */
    public static synchronized void buildUserAgent() {
        userAgent = "";
        StringBuilder versionBuilder = new StringBuilder().append(userAgent).append("sv=");
        String release = Build.VERSION.RELEASE;
        String encodedRelease;
        try {
            encodedRelease = URLEncoder.encode(release, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // If UTF-8 encoding fails, the value is left empty, giving for example "sv=;".
            encodedRelease = "";
        }
        userAgent = versionBuilder.append(encodedRelease).append(";").toString();
        StringBuilder typeBuilder = new StringBuilder().append(userAgent).append("st=");
        String encodedType;
        try {
            encodedType = URLEncoder.encode("android", "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encodedType = "";
        }
        userAgent = typeBuilder.append(encodedType).append(";").toString();
    }
}
