/*
 * Static, mutable holder for a version name, null until assigned, and a version code.
 */
package app.codecache;

public final class CacheState {
    public static String versionName = null;
    public static int versionCode;
}
